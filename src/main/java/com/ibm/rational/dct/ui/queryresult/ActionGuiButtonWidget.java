package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * Wraps a push button that carries an action; value, enable state and focus calls are ignored.
 */
public class ActionGuiButtonWidget extends ActionGuiWidget {
    
    private Button button = null;
    /**
     * The type is passed in by the caller and only stored here for getType.
     */
    private int type = 0;
    private List listeners = null;
    private Action action = null;
    
	public ActionGuiButtonWidget(Attribute parm, Button button, int type) {
		super(parm);
		this.button = button;
		this.type = type;
		
	}

	public void setValue(Object value) {
		//do nothing
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
     */
    public String getValue() {
        // do nothing
        return null;
    }

    public void setEnabled(boolean bool) {
    	//do nothing
    }

    public void setToNatualDefaultValue() {
        //do nothing
    }

    public Object getWidget() {
      return button;
    }

    public boolean isFocusControl() {
        return false;
    }

    public void setFocus() {
        //do nothing
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
     */
    public boolean getEnabled() {
        // Always reports disabled, whatever the real state of the button.
        return false;
    }

	public void dispose() {
		super.dispose();
       // Disposes the button only while it is still alive, so calling dispose twice is harmless.
       if (button != null && !button.isDisposed()) { button.dispose(); }	
   }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocusListener(org.eclipse.swt.events.FocusListener)
     */
    public void setFocusListener(FocusListener listener) {
        //nothing to do
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeFocusListener()
     */
    public void removeFocusListener() {
        //nothing to do
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setKeyListener(org.eclipse.swt.events.KeyListener)
     */
    public void setKeyListener(KeyListener listener) {
        //nothing to do
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeKeyListener()
     */
    public void removeKeyListener() {
        //nothing to do
    }
    
    /**
     * Adds a SelectionListener to the enclosed button.
     * 
     * @param listener
     */
    public void addSelectionListener(SelectionListener listener) {
          
        // Throws if the button is null; the constructor does not check for null.
        button.addSelectionListener(listener);
        
    }
    
    /**
     * @return Returns the action.
     */
    public Action getAction() {
        return action;
    }
    /**
     * @param action The action to set.
     */
    public void setAction(Action action) {
        this.action = action;
    }
    
    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }
    
    public boolean isDisposed() {
		// A widget built without a button counts as disposed.
		if (button == null) { return true; }
        return button.isDisposed();
    }
    
}

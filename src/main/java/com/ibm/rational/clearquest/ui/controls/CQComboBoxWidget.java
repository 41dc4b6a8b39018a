package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.Iterator;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * A MetaControl for the Combo box (not list or autolist)
 * <br>Model data is used to initialize the list,free forms entry is supported. 
 *
 */
public class CQComboBoxWidget extends CQChildControlWidget {
    
	/** The wrapped text object. */
    private Text text = null;

    /** The wrapped list object. */
    private List list = null;

    /**
     * @param parm
     * @param text
     * @param list
     */
    public CQComboBoxWidget(Attribute parm, Text text, final List list) {
        super(parm);
        this.text = text;
        this.list = list;
        init();
    }
    /**
     * 
     */
    private void init() {
        list.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e){
                // Only the first selected item is used; no selection would throw
                // ArrayIndexOutOfBoundsException.
                String selection = list.getSelection()[0];
            			
                // Skips the update when nothing changed, so no modify event fires for a repeat
                // pick.
                if (selection.equals(text.getText()))
                    return;
                text.setText(selection);
                try {
                    parm.setValue(selection);
                } catch (ProviderException ex) {
                    ex.printStackTrace();
                }
                fireControlModified();
            }
         });
        text.addKeyListener(new KeyAdapter(){
                
                public void keyPressed(KeyEvent e){
                    // Free text reaches the parameter only on Enter; typing alone never updates
                    // the value.
                    if(e.character =='\r'){
                        try {
                            parm.setValue(text.getText());
                        } catch (ProviderException e1) {
                          e1.printStackTrace();
                        }
                        fireControlModified();
                    }
                }
            });
        // make sure it is disabled mode initially
        setDisabledValue();
    }

    /**
     * 
     */
    private void setDisabledValue() {
    	list.removeAll();
    	text.setText(parm.getValue().toString());
    	if(parm.getValue().toString().length()>0)
            {
                list.add(parm.getValue().toString());
                list.setSelection(0);
            }
    }
    private void primeList() {
        list.removeAll();
        text.setText(parm.getValue().toString());
        // Sorts the descriptor's choices list itself, before the items are copied into the list.
        if(isAutoSort())
            sortList(parm.getDescriptor().getChoicesList());
        Iterator ii = parm.getDescriptor().getChoicesList().iterator();
        int i=0;
        while (ii.hasNext()) {
            String item = (String) ii.next();
            list.add(item);
            // The index of the matching choice is selected; if no choice matches, nothing is
            // selected even though the text shows the value.
            if (item.equals(parm.getValue().toString()))
                list.setSelection(i);
            i++;
        }
    }

    /**
     * Set the parameter for the control and refill the list
     * @param parameter
     */
    public void setParameter(Attribute parameter) {
    	super.setParameter(parameter);
    	// Enabledness comes from the text widget, so setEnabled must run before this for the full
    	// choice list to appear.
    	if (!getEnabled()) {
    		setDisabledValue();
        } else {
        	primeList();
        }
    }

    /**
     * Return the enabledness of the object
     * @return
     */
    public boolean getEnabled() {
        return text.isEnabled();
    }

    /**
     * Return the wrapped widget
     * @return
     */
    public Object getWidget() {
        return text;
    }

    /**
     * Set the enabledness of the text; a disabled control shows only the current value.
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        text.setEnabled(enabled);
        if(!enabled)
            setDisabledValue();
    }

    /**
     * Set the FocusLister for the contained widget
     * @param listener
     */
    public void setFocusListener(FocusListener listener) {
        text.addFocusListener(listener);
        list.addFocusListener(listener);
    }
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isDisposed()
     */
    public boolean isDisposed() {
    	if(text == null)
    		return true;
    	return text.isDisposed();
    }
}

/*
 * Wraps an existing SWT Button as a child control widget, storing the pre-click and post-click
 * hook strings and a button type given at construction. The enabled state, selection listeners and
 * disposal all go straight to the wrapped button.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class CQActionGuiButtonWidget extends CQChildControlWidget {
	
	protected String preClickHook = "";
	protected String postClickHook = "";
	private Button button = null;
	/**
	 * Holds the button type given to the constructor; it can be changed later through setType.
	 */
	private int type = SWT.NONE;
	private List childListeners = new Vector();

    public CQActionGuiButtonWidget(Attribute parm, Button parent, int buttonType, String prehk, String posthk) {
    	super(parm);
    	preClickHook = prehk;
    	postClickHook = posthk;
    	button = parent;
    	type = buttonType;
    }

	public boolean getEnabled() {
		return button.isEnabled();
	}
	
	public Object getWidget() {
		return button;
	}

	public void setEnabled(boolean state) {
		button.setEnabled(state);
	}

	public int getType(){
		return type;		
	}

	public void setType(int type){
		this.type = type;		
	}
	
	/**
	 * Listeners are added to the wrapped button directly, so they fire on that button's own
	 * selection events.
	 */
	public void addSelectionListener(SelectionListener s){
		button.addSelectionListener(s);		
	}
	
	public String getPostClickHook(){
		return postClickHook;
	}
	
	public String getPreClickHook(){
		return preClickHook;
	}

	public boolean isDisposed() {
		// A widget built with a null button reports itself as disposed.
		if (button == null)
			return true;
		return button.isDisposed();
	}

}

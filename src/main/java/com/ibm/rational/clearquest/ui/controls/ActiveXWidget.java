/*
 * Exposes an existing composite as an ActionGuiWidget: the enabled state and disposal are read
 * from and passed to that composite, while value, focus and listener methods do nothing.
 */
package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.ui.queryresult.ActionGuiWidget;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The composite passed in is kept as the widget; no child controls are created here.
 */
public class ActiveXWidget extends ActionGuiWidget{
	
	Composite oleComposite = null;
	public ActiveXWidget (Composite parent, Attribute parm){
		super(null);
		oleComposite = parent;
	}

	public void dispose() {
		 super.dispose();
	}
	
	public boolean getEnabled() {
		return oleComposite.getEnabled();
	}

	public String getValue() {
		return null;
	}
	
	public Object getWidget() {
		return oleComposite;
	}

	public boolean isFocusControl() {
		return false;
	}

	public void removeFocusListener() {

	}

	public void removeKeyListener() {
		
	}

	public void setEnabled(boolean state) {
		oleComposite.setEnabled(state);
	}

	public void setFocus() {
	}
	
	public void setFocusListener(FocusListener listener) {
	}

	public void setKeyListener(KeyListener listener) {
		
	}

	public void setToNatualDefaultValue() {
	}

	public void setValue(Object value) {
	}
	
	public boolean isDisposed() {
		// A widget built with a null parent reports itself as disposed instead of failing.
		if (oleComposite == null)
			return true;
		return oleComposite.isDisposed();
	}


}

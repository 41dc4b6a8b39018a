/*
 * Wraps a Vector of SWT radio Buttons so they act as one ActionGuiWidget whose value is the text
 * of the selected button. setValue selects each button whose text equals the value and clears the
 * rest. getValue and getSelectedButton scan in order and stop at the first selected button.
 * Enablement, font and listeners go to every button, while getEnabled and setFocus look only at
 * the first one. A null or empty Vector makes isDisposed report true, and most other methods then
 * do nothing or return null, false or -1.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;

/**
 * The instance of this class represents a list of radio buttons
 * 
 *
 */
public class ActionGuiRadioGroupWidget extends ActionGuiWidget {
	/**
	 * Every element is cast to Button, so the Vector must hold only Buttons; getWidget hands out
	 * this same Vector.
	 */
	private Vector buttons_; // Vector of buttons
	
	public ActionGuiRadioGroupWidget(Attribute parm,Vector buttons) {
		super(parm);		
		buttons_ = buttons;
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
	public Object getWidget() {
		return buttons_;
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
	public void setValue(Object value) {
		// A non-String value, including null, leaves the buttons unchanged. Matching is exact and
		// case-sensitive: if no text matches, every button ends up unselected, and two buttons
		// with equal text would both be selected.
		if(!(value instanceof String)) return; 
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				if(b.getText().equals((String)value)) {
					b.setSelection(true);
				} else {
					b.setSelection(false);
				}				
			}
		}		
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
	public void setEnabled(boolean enabled) {
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				b.setEnabled(enabled);
			}
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
	public boolean getEnabled() {
		if(buttons_ != null && buttons_.size() != 0) {
			// Checks only the first button, which matches the others after setEnabled because that
			// method sets them all alike.
			return ((Button)buttons_.get(0)).getEnabled();
		} else {
			return false;
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
	public String getValue() {
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				// Returns null when no button is selected.
				if(b.getSelection()) return b.getText();
			}
		} 
		return null;
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
	public void setToNatualDefaultValue() {
		// The natural default is the first button; its text goes through setValue, which selects
		// it and deselects the buttons with other text.
		if(buttons_ != null && buttons_.size() != 0) {
			String value = ((Button) buttons_.get(0)).getText();
			setValue(value);
		}
	}
	
	/**
	 * Same scan as getValue, but returns the Button itself, or null when none is selected.
	 */
	public Button getSelectedButton() {
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				if(b.getSelection()) return b;
			}
		} 
		return null;
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFont(org.eclipse.swt.graphics.Font)
	public void setFont(Font font) {
		super.setFont(font);
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				b.setFont(font);
			}
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
	public boolean isFocusControl() {
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator iter = buttons_.iterator();
			while(iter.hasNext()) {
				Button b = (Button)iter.next();
				if(b.isFocusControl()) return true;
			}
		} 
		return false;
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
	public void setFocus() {
		// Focus goes to the first button, whichever one is selected.
		if(buttons_ != null && buttons_.size() != 0) {
			((Button)buttons_.get(0)).setFocus();
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
	public void dispose() {
		super.dispose();
		if(buttons_ != null && buttons_.size() != 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				// Skips buttons that are already disposed, so a second dispose call does not
				// dispose any button again.
				if(!b.isDisposed()) b.dispose();
			}			
		}
	}
	
	/**
	 * Position of the button in the Vector, or -1 for null, for a button not in the Vector, or for
	 * an empty Vector.
	 */
	public int getIndex(Button b) {
		if(buttons_ != null && buttons_.size() != 0 && b != null) {
			return buttons_.indexOf(b);
		}
		return -1;
	}
	
	public void removeFocusListener() {
		if(focusListener != null && buttons_ != null && buttons_.size() > 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				b.removeFocusListener(focusListener);
			}
		}
	}
	
	/**
	 * The old listener is removed from every button before the new one is added to every button,
	 * so the group shares one focus listener; null only removes the old one.
	 */
	public void setFocusListener(FocusListener listener) {
		if(buttons_ != null && buttons_.size() > 0) {
			if(focusListener != null) {
				Iterator i = buttons_.iterator();
				while(i.hasNext()) {
					Button b = (Button) i.next();
					b.removeFocusListener(focusListener);
				}
				focusListener = null;
			}			
			if(listener != null) {
				focusListener = listener;
				Iterator i = buttons_.iterator();
				while(i.hasNext()) {
					Button b = (Button) i.next();
					b.addFocusListener(focusListener);
				}
			}
			
		} else {
			focusListener = null;
		}
	}
	
	public void removeKeyListener() {
		if(keyListener != null && buttons_ != null && buttons_.size() > 0) {
			Iterator i = buttons_.iterator();
			while(i.hasNext()) {
				Button b = (Button) i.next();
				b.removeKeyListener(keyListener);
			}
		}
	}
	
	/**
	 * Same remove-then-add steps over every button as setFocusListener, for the key listener.
	 */
	public void setKeyListener(KeyListener listener) {
		if(buttons_ != null && buttons_.size() > 0) {
			if(keyListener != null) {
				Iterator i = buttons_.iterator();
				while(i.hasNext()) {
					Button b = (Button) i.next();
					b.removeKeyListener(keyListener);				
				}
				keyListener = null;
			}			
			if(listener != null) {
				keyListener = listener;
				Iterator i = buttons_.iterator();
				while(i.hasNext()) {
					Button b = (Button) i.next();
					b.addKeyListener(keyListener);				
				}
			}
			
		} else {
			keyListener = null;
		}
	}
	
	/**
	 * True when there are no buttons or any button is disposed; for three buttons with only the
	 * second disposed, the loop returns true on the second.
	 */
	public boolean isDisposed()
	{
		if (buttons_ == null || buttons_.size() == 0) {
			return true;
		}
		
		Iterator i = buttons_.iterator();
		while(i.hasNext()) {
			Button b = (Button) i.next();
			if (b.isDisposed()) {
				return true;
			}
		}				
		
		return false;
	}
}

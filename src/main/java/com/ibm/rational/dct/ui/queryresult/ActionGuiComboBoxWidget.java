package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import java.util.Iterator;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Combo;

/**
 * The GUI widget for Paramter of list type
 * 
 *
 */
public class ActionGuiComboBoxWidget extends ActionGuiWidget {
	private Combo combo_; 
	private boolean readOnly = false;
	
	
	public ActionGuiComboBoxWidget(Attribute parm, Combo combo) {
		super(parm);
		combo_ = combo;
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
	public Object getWidget() {
		return combo_;
	}
	
	/**
	 * When this parameter is for ListParameter value, then this checkbox is to
	 * indicate the value is a read only value (or a fixed value)
	 * 
	 * @param readOnly
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;	
	}
	
	/**
	 * Is the Combo box set as fixed (or readonly) value
	 * 
	 * @return
	 */
	public boolean getReadOnly() {
		return this.readOnly;		
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
	public void setValue(Object value) {
		// Non-string values, including null, are ignored and leave the combo unchanged.
		if(value instanceof String &&  value != null) {
			if(getEnabled()) {
				// An exact, case-sensitive match selects the existing item; otherwise the text is
				// typed into the edit field without adding it to the list.
				String[] items = combo_.getItems();
				for(int i = 0; i < items.length; i ++) {
					if(items[i].equals(value)) {
						combo_.select(i);
						return;
					}
				}
				combo_.setText((String)value);
			} else { // read only, then we need to update the item list					
				// When disabled, the value is appended and the appended item is selected, so the
				// shown item is the value just added.
				combo_.add((String)value);
				combo_.select(combo_.getItemCount() - 1);
			}
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
	public void setEnabled(boolean enabled) {
		if(combo_ != null) {
			combo_.setEnabled(enabled);
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
	public boolean getEnabled() {
		if(combo_ != null) {
			return combo_.getEnabled();
		} else {
			return false;
		}
	}
	
	
	public String getValue() {
		return combo_.getText();
	}

	/**
	 * Clears the selection only; the item list and any typed text handling are left to SWT.
	 */
	public void setToNatualDefaultValue() {
		combo_.deselectAll();
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFont(org.eclipse.swt.graphics.Font)
	public void setFont(Font font) {
		super.setFont(font);
		if(combo_ != null) {
			combo_.setFont(font);
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
	public boolean isFocusControl() {
		if(combo_ == null) {
			return false;
		} else {
			return combo_.isFocusControl();
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
	public void setFocus() {
		if(combo_ != null) {
			combo_.setFocus();
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
	public void dispose() {
		super.dispose();
		if(combo_ != null && !combo_.isDisposed()) {
			combo_.dispose();
		}
	}
	
	public void removeFocusListener() {
		if(focusListener != null && combo_ != null) {
			combo_.removeFocusListener(focusListener);
		}
	}
	
	public void setFocusListener(FocusListener listener) {
		if(combo_ != null) {
			if(focusListener != null) {
				combo_.removeFocusListener(focusListener);
				focusListener = null;
			}			
			if(listener != null) {
				focusListener = listener;
				combo_.addFocusListener(focusListener);
			}
			
		} else {
			focusListener = null;
		}
	}
	
	public void removeKeyListener() {
		if(keyListener != null && combo_ != null) {
			combo_.removeKeyListener(keyListener);
		}
	}
	
	public void setKeyListener(KeyListener listener) {
		if(combo_ != null) {
			if(keyListener != null) {
				combo_.removeKeyListener(keyListener);
				keyListener = null;
			}			
			if(listener != null) {
				keyListener = listener;
				combo_.addKeyListener(keyListener);
			}
			
		} else {
			keyListener = null;
		}
	}
	
	/**
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setParameter(
	 * com.ibm.rational.dct.artifact.core.Attribute)
	 */
	public void setParameter(Attribute parameter) {
		super.setParameter(parameter);
		// The value is read before the list is refilled, because removeAll clears the combo's
		// current text and selection.
		String value = parameter.getValue().toString();
		
		fillListFromParameter();

		// Reapply the parameter's value after the choices have been reloaded.
		setValue(value);
	}
	
	private void fillListFromParameter() {
		// Sorting happens on the descriptor's own choices list, so the order change is visible to
		// every other reader of that list.
		if(isAutoSort()) {
			sortList(parm.getDescriptor().getChoicesList());			
		}
		Iterator ii = parm.getDescriptor().getChoicesList().iterator();
		combo_.removeAll();		
		String value;
				
		while(ii.hasNext()) {				
			// Choices are trimmed and blank ones dropped, so combo indexes can differ from
			// descriptor list indexes.
			value = ((String)ii.next()).trim();
			if(value.length() > 0) {
				combo_.add(value);
			}			
		}			
	}
	
	public boolean isDisposed()	{
		if (combo_ == null)	{
			return true;
		}
		
		return combo_.isDisposed();
	}
}

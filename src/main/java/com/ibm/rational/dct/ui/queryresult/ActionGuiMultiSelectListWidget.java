/*
 * Adapts a multi-selection SWT List to the ActionGuiWidget contract. setValue selects items by
 * matching the strings of an EList. getValue reads the current selection back and, when the
 * attribute is a Parameter, passes it to formatUserInputs together with the action and location
 * given at construction. No items are added here, so the List must already be filled when setValue
 * runs. The listener setters keep at most one focus listener and one key listener attached to the
 * List.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.List;

/**
 * The instance of this class represents a multiple selection list control.
 * 
 *
 */
public class ActionGuiMultiSelectListWidget extends ActionGuiWidget {
	private List list_;
	private Action action_;
	private ProviderLocation location_;
	
	/**
	 * Leaves action_ and location_ null, and getValue passes those nulls to formatUserInputs.
	 */
	public ActionGuiMultiSelectListWidget(Parameter parm, List list) {
		super(parm);				
		list_ = list;		
	}
	
	public ActionGuiMultiSelectListWidget(Attribute parm, List list, Action action,
														 ProviderLocation location) {
		super(parm);			
		list_ = list;
		action_ = action;
		location_ = location;
	}
	
	//@see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
	public Object getWidget() {
		return list_;
	}
	
	/**
	 * Only an EList is handled; any other value, including a plain String, is ignored. Its
	 * elements are copied into an array for List.setSelection, which clears the current selection
	 * and selects the matching items. Strings with no matching item select nothing.
	 */
	public void setValue(Object values) {
		if(values instanceof EList) {
			EList valueList = (EList)values;
			Iterator i = valueList.iterator();
			String[] valueArray = new String[valueList.size()];
			int ind = 0;
			while(i.hasNext()) {
				valueArray[ind] = (String)i.next();
				ind ++;
			}
			list_.setSelection(valueArray);
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
	public void setEnabled(boolean enabled) {
		if(list_ != null) {
			list_.setEnabled(enabled);
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
	public boolean getEnabled() {
		if(list_ != null) {
			return list_.getEnabled();
		} else {
			return false;
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
	public String getValue() {
		// Without a Parameter the result is only the first selected item, or an empty string when
		// nothing is selected; a selection of "a" and "b" gives "a". With a Parameter,
		// formatUserInputs builds the string from all selected items.
		String[] selectedArray = list_.getSelection();
		
		EList selectedList = new BasicEList();
		int i;
		for(i = 0; i < selectedArray.length; i++) {
			selectedList.add(selectedArray[i]);
		}
		
		String formatted = "";
		if(selectedList.size() > 0) {
			formatted = (String)selectedList.get(0); 
		}
		
		if(parm instanceof Parameter) {							
			formatted = ((Parameter)parm).
					 formatUserInputs(action_, null, selectedList, location_);
		}
		
		return formatted;		
	}
	
	/**
	 * Clears the selection but keeps the items.
	 */
	public void setToNatualDefaultValue() {
		if(list_ != null) {
			list_.deselectAll();
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
	public boolean isFocusControl() {
		if(list_ == null) {
			return false;
		} else {
			return list_.isFocusControl();
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFont(org.eclipse.swt.graphics.Font)
	public void setFont(Font font) {
		super.setFont(font);
		if(list_ != null) {
			list_.setFont(font);
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
	public void setFocus() {
		if(list_ != null) {
			list_.setFocus();
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
	public void dispose() {
		super.dispose();
		if(list_ != null && !list_.isDisposed()) {
			list_.dispose();
		}
	}

	public void removeFocusListener() {
		if(focusListener != null && list_ != null) {
			list_.removeFocusListener(focusListener);
		}
	}
	
	/**
	 * Replaces any earlier listener on the List; null only removes it. With no List the field is
	 * just cleared.
	 */
	public void setFocusListener(FocusListener listener) {
		if(list_ != null) {
			if(focusListener != null) {
				list_.removeFocusListener(focusListener);
				focusListener = null;
			}			
			if(listener != null) {
				focusListener = listener;
				list_.addFocusListener(focusListener);
			}
			
		} else {
			focusListener = null;
		}
	}
	
	public void removeKeyListener() {
		if(keyListener != null && list_ != null) {
			list_.removeKeyListener(keyListener);
		}
	}
	
	/**
	 * Same replace-then-add steps as setFocusListener, for the key listener.
	 */
	public void setKeyListener(KeyListener listener) {
		if(list_ != null) {
			if(keyListener != null) {
				list_.removeKeyListener(keyListener);
				keyListener = null;
			}			
			if(listener != null) {
				keyListener = listener;
				list_.addKeyListener(keyListener);
			}
			
		} else {
			keyListener = null;
		}
	}
	
	public boolean isDisposed()	{
		if (list_ == null)	{
			return true;
		}
		
		return list_.isDisposed();
	}
}

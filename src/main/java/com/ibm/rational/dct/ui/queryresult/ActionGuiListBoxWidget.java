/*
 * Adapts an SWT List and an edit Button to the ActionGuiWidget contract for a parameter that can
 * hold several values. setParameter clears the stored lists and copies the descriptor's non-blank
 * choices into choiceList. It then calls setValue with parm's value as a string; setValue refills
 * the List, selects the entry equal to that value ignoring case, and copies the items into
 * valueList. getValue reads every item back, not just the selection, and lets a Parameter format
 * them with the action and location given at construction. The listener setters keep at most one
 * focus listener and one key listener on the List, tracked in inherited fields.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

/**
 * A list box includes a list control and a button on the right.  The value of the 
 * parameter is in the list control.  At runtime, users can add more value in the 
 * list control or edit existing value in the list control.  
 * 
 *
 */
public class ActionGuiListBoxWidget extends ActionGuiWidget {
	protected List list_;	
	protected Button edit_;	
	private Action action_;	
	private ProviderLocation location_;
	/**
	 * Collects the controls handed out by getWidget; each call appends both controls again.
	 */
	private java.util.List widgets_;
	/**
	 * Non-blank choices from the parameter descriptor, cleared and refilled in place by
	 * setParameter.
	 */
	protected java.util.List choiceList;
	/**
	 * Copy of the List's items in display order, refreshed by loadValueList at the end of each
	 * setValue.
	 */
	protected java.util.List valueList;
	
	/**
	 * Leaves action_ and location_ null, so getValue passes null for both to formatUserInputs.
	 */
	public ActionGuiListBoxWidget(Parameter parm, List list, Button edit)	{
		super(parm);
		list_ = list;
		edit_ = edit;
		widgets_ = new Vector();
		choiceList = new Vector();
		valueList = new Vector();
	}
	
	public ActionGuiListBoxWidget(Attribute parm, List list, Button edit,
									    Action action, ProviderLocation location) {
		super(parm);
		list_ = list;
		edit_ = edit;
		action_ = action;
		location_ = location;
		widgets_ = new Vector();
		choiceList = new Vector();
		valueList = new Vector();
	}
					
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
	public Object getWidget() {
		widgets_.add(list_);
		widgets_.add(edit_);		
		return list_;
	}
	
	/**
	 * A java.util.List is taken item by item and a String is split on newlines; any other type
	 * only clears the control. StringTokenizer skips empty tokens, so blank lines add no item. The
	 * selected index is the item count just before the matching item is added, so a later match
	 * overrides an earlier one. With no match, -1 is passed. E.g. "a\nB\nc" with parameter value
	 * "b" adds three items and selects index 1.
	 */
	public void setValue(Object values) {
		list_.removeAll();
		int idx = -1;
		if(values instanceof java.util.List) {
			Iterator i = ((java.util.List)values).iterator();
			String value;
			while(i.hasNext()) {
				// Every element must be a String or the cast throws.
				value = (String) i.next();
				if(value.equalsIgnoreCase(parm.getValue().toString())) {
					idx = list_.getItemCount();
				}
				list_.add(value);
			}
			list_.setSelection(idx);
		} else if(values instanceof String) {
			StringTokenizer st = new StringTokenizer((String)values, "\n");
			int selIdx = -1;
			String value;
			while(st.hasMoreTokens()) {
				value = st.nextToken();
				if(parm.getValue().toString().equalsIgnoreCase(value)) {
					selIdx = list_.getItemCount();
				}
				list_.add(value);
			}
			list_.setSelection(selIdx);
		}
		// Runs for every input type, so valueList also ends up empty when the control was only
		// cleared.
		loadValueList();
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
	public void setEnabled(boolean enabled) {
		// The List is enabled whatever the argument; only the edit button follows it, and
		// getEnabled reports the button's state.
		if(list_ != null && edit_ != null) {
			list_.setEnabled(true);
			edit_.setEnabled(enabled);
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
	public boolean getEnabled() {
		if(list_ != null && edit_ != null) {
			return edit_.getEnabled();
		} else {
			return false;
		}
	}
	
	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
	public String getValue() {
		// Uses all items, not the selection. Without a Parameter the result is the first item, or
		// an empty string for an empty list; with a Parameter, formatUserInputs builds the string
		// from all items.
		String[] valuesArray = list_.getItems();
		EList valuesList = new BasicEList();
		int i;
		for(i = 0; i < valuesArray.length; i++) {
			valuesList.add(valuesArray[i]);
		}
		
		String formatted = "";
		if(valuesList.size() > 0) {
			formatted = (String)valuesList.get(0); 
		}
		
		if(parm instanceof Parameter) {	
										  
			formatted = ((Parameter)parm).formatUserInputs(action_, null, 
												             valuesList, location_);
			
		}
		
		return formatted;		
	}
	
	/**
	 * getValueList returns this same object, so callers holding it see the new contents after each
	 * reload.
	 */
	public void loadValueList() {
		String[] valuesArray = list_.getItems();
		valueList.clear();
		
		for(int i = 0; i < valuesArray.length; i++) {
			valueList.add(valuesArray[i]);
		}
	}

	// @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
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
	
	/**
	 * Returns the live list rather than a copy; setParameter clears and refills it in place.
	 */
	public java.util.List getChoiceList() {
		return choiceList;
	}
	
	public java.util.List getValueList() {
		return valueList;
	}
	
	public void removeFocusListener() {
		if(focusListener != null && list_ != null) {
			list_.removeFocusListener(focusListener);
		}
	}
	
	/**
	 * The previous listener is detached before the new one is attached; passing null only removes
	 * the old one. With no List the field is just cleared.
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
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setParameter(
	 	*com.ibm.rational.dct.artifact.core.Attribute)
	 */
	public void setParameter(Attribute parameter) {
		super.setParameter(parameter);
			
		// Clears both stored lists and the control first, so nothing from an earlier parameter
		// survives.
		valueList.clear();
		choiceList.clear();		
		list_.removeAll();		
		
		
		EList choices = parameter.getDescriptor().getChoicesList();
		
		if(choices != null && 
			choices.size() != 0) {
		
			final Iterator iter = choices.iterator();
			
			String choice;
			
			while(iter.hasNext()) {
				choice = (String)iter.next();
				
				// Skips blank or whitespace-only choices, but stores kept choices untrimmed.
				if(choice.trim().length() != 0)
					choiceList.add(choice);
			}
		}
			
		// The control is filled from this value string alone, not from choiceList; a value "x\ny"
		// gives two items.
		setValue((parm.getValue().toString()));
	}
	
	/**
	 * A missing or disposed List or Button makes the whole widget count as disposed.
	 */
	public boolean isDisposed()
	{
		if (list_ == null || edit_ == null)
			return true;
	
		if (list_.isDisposed() || edit_.isDisposed())
			return true;

		return false;
	}
}

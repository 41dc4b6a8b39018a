package com.ibm.rational.clearquest.ui.controls;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.ui.ExceptionHandler;

import java.util.Iterator;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;

/**
 * Implements an Technology specific non-text based parameter control (in this case
 * a combobox).
 * It re-uses the CCombo control that is already on the composite.
 */
public class ActionGuiCComboWidget extends CQChildControlWidget 
{
	/**
	 * The widget itself.
	 */
	private CCombo combo = null;
	private Color defaultBGColor = null;
	private Color enabledColor = null;
	
	private int count  = 0;

	/**
	 * Constructs the ActionGuiCComboWidget 
	 * @param combo - the CCombo widget control
	 * @param parm - the parameter
	 */
	public ActionGuiCComboWidget(CCombo combo, Attribute parm) 
	{
		super(parm);
		this.combo = combo;
		// The background before any enable call is kept so setEnabled(false) can restore it.
		defaultBGColor = combo.getBackground();
		// White background shown while enabled; this Color is allocated here and is not disposed
		// by this class.
		enabledColor = new Color(combo.getDisplay(), 255, 255, 255);
		init();
		combo.addFocusListener(
			new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Gaining focus on the CCombo passes focus on to its own setFocus, so the
					// inner editable part receives input.
					ActionGuiCComboWidget.this.combo.setFocus();
				}
			}
		);
	}
	
	/**
	 * Initializes the CCombo
	 */
	private void init() 
	{
		// Only list selections write to the parameter; typed text is not pushed back here.
		combo.addSelectionListener(new SelectionAdapter() { //Overrides the widgetSelected event.
			public void widgetSelected(SelectionEvent e){
				try {
					parm.setValue(combo.getText()); //sets the new parameter value
				} catch (ProviderException ex) {
					ExceptionHandler.handleException(ex, WorkbenchUtils.getDefaultShell());
				}
			}
		});
		// The choices must be loaded before setting the text, so the value can match an entry in
		// the list.
		primeList();
		// A non-empty current value wins over the descriptor default; when both are empty or the
		// default is null, the combo text is left unchanged.
		if(parm.getValue().toString().length() > 0){
			setValue(parm.getValue().toString()); //sets the text in the combo to the new parameter value.
		}else if((parm.getDescriptor().getDefaultValue() != null) && 
				(parm.getDescriptor().getDefaultValue().toString().length() > 0)){
			setValue(parm.getDescriptor().getDefaultValue().toString());
		}
	}
	
	/**
	 * Initializes the list of choices inside the CCombo
	 */
	private void primeList(){
		// Clearing first keeps repeated calls from setParameter from duplicating choices.
		combo.removeAll(); //Clears the current list.
		if(parm == null) //If there is no parameter
			return; 
		if(isAutoSort()) //Sorts the list of choices 
			sortList(parm.getDescriptor().getChoicesList());
		// Iterate through the list of choices, parm.getDescriptor().getChoicesList(), and add these
		// items in the combo.
		Iterator iterator = parm.getDescriptor().getChoicesList().iterator();
		while(iterator.hasNext()) {
			// Each choice is cast to String, so a choices list holding any other type throws
			// ClassCastException here.
			combo.add((String)iterator.next());
		}
	}

	/**
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
	 */
	public void dispose() {
		super.dispose();
	}

	/**
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getEnabled()
	 */
	public boolean getEnabled() 
	{
		return combo.getEnabled();
	}

	/**
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getValue()
	 */
	public String getValue() {
		// This control only handles events, so it exposes no text value.
		return null;
	}

	/**
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#getWidget()
	 */
	public Object getWidget() 
	{
		return combo;
	}

	/**
	 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
	 */
	public boolean isFocusControl() {
		return false;
	}

	/**
	 * Does nothing.
	 */
	public void removeFocusListener() 
	{
		// Not needed at this time.
	}

	/**
	 * Does nothing.
	 */
	public void removeKeyListener() 
	{
		// Not needed at this time.
	}

	// used to dynamically enable/disable parameter control
	public void setEnabled(boolean enabled) { 
		if(enabled) {
			combo.setBackground(enabledColor);
		} else {
			combo.setBackground(defaultBGColor);
		}
		/*If the combo is enabled and the argument enabled is true don't enable it again*/
		if(!(combo.isEnabled() && enabled)) {
			combo.setEnabled(enabled);
		}
	}
	
	// Does nothing.
	public void setFocus() {
		// Not needed at this time
	}

	// Adds a focus listener to the combo.
	public void setFocusListener(FocusListener listener) {
		combo.addFocusListener(listener);
	}

	/**
	 * Does nothing.
	 */
	public void setKeyListener(KeyListener listener) 
	{
		// Not needed at this time.
	}

	/**
	 * Does nothing.
	 */
	public void setToNatualDefaultValue() 
	{
		// Not needed at this time.
	}

	/**
	 * Set this parameter control with a value
	 * @param value the value; only String values are applied, others are ignored
	 */
	public void setValue(Object value) 
	{
		// Null or non-String values are ignored and leave the current text as it was.
		if(!(value instanceof String))
			return;
		combo.setText((String)value);
	}
	
	public void setParameter(Attribute parameter) {
		super.setParameter(parameter);
		combo.getText();
		// The list is rebuilt for the new parameter before its value is shown.
		primeList();
		setValue(parm.getValue().toString());
	}
	
	public boolean isDisposed(){
		// A widget with no combo counts as disposed.
		if(combo == null)
			return true;
		return combo.isDisposed();
	}
}

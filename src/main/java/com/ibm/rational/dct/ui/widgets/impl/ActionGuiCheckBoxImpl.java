/*
 * Binds an SWT check button to a CheckBox form field, whose parameter holds one of two strings: a
 * checked value and an unchecked value. Clicking the button writes the matching string into the
 * parameter through the listener set up in the constructor. update reads the parameter back and
 * sets the button, replacing any unknown value with the unchecked one. The EMF reflective
 * accessors map feature IDs to the inherited label, parameter, widget, click-hook and action
 * properties.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.CheckBox;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiCheckBox;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class ActionGuiCheckBoxImpl extends ActionGuiButtonImpl implements ActionGuiCheckBox {
    private boolean initialized = false;
    
    protected ActionGuiCheckBoxImpl() {
	    super();
	}
    
    /**
     * inFormField must be a CheckBox, since the selection listener casts it on every click and
     * would throw ClassCastException otherwise.
     */
    protected ActionGuiCheckBoxImpl(WidgetLabel label, Button inButton, FormField inFormField) {
        super(inButton, inFormField);
		
		final Button button = inButton;
		final FormField field = inFormField;
		
		// The listener reads the field captured at construction, not getParameter, so a later
		// setParameter does not change which checked and unchecked strings a click writes.
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String value = "";
				// For a check button, getSelection already holds the new state when this event
				// fires, so checked maps to getCheckedValue and unchecked to getUncheckedValue.
				if (button.getSelection()) {
					value = ((CheckBox)field).getCheckedValue();
				} else {
					value = ((CheckBox)field).getUncheckedValue();
				}
				setParameterValue(value);
			}
		});
	}
	
    @Override
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiCheckBox();
	}

    @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    	// IDs 0 to 7 and 10 to 12 are handled here; 8, 9 and any other ID fall back to the dynamic
    	// feature lookup.
    	switch (eDerivedStructuralFeatureID(eFeature)) {
    		case 0:
    			if (resolve) return getLabel();
    			return basicGetLabel();
    		case 1:
    			if (resolve) return getParameter();
    			return basicGetParameter();
    		case 2:
    			return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
    		case 3:
    			return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
    		case 4:
    			return getWidget();
    		case 5:
    			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
    		case 6:
    			if (resolve) return getParent();
    			return basicGetParent();
    		case 7:
    			return getItemAdapter();
    		case 10:
    			return getPreClickHook();
    		case 11:
    			return getPostClickHook();
    		case 12:
    			if (resolve) return getAction();
    			return basicGetAction();
    	}
    	return eDynamicGet(eFeature, resolve);
    }

    @Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setLabel((WidgetLabel) newValue);
                return;
            case 1:
                setParameter((Parameter) newValue);
                return;
            case 2:
                setDisposed((Boolean) newValue);
                return;
            case 3:
                setEnabled((Boolean) newValue);
                return;
            case 4:
                setWidget(newValue);
                return;
            case 5:
                setRequired((Boolean) newValue);
                return;
            case 6:
                // The parent must be a TabPage here; any other type fails the cast.
                setParent((TabPage) newValue);
                return;
            case 7:
                setItemAdapter((Adapter) newValue);
                return;
            case 10:
                setPreClickHook((String) newValue);
                return;
            case 11:
                setPostClickHook((String) newValue);
                return;
            case 12:
                setAction((Action) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
	public void eUnset(EStructuralFeature eFeature) {
    	switch (eDerivedStructuralFeatureID(eFeature)) {
    		case 0:
    			setLabel((WidgetLabel)null);
    			return;
    		case 1:
    			setParameter((Parameter)null);
    			return;
    		case 2:
    			setDisposed(false);
    			return;
    		case 3:
    			setEnabled(false);
    			return;
    		case 4:
    			setWidget(WIDGET_EDEFAULT);
    			return;
    		case 5:
    			setRequired(false);
    			return;
    		case 6:
    			setParent((TabPage)null);
    			return;
    		case 7:
    			setItemAdapter(ITEM_ADAPTER_EDEFAULT);
    			return;
    		case 10:
    			// Hooks return to their EMF defaults rather than to null, and eIsSet compares them
    			// against those same defaults.
    			setPreClickHook(PRE_CLICK_HOOK_EDEFAULT);
    			return;
    		case 11:
    			setPostClickHook(POST_CLICK_HOOK_EDEFAULT);
    			return;
    		case 12:
    			setAction((Action)null);
    			return;
    	}
    	eDynamicUnset(eFeature);
    }

    @Override
	public boolean eIsSet(EStructuralFeature eFeature) {
    	// Booleans count as set only while true, matching eUnset restoring false.
    	switch (eDerivedStructuralFeatureID(eFeature)) {
    		case 0:
    			return label != null;
    		case 1:
    			return parameter != null;
    		case 2:
    			return disposed;
    		case 3:
    			return enabled;
    		case 4:
    			return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
    		case 5:
    			return required;
    		case 6:
    			return parent != null;
    		case 7:
    			return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
    		case 10:
    			return PRE_CLICK_HOOK_EDEFAULT == null ? preClickHook != null : !PRE_CLICK_HOOK_EDEFAULT.equals(preClickHook);
    		case 11:
    			return POST_CLICK_HOOK_EDEFAULT == null ? postClickHook != null : !POST_CLICK_HOOK_EDEFAULT.equals(postClickHook);
    		case 12:
    			return action != null;
    	}
    	return eDynamicIsSet(eFeature);
    }
    
	public void update() {
		super.update();
		// The cast assumes the parameter is a CheckBox form field.
		CheckBox checkBox = (CheckBox) getParameter();
		Button button = (Button) getWidget();
		// Both comparisons use primary collation strength rather than exact string equality.
		if (StringUtil.equals(checkBox.getValue().toString(), checkBox.getCheckedValue(), Collator.PRIMARY)) {
			button.setSelection(true);
		} else if (StringUtil.equals(checkBox.getValue().toString(), checkBox.getUncheckedValue(), Collator.PRIMARY)) {
			button.setSelection(false);
		} else {
			// A value that matches neither string is overwritten in the model. With checked Yes
			// and unchecked No, a value of Maybe becomes No and the box is cleared.
			setParameterValue(checkBox.getUncheckedValue());
			button.setSelection(false);
		}
	}
}

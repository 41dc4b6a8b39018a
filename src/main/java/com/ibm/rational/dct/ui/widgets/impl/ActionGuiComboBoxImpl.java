/*
 * Specializes the drop-down combo widget for a plain SWT Combo and keeps its own reference to the
 * control so update can refill it. update runs the inherited update first. When disabled, it then
 * shows just the parameter's current value; when enabled, it rebuilds the item list from the
 * descriptor's choices only if areChoicesEqual reports that they differ. The EMF reflective
 * accessors cover feature IDs 0 to 7 and pass every other ID to the dynamic feature methods.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.Collator;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiComboBox;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Combo;

public class ActionGuiComboBoxImpl extends ActionGuiDropComboBoxImpl implements ActionGuiComboBox {
    /**
     * Set only by the three-argument constructor; update works on this reference rather than on
     * getWidget.
     */
    Combo combo = null;
    protected ActionGuiComboBoxImpl() {
	    super();
	}
    
    protected ActionGuiComboBoxImpl(WidgetLabel label, Combo inCombo, Parameter inParameter) {
        super(label, inCombo, inParameter);
        combo = inCombo;

	}

    @Override
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiComboBox();
	}

    @Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    	// Only IDs 0 to 7 are typed here; any other ID goes through eDynamicGet.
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
                setParent((Page) newValue);
                return;
            case 7:
                setItemAdapter((Adapter) newValue);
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
    			setParent((Page)null);
    			return;
    		case 7:
    			setItemAdapter(ITEM_ADAPTER_EDEFAULT);
    			return;
    	}
    	eDynamicUnset(eFeature);
    }

    @Override
	public boolean eIsSet(EStructuralFeature eFeature) {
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
    	}
    	return eDynamicIsSet(eFeature);
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);    
    }
    
    @Override
	public void update() {
        super.update();
        String value = getParameter().getValue().toString();
        // When disabled, the combo is cut down to one selected item: the current value.
        if (!isEnabled()) {
            combo.removeAll();
            combo.add(value);
            combo.select(0);
        }
        else {
        		checkAutoSort();

            // When areChoicesEqual reports true, the existing items and selection are kept
            // untouched, so a change of value alone does not reselect here.
            if (!areChoicesEqual()) {
	            	combo.removeAll();
	            	
	            	// i tracks the index of the item just added, so select targets it.
	            	int i = 0;
	            	for (Iterator iterator = getParameter().getDescriptor().getChoicesList().iterator() ; iterator.hasNext() ; ) 
	            	{
	            	    String choice = (String)iterator.next();
	            	    combo.add(choice);
	            	    // Each choice that equals the value at primary collation strength is
	            	    // selected in turn, so the last match wins; if nothing matches, no item is
	            	    // selected after removeAll.
	            	    if (StringUtil.equals(choice, value, Collator.PRIMARY))
	            	        combo.select(i);
	            	    i++;
	            	}
            }
        }
    }
}

/*
 * Gives the attachment widget model its EMF reflective access: eGet, eSet, eUnset and eIsSet map a
 * derived feature ID to the accessors and fields inherited from the list-control base, and
 * eInverseRemove clears the table reference when the opposite end drops it. IDs 0 through 7 cover
 * label, parameter, disposed, enabled, widget, required, parent and item adapter, and 10 is the
 * table. Any other ID, such as 8 or 9, goes to the dynamic EMF handlers. The four-argument
 * constructor passes its label, table, buttons and form field straight to that base.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiAttachmentWidget;
import com.ibm.rational.dct.ui.widgets.ActionGuiTableWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>Action Gui Attachment Widget</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.ui.widgets.impl.ActionGuiAttachmentWidgetImpl#getTable <em>Table</em>}</li>
 * </ul>
 * </p>
 */
public class ActionGuiAttachmentWidgetImpl extends ActionGuiListControlImpl implements
        ActionGuiAttachmentWidget {
    protected ActionGuiAttachmentWidgetImpl() {
        super();
    }

    protected ActionGuiAttachmentWidgetImpl(WidgetLabel label, ActionGuiTableWidget table,
            EList buttons, FormField parameter) {
        super(label, table, buttons, parameter);
    }

    /**
     * Returns this type's class object from the package registry; EMF reflection uses it to map
     * features to the numbers tested in the switches below.
     */
    protected EClass eStaticClass() {
        return WidgetsPackage.eINSTANCE.getActionGuiAttachmentWidget();
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        // A non-negative ID names a feature of this object; a negative one, by EMF convention,
        // means the container link is being cut, so the last line detaches from the container
        // instead.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            // Feature 10 is the table: when the table end is removed, the reference is cleared
            // with basicSetTable, which chains onto msgs so the caller can dispatch the
            // notifications together.
            case 10:
                return basicSetTable(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        // With resolve true, reference features 0, 1 and 6 go through the public getters; with
        // resolve false, the basicGet variants return the stored value as it is.
        case 0:
            if (resolve)
                return getLabel();
            return basicGetLabel();
        case 1:
            if (resolve)
                return getParameter();
            return basicGetParameter();
        case 2:
            // Boolean features are boxed to the shared Boolean constants, because eGet must return
            // an Object.
            return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
        case 3:
            return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
        case 4:
            return getWidget();
        case 5:
            return isRequired() ? Boolean.TRUE : Boolean.FALSE;
        case 6:
            if (resolve)
                return getParent();
            return basicGetParent();
        case 7:
            return getItemAdapter();
        case 10:
            return getTable();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        // Each cast follows the feature's type; a null value for 2, 3 or 5 fails when unboxed, and
        // a value of the wrong type throws ClassCastException.
        case 0:
            setLabel((WidgetLabel) newValue);
            return;
        case 1:
            setParameter((Parameter) newValue);
            return;
        case 2:
            setDisposed(((Boolean) newValue).booleanValue());
            return;
        case 3:
            setEnabled(((Boolean) newValue).booleanValue());
            return;
        case 4:
            setWidget(newValue);
            return;
        case 5:
            setRequired(((Boolean) newValue).booleanValue());
            return;
        case 6:
            setParent((Page) newValue);
            return;
        case 7:
            setItemAdapter((Adapter) newValue);
            return;
        case 10:
            setTable((ActionGuiTableWidget) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        // Unset restores defaults: references become null, flags become false, and widget and item
        // adapter take their EDEFAULT constants.
        case 0:
            setLabel((WidgetLabel) null);
            return;
        case 1:
            setParameter((Parameter) null);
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
            setParent((Page) null);
            return;
        case 7:
            setItemAdapter(ITEM_ADAPTER_EDEFAULT);
            return;
        case 10:
            setTable((ActionGuiTableWidget) null);
            return;
        }
        eDynamicUnset(eFeature);
    }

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
            // When the default is null, any non-null value counts as set; otherwise a value counts
            // as set only when it differs from the default by equals. Flags count as set only when
            // true, which matches the false that eUnset writes.
            return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
        case 5:
            return required;
        case 6:
            return parent != null;
        case 7:
            return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT
                    .equals(itemAdapter);
        case 10:
            return table != null;
        }
        return eDynamicIsSet(eFeature);
    }

} //ActionGuiAttachmentWidgetImpl

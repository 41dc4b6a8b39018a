package com.ibm.rational.dct.core.widget.impl;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.core.widget.WidgetPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class ActionGuiGroupWidgetImpl extends ActionGuiWidgetImpl implements ActionGuiGroupWidget {
	
	protected EList children= null;
	
    protected ActionGuiGroupWidgetImpl() {
        super();
    }

    /**
     * Creates a group widget 
     *
     */ 
    protected ActionGuiGroupWidgetImpl(Object widget, WidgetLabel label, Parameter parameter) {
        super(widget, label, parameter);
    }

    protected EClass eStaticClass() {
        return WidgetPackage.eINSTANCE.getActionGuiGroupWidget();
    }

    public EList getChildren() {
        if (children == null) {
            children= new EObjectContainmentEList(ActionGuiWidget.class, this, WidgetPackage.ACTION_GUI_GROUP_WIDGET__CHILDREN);
        }
        return children;
    }
     /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case WidgetPackage.ACTION_GUI_GROUP_WIDGET__ASSOCIATED_WIDGETS:
                    return ((InternalEList) getAssociatedWidgets()).basicRemove(otherEnd, msgs);
                case WidgetPackage.ACTION_GUI_GROUP_WIDGET__CHILDREN:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                if (resolve) return getLabel();
                return basicGetLabel();
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                if (resolve) return getParameter();
                return basicGetParameter();
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                return getWidget();
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                if (resolve) return getParent();
                return basicGetParent();
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                return getItemAdapter();
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                return getAssociatedWidgets();
            case WidgetPackage.ACTION_GUI_GROUP_WIDGET__CHILDREN:
                return getChildren();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                setLabel((WidgetLabel)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                setParameter((Parameter)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                setDisposed(((Boolean)newValue).booleanValue());
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                setEnabled(((Boolean) newValue).booleanValue());
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                setWidget(newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                setRequired(((Boolean)newValue).booleanValue());
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                setParent((Page)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                setItemAdapter((Adapter)newValue);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                getAssociatedWidgets().clear();
                getAssociatedWidgets().addAll((Collection)newValue);
                return;
            case WidgetPackage.ACTION_GUI_GROUP_WIDGET__CHILDREN:
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                setLabel((WidgetLabel)null);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                setParameter((Parameter)null);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                setDisposed(DISPOSED_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                setEnabled(ENABLED_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                setWidget(WIDGET_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                setRequired(REQUIRED_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                setParent((Page)null);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                setItemAdapter(ITEM_ADAPTER_EDEFAULT);
                return;
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                getAssociatedWidgets().clear();
                return;
            case WidgetPackage.ACTION_GUI_GROUP_WIDGET__CHILDREN:
                getChildren().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case WidgetPackage.ACTION_GUI_WIDGET__LABEL:
                return label != null;
            case WidgetPackage.ACTION_GUI_WIDGET__PARAMETER:
                return parameter != null;
            case WidgetPackage.ACTION_GUI_WIDGET__DISPOSED:
                return disposed != DISPOSED_EDEFAULT;
            case WidgetPackage.ACTION_GUI_WIDGET__ENABLED:
                return enabled != ENABLED_EDEFAULT;
            case WidgetPackage.ACTION_GUI_WIDGET__WIDGET:
                return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
            case WidgetPackage.ACTION_GUI_WIDGET__REQUIRED:
                return required != REQUIRED_EDEFAULT;
            case WidgetPackage.ACTION_GUI_WIDGET__PARENT:
                return parent != null;
            case WidgetPackage.ACTION_GUI_WIDGET__ITEM_ADAPTER:
                return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
            case WidgetPackage.ACTION_GUI_WIDGET__ASSOCIATED_WIDGETS:
                return associatedWidgets != null && !associatedWidgets.isEmpty();
            case WidgetPackage.ACTION_GUI_GROUP_WIDGET__CHILDREN:
                return children != null && !children.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
	 * Update should essentially propagate up from the dependent branch. If
	 * 	 field was linked to 5 other fields the update should only have been
	 * 	 set on 1 branch.  that branch and only that branch
	 * should call update for all of it's children. 
	 */
    public void update() {
        Iterator itor = getChildren().iterator();
        while (itor.hasNext()) {
            ActionGuiWidget child = (ActionGuiWidget) itor.next();
            child.update();
        }
    }

    public void setParent(Page newParent) {
		super.setParent(newParent);
		Iterator itor = getChildren().iterator();
		while (itor.hasNext()) {
			ActionGuiWidget child = (ActionGuiWidget) itor.next();
			child.setParent(newParent);
		}
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.core.widget.ActionGuiWidget#setEnabled(boolean)
     */
    public void setEnabled(boolean newEnabled) {
        Iterator itor = getChildren().iterator();
        while (itor.hasNext()) {
            ActionGuiWidget child = (ActionGuiWidget) itor.next();
            child.setEnabled(newEnabled);
        }
        
    }
}

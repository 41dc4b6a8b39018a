package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioGroup;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Gui Radio Group</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class ActionGuiRadioGroupImpl extends ActionGuiWidgetGroupImpl implements ActionGuiRadioGroup {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @modifiable
	 */
	EList radios = null;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ActionGuiRadioGroupImpl() {
		super();
	}
	
	protected ActionGuiRadioGroupImpl( WidgetLabel label, EList radios, FormField parm ) {
		super( null, parm );
		setLabel( label );
		this.radios = radios;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @modifiable
	 */
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiRadioGroup();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @modifiable
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 9:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @modifiable
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
			case 9:
				return getChildren();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @modifiable
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)newValue);
				return;
			case 1:
				setParameter((Parameter)newValue);
				return;
			case 2:
				setDisposed(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setWidget(newValue);
				return;
			case 5:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setParent((TabPage)newValue);
				return;
			case 7:
				setItemAdapter((Adapter)newValue);
				return;
			case 9:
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
	 * @modifiable
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)null);
				return;
			case 1:
				setParameter((Parameter)null);
				return;
			case 2:
				setDisposed(DISPOSED_EDEFAULT);
				return;
			case 3:
				setEnabled(ENABLED_EDEFAULT);
				return;
			case 4:
				setWidget(WIDGET_EDEFAULT);
				return;
			case 5:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case 6:
				setParent((TabPage)null);
				return;
			case 7:
				setItemAdapter(ITEM_ADAPTER_EDEFAULT);
				return;
			case 9:
				getChildren().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @modifiable
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return label != null;
			case 1:
				return parameter != null;
			case 2:
				return disposed != DISPOSED_EDEFAULT;
			case 3:
				return enabled != ENABLED_EDEFAULT;
			case 4:
				return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
			case 5:
				return required != REQUIRED_EDEFAULT;
			case 6:
				return parent != null;
			case 7:
				return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
			case 9:
				return children != null && !children.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ActionGuiRadioGroupImpl

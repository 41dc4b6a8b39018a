package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionSeparator;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.UI;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Action Separator</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class ActionSeparatorImpl extends ActionWidgetImpl implements ActionSeparator {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ActionSeparatorImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getActionSeparator();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CorePackage.ACTION_SEPARATOR__HELP_PROVIDER:
				if (resolve) return getHelpProvider();
				return basicGetHelpProvider();
			case CorePackage.ACTION_SEPARATOR__UI:
				if (resolve) return getUI();
				return basicGetUI();
			case CorePackage.ACTION_SEPARATOR__ACTION:
				if (resolve) return getAction();
				return basicGetAction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CorePackage.ACTION_SEPARATOR__HELP_PROVIDER:
				setHelpProvider((HelpProvider)newValue);
				return;
			case CorePackage.ACTION_SEPARATOR__UI:
				setUI((UI)newValue);
				return;
			case CorePackage.ACTION_SEPARATOR__ACTION:
				setAction((Action)newValue);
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
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CorePackage.ACTION_SEPARATOR__HELP_PROVIDER:
				setHelpProvider((HelpProvider)null);
				return;
			case CorePackage.ACTION_SEPARATOR__UI:
				setUI((UI)null);
				return;
			case CorePackage.ACTION_SEPARATOR__ACTION:
				setAction((Action)null);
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
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case CorePackage.ACTION_SEPARATOR__HELP_PROVIDER:
				return helpProvider != null;
			case CorePackage.ACTION_SEPARATOR__UI:
				return uI != null;
			case CorePackage.ACTION_SEPARATOR__ACTION:
				return action != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //ActionSeparatorImpl

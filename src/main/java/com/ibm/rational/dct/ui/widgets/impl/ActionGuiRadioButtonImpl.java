package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.RadioButton;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiRadioButton;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Action Gui Radio Button</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class ActionGuiRadioButtonImpl extends ActionGuiButtonImpl implements ActionGuiRadioButton {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ActionGuiRadioButtonImpl() {
		super();
	}

	protected ActionGuiRadioButtonImpl( WidgetLabel label, Button radio, FormField parm ) {
		super( radio, parm );
		radio.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				RadioButton radio = (RadioButton)getParameter();
				if( parmValueEqual( radio.getRadioValue() ) ) {
					update();
				}
				else {
					setParameterValue( ((RadioButton)getParameter()).getRadioValue() );
				}
			}
		} );		
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @modifiable
	 */
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiRadioButton();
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
			case 10:
				setPreClickHook((String)newValue);
				return;
			case 11:
				setPostClickHook((String)newValue);
				return;
			case 12:
				setAction((Action)newValue);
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
			case 10:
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
			case 10:
				return PRE_CLICK_HOOK_EDEFAULT == null ? preClickHook != null : !PRE_CLICK_HOOK_EDEFAULT.equals(preClickHook);
			case 11:
				return POST_CLICK_HOOK_EDEFAULT == null ? postClickHook != null : !POST_CLICK_HOOK_EDEFAULT.equals(postClickHook);
			case 12:
				return action != null;
		}
		return eDynamicIsSet(eFeature);
	}
	
	public void setEnabled(boolean newEnabled) {
		super.setEnabled(newEnabled);
		((Button)getWidget()).setEnabled( newEnabled );
	}
		
	public void update() {
		super.update();
		RadioButton radio = (RadioButton)getParameter();
		((Button)getWidget()).setSelection( parmValueEqual( radio.getRadioValue() ) );
	}
	
	public void setFocus() { }
} //ActionGuiRadioButtonImpl

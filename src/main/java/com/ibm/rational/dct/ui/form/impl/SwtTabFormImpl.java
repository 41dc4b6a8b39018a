package com.ibm.rational.dct.ui.form.impl;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.impl.TabFormImpl;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.ActionGuiGroupWidget;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtTabForm;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SwtTabFormImpl  extends TabFormImpl implements SwtTabForm {
	/**
	 * The default value of the '{@link #getShell() <em>Shell</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getShell()
	 * @generated
	 * @ordered
	 */
	protected static final Shell SHELL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShell() <em>Shell</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getShell()
	 * @generated
	 * @ordered
	 */
	protected Shell shell = SHELL_EDEFAULT;

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	protected SwtTabFormImpl() {
		super();
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 */
	protected SwtTabFormImpl(Composite composite) {
		super(composite);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getSwtTabForm();
	}

	/**
	 * Returns the value of the '<em><b>Shell</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Shell</em>' attribute.
	 * @see #setShell(Shell)
	 * @generated
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.dct.ui.form.SwtTabForm#getShell <em>Shell</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param newShell the new value of the '<em>Shell</em>' attribute.
	 * @see #getShell()
	 * @generated
	 */
	public void setShell(Shell newShell) {
		Shell oldShell = shell;
		shell = newShell;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.SWT_TAB_FORM__SHELL,
					oldShell, shell));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_FORM__ADAPTER_FACTORY:
			return getAdapterFactory();
		case FormPackage.SWT_TAB_FORM__CONTROL:
			return getControl();
		case FormPackage.SWT_TAB_FORM__ACTION:
			if (resolve)
				return getAction();
			return basicGetAction();
		case FormPackage.SWT_TAB_FORM__NOTIFICATION_ENABLED:
			return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case FormPackage.SWT_TAB_FORM__FORM_BUILDER:
			if (resolve)
				return getFormBuilder();
			return basicGetFormBuilder();
		case FormPackage.SWT_TAB_FORM__VALID:
			return isValid() ? Boolean.TRUE : Boolean.FALSE;
		case FormPackage.SWT_TAB_FORM__ARTIFACT:
			if (resolve)
				return getArtifact();
			return basicGetArtifact();
		case FormPackage.SWT_TAB_FORM__PARAMETER_LIST:
			if (resolve)
				return getParameterList();
			return basicGetParameterList();
		case FormPackage.SWT_TAB_FORM__EDITABLE:
			return isEditable() ? Boolean.TRUE : Boolean.FALSE;
		case FormPackage.SWT_TAB_FORM__FORM_NOTEBOOK:
			if (resolve)
				return getFormNotebook();
			return basicGetFormNotebook();
		case FormPackage.SWT_TAB_FORM__PAGE:
			if (resolve)
				return getPage();
			return basicGetPage();
		case FormPackage.SWT_TAB_FORM__TAB_FOLDER:
			if (resolve)
				return getTabFolder();
			return basicGetTabFolder();
		case FormPackage.SWT_TAB_FORM__SHELL:
			return getShell();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_FORM__ADAPTER_FACTORY:
			setAdapterFactory((AdapterFactory) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__CONTROL:
			setControl(newValue);
			return;
		case FormPackage.SWT_TAB_FORM__ACTION:
			setAction((Action) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__NOTIFICATION_ENABLED:
			setNotificationEnabled((Boolean) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__FORM_BUILDER:
			setFormBuilder((FormBuilder) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__VALID:
			setValid(((Boolean) newValue).booleanValue());
			return;
		case FormPackage.SWT_TAB_FORM__ARTIFACT:
			setArtifact((Artifact) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__PARAMETER_LIST:
			setParameterList((ParameterList) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__EDITABLE:
			setEditable((Boolean) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__FORM_NOTEBOOK:
			setFormNotebook((FormNotebook) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__PAGE:
			setPage((Page) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__TAB_FOLDER:
			setTabFolder((TabFolder) newValue);
			return;
		case FormPackage.SWT_TAB_FORM__SHELL:
			setShell((Shell) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_FORM__ADAPTER_FACTORY:
			setAdapterFactory(ADAPTER_FACTORY_EDEFAULT);
			return;
		case FormPackage.SWT_TAB_FORM__CONTROL:
			setControl(CONTROL_EDEFAULT);
			return;
		case FormPackage.SWT_TAB_FORM__ACTION:
			setAction((Action) null);
			return;
		case FormPackage.SWT_TAB_FORM__NOTIFICATION_ENABLED:
			setNotificationEnabled(false);
			return;
		case FormPackage.SWT_TAB_FORM__FORM_BUILDER:
			setFormBuilder((FormBuilder) null);
			return;
		case FormPackage.SWT_TAB_FORM__VALID:
			setValid(true);
			return;
		case FormPackage.SWT_TAB_FORM__ARTIFACT:
			setArtifact((Artifact) null);
			return;
		case FormPackage.SWT_TAB_FORM__PARAMETER_LIST:
			setParameterList((ParameterList) null);
			return;
		case FormPackage.SWT_TAB_FORM__EDITABLE:
			setEditable(false);
			return;
		case FormPackage.SWT_TAB_FORM__FORM_NOTEBOOK:
			setFormNotebook((FormNotebook) null);
			return;
		case FormPackage.SWT_TAB_FORM__PAGE:
			setPage((Page) null);
			return;
		case FormPackage.SWT_TAB_FORM__TAB_FOLDER:
			setTabFolder((TabFolder) null);
			return;
		case FormPackage.SWT_TAB_FORM__SHELL:
			setShell(SHELL_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.SWT_TAB_FORM__ADAPTER_FACTORY:
			return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null : !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
		case FormPackage.SWT_TAB_FORM__CONTROL:
			return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
		case FormPackage.SWT_TAB_FORM__ACTION:
			return action != null;
		case FormPackage.SWT_TAB_FORM__NOTIFICATION_ENABLED:
			return notificationEnabled != false;
		case FormPackage.SWT_TAB_FORM__FORM_BUILDER:
			return formBuilder != null;
		case FormPackage.SWT_TAB_FORM__VALID:
			return valid != true;
		case FormPackage.SWT_TAB_FORM__ARTIFACT:
			return artifact != null;
		case FormPackage.SWT_TAB_FORM__PARAMETER_LIST:
			return parameterList != null;
		case FormPackage.SWT_TAB_FORM__EDITABLE:
			return editable != false;
		case FormPackage.SWT_TAB_FORM__FORM_NOTEBOOK:
			return formNotebook != null;
		case FormPackage.SWT_TAB_FORM__PAGE:
			return page != null;
		case FormPackage.SWT_TAB_FORM__TAB_FOLDER:
			return tabFolder != null;
		case FormPackage.SWT_TAB_FORM__SHELL:
			return SHELL_EDEFAULT == null ? shell != null : !SHELL_EDEFAULT.equals(shell);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (shell: ");  //$NON-NLS-1$
		result.append(shell);
		result.append(')');
		return result.toString();
	}

	public void handleError(String message) {
		Shell tempShell = getShell();
		if (tempShell == null) tempShell = WorkbenchUtils.getDefaultShell();

		if (message.length() > 0) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(new HashMap(), 0, new Throwable(message));
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.form.impl.TabFormImpl#dispose()
	 */
	public void dispose() {
		super.dispose();
		Composite composite = (Composite) getControl();
		if (!composite.isDisposed()) 
			((Composite) getControl()).dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.form.Form#isDisposed()
	 */
	public boolean isDisposed() {
		return ((Composite)getControl()).isDisposed();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.form.Form#getWidget(java.lang.Object)
	 */
	public ActionGuiWidget getWidget( Object control ) {
		return getWidget(getSelectedTabPage().getWidgets(),control);
	}

	/**
	 * get the widget for the control
	 * @param widgets, the list of widgets
	 * @param control, the control
	 * @return the matching widget, or null if none is found
	 */
	private ActionGuiWidget getWidget( EList widgets, Object control ) {
		for( Iterator i = widgets.iterator(); i.hasNext(); ) {
			ActionGuiWidget widget = ( ActionGuiWidget ) i.next();
			if (widget instanceof ActionGuiGroupWidget ) { 
				widget = getWidget(((ActionGuiGroupWidget)widget).getChildren(), control);
				if ( widget != null ) return widget;
			} else {
				if ( widget.getWidget() != null && widget.getWidget().equals(control) ) return widget;
			}
		}
		return null;
	}

	/**
	 * Returns a list of the fields that failed validation
	 * @generated NOT
	 */
	public EList getInvalidFields() {
		if (invalidFields == null) {
			invalidFields = new BasicEList();
		}
		invalidFields.clear();
		
		// start with the required fields of each tab
		for(Iterator i = getTabFolder().getTabPages().iterator(); i.hasNext();) {
			Page page = (Page) i.next();
			invalidFields.addAll( page.getRequiredFieldNames() );
		}
		// now concatenate the invalid fields
		if ( action != null ) {
			for( Iterator i = getAction().getInvalidFieldNames().iterator(); i.hasNext(); ) {
				String name = (String)i.next();
				if ( !invalidFields.contains(name)) {
					invalidFields.add(name);
				}
			}
		}
		
		return invalidFields;
	}

	public void fireHookASynch(String name, ActionGuiWidget widget) {
	}	

	public void fireHookSynch(String name, ActionGuiWidget widget) {
	}
}

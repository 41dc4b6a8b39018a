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
			eNotify(new ENotificationImpl(this, Notification.SET, 17,
					oldShell, shell));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getAdapterFactory();
		case 1:
			return getControl();
		case 2:
			if (resolve)
				return getAction();
			return basicGetAction();
		case 3:
			return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			if (resolve)
				return getFormBuilder();
			return basicGetFormBuilder();
		case 5:
			return isValid() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			if (resolve)
				return getArtifact();
			return basicGetArtifact();
		case 7:
			if (resolve)
				return getParameterList();
			return basicGetParameterList();
		case 8:
			return isEditable() ? Boolean.TRUE : Boolean.FALSE;
		case 9:
			if (resolve)
				return getFormNotebook();
			return basicGetFormNotebook();
		case 10:
			if (resolve)
				return getPage();
			return basicGetPage();
		case 16:
			if (resolve)
				return getTabFolder();
			return basicGetTabFolder();
		case 17:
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
		case 0:
			setAdapterFactory((AdapterFactory) newValue);
			return;
		case 1:
			setControl(newValue);
			return;
		case 2:
			setAction((Action) newValue);
			return;
		case 3:
			setNotificationEnabled((Boolean) newValue);
			return;
		case 4:
			setFormBuilder((FormBuilder) newValue);
			return;
		case 5:
			setValid(((Boolean) newValue).booleanValue());
			return;
		case 6:
			setArtifact((Artifact) newValue);
			return;
		case 7:
			setParameterList((ParameterList) newValue);
			return;
		case 8:
			setEditable((Boolean) newValue);
			return;
		case 9:
			setFormNotebook((FormNotebook) newValue);
			return;
		case 10:
			setPage((Page) newValue);
			return;
		case 16:
			setTabFolder((TabFolder) newValue);
			return;
		case 17:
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
		case 0:
			setAdapterFactory(ADAPTER_FACTORY_EDEFAULT);
			return;
		case 1:
			setControl(CONTROL_EDEFAULT);
			return;
		case 2:
			setAction((Action) null);
			return;
		case 3:
			setNotificationEnabled(false);
			return;
		case 4:
			setFormBuilder((FormBuilder) null);
			return;
		case 5:
			setValid(true);
			return;
		case 6:
			setArtifact((Artifact) null);
			return;
		case 7:
			setParameterList((ParameterList) null);
			return;
		case 8:
			setEditable(false);
			return;
		case 9:
			setFormNotebook((FormNotebook) null);
			return;
		case 10:
			setPage((Page) null);
			return;
		case 16:
			setTabFolder((TabFolder) null);
			return;
		case 17:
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
		case 0:
			return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null : !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
		case 1:
			return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
		case 2:
			return action != null;
		case 3:
			return notificationEnabled != false;
		case 4:
			return formBuilder != null;
		case 5:
			return valid != true;
		case 6:
			return artifact != null;
		case 7:
			return parameterList != null;
		case 8:
			return editable != false;
		case 9:
			return formNotebook != null;
		case 10:
			return page != null;
		case 16:
			return tabFolder != null;
		case 17:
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

package com.ibm.rational.dct.ui.form.impl;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.impl.FormImpl;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtForm;

import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Swt Form</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.ui.form.impl.SwtFormImpl#getShell <em>Shell</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SwtFormImpl extends FormImpl implements SwtForm
{
    //---------------------------------------------------------------------
    // Features
    //---------------------------------------------------------------------

    /**
     * The default value of the '{@link #getShell() <em>Shell</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getShell()
     * @generated
     * @ordered
     */
    protected static final Shell SHELL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getShell() <em>Shell</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getShell()
     * @generated
     * @ordered
     */
    protected Shell shell = SHELL_EDEFAULT;

    //---------------------------------------------------------------------
    // Construction
    //---------------------------------------------------------------------

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SwtFormImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SwtFormImpl(Composite control)
    {
        super(control);
    }

    //---------------------------------------------------------------------
    // SwtForm
    //---------------------------------------------------------------------

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return FormPackage.eINSTANCE.getSwtForm();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Shell getShell()
    {
        return shell;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setShell(Shell newShell)
    {
        Shell oldShell = shell;
        shell = newShell;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.SWT_FORM__SHELL, oldShell, shell));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case FormPackage.SWT_FORM__ADAPTER_FACTORY:
                return getAdapterFactory();
            case FormPackage.SWT_FORM__CONTROL:
                return getControl();
            case FormPackage.SWT_FORM__ACTION:
                if (resolve) return getAction();
                return basicGetAction();
            case FormPackage.SWT_FORM__NOTIFICATION_ENABLED:
                return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case FormPackage.SWT_FORM__FORM_BUILDER:
                if (resolve) return getFormBuilder();
                return basicGetFormBuilder();
            case FormPackage.SWT_FORM__VALID:
                return isValid() ? Boolean.TRUE : Boolean.FALSE;
            case FormPackage.SWT_FORM__ARTIFACT:
                if (resolve) return getArtifact();
                return basicGetArtifact();
            case FormPackage.SWT_FORM__PARAMETER_LIST:
                if (resolve) return getParameterList();
                return basicGetParameterList();
            case FormPackage.SWT_FORM__EDITABLE:
                return isEditable() ? Boolean.TRUE : Boolean.FALSE;
            case FormPackage.SWT_FORM__FORM_NOTEBOOK:
                if (resolve) return getFormNotebook();
                return basicGetFormNotebook();
            case FormPackage.SWT_FORM__PAGE:
                if (resolve) return getPage();
                return basicGetPage();
            case FormPackage.SWT_FORM__SHELL:
                return getShell();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case FormPackage.SWT_FORM__ADAPTER_FACTORY:
                setAdapterFactory((AdapterFactory)newValue);
                return;
            case FormPackage.SWT_FORM__CONTROL:
                setControl(newValue);
                return;
            case FormPackage.SWT_FORM__ACTION:
                setAction((Action)newValue);
                return;
            case FormPackage.SWT_FORM__NOTIFICATION_ENABLED:
                setNotificationEnabled((Boolean)newValue);
                return;
            case FormPackage.SWT_FORM__FORM_BUILDER:
                setFormBuilder((FormBuilder)newValue);
                return;
            case FormPackage.SWT_FORM__VALID:
                setValid(((Boolean)newValue).booleanValue());
                return;
            case FormPackage.SWT_FORM__ARTIFACT:
                setArtifact((Artifact)newValue);
                return;
            case FormPackage.SWT_FORM__PARAMETER_LIST:
                setParameterList((ParameterList)newValue);
                return;
            case FormPackage.SWT_FORM__EDITABLE:
                setEditable((Boolean)newValue);
                return;
            case FormPackage.SWT_FORM__FORM_NOTEBOOK:
                setFormNotebook((FormNotebook)newValue);
                return;
            case FormPackage.SWT_FORM__PAGE:
                setPage((Page)newValue);
                return;
            case FormPackage.SWT_FORM__SHELL:
                setShell((Shell)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case FormPackage.SWT_FORM__ADAPTER_FACTORY:
                setAdapterFactory(ADAPTER_FACTORY_EDEFAULT);
                return;
            case FormPackage.SWT_FORM__CONTROL:
                setControl(CONTROL_EDEFAULT);
                return;
            case FormPackage.SWT_FORM__ACTION:
                setAction((Action)null);
                return;
            case FormPackage.SWT_FORM__NOTIFICATION_ENABLED:
                setNotificationEnabled(false);
                return;
            case FormPackage.SWT_FORM__FORM_BUILDER:
                setFormBuilder((FormBuilder)null);
                return;
            case FormPackage.SWT_FORM__VALID:
                setValid(true);
                return;
            case FormPackage.SWT_FORM__ARTIFACT:
                setArtifact((Artifact)null);
                return;
            case FormPackage.SWT_FORM__PARAMETER_LIST:
                setParameterList((ParameterList)null);
                return;
            case FormPackage.SWT_FORM__EDITABLE:
                setEditable(false);
                return;
            case FormPackage.SWT_FORM__FORM_NOTEBOOK:
                setFormNotebook((FormNotebook)null);
                return;
            case FormPackage.SWT_FORM__PAGE:
                setPage((Page)null);
                return;
            case FormPackage.SWT_FORM__SHELL:
                setShell(SHELL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case FormPackage.SWT_FORM__ADAPTER_FACTORY:
                return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null : !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
            case FormPackage.SWT_FORM__CONTROL:
                return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
            case FormPackage.SWT_FORM__ACTION:
                return action != null;
            case FormPackage.SWT_FORM__NOTIFICATION_ENABLED:
                return notificationEnabled;
            case FormPackage.SWT_FORM__FORM_BUILDER:
                return formBuilder != null;
            case FormPackage.SWT_FORM__VALID:
                return !valid;
            case FormPackage.SWT_FORM__ARTIFACT:
                return artifact != null;
            case FormPackage.SWT_FORM__PARAMETER_LIST:
                return parameterList != null;
            case FormPackage.SWT_FORM__EDITABLE:
                return editable;
            case FormPackage.SWT_FORM__FORM_NOTEBOOK:
                return formNotebook != null;
            case FormPackage.SWT_FORM__PAGE:
                return page != null;
            case FormPackage.SWT_FORM__SHELL:
                return SHELL_EDEFAULT == null ? shell != null : !SHELL_EDEFAULT.equals(shell);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (shell: ");
        result.append(shell);
        result.append(')');
        return result.toString();
    }

    /**
     * <!-- begin-user-doc -->
     * @see com.ibm.rational.dct.core.form.Form#handleError(java.lang.String)
     * <!-- end-user-doc -->
     */
    public void handleError(String string)
    {
        Shell shell = getShell();

        // If our shell is not available fall back to the workbench's
        // default shell.
        if (shell == null)
            shell = WorkbenchUtils.getDefaultShell();
    }

    /**
     * <!-- begin-user-doc -->
     * @see com.ibm.rational.dct.core.form.Form#dispose()
     * <!-- end-user-doc -->
     */
    public void dispose()
    {
        super.dispose();
        Composite c = (Composite) getControl();
        if (!c.isDisposed())
        {
        	((Composite) getControl()).dispose();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.form.SwtForm#fireHookSynch(java.lang.String, com.ibm.rational.dct.core.widget.ActionGuiWidget)
     */
    public void fireHookSynch(String hookString, ActionGuiWidget widget)
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.ui.form.SwtForm#fireHookASynch(java.lang.String, com.ibm.rational.dct.core.widget.ActionGuiWidget)
     */
    public void fireHookASynch(String hookString, ActionGuiWidget widget)
    {
    }

    public boolean isDisposed() {
    	return ((Composite)getControl()).isDisposed();
    }
    

    public boolean isDirty() 
    {
        boolean modified = false;
        
        Composite c = (Composite)getControl();
    	
        Display d = c.getDisplay();    
    	Control focusControl = d.getFocusControl();

        if (null != focusControl)
        {
            ActionGuiWidget awidget = getWidget(focusControl);
            if (null != awidget)
            {
            	// is the current control dirty
                modified = awidget.getParameter().getValue().isModified();
            }
        }
        
        // check other controls that have been modified.

    	if (!getModifiedParms().isEmpty() || modified)
    	{
    		return true;
    	}

    	return false;
    }


    public ActionGuiWidget getWidget(Object control)
    {
        Iterator ii = getPage().getWidgets().iterator();
        while (ii.hasNext())
        {
            ActionGuiWidget widget = (ActionGuiWidget) ii.next();

            if (widget.getWidget().equals(control))
                return widget;
        }

        return null;
    }

} //SwtFormImpl

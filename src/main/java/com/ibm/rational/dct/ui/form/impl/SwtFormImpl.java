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
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldShell, shell));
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
            case 0:
                return getAdapterFactory();
            case 1:
                return getControl();
            case 2:
                if (resolve) return getAction();
                return basicGetAction();
            case 3:
                return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                if (resolve) return getFormBuilder();
                return basicGetFormBuilder();
            case 5:
                return isValid() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                if (resolve) return getArtifact();
                return basicGetArtifact();
            case 7:
                if (resolve) return getParameterList();
                return basicGetParameterList();
            case 8:
                return isEditable() ? Boolean.TRUE : Boolean.FALSE;
            case 9:
                if (resolve) return getFormNotebook();
                return basicGetFormNotebook();
            case 10:
                if (resolve) return getPage();
                return basicGetPage();
            case 16:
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
            case 0:
                setAdapterFactory((AdapterFactory)newValue);
                return;
            case 1:
                setControl(newValue);
                return;
            case 2:
                setAction((Action)newValue);
                return;
            case 3:
                setNotificationEnabled((Boolean)newValue);
                return;
            case 4:
                setFormBuilder((FormBuilder)newValue);
                return;
            case 5:
                setValid(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setArtifact((Artifact)newValue);
                return;
            case 7:
                setParameterList((ParameterList)newValue);
                return;
            case 8:
                setEditable((Boolean)newValue);
                return;
            case 9:
                setFormNotebook((FormNotebook)newValue);
                return;
            case 10:
                setPage((Page)newValue);
                return;
            case 16:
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
            case 0:
                setAdapterFactory(ADAPTER_FACTORY_EDEFAULT);
                return;
            case 1:
                setControl(CONTROL_EDEFAULT);
                return;
            case 2:
                setAction((Action)null);
                return;
            case 3:
                setNotificationEnabled(false);
                return;
            case 4:
                setFormBuilder((FormBuilder)null);
                return;
            case 5:
                setValid(true);
                return;
            case 6:
                setArtifact((Artifact)null);
                return;
            case 7:
                setParameterList((ParameterList)null);
                return;
            case 8:
                setEditable(false);
                return;
            case 9:
                setFormNotebook((FormNotebook)null);
                return;
            case 10:
                setPage((Page)null);
                return;
            case 16:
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
            case 0:
                return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null : !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
            case 1:
                return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
            case 2:
                return action != null;
            case 3:
                return notificationEnabled;
            case 4:
                return formBuilder != null;
            case 5:
                return !valid;
            case 6:
                return artifact != null;
            case 7:
                return parameterList != null;
            case 8:
                return editable;
            case 9:
                return formNotebook != null;
            case 10:
                return page != null;
            case 16:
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

    	if (getModifiedParms().isEmpty() && modified == false)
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

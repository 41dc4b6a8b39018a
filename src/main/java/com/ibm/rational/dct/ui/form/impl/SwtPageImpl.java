package com.ibm.rational.dct.ui.form.impl;

import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.impl.PageImpl;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.widget.ActionGuiWidget;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtPage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Swt Page</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SwtPageImpl extends PageImpl implements SwtPage
{
    //---------------------------------------------------------------------
    // Construction
    //---------------------------------------------------------------------

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SwtPageImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SwtPageImpl(Form form)
    {
        super(form);
    }

    //---------------------------------------------------------------------
    // SwtPage
    //---------------------------------------------------------------------

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return FormPackage.eINSTANCE.getSwtPage();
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
            case FormPackage.SWT_PAGE__WIDGETS:
                return getWidgets();
            case FormPackage.SWT_PAGE__PARAMETER_LIST:
                return getParameterList();
            case FormPackage.SWT_PAGE__CONTROL:
                return getControl();
            case FormPackage.SWT_PAGE__DRAWN:
                return isDrawn() ? Boolean.TRUE : Boolean.FALSE;
            case FormPackage.SWT_PAGE__REQUIRED:
                return isRequired() ? Boolean.TRUE : Boolean.FALSE;
            case FormPackage.SWT_PAGE__FORM:
                if (resolve) return getForm();
                return basicGetForm();
            case FormPackage.SWT_PAGE__NOTEBOOK_PAGE:
                if (resolve) return getNotebookPage();
                return basicGetNotebookPage();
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
            case FormPackage.SWT_PAGE__WIDGETS:
                getWidgets().clear();
                getWidgets().addAll((Collection)newValue);
                return;
            case FormPackage.SWT_PAGE__PARAMETER_LIST:
                getParameterList().clear();
                getParameterList().addAll((Collection)newValue);
                return;
            case FormPackage.SWT_PAGE__CONTROL:
                setControl(newValue);
                return;
            case FormPackage.SWT_PAGE__DRAWN:
                setDrawn((Boolean)newValue);
                return;
            case FormPackage.SWT_PAGE__REQUIRED:
                setRequired((Boolean)newValue);
                return;
            case FormPackage.SWT_PAGE__FORM:
                setForm((Form)newValue);
                return;
            case FormPackage.SWT_PAGE__NOTEBOOK_PAGE:
                setNotebookPage((FormPage)newValue);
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
            case FormPackage.SWT_PAGE__WIDGETS:
                getWidgets().clear();
                return;
            case FormPackage.SWT_PAGE__PARAMETER_LIST:
                getParameterList().clear();
                return;
            case FormPackage.SWT_PAGE__CONTROL:
                setControl(CONTROL_EDEFAULT);
                return;
            case FormPackage.SWT_PAGE__DRAWN:
                setDrawn(false);
                return;
            case FormPackage.SWT_PAGE__REQUIRED:
                setRequired(false);
                return;
            case FormPackage.SWT_PAGE__FORM:
                setForm((Form)null);
                return;
            case FormPackage.SWT_PAGE__NOTEBOOK_PAGE:
                setNotebookPage((FormPage)null);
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
            case FormPackage.SWT_PAGE__WIDGETS:
                return widgets != null && !widgets.isEmpty();
            case FormPackage.SWT_PAGE__PARAMETER_LIST:
                return parameterList != null && !parameterList.isEmpty();
            case FormPackage.SWT_PAGE__CONTROL:
                return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
            case FormPackage.SWT_PAGE__DRAWN:
                return drawn;
            case FormPackage.SWT_PAGE__REQUIRED:
                return required;
            case FormPackage.SWT_PAGE__FORM:
                return form != null;
            case FormPackage.SWT_PAGE__NOTEBOOK_PAGE:
                return notebookPage != null;
        }
        return eDynamicIsSet(eFeature);
    }
    
    protected void doRawDispose(Composite parent)
    {
    	Control[] children = parent.getChildren();
    	for (int i = 0; i < children.length; i++)
    	{
    	    if (children[i] instanceof Composite)
    	        doRawDispose((Composite)children[i]);

    	    if (!children[i].isDisposed())
    	    {
    	        if (children[i] instanceof Button)
    	        {
	                if (((Button)children[i]).getImage() != null)
                        ((Button)children[i]).getImage().dispose();
                }
    	        
    	        // dispose the widget
    	        children[i].dispose();
    	    }
    	}
    	if (!parent.isDisposed())
    	    parent.dispose();
    }

    /**
     * <!-- begin-user-doc -->
     * @see com.ibm.rational.dct.core.form.Page#dispose()
     * <!-- end-user-doc -->
     */
    public void dispose()
    {
    	Composite c = (Composite)getControl();
        doRawDispose(c);
    }

    /**
     * Gives focus to the first enabled, focusable control in tab order,
     * searching nested composites.
     */
    protected boolean findControlForFocus(Composite c)
    {
        Control[] controls = c.getTabList();

        for (int ii = 0; ii < controls.length; ii++)
        {
            if (controls[ii] instanceof Composite
                && !(controls[ii] instanceof StyledText))
            {
                boolean controlFound = findControlForFocus((Composite) controls[ii]);

                if (controlFound)
                    return controlFound;
            }
            else
            {
                if (controls[ii] instanceof Label || controls[ii] instanceof Button)
                {
                    // skip explicitly named types but continue processing.
                    continue;
                }
                else if (controls[ii] instanceof StyledText)
                {
                    if (((StyledText) controls[ii]).getEditable())
                    {
                        ((StyledText)controls[ii]).setFocus();
                        return true;
                    }
                }
                else if (controls[ii].isEnabled())
                {
                    controls[ii].setFocus();
                    return true;
                }
            }
        }

        return false;
    }
    
    /**
     * <!-- begin-user-doc -->
     * @see com.ibm.rational.dct.core.form.Page#setFocus()
     * <!-- end-user-doc -->
     */
    public void setFocus()
    {
        /**
         * default behavior is to skip labels when setting the focus
         */
        Iterator ii = getTabSortedWidgetList().iterator();
        while (ii.hasNext())
        {
            ActionGuiWidget widget = (ActionGuiWidget) ii.next();

            if (!(widget.getWidget() instanceof Label))
            {
                if (widget.isEnabled())
                {
                    // the first enabled widget in tab order gets the
                    // initial focus
                    widget.setFocus();
                    break;
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.core.form.Page#updateAllRadioGroups()
     */
    public void updateAllRadioGroups()
    {
    }
} //SwtPageImpl

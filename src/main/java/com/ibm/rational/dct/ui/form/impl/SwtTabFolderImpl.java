package com.ibm.rational.dct.ui.form.impl;

import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.form.impl.TabFolderImpl;
import com.ibm.rational.dct.ui.form.FormPackage;
import com.ibm.rational.dct.ui.form.SwtTabFolder;
import com.ibm.rational.dct.ui.form.SwtTabForm;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Swt Tab Folder</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SwtTabFolderImpl extends TabFolderImpl implements SwtTabFolder
{
    //---------------------------------------------------------------------
    // Construction
    //---------------------------------------------------------------------

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SwtTabFolderImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SwtTabFolderImpl(SwtTabForm form)
    {
        super(form);
    }

    //---------------------------------------------------------------------
    // SwtTabFolder
    //---------------------------------------------------------------------

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return FormPackage.eINSTANCE.getSwtTabFolder();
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
            case FormPackage.SWT_TAB_FOLDER__TAB_PAGES:
                return getTabPages();
            case FormPackage.SWT_TAB_FOLDER__CONTROL:
                return getControl();
            case FormPackage.SWT_TAB_FOLDER__FORM:
                if (resolve) return getForm();
                return basicGetForm();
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
            case FormPackage.SWT_TAB_FOLDER__TAB_PAGES:
                getTabPages().clear();
                getTabPages().addAll((Collection)newValue);
                return;
            case FormPackage.SWT_TAB_FOLDER__CONTROL:
                setControl(newValue);
                return;
            case FormPackage.SWT_TAB_FOLDER__FORM:
                setForm((Form)newValue);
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
            case FormPackage.SWT_TAB_FOLDER__TAB_PAGES:
                getTabPages().clear();
                return;
            case FormPackage.SWT_TAB_FOLDER__CONTROL:
                setControl(CONTROL_EDEFAULT);
                return;
            case FormPackage.SWT_TAB_FOLDER__FORM:
                setForm((Form)null);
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
            case FormPackage.SWT_TAB_FOLDER__TAB_PAGES:
                return tabPages != null && !tabPages.isEmpty();
            case FormPackage.SWT_TAB_FOLDER__CONTROL:
                return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
            case FormPackage.SWT_TAB_FOLDER__FORM:
                return form != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public void dispose()
    {
        super.dispose();
        CTabFolder ctab = (CTabFolder) getControl();
        ctab.getItems();
        if (!ctab.isDisposed())
        {    
            ctab.dispose();
        }
    }

    /**
     * Returns the tab page whose control is the currently selected tab item,
     * or null if there is none.
     */
    public TabPage getSelectedTabPage()
    {
        CTabFolder ctab = (CTabFolder) getControl();
        CTabItem cti = ctab.getSelection();

        Iterator ii = getTabPages().iterator();

        while (ii.hasNext())
        {
            TabPage tab = (TabPage) ii.next();

            if (tab.getControl().equals(cti))
                return tab;
        }

        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.dct.core.form.TabFolder#selectPage(int)
     */
    public void selectPage(int index)
    {
        if ((index >= 0) && (index <= getTabPages().size()))
        {
        	CTabFolder ctab = (CTabFolder) getControl();
            ctab.setSelection(index);
        }
    }
} //SwtTabFolderImpl

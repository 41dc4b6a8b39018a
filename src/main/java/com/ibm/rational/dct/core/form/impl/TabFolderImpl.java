package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabPage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * This class provides the implementation of the model element <code>TabFolder</code>.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.form.TabFolder#getTabPages <em>Tab Pages</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.TabFolder#getControl <em>Control</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.form.TabFolder#getForm <em>Form</em>}</li>
 * </ul>
 * </p>
 * 
 * @external
 */
public abstract class TabFolderImpl extends EObjectImpl implements TabFolder
{
	/**
	 * The cached value of the '{@link com.ibm.rational.dct.core.form.TabFolder#getTabPages() <em>Tab Pages</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.TabFolder#getTabPages()
	 * @generated
	 * @ordered
	 */
	protected EList tabPages = null;

	/**
	 * The parent form for this folder.
	 * <!-- begin-user-doc -->
	 * May be a proxy; use getForm to resolve it.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.TabFolder#getForm()
	 * @generated
	 * @ordered
	 */
	protected Form form = null;

	/**
	 * The default value of the '{@link com.ibm.rational.dct.core.form.TabFolder#getControl() <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.TabFolder#getControl()
	 * @generated
	 * @ordered
	 */
	protected static final Object CONTROL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link com.ibm.rational.dct.core.form.TabFolder#getControl() <em>Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.TabFolder#getControl()
	 * @generated
	 * @ordered
	 */
	protected Object control = CONTROL_EDEFAULT;

	/** 
	 * Empty constructor to conform to EMF requirements for model objects.
	 *
	 * @generated
	 */
	protected TabFolderImpl() 
	{
		super();
	}

    /**
     * Specific constructor for use outside of EMF.
     * 
     * @param form The containing form.
     * 
     * @generated addition
     */
    protected TabFolderImpl(Form form)
    {
        this();
        this.setForm(form);
    }

	/**
	 * @return the EMF generated representation of this class.
	 * 
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return FormPackage.eINSTANCE.getTabFolder();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates the tab page list on first use.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tab Pages</em>' reference list.
	 * @see com.ibm.rational.dct.core.form.TabFolder#getTabPages()
	 * @generated
	 */
	public EList getTabPages()
	{
		if (tabPages == null)
		{
			tabPages = new EObjectResolvingEList(TabPage.class, this, FormPackage.TAB_FOLDER__TAB_PAGES);
		}
		return tabPages;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the containing form.
	 * 
	 * If the form is a proxy, this will cause it to be resolved.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Form</em>' reference.
	 * @see com.ibm.rational.dct.core.form.TabFolder#getForm()
	 * @generated
	 */
	public Form getForm()
	{
		if (form != null && form.eIsProxy())
		{
			InternalEObject oldForm = (InternalEObject) form;
			form = (Form) eResolveProxy(oldForm);
			if (form != oldForm)
			{
				if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormPackage.TAB_FOLDER__FORM, oldForm, form));
			}
		}
		return form;
	}

	/**
	 * Get accessor for the '<em><b>Form</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the form.
	 * @see #getForm
	 * @generated
	 */
	public Form basicGetForm()
	{
		return form;
	}

	/**
	 * Setter for the '<em><b>Form</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newForm
	 * @see #getForm
	 * @generated
	 */
	public void setForm(Form newForm)
	{
		Form oldForm = form;
		form = newForm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.TAB_FOLDER__FORM, oldForm, form));
	}

	/**
	 * Implementation specific to the UI being utilized.
	 * 
	 * @return The selected tab
	 * @see com.ibm.rational.dct.core.form.TabFolder#getSelectedTabPage()
	 */
	public abstract TabPage getSelectedTabPage();

	/**
	 * <!-- begin-user-doc -->
	 * The underlying control for this folder, if any.
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Control</em>' attribute.
	 * @see com.ibm.rational.dct.core.form.TabFolder#getControl()
	 * @generated
	 */
	public Object getControl()
	{
		return control;
	}

	/**
	 * Setter for the '<em><b>Control</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newControl
	 * @see #getControl
	 * @generated
	 */
	public void setControl(Object newControl)
	{
		Object oldControl = control;
		control = newControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormPackage.TAB_FOLDER__CONTROL, oldControl, control));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Iterates through the pages, asking each to update, to ensure each page's widgets
	 * are in sync with the back end data.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.TabFolder#update()
	 * @generated NOT
	 */
	public void update() throws ProviderException
	{
		for (Iterator iterator = this.getTabPages().iterator(); iterator.hasNext();)
		{
			TabPage page = (TabPage) iterator.next();
			page.update();
		}
	}

	/**
	 * Places widgets in the folder in either an 'enabled' or 'disabled' state, depending
	 * on the passed in <code>editable</code> parameter.  Iterates through all
	 * of the pages in the folder and puts each page's widgets into the desired state.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param editable Boolean which determines which state the page will go to.
	 * @see com.ibm.rational.dct.core.form.TabFolder#edit(boolean)
	 * @generated NOT
	 */
	public void edit(boolean editable) throws ProviderException
	{
		for (Iterator iterator = getTabPages().iterator(); iterator.hasNext();)
		{
			TabPage page = (TabPage) iterator.next();
			page.edit(editable);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Iterates through all of the pages, and disposes of their widgets.
	 * <!-- end-user-doc -->
	 * @see com.ibm.rational.dct.core.form.TabFolder#dispose()
	 * @generated NOT
	 */
	public void dispose()
	{
		Iterator ii = this.getTabPages().iterator();
		while (ii.hasNext())
		{
			TabPage page = (TabPage) ii.next();
			page.dispose();
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns null if the index is out of range.
	 * <!-- end-user-doc -->
	 * @param index The index of the tab to be returned.
	 * @return This returns the <code>TabPage</code> at provided index.
	 * @see com.ibm.rational.dct.core.form.TabFolder#getTabPage(int)
	 * @generated NOT
	 */
	public TabPage getTabPage(int index)
	{
	    TabPage retPage = null;
		if (index >= 0 && index < this.getTabPages().size())
		{
		    retPage = (TabPage) this.getTabPages().get(index);
		}
		return retPage;
	}

    /**
     * Implementation specific to the UI being utilized.
     * 
     * Causes the TabFolder to move to the tab know by the provided index
     * 
     * @param pageIndex The index (zero-based) of the desired tab index.
     */
    public abstract void selectPage(int pageIndex);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case FormPackage.TAB_FOLDER__TAB_PAGES:
				return getTabPages();
			case FormPackage.TAB_FOLDER__FORM:
				if (resolve) return getForm();
				return basicGetForm();
			case FormPackage.TAB_FOLDER__CONTROL:
				return getControl();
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
			case FormPackage.TAB_FOLDER__TAB_PAGES:
				getTabPages().clear();
				getTabPages().addAll((Collection)newValue);
				return;
			case FormPackage.TAB_FOLDER__FORM:
				setForm((Form)newValue);
				return;
			case FormPackage.TAB_FOLDER__CONTROL:
				setControl(newValue);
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
			case FormPackage.TAB_FOLDER__TAB_PAGES:
				getTabPages().clear();
				return;
			case FormPackage.TAB_FOLDER__FORM:
				setForm((Form)null);
				return;
			case FormPackage.TAB_FOLDER__CONTROL:
				setControl(CONTROL_EDEFAULT);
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
			case FormPackage.TAB_FOLDER__TAB_PAGES:
				return tabPages != null && !tabPages.isEmpty();
			case FormPackage.TAB_FOLDER__FORM:
				return form != null;
			case FormPackage.TAB_FOLDER__CONTROL:
				return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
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
		result.append(" (control: ");
		result.append(control);
		result.append(')');
		return result.toString();
	}
}

package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormPage;

import java.awt.Image;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Abstract implementation of a {@link TabPage}.
 * 
 */
public abstract class TabPageImpl extends PageImpl implements TabPage {

	/**
	 * The cached value of the '{@link #getTabFolder() <em>Tab Folder</em>}' reference.
	 * @see #getTabFolder()
	 * 
	 */
	protected TabFolder tabFolder = null;

	/**
	 * Indicates whether the tab should be made editable after
	 * drawing it
	 */
	private boolean deferEdit = false;
	
	private static Image requiredImage = null;

	/**
	* Simple constructor
	* 
	 */
	protected TabPageImpl() {
		super();
	}
	/**
	 * @param tabFolder The TabFolder object to which the TabPage object is 
	 * 		bound
	 */
	protected TabPageImpl(TabFolder tabFolder) {
		// The form is taken from the folder, so the folder argument must not be null and must
		// already be attached to a form.
		super(tabFolder.getForm());
		setTabFolder(tabFolder);
	}
	/**
	 * @return The {@link org.eclipse.emf.ecore.EClass EClass} of this object, 
	 * 		which is the {@link FormPackage#getTabPage Tab Page} constant
	 */
	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getTabPage();
	}

	public void update() throws ProviderException {
		update(false);
	}
	
	private void update(boolean forceUpdate) throws ProviderException {
		if (!isDrawn() ) {
			// This assumes the folder has a selected page; with none it throws
			// NullPointerException.
			if (!getTabFolder().getSelectedTabPage().equals(this)) {
				//if really not visible, we need not draw anything
				if (forceUpdate == false) {
					// A page that is neither drawn nor selected is built only when forceUpdate is
					// true. A plain update leaves it alone until it is shown.
					return;
				}
			}
			//before we perform an update on the page, we must layout the page in case
			//the page has never been viewed
			layout();
			
			//If the form is editable, but the tab never had edit called, we may pass
			//along the edit message now since we just built the page.
			Form form = getForm();
			if (form.isEditable() && deferEdit) {
				// A deferred edit is applied only while the form is still editable. If the form
				// became read-only in the meantime, the flag stays set.
				makeEditable(deferEdit);
			}
		}
		
		//now that we are sure that the page is layed out, we can update the page
		super.update();
	}

	public void edit(boolean editable) throws ProviderException {
		if (editable && !isDrawn() ) {
			//if this was not drawn, the edit (TRUE) call will be made once it has been drawn.
			deferEdit = true;
			return;
		}
		super.edit(editable);
		// The flag is cleared only after a real edit call, so it stays pending until the page is
		// drawn.
		deferEdit = false;
	}

	public abstract void markTabRequired(boolean mark);
	
	public void setRequired(boolean newRequired) {
		// The tab marker is redrawn only when the value changes, avoiding repeated widget updates.
		if (required != newRequired ) {
			markTabRequired(newRequired);
		}
		required = newRequired;
	}

	public TabFolder getTabFolder() {
		if (tabFolder != null && tabFolder.eIsProxy()) {
			TabFolder oldTabFolder = tabFolder;
			tabFolder = (TabFolder)eResolveProxy((InternalEObject)tabFolder);
			if (tabFolder != oldTabFolder) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 
						FormPackage.TAB_PAGE__TAB_FOLDER, 
						oldTabFolder, tabFolder));
			}
		}
		return tabFolder;
	}

	public TabFolder basicGetTabFolder() {
		return tabFolder;
	}

	public void setTabFolder(TabFolder newTabFolder) {
		TabFolder oldTabFolder = tabFolder;
		tabFolder = newTabFolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 
				Notification.SET, 
				FormPackage.TAB_PAGE__TAB_FOLDER, 
				oldTabFolder, tabFolder));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolveImpl) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_PAGE__WIDGETS:
				return getWidgets();
			case FormPackage.TAB_PAGE__PARAMETER_LIST:
				return getParameterList();
			case FormPackage.TAB_PAGE__CONTROL:
				return getControl();
			case FormPackage.TAB_PAGE__DRAWN:
				return isDrawn() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.TAB_PAGE__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.TAB_PAGE__FORM:
				if (resolveImpl)
					return getForm();
				return basicGetForm();
			case FormPackage.TAB_PAGE__NOTEBOOK_PAGE:
				if (resolveImpl)
					return getNotebookPage();
				return basicGetNotebookPage();
			case FormPackage.TAB_PAGE__TAB_FOLDER:
				if (resolveImpl) 
					return getTabFolder();
				return basicGetTabFolder();
		}
		return eDynamicGet(eFeature, resolveImpl);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_PAGE__WIDGETS:
				getWidgets().clear();
				getWidgets().addAll((Collection)newValue);
				return;
			case FormPackage.TAB_PAGE__PARAMETER_LIST:
				getParameterList().clear();
				getParameterList().addAll((Collection)newValue);
				return;
			case FormPackage.TAB_PAGE__CONTROL:
				setControl(newValue);
				return;
			case FormPackage.TAB_PAGE__DRAWN:
				setDrawn((Boolean)newValue);
				return;
			case FormPackage.TAB_PAGE__REQUIRED:
				setRequired((Boolean)newValue);
				return;
			case FormPackage.TAB_PAGE__FORM:
				setForm((Form)newValue);
				return;
			case FormPackage.TAB_PAGE__NOTEBOOK_PAGE:
				setNotebookPage((FormPage)newValue);
				return;
			case FormPackage.TAB_PAGE__TAB_FOLDER:
				setTabFolder((TabFolder)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_PAGE__WIDGETS:
				getWidgets().clear();
				return;
			case FormPackage.TAB_PAGE__PARAMETER_LIST:
				getParameterList().clear();
				return;
			case FormPackage.TAB_PAGE__CONTROL:
				setControl(CONTROL_EDEFAULT);
				return;
			case FormPackage.TAB_PAGE__DRAWN:
				setDrawn(false);
				return;
			case FormPackage.TAB_PAGE__REQUIRED:
				setRequired(false);
				return;
			case FormPackage.TAB_PAGE__FORM:
				setForm((Form)null);
				return;
			case FormPackage.TAB_PAGE__NOTEBOOK_PAGE:
				setNotebookPage((FormPage)null);
				return;
			case FormPackage.TAB_PAGE__TAB_FOLDER:
				setTabFolder((TabFolder)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_PAGE__WIDGETS:
				return widgets != null && !widgets.isEmpty();
			case FormPackage.TAB_PAGE__PARAMETER_LIST:
				return parameterList != null && !parameterList.isEmpty();
			case FormPackage.TAB_PAGE__CONTROL:
				return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
			case FormPackage.TAB_PAGE__DRAWN:
				return drawn;
			case FormPackage.TAB_PAGE__REQUIRED:
				return required;
			case FormPackage.TAB_PAGE__FORM:
				return form != null;
			case FormPackage.TAB_PAGE__NOTEBOOK_PAGE:
				return notebookPage != null;
			case FormPackage.TAB_PAGE__TAB_FOLDER:
				return tabFolder != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public abstract void setFocus();
	
	protected void layout() throws ProviderException {
		if (!isDrawn() ) {
			FormBuilder formBuilder = getForm().getFormBuilder();

			formBuilder.buildControls(this);
			// The page is marked drawn only after buildControls returns; if it throws, the next
			// layout tries again.
			setDrawn(true);
		}

		// Field values are refreshed on every layout, including pages that were already drawn.
		internalFormFieldRefresh();
	}

	public void forceUpdate() throws ProviderException {
		// Builds and updates the page even when it is not the selected tab.
		update(true);
	}
}

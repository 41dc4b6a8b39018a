package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.form.FormBuilder;
import com.ibm.rational.dct.core.form.FormPackage;
import com.ibm.rational.dct.core.form.Page;
import com.ibm.rational.dct.core.form.TabFolder;
import com.ibm.rational.dct.core.form.TabForm;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FontScheme;
import com.ibm.rational.dct.core.formfield.FormNotebook;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Abstract implementation of a {@link Form} that contains {@link TabPage} 
 * objects (which use a user interface widget that appears as a notebook with
 * tabs).
 * 
 * Implementors need to define the specific tab folder control.
 * 
 */
public abstract class TabFormImpl extends FormImpl implements TabForm {
	
	/**
	 * The cached value of the '{@link #getTabFolder() <em>Tab Folder</em>}' reference.
	 * @see #getTabFolder()
	 * 
	 */
	protected TabFolder tabFolder = null;

	/**
	 * Simple constructor
	 */
	protected TabFormImpl() {
		super();
	}
	/**
	 * @param control The control of this form
	 */
	protected TabFormImpl(Object control) {
		super(control);
	}
	/**
	 * @return The {@link org.eclipse.emf.ecore.EClass} of this object, which is 
	 * 		the {@link FormPackage#getTabForm Tab Form} constant
	 */
	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getTabForm();
	}
	/**
	 * @return The TabFolder control to which the Tab object is bound
	 */
	public TabFolder getTabFolder() {
		if (tabFolder != null && tabFolder.eIsProxy()) {
			TabFolder oldTabFolder = tabFolder;
			tabFolder = (TabFolder)eResolveProxy((InternalEObject)tabFolder);
			if (tabFolder != oldTabFolder) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 
						16, 
						oldTabFolder, tabFolder));
			}
		}
		return tabFolder;
	}
	/**
	 * @return The TabFolder control to which the Tab object is bound, without
	 * 		resolving proxies
	 */
	public TabFolder basicGetTabFolder() {
		return tabFolder;
	}
	/**
	 * @param newTabFolder Set the TabFolder control to which the Tab object is 
	 * 		bound
	 */
	public void setTabFolder(TabFolder newTabFolder) {
		TabFolder oldTabFolder = tabFolder;
		tabFolder = newTabFolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 
				Notification.SET, 
				16, 
				oldTabFolder, tabFolder));
	}
	/**
	 * @param index The position of the tab to obtain.
	 * @return The tab page at the given position, or null if there is none. 
	 */
	public TabPage getPage(int index) {
		// Returns null for an empty folder or an index at or past the size; a negative index is
		// not checked and reaches get(), which can throw. Resolves the folder proxy on every call.
		return ((getTabFolder().getTabPages().isEmpty() ? null
				: getTabFolder().getTabPages().size() <= index ? null 
				: (TabPage) getTabFolder().getTabPages().get(index)));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolveImpl) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAdapterFactory();
			case 1:
				return getControl();
			case 2:
				if (resolveImpl)
					return getAction();
				return basicGetAction();
			case 3:
				return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				if (resolveImpl)
					return getFormBuilder();
				return basicGetFormBuilder();
			case 5:
				return isValid() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				if (resolveImpl)
					return getArtifact();
				return basicGetArtifact();
			case 7:
				if (resolveImpl)
					return getParameterList();
				return basicGetParameterList();
			case 8:
				return isEditable() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				if (resolveImpl)
					return getFormNotebook();
				return basicGetFormNotebook();
			case 10:
				if (resolveImpl)
					return getPage();
				return basicGetPage();
			case 11:
				return getModifiedParms();
			case 12:
				if (resolveImpl)
					return getFontScheme();
				return basicGetFontScheme();
			case 13:
				if (resolveImpl)
					return getActionResult();
				return basicGetActionResult();
			case 14:
				return isDirty() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return getInvalidFields();
			case 16:
				if (resolveImpl) 
					return getTabFolder();
				return basicGetTabFolder();
		}
		// Feature IDs outside 0 to 16 fall through to the dynamic feature store.
		return eDynamicGet(eFeature, resolveImpl);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			case 11:
				getModifiedParms().clear();
				// Many-valued features are replaced by clearing and refilling the live list, so
				// listeners see a clear followed by an add rather than a single set.
				getModifiedParms().addAll((Collection)newValue);
				return;
			case 12:
				setFontScheme((FontScheme)newValue);
				return;
			case 13:
				setActionResult((ActionResult)newValue);
				return;
			case 14:
				setDirty((Boolean)newValue);
				return;
			case 15:
				getInvalidFields().clear();
				getInvalidFields().addAll((Collection)newValue);
				return;
			case 16:
				setTabFolder((TabFolder)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				// The unset value for valid is true, matching eIsSet, which reports valid as set
				// only when it is false.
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
			case 11:
				getModifiedParms().clear();
				return;
			case 12:
				setFontScheme((FontScheme)null);
				return;
			case 13:
				setActionResult((ActionResult)null);
				return;
			case 14:
				setDirty(false);
				return;
			case 15:
				getInvalidFields().clear();
				return;
			case 16:
				setTabFolder((TabFolder)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null
						: !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
			case 1:
				return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
			case 2:
				return action != null;
			case 3:
				return notificationEnabled;
			case 4:
				return formBuilder != null;
			case 5:
				// Valid counts as set only when false, so true is treated as the default.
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
			case 11:
				return modifiedParms != null && !modifiedParms.isEmpty();
			case 12:
				return fontScheme != null;
			case 13:
				return actionResult != null;
			case 14:
				return dirty;
			case 15:
				return invalidFields != null && !invalidFields.isEmpty();
			case 16:
				return tabFolder != null;
		}
		return eDynamicIsSet(eFeature);
	}
	/**
	 * @return The currently selected tab page
	 */
	public TabPage getSelectedTabPage() {
		return getTabFolder().getSelectedTabPage();
	}
	/**
	 * @param index The position of the tab to select
	 */
	public void setSelectedTabPage(int index) {
		getTabFolder().selectPage(index);
	}
	
	
	/**
	 * Checks the required fields of every tab page and updates the validity
	 * of the form.
	 */
	protected void checkRequiredness() {
		boolean newIsValid = true;
		// Each page is cast to TabPageImpl, so every page in the folder must extend that class or
		// this throws ClassCastException.
		Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			TabPageImpl page = (TabPageImpl)j.next();
			// Every page is checked even after one fails, so all pages get the chance to mark
			// themselves and add to the shared invalid field collection.
			boolean isMissingRequired = page.checkRequiredness(getInvalidFields());
			if (isMissingRequired) {
				newIsValid = false;
			}
		}
		setValid(newIsValid);
	}

	public void update() {
		try {
			// With neither an artifact nor an action there is nothing to show, so the folder is
			// not touched.
			if (getArtifact() == null && getAction() == null) {
				return;
			}
			//first update the tab folder
			getTabFolder().update();
			//then check the required fields
			if (isEditable()) {
				checkRequiredness();
			}
		}
		catch (ProviderException ex) {
			// Provider failures go to handleError, which this class leaves empty, so update never
			// throws them.
			handleError(ex.getMessage());
		}
	}
	/**
	 * @param edit
	 * @throws ProviderException
	 */
	protected void makeEditable(boolean edit) throws ProviderException {

		super.makeEditable(edit);
		// Pages that are not yet drawn defer the edit call until they are laid out.
		getTabFolder().edit(edit);

		//set focus to the selected page
		if (edit) {
			TabPage selectedPage = getSelectedTabPage();
			// The folder must have a selected page when editing starts, otherwise this throws
			// NullPointerException.
			selectedPage.setFocus();
			checkRequiredness();
		}

	}
	/**
	 * If the form is disposed, also dispose the tab folder.
	 */
	public void dispose() {
		getTabFolder().dispose();
	}
	/**
	 * @return The list of parameters contained in the form
	 */
	public ParameterList getParameterList() {
		if (parameterList != null) {
			// The form's list is rebuilt from the pages on every call, so edits made directly to
			// it are lost the next time it is read. If the field is null, null is returned and no
			// pages are read.
			parameterList.getParameterList().clear();
			Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
			while (j.hasNext()) {
				TabPage page = j.next();
				parameterList.getParameterList().addAll(page.getParameterList() );
			}
		}
		return parameterList;
	}
	
	/**
	 * In tabbed forms, the other pages might not have their controls built yet.
	 * 
	 * This method builds the controls of every page that has not been drawn.
	 * 
	 */
	public void buildAllPages() {
		Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			TabPage page = j.next();
			if (page.isDrawn() == false) {
				// Pages that are already drawn are skipped, so calling this more than once does
				// not build controls twice.
				getFormBuilder().buildControls(page);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.dct.core.form.Form#handleError(java.lang.String)
	 */
	public void handleError(String errorMessage) {
		//errors are ignored by this form
	}
	
	protected void handleFontChange(FontScheme newFont) {
		Iterator<Page> j = (Iterator<Page>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			Page page = j.next();
			page.applyFont(newFont);
		}
	}
	
	private void markAllTabsValid() {
		Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			TabPage page = j.next();
			page.setRequired(false);
		}
	}
	
    /**
     * The modified flag is ignored. Every tab's required marker is cleared before the new validity
     * is set.
     */
    public void setValid(boolean isValid, boolean modified) {
    	markAllTabsValid();
    	super.setValid(isValid);
    }	
}

/*
 * Implements a form whose pages live in a referenced tab folder, and forwards most work to that
 * folder or to each of its pages. The folder reference is resolved lazily when it is an EMF proxy.
 * The reflective eGet, eSet, eUnset and eIsSet route each feature ID to its typed accessor and
 * send unknown IDs to the dynamic store. Update, editing, disposal, font changes, parameter
 * collection and the required-field check all go through getTabFolder() with no null check, so a
 * folder must be set before any of them runs. Validity is rebuilt by asking every page to record
 * missing required fields in the form's shared invalid-fields list.
 */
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
		// If the cached folder is an unresolved proxy, eResolveProxy swaps in the real object; a
		// RESOLVE notification fires only when resolution returned a different object and some
		// adapter is listening.
		if (tabFolder != null && tabFolder.eIsProxy()) {
			TabFolder oldTabFolder = tabFolder;
			tabFolder = (TabFolder)eResolveProxy((InternalEObject)tabFolder);
			if (tabFolder != oldTabFolder) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 
						FormPackage.TAB_FORM__TAB_FOLDER, 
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
		// The old value is captured before assignment so the SET notification carries both values;
		// it is sent even when the new folder is the same object as the old one.
		TabFolder oldTabFolder = tabFolder;
		tabFolder = newTabFolder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 
				Notification.SET, 
				FormPackage.TAB_FORM__TAB_FOLDER, 
				oldTabFolder, tabFolder));
	}
	/**
	 * @param index The position of the tab to obtain.
	 * @return The tab page at the given position, or null if there is none. 
	 */
	public TabPage getPage(int index) {
		// Returns null for an empty folder or an index at or past the end. With three pages, index
		// 3 gives size 3 <= 3 and so null, while index 1 returns the second page. Each
		// getTabFolder() call may resolve a proxy.
		return ((getTabFolder().getTabPages().isEmpty() ? null
				: getTabFolder().getTabPages().size() <= index ? null 
				: (TabPage) getTabFolder().getTabPages().get(index)));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolveImpl) {
		// The feature ID picks the typed getter. A true resolveImpl uses the proxy-resolving
		// getter, while false returns the raw cached reference through basicGet; boolean features
		// are returned boxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_FORM__ADAPTER_FACTORY:
				return getAdapterFactory();
			case FormPackage.TAB_FORM__CONTROL:
				return getControl();
			case FormPackage.TAB_FORM__ACTION:
				if (resolveImpl)
					return getAction();
				return basicGetAction();
			case FormPackage.TAB_FORM__NOTIFICATION_ENABLED:
				return isNotificationEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.TAB_FORM__FORM_BUILDER:
				if (resolveImpl)
					return getFormBuilder();
				return basicGetFormBuilder();
			case FormPackage.TAB_FORM__VALID:
				return isValid() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.TAB_FORM__ARTIFACT:
				if (resolveImpl)
					return getArtifact();
				return basicGetArtifact();
			case FormPackage.TAB_FORM__PARAMETER_LIST:
				if (resolveImpl)
					return getParameterList();
				return basicGetParameterList();
			case FormPackage.TAB_FORM__EDITABLE:
				return isEditable() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.TAB_FORM__FORM_NOTEBOOK:
				if (resolveImpl)
					return getFormNotebook();
				return basicGetFormNotebook();
			case FormPackage.TAB_FORM__PAGE:
				if (resolveImpl)
					return getPage();
				return basicGetPage();
			case FormPackage.TAB_FORM__MODIFIED_PARMS:
				return getModifiedParms();
			case FormPackage.TAB_FORM__FONT_SCHEME:
				if (resolveImpl)
					return getFontScheme();
				return basicGetFontScheme();
			case FormPackage.TAB_FORM__ACTION_RESULT:
				if (resolveImpl)
					return getActionResult();
				return basicGetActionResult();
			case FormPackage.TAB_FORM__DIRTY:
				return isDirty() ? Boolean.TRUE : Boolean.FALSE;
			case FormPackage.TAB_FORM__INVALID_FIELDS:
				return getInvalidFields();
			// The only feature this class adds on top of those inherited from the form.
			case FormPackage.TAB_FORM__TAB_FOLDER:
				if (resolveImpl) 
					return getTabFolder();
				return basicGetTabFolder();
		}
		// Feature IDs above TAB_FORM__TAB_FOLDER fall through to the dynamic feature store.
		return eDynamicGet(eFeature, resolveImpl);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each case casts newValue to the feature's type, so a value of the wrong type throws
		// ClassCastException before any state changes.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_FORM__ADAPTER_FACTORY:
				setAdapterFactory((AdapterFactory)newValue);
				return;
			case FormPackage.TAB_FORM__CONTROL:
				setControl(newValue);
				return;
			case FormPackage.TAB_FORM__ACTION:
				setAction((Action)newValue);
				return;
			case FormPackage.TAB_FORM__NOTIFICATION_ENABLED:
				setNotificationEnabled((Boolean)newValue);
				return;
			case FormPackage.TAB_FORM__FORM_BUILDER:
				setFormBuilder((FormBuilder)newValue);
				return;
			case FormPackage.TAB_FORM__VALID:
				setValid(((Boolean)newValue).booleanValue());
				return;
			case FormPackage.TAB_FORM__ARTIFACT:
				setArtifact((Artifact)newValue);
				return;
			case FormPackage.TAB_FORM__PARAMETER_LIST:
				setParameterList((ParameterList)newValue);
				return;
			case FormPackage.TAB_FORM__EDITABLE:
				setEditable((Boolean)newValue);
				return;
			case FormPackage.TAB_FORM__FORM_NOTEBOOK:
				setFormNotebook((FormNotebook)newValue);
				return;
			case FormPackage.TAB_FORM__PAGE:
				setPage((Page)newValue);
				return;
			case FormPackage.TAB_FORM__MODIFIED_PARMS:
				// Clearing and then refilling keeps the same list instance, so code already
				// holding the list sees the new contents; newValue must be a Collection.
				getModifiedParms().clear();
				getModifiedParms().addAll((Collection)newValue);
				return;
			case FormPackage.TAB_FORM__FONT_SCHEME:
				setFontScheme((FontScheme)newValue);
				return;
			case FormPackage.TAB_FORM__ACTION_RESULT:
				setActionResult((ActionResult)newValue);
				return;
			case FormPackage.TAB_FORM__DIRTY:
				setDirty((Boolean)newValue);
				return;
			case FormPackage.TAB_FORM__INVALID_FIELDS:
				getInvalidFields().clear();
				getInvalidFields().addAll((Collection)newValue);
				return;
			case FormPackage.TAB_FORM__TAB_FOLDER:
				setTabFolder((TabFolder)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Resets each feature to its default: references become null, lists are emptied, valid
		// goes back to true, and notificationEnabled, editable and dirty go back to false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_FORM__ADAPTER_FACTORY:
				setAdapterFactory(ADAPTER_FACTORY_EDEFAULT);
				return;
			case FormPackage.TAB_FORM__CONTROL:
				setControl(CONTROL_EDEFAULT);
				return;
			case FormPackage.TAB_FORM__ACTION:
				setAction((Action)null);
				return;
			case FormPackage.TAB_FORM__NOTIFICATION_ENABLED:
				setNotificationEnabled(false);
				return;
			case FormPackage.TAB_FORM__FORM_BUILDER:
				setFormBuilder((FormBuilder)null);
				return;
			case FormPackage.TAB_FORM__VALID:
				// True is valid's default, which matches eIsSet reporting valid as set only when
				// it is false.
				setValid(true);
				return;
			case FormPackage.TAB_FORM__ARTIFACT:
				setArtifact((Artifact)null);
				return;
			case FormPackage.TAB_FORM__PARAMETER_LIST:
				setParameterList((ParameterList)null);
				return;
			case FormPackage.TAB_FORM__EDITABLE:
				setEditable(false);
				return;
			case FormPackage.TAB_FORM__FORM_NOTEBOOK:
				setFormNotebook((FormNotebook)null);
				return;
			case FormPackage.TAB_FORM__PAGE:
				setPage((Page)null);
				return;
			case FormPackage.TAB_FORM__MODIFIED_PARMS:
				getModifiedParms().clear();
				return;
			case FormPackage.TAB_FORM__FONT_SCHEME:
				setFontScheme((FontScheme)null);
				return;
			case FormPackage.TAB_FORM__ACTION_RESULT:
				setActionResult((ActionResult)null);
				return;
			case FormPackage.TAB_FORM__DIRTY:
				setDirty(false);
				return;
			case FormPackage.TAB_FORM__INVALID_FIELDS:
				getInvalidFields().clear();
				return;
			case FormPackage.TAB_FORM__TAB_FOLDER:
				setTabFolder((TabFolder)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set only when it differs from its default; for example, a list with
		// zero entries or valid == true both report false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormPackage.TAB_FORM__ADAPTER_FACTORY:
				// Compares null-safely against the default, since the default itself may be null.
				return ADAPTER_FACTORY_EDEFAULT == null ? adapterFactory != null
						: !ADAPTER_FACTORY_EDEFAULT.equals(adapterFactory);
			case FormPackage.TAB_FORM__CONTROL:
				return CONTROL_EDEFAULT == null ? control != null : !CONTROL_EDEFAULT.equals(control);
			case FormPackage.TAB_FORM__ACTION:
				return action != null;
			case FormPackage.TAB_FORM__NOTIFICATION_ENABLED:
				return notificationEnabled;
			case FormPackage.TAB_FORM__FORM_BUILDER:
				return formBuilder != null;
			case FormPackage.TAB_FORM__VALID:
				return !valid;
			case FormPackage.TAB_FORM__ARTIFACT:
				return artifact != null;
			case FormPackage.TAB_FORM__PARAMETER_LIST:
				return parameterList != null;
			case FormPackage.TAB_FORM__EDITABLE:
				return editable;
			case FormPackage.TAB_FORM__FORM_NOTEBOOK:
				return formNotebook != null;
			case FormPackage.TAB_FORM__PAGE:
				return page != null;
			case FormPackage.TAB_FORM__MODIFIED_PARMS:
				return modifiedParms != null && !modifiedParms.isEmpty();
			case FormPackage.TAB_FORM__FONT_SCHEME:
				return fontScheme != null;
			case FormPackage.TAB_FORM__ACTION_RESULT:
				return actionResult != null;
			case FormPackage.TAB_FORM__DIRTY:
				return dirty;
			case FormPackage.TAB_FORM__INVALID_FIELDS:
				return invalidFields != null && !invalidFields.isEmpty();
			case FormPackage.TAB_FORM__TAB_FOLDER:
				return tabFolder != null;
		}
		return eDynamicIsSet(eFeature);
	}
	/**
	 * @return The currently selected tab page
	 */
	public TabPage getSelectedTabPage() {
		// Selection state is held by the folder, not by the form.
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
		// Starts from valid and only ever turns false. The loop never stops early, so every page
		// adds its missing fields to the shared invalid-fields list, not just the pages before the
		// first failure.
		boolean newIsValid = true;
		Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			// The cast requires every page in the folder to be a TabPageImpl; any other TabPage
			// implementation would throw ClassCastException here.
			TabPageImpl page = (TabPageImpl)j.next();
			boolean isMissingRequired = page.checkRequiredness(getInvalidFields());
			if (isMissingRequired) {
				newIsValid = false;
			}
		}
		// Calls the one-argument setter, not the two-argument overload below, which first clears
		// every tab's required marker.
		setValid(newIsValid);
	}

	public void update() {
		try {
			// With neither an artifact nor an action bound there is nothing to show, so the folder
			// is left untouched.
			if (getArtifact() == null && getAction() == null) {
				return;
			}
			//first update the tab folder
			getTabFolder().update();
			//then check the required fields
			if (isEditable()) {
				// Read-only forms skip the check and keep whatever validity they had before.
				checkRequiredness();
			}
		}
		catch (ProviderException ex) {
			// handleError does nothing in this class, so a failed update is dropped unless a
			// subclass overrides handleError.
			handleError(ex.getMessage());
		}
	}
	/**
	 * @param edit
	 * @throws ProviderException
	 */
	protected void makeEditable(boolean edit) throws ProviderException {

		// The superclass state is switched first, then the folder passes the edit flag on to its
		// pages.
		super.makeEditable(edit);
		getTabFolder().edit(edit);

		//set focus to the selected page
		if (edit) {
			// No null check is made, so enabling editing requires the folder to have a selected
			// page.
			TabPage selectedPage = getSelectedTabPage();
			selectedPage.setFocus();
			// The check runs only when editing is enabled, after focus has moved to the selected
			// page.
			checkRequiredness();
		}

	}
	/**
	 * If the form is disposed, also dispose the tab folder.
	 */
	public void dispose() {
		// Disposal is delegated entirely to the tab folder.
		getTabFolder().dispose();
	}
	/**
	 * @return The list of parameters contained in the form
	 */
	public ParameterList getParameterList() {
		// With no list set, null is returned and nothing is collected. Otherwise the shared list
		// is cleared and refilled in tab order; pages holding 2 and 3 parameters give 5 entries,
		// and duplicates across pages are kept.
		if (parameterList != null) {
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
		// Pages that are already drawn are skipped, so their controls are not built a second time;
		// the form's builder must be set.
		Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			TabPage page = j.next();
			if (page.isDrawn() == false) {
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
		// The font goes to every page, whether or not it has been drawn yet.
		Iterator<Page> j = (Iterator<Page>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			Page page = j.next();
			page.applyFont(newFont);
		}
	}
	
	/**
	 * Clears the required flag on every page; for a TabPageImpl, markTabRequired runs only on
	 * pages whose flag actually changes.
	 */
	private void markAllTabsValid() {
		Iterator<TabPage> j = (Iterator<TabPage>) getTabFolder().getTabPages().iterator();
		while (j.hasNext()) {
			TabPage page = j.next();
			page.setRequired(false);
		}
	}
	
    public void setValid(boolean isValid, boolean modified) {
    	// The tab markers are cleared before the validity is stored through the superclass setter.
    	markAllTabsValid();
    	super.setValid(isValid);
    }	
}

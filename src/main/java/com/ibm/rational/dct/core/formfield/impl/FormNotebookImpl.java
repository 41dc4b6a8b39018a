package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>Notebook</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormNotebookImpl#getPages <em>Pages</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormNotebookImpl#getAllFields <em>All Fields</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormNotebookImpl#getFormData <em>Form Data</em>}</li>
 * </ul>
 * </p>
 */
public class FormNotebookImpl extends EObjectImpl implements FormNotebook {
	/**
	 * The cached value of the '{@link #getPages() <em>Pages</em>}' reference list.
	 * @see #getPages()
	 */
	protected EList pages = null;

	/**
	 * Maps a field's provider name to the names of the fields that depend on it.
	 * It is only built when getDependencyTable() is called. It will be NULL until then.
	 */
	Map dependencyTable = null;
	
	/**
	 * The cached value of the '{@link #getAllFields() <em>All Fields</em>}' reference list.
	 * @see #getAllFields()
	 */
	protected EList allFields = null;

	/**
	 * The cached value of the '{@link #getFormData() <em>Form Data</em>}' reference.
	 * @see #getFormData()
	 */
	protected FormData formData = null;

	/**
	 * Instances come from the factory (FormfieldFactoryImpl.createFormNotebook), which is why the
	 * constructor is protected.
	 */
	protected FormNotebookImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getFormNotebook();
	}

	public EList getPages() {
		if (pages == null) {
			// FORM_NOTEBOOK__PAGES must match the pages case in eGet, eSet, eUnset and eIsSet. The
			// list is resolving, not containing, so pages keep their own container.
			pages = new EObjectResolvingEList(FormPage.class, this, FormfieldPackage.FORM_NOTEBOOK__PAGES);
		}
		return pages;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_NOTEBOOK__PAGES :
				return getPages();
			case FormfieldPackage.FORM_NOTEBOOK__ALL_FIELDS :
				return getAllFields();
			case FormfieldPackage.FORM_NOTEBOOK__FORM_DATA :
				// With resolve false the proxy is returned as is, so no RESOLVE notification is
				// sent.
				if (resolve)
					return getFormData();
				return basicGetFormData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_NOTEBOOK__PAGES :
				// The cast assumes newValue is a Collection, so a null value throws here after the
				// list has already been cleared.
				getPages().clear();
				getPages().addAll((Collection) newValue);
				return;
			case FormfieldPackage.FORM_NOTEBOOK__ALL_FIELDS :
				getAllFields().clear();
				getAllFields().addAll((Collection) newValue);
				return;
			case FormfieldPackage.FORM_NOTEBOOK__FORM_DATA :
				setFormData((FormData) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_NOTEBOOK__PAGES :
				getPages().clear();
				return;
			case FormfieldPackage.FORM_NOTEBOOK__ALL_FIELDS :
				getAllFields().clear();
				return;
			case FormfieldPackage.FORM_NOTEBOOK__FORM_DATA :
				setFormData((FormData) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_NOTEBOOK__PAGES :
				// A list that was never built and an empty list both count as unset.
				return pages != null && !pages.isEmpty();
			case FormfieldPackage.FORM_NOTEBOOK__ALL_FIELDS :
				return allFields != null && !allFields.isEmpty();
			case FormfieldPackage.FORM_NOTEBOOK__FORM_DATA :
				return formData != null;
		}
		return eDynamicIsSet(eFeature);
	}
	
	/**
	 * Creates a deep copy of this FormNotebook. This includes a deep copy of all the
	 * pages, and the layout (FormData).
	 */
	public Object clone() throws CloneNotSupportedException {
		
		// The copy starts from the factory, so its lazy caches (allFields, dependencyTable) are
		// empty and are rebuilt from the cloned pages.
		FormNotebook cloneNotebook = FormfieldFactory.eINSTANCE.createFormNotebook();
		
		// Clone and set the layout (really part of the notebook!).
		cloneNotebook.setFormData( getFormData() == null ? null : (FormData)getFormData().clone());
		
		// Clone all of the pages.
		Iterator ii = getPages().iterator();
		while (ii.hasNext()) {
			FormPage formPage = (FormPage)ii.next();
			// The page's clone() result is added to the new list, and the loop keeps the page
			// order.
			cloneNotebook.getPages().add(formPage.clone());
		}
		return cloneNotebook;
	}
	
	public void setPages(EList pages) {
		// Replacing the list does not reset allFields or dependencyTable, so caches built earlier
		// still reflect the old pages.
		this.pages = pages;
	}

	/**
	 * Returns a table of fields that must be refreshed when
	 * a given field value changes. The key of the table is the provider name
	 * of a field, and the value is a list of dependent fields.
	 */
	public Map getDependencyTable() {
		// The table is built once. Later changes to the pages or to their fields' dependents are
		// not picked up.
		if (dependencyTable==null) buildDependencyTable();
		return dependencyTable;
	}
	
	public EList getAllFields() {
		if (allFields == null) {
			// The list is filled only on first access, in page order. After that it is a snapshot
			// that does not follow later page changes.
			allFields = new EObjectResolvingEList(FormField.class, this, FormfieldPackage.FORM_NOTEBOOK__ALL_FIELDS);
			
			// Build the full list now.
			Iterator ii = getPages().iterator();
			while (ii.hasNext()) {
				FormPage page = (FormPage)ii.next();
				allFields.addAll(page.getAllFields());
			}
		}
		return allFields;
	}

	/**
	 * Returns a Field by its provider field (String)
	 */
	public FormField getFieldByProviderName(String providername) {
		EList formfields = getAllFields();

		// getAllFields() never returns null, so this test never fires.
		if (formfields == null)
			return null;

		Iterator ii = formfields.iterator();
		while (ii.hasNext()) {
			FormField formfield = (FormField) ii.next();
			// The argument comes first, so a null providername throws NullPointerException. Fields
			// with a null provider name are skipped. The first match in page order wins.
			if (providername.equals(formfield.getProviderFieldName()))
				return formfield;
		}
		return null;

	}

	public FormData getFormData() {
		// A proxy is resolved only once. If resolution gives a different object, the reference is
		// replaced and listeners get a RESOLVE event.
		if (formData != null && formData.eIsProxy()) {
			FormData oldFormData = formData;
			formData = (FormData)eResolveProxy((InternalEObject)formData);
			if (formData != oldFormData) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_NOTEBOOK__FORM_DATA, oldFormData, formData));
			}
		}
		return formData;
	}

	public FormData basicGetFormData() {
		return formData;
	}

	public void setFormData(FormData newFormData) {
		FormData oldFormData = formData;
		formData = newFormData;
		// Listeners are notified even when the new value is the same as the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_NOTEBOOK__FORM_DATA, oldFormData, formData));
	}


	//--------------------------------------------------------------------------//
	//----------------------------- Helpers ----------------------------------//
	//--------------------------------------------------------------------------//
	private void buildDependencyTable() {
		// The result maps a provider name to its dependents, in field order, with duplicates kept.
		// Example: field A with dependents [B, A, C] gives A -> [B, C].
		dependencyTable = new HashMap();
		Iterator ii = getAllFields().iterator();
		while (ii.hasNext()) {
			FormField field = (FormField)ii.next();
			if (field.getWebDependentFields().size() > 0) {
				Iterator dependIter = field.getWebDependentFields().iterator();
				while (dependIter.hasNext()) {
					String depField = (String)dependIter.next();
					// A self-reference is dropped, compared without case, so dependents "a" or "A"
					// of field "A" are not listed.
					if (! depField.equalsIgnoreCase(field.getProviderFieldName())) {
						// A key is created only when the field has at least one dependent other
						// than itself, so lookups for other names return null.
						if (! dependencyTable.containsKey(field.getProviderFieldName())) {
							List fields = new Vector();
							dependencyTable.put(field.getProviderFieldName(), fields);
						}
						((List)dependencyTable.get(field.getProviderFieldName())).add(depField);
					}
				}
			}
		}
	}
	
	/**
	 * Writes to standard output. Calling this builds the table if it has not been built yet.
	 */
	public void dumpDependencyTable() {
		// Prints each provider name followed by the list of its dependent fields.
		Map map = getDependencyTable();
		Iterator keys = map.keySet().iterator();
		while (keys.hasNext()) {
			String key = (String)keys.next();
			List list = (List)map.get(key);
			System.out.println("Entry: "+key);
			Iterator valueIter = list.iterator();
			while (valueIter.hasNext()) {
				System.out.println("     -> "+(String)valueIter.next());
			}
		}
	}
}//FormNotebookImpl

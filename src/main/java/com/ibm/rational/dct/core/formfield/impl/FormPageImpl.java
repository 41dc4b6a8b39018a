package com.ibm.rational.dct.core.formfield.impl;

import com.ibm.rational.dct.core.formfield.Caption;
import com.ibm.rational.dct.core.formfield.FormData;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormPage;
import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.core.formfield.FormfieldPackage;
import com.ibm.rational.dct.core.formfield.Group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Page</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormPageImpl#getCaption <em>Caption</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormPageImpl#getFields <em>Fields</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormPageImpl#getAllFields <em>All Fields</em>}</li>
 *   <li>{@link com.ibm.rational.dct.core.formfield.impl.FormPageImpl#getFormData <em>Form Data</em>}</li>
 * </ul>
 * </p>
 *
 */
public class FormPageImpl extends EObjectImpl implements FormPage {
	/**
	 * The cached value of the '{@link #getCaption() <em>Caption</em>}' reference.
	 * @see #getCaption()
	 */
	protected Caption caption = null;

	/**
	 * The cached value of the '{@link #getFields() <em>Fields</em>}' reference list.
	 * @see #getFields()
	 */
	protected EList fields = null;

	/**
	 * The cached value of the '{@link #getAllFields() <em>All Fields</em>}' containment reference list.
	 * @see #getAllFields()
	 */
	protected EList allFields = null;

	/**
	 * The cached value of the '{@link #getFormData() <em>Form Data</em>}' reference.
	 * @see #getFormData()
	 */
	protected FormData formData = null;

	/**
	 * This Map is used to store FormFields by item name for quick lookup. It is
	 * built lazily and will be null until first used.
	 */
	protected Map fieldMap = null;
	
	/**
	 * Instances come from FormfieldFactoryImpl.createFormPage.
	 */
	protected FormPageImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FormfieldPackage.eINSTANCE.getFormPage();
	}

	public EList getFields() {
		if (fields == null) {
			fields = new EObjectResolvingEList(FormField.class, this, FormfieldPackage.FORM_PAGE__FIELDS);
		}
		return fields;
	}

	public EList getAllFields() {
		// An empty cache is also rebuilt, so a page with no fields rebuilds the list on every
		// call. After eUnset or clear() the list is recomputed from fields.
		if (this.allFields == null || this.allFields.isEmpty() ) {
			// This is a containment list: adding a field here makes this page its container, which
			// takes it out of any earlier container.
			this.allFields = new EObjectContainmentEList(FormField.class, this, FormfieldPackage.FORM_PAGE__ALL_FIELDS);
			
			// Recursively build the flattened out list now.
			Iterator ii = getFields().iterator();
			while (ii.hasNext()) {
				FormField field = (FormField)ii.next();
				// The list is flattened depth-first, with a group's children coming before the
				// group itself.
				allFields.addAll( extractAllFields(field));
			}
		}
		return allFields;
	}

	public FormData getFormData() {
		if (formData != null && formData.eIsProxy()) {
			FormData oldFormData = formData;
			formData = (FormData)eResolveProxy((InternalEObject)formData);
			if (formData != oldFormData) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_PAGE__FORM_DATA, oldFormData, formData));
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_PAGE__FORM_DATA, oldFormData, formData));
	}


	/**
	 * Returns the given field and, for a group, all of its nested fields
	 * as one flat list.
	 */
	EList extractAllFields(FormField field) {
		
		// A plain BasicEList carries no containment or notification, so it is only a staging list.
		EList fList = new BasicEList();
		
		// Add the children of a group first, then the field itself.
		if (field instanceof Group) {
			Iterator ii = field.getChildren().iterator();
			while (ii.hasNext()) {
				FormField groupFormField = (FormField)ii.next();
				fList.addAll(extractAllFields(groupFormField));
			}
		}
		// Non-group fields give a one-element list.
		fList.add(field);
		return fList;

	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// allFields is the only containment here, so the removal of a
				// contained field is routed to it.
				case FormfieldPackage.FORM_PAGE__ALL_FIELDS :
					return ((InternalEList)getAllFields()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means the container link itself is being removed.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Caption getCaption() {
		if (caption != null && caption.eIsProxy()) {
			Caption oldCaption = caption;
			caption = (Caption)eResolveProxy((InternalEObject)caption);
			if (caption != oldCaption) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, FormfieldPackage.FORM_PAGE__CAPTION, oldCaption, caption));
			}
		}
		return caption;
	}

	public Caption basicGetCaption() {
		return caption;
	}

	public void setCaption(Caption newCaption) {
		Caption oldCaption = caption;
		caption = newCaption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FormfieldPackage.FORM_PAGE__CAPTION, oldCaption, caption));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_PAGE__CAPTION :
				if (resolve)
					return getCaption();
				return basicGetCaption();
			case FormfieldPackage.FORM_PAGE__FIELDS :
				return getFields();
			case FormfieldPackage.FORM_PAGE__ALL_FIELDS :
				return getAllFields();
			case FormfieldPackage.FORM_PAGE__FORM_DATA :
				if (resolve)
					return getFormData();
				return basicGetFormData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_PAGE__CAPTION :
				setCaption((Caption) newValue);
				return;
			case FormfieldPackage.FORM_PAGE__FIELDS :
				getFields().clear();
				getFields().addAll((Collection) newValue);
				return;
			case FormfieldPackage.FORM_PAGE__ALL_FIELDS :
				// getAllFields() first rebuilds the list from fields if it is empty, and then it
				// is cleared and replaced.
				EList all = getAllFields();
				all.clear();
				all.addAll((Collection) newValue);
				return;
			case FormfieldPackage.FORM_PAGE__FORM_DATA :
				setFormData((FormData) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_PAGE__CAPTION :
				setCaption((Caption) null);
				return;
			case FormfieldPackage.FORM_PAGE__FIELDS :
				getFields().clear();
				return;
			case FormfieldPackage.FORM_PAGE__ALL_FIELDS :
				getAllFields().clear();
				return;
			case FormfieldPackage.FORM_PAGE__FORM_DATA :
				setFormData((FormData) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case FormfieldPackage.FORM_PAGE__CAPTION :
				return caption != null;
			case FormfieldPackage.FORM_PAGE__FIELDS :
				return fields != null && !fields.isEmpty();
			case FormfieldPackage.FORM_PAGE__ALL_FIELDS :
				return allFields != null && !allFields.isEmpty();
			case FormfieldPackage.FORM_PAGE__FORM_DATA :
				return formData != null;
		}
		return eDynamicIsSet(eFeature);
	}

	
	/**
	 * Using the supplied item name, this method returns the corresponding 
	 * Formfield (GUI component). It will use a Map to lookup the entry, 
	 * building the Map if necessary.
	 */
	public FormField getFieldForItemName(String name) {
		// The map is keyed by item name, as opposed to the notebook's lookup by provider name. An
		// unknown name returns null.
		return (FormField)getFieldMap().get(name);
	}
	
	/**
	 * Returns the cached Map, building it first if necessary.
	 */
	private Map getFieldMap() {
		// Built once. Fields added later are not found until fieldMap is reset.
		if (fieldMap==null) buildFieldMap();
		return fieldMap;
	}
	
	/**
	 * Used to add fields to the field Table recursively
	 */
	private void addFieldToTable(FormField field) {
		
		// Check for a group
		if (field instanceof Group) {
			// Recurse and add.
			Iterator ii = field.getChildren().iterator();
			while (ii.hasNext()) {
				addFieldToTable((FormField)ii.next());
			}
		}
		// Now add this component under its item name.
		fieldMap.put(field.getItemName(), field);
			
	}
	/**
	 * Builds the Map of FormFields using the item name as a key, and
	 * the formfield as a value.
	 */
	private void buildFieldMap() {
		fieldMap = new HashMap();
		Iterator ii = getFields().iterator();
		while (ii.hasNext()) {
			addFieldToTable((FormField)ii.next());
		}
	}	

	/**
	 * Creates a deep copy of this page.
	 */
	public Object clone() throws CloneNotSupportedException {
		FormPage clonePage = FormfieldFactory.eINSTANCE.createFormPage();
		// The caption is shared by both pages, not copied.
		clonePage.setCaption(getCaption());  // Ok to share.
		// A page with no FormData gives a clone with no FormData.
		clonePage.setFormData(getFormData() == null ? null : (FormData)getFormData().clone());  // Make a deep copy.
		
		// Make a clone of all of the fields...
		Iterator ii = getFields().iterator();
		while (ii.hasNext()) {
			FormField field = (FormField)ii.next();
			clonePage.getFields().add(field.clone());
		}
		return clonePage;
	}
	
	
	public void setFields(EList fields) {
		// This does not reset the allFields or fieldMap caches.
		this.fields = fields;
	}
	
}//FormPageImpl

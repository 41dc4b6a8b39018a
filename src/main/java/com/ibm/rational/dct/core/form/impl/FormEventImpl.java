/*
 * Stores an event's Form and id as EMF features, sending SET notifications on change and a RESOLVE
 * notification when a proxied Form resolves to a different object. The reflective eGet, eSet,
 * eUnset and eIsSet methods map the package's feature ids onto the typed accessors. Any other
 * feature goes to the dynamic EMF handlers.
 */
package com.ibm.rational.dct.core.form.impl;

import com.ibm.rational.dct.core.form.Form;
import com.ibm.rational.dct.core.form.FormEvent;
import com.ibm.rational.dct.core.form.FormPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF model object pairing a Form reference with an integer id.
 */
public class FormEventImpl extends EObjectImpl implements FormEvent {

	protected Form form = null;

	/**
	 * This is the default id, and it is also the value that eUnset restores and that eIsSet
	 * compares against.
	 */
	protected static final int ID_EDEFAULT = 0;

	protected int id = 0;

	protected FormEventImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FormPackage.eINSTANCE.getFormEvent();
	}

	public Form getForm() {
		// A proxy Form is resolved on access and the field replaced, so later calls return the
		// resolved object; listeners hear about it only when resolution yields a different object.
		if ((form != null) && form.eIsProxy()) {
			Form oldForm = form;
			form = (Form) eResolveProxy((InternalEObject) form);
			if ((form != oldForm) && eNotificationRequired())
				eNotify(new ENotificationImpl(this,
								Notification.RESOLVE, FormPackage.FORM_EVENT__FORM,
								oldForm, form));
		}
		return form;
	}

	/**
	 * Returns the stored reference, proxy or not, without resolving it; eGet uses this when
	 * resolve is false.
	 */
	public Form basicGetForm() {
		return form;
	}

	public void setForm(Form newForm) {
		Form oldForm = form;
		form = newForm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
							FormPackage.FORM_EVENT__FORM, oldForm, form));
	}

	public int getId() {
		return id;
	}

	public void setId(int newId) {
		int oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
							FormPackage.FORM_EVENT__ID, oldId, id));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The feature ids must match the ones used in the notifications from setForm and setId.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.FORM_EVENT__FORM:
			if (resolve)
				return getForm();
			return basicGetForm();
		case FormPackage.FORM_EVENT__ID:
			// The int is boxed because eGet returns Object.
			return new Integer(getId());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.FORM_EVENT__FORM:
			setForm((Form) newValue);
			return;
		case FormPackage.FORM_EVENT__ID:
			// The value must be a non-null Integer, since anything else throws a
			// ClassCastException or NullPointerException here.
			setId(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.FORM_EVENT__FORM:
			setForm((Form) null);
			return;
		case FormPackage.FORM_EVENT__ID:
			setId(ID_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case FormPackage.FORM_EVENT__FORM:
			return form != null;
		case FormPackage.FORM_EVENT__ID:
			// An id of 0 counts as unset, so setId(0) makes eIsSet report false just as eUnset
			// does.
			return id != ID_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	public String toString() {
		// Proxies print only the base text; otherwise the id is appended, so id 7 gives the base
		// text followed by " (id: 7)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

}

/*
 * Stores one optional reference, the user ID parameter of an authentication parameter list, and
 * exposes it through typed and reflective EMF accessors. The stored reference may be a proxy:
 * getUserIdParameter resolves it on demand and keeps the resolved object in the field, while
 * basicGetUserIdParameter returns whatever is stored. Reflective calls for feature 2 route to
 * these methods, and every other ID goes to EMF's dynamic feature storage.
 */
package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.AuthParameterList;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Parameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Auth Parameter List</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.AuthParameterListImpl#getUserIdParameter <em>User Id Parameter</em>
 * }</li>
 * </ul>
 */
public abstract class AuthParameterListImpl extends EObjectImpl implements AuthParameterList {
	/**
	 * The cached value of the '{@link #getUserIdParameter() <em>User Id Parameter</em>}' reference.
	 * 
	 * @see #getUserIdParameter()
	 */
	protected Parameter userIdParameter = null;

	protected AuthParameterListImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CorePackage.eINSTANCE.getAuthParameterList();
	}

	public Parameter getUserIdParameter() {
		// Only a proxy is resolved; null or an already loaded reference is returned unchanged.
		if (userIdParameter != null && userIdParameter.eIsProxy()) {
			Parameter oldUserIdParameter = userIdParameter;
			// EcoreUtil.resolve uses this object's resource context and returns the proxy itself
			// when it cannot be loaded, leaving the field as it was.
			userIdParameter = (Parameter) EcoreUtil.resolve(userIdParameter, this);
			// A RESOLVE notification goes out only if resolution produced a different object and
			// some listener needs it.
			if (userIdParameter != oldUserIdParameter && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldUserIdParameter, userIdParameter));
		}
		return userIdParameter;
	}

	/**
	 * Skips proxy resolution; eGet uses this when called with resolve false.
	 */
	public Parameter basicGetUserIdParameter() {
		return userIdParameter;
	}

	/**
	 * Sends a SET notification with old and new values whenever listeners exist, even if the value
	 * did not change.
	 */
	public void setUserIdParameter(Parameter newUserIdParameter) {
		Parameter oldUserIdParameter = userIdParameter;
		userIdParameter = newUserIdParameter;
		// 2 is the same feature ID the reflective switches below use for this reference.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUserIdParameter, userIdParameter));
	}

	/**
	 * With resolve true a proxy is loaded through getUserIdParameter; otherwise the raw field is
	 * returned.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 2:
			if (resolve)
				return getUserIdParameter();
			return basicGetUserIdParameter();
		}
		// Features this class does not declare are read from dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 2:
			setUserIdParameter((Parameter) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 2:
			// Unsetting stores null, which makes eIsSet return false.
			setUserIdParameter((Parameter) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
		case 2:
			// Checks the stored reference only, so an unresolved proxy still counts as set.
			return userIdParameter != null;
		}
		return eDynamicIsSet(eFeature);
	}

}

/*
 * Reflective EMF access for a local parameterized query. Each of eGet, eSet, eUnset and eIsSet
 * turns the feature into a derived ID with eDerivedStructuralFeatureID and calls the matching
 * inherited accessor or field. A feature with no case goes to the matching eDynamic* method. The
 * class declares no fields, so name, type, dbId and the rest are inherited. eStaticClass supplies
 * the metaclass that makes those IDs line up with the CQ_LOCAL_PARAMETERIZED_QUERY__ constants.
 */
package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.WorkspaceType;
import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.rational.clearquest.cqjni.CQQueryDef;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * EMF model object for a local parameterized query; it adds no fields of its own and routes the
 * reflective get, set, unset and isSet calls to the accessors it inherits, keyed by its feature
 * IDs.
 */
public  class CQLocalParameterizedQueryImpl extends CQParameterizedQueryImpl implements CQLocalParameterizedQuery {

	/**
	 * Protected, so only subclasses or classes in this package can call it.
	 */
	protected CQLocalParameterizedQueryImpl() {
		super();
	}

	
	/**
	 * Returns this class's metaclass from the package singleton; eDerivedStructuralFeatureID uses
	 * it to map features onto the CQ_LOCAL_PARAMETERIZED_QUERY__ numbering.
	 */
	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQLocalParameterizedQuery();
	}

	
	/**
	 * Detaching an opposite end clears only the two containment features; any other non-negative
	 * ID goes to dynamic handling, and a negative ID means the container link is being dropped.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Converts an ID that is numbered relative to baseClass into this class's numbering,
			// so the case labels below match whichever supertype reported it.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
					// Uses the basicSet form with null so the change is added to the caller's msgs
					// chain and returned for the caller to dispatch.
					return basicSetDisplayFieldSet(null, msgs);
				case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
					return basicSetFilterResourceSet(null, msgs);
				default: return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container link itself is being detached, so the container
		// reference is cleared and the chain returned.
		return eBasicSetContainer(null, featureID, msgs);
	}

	
	/**
	 * The resolve flag is passed on only to eDynamicGet; the static cases below ignore it.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__NAME:
				return getName();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__PATH_NAME:
				return getPathName();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MODIFIABLE:
				// Primitive booleans are returned as the shared Boolean.TRUE or Boolean.FALSE
				// instances instead of a new box.
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CONTAINER:
				return getContainer();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__TYPE:
				return getType();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__PROVIDER:
				return getProvider();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__SERVER_LOCATION:
				return getServerLocation();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DEFAULT:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				return getDisplayFieldSet();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				return getFilterResourceSet();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DB_ID:
				// dbId is a primitive long, so it is wrapped in a Long object for the Object
				// return type.
				return new Long(getDbId());
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				return getWorkspaceType();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				return getMastershipLocation();
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CQQUERY_DEF:
				return getCQQueryDef();
		}
		// Reached only for a feature whose derived ID matches none of the cases above.
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Path name and container have no case here, so setting them falls through to
		// eDynamicSet; they can be read but not assigned through this method.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__NAME:
				setName((String)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MODIFIABLE:
				// A Boolean is required; a null value throws NullPointerException on booleanValue,
				// and a value of another type throws ClassCastException.
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__TYPE:
				setType((String)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__PROVIDER:
				setProvider((String)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__SERVER_LOCATION:
				setServerLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DEFAULT:
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DB_ID:
				// The value must be a Long exactly. An Integer, such as 5 instead of 5L, throws
				// ClassCastException.
				setDbId(((Long)newValue).longValue());
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CREATED:
				setCreated(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CHANGED:
				setChanged(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CQQUERY_DEF:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	/**
	 * Resets each feature to the value eIsSet treats as unset: strings and the query definition to
	 * their *_EDEFAULT constants, booleans to false, dbId to 0L, and the two contained sets to
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MODIFIABLE:
				setModifiable(false);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__SERVER_LOCATION:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DEFAULT:
				setDefault(false);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				// The cast gives the null argument the setter's parameter type.
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DB_ID:
				setDbId(0L);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CREATED:
				setCreated(false);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CHANGED:
				setChanged(false);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(false);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CQQUERY_DEF:
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	/**
	 * Reports whether a feature holds something other than its default. Where the default may be
	 * null, a null default means the value counts as set when it is non-null; otherwise the
	 * default is compared with equals.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__PATH_NAME:
				// Path name and container are read through their getters, not a field. With a null
				// default, a getPathName result of "a/b" reports true.
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MODIFIABLE:
				// The default for each boolean feature here is false, so the field's own value is
				// the answer.
				return modifiable;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__SERVER_LOCATION:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DEFAULT:
				return default_;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DISPLAY_FIELD_SET:
				// Each of the two contained sets counts as set whenever its reference is non-null.
				return displayFieldSet != null;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__FILTER_RESOURCE_SET:
				return filterResourceSet != null;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__DB_ID:
				return dbId != 0L;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
				// Compared by reference with the default, not with equals.
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CREATED:
				return created;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CHANGED:
				return changed;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
				return masteredLocally;
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case CQQueryPackage.CQ_LOCAL_PARAMETERIZED_QUERY__CQQUERY_DEF:
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		// Falls back to dynamic handling for a feature with no case above.
		return eDynamicIsSet(eFeature);
	}
}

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
 * reflective get, set, unset and isSet calls to the accessors it inherits, keyed by feature IDs 0
 * to 16.
 */
public  class CQLocalParameterizedQueryImpl extends CQParameterizedQueryImpl implements CQLocalParameterizedQuery {

	protected CQLocalParameterizedQueryImpl() {
		super();
	}

	
	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQLocalParameterizedQuery();
	}

	
	/**
	 * Detaching an opposite end clears only the two containment features, 8 and 9; any other
	 * non-negative ID goes to dynamic handling, and a negative ID means the container link is
	 * being dropped.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 8:
					// Uses the basic setter so the change joins the passed chain instead of
					// triggering a second inverse removal on the object being detached.
					return basicSetDisplayFieldSet(null, msgs);
				case 9:
					return basicSetFilterResourceSet(null, msgs);
				default: return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getPathName();
			case 2:
				// Boolean features are boxed as the shared TRUE and FALSE constants, so callers
				// receive the same instances each time.
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getContainer();
			case 4:
				return getType();
			case 5:
				return getProvider();
			case 6:
				return getServerLocation();
			case 7:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getDisplayFieldSet();
			case 9:
				return getFilterResourceSet();
			case 10:
				// The long dbId is boxed for the reflective API; eSet expects a Long back, and
				// another numeric type fails the cast.
				return new Long(getDbId());
			case 11:
				return getWorkspaceType();
			case 12:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case 13:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return getMastershipLocation();
			case 16:
				return getCQQueryDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Features 1 and 3 have no case here, so setting them falls through to eDynamicSet; they
		// can be read but not assigned through this method.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 2:
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setType((String)newValue);
				return;
			case 5:
				setProvider((String)newValue);
				return;
			case 6:
				setServerLocation((String)newValue);
				return;
			case 7:
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case 9:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case 10:
				setDbId(((Long)newValue).longValue());
				return;
			case 11:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case 12:
				setCreated(((Boolean)newValue).booleanValue());
				return;
			case 13:
				setChanged(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setMasteredLocally(((Boolean)newValue).booleanValue());
				return;
			case 15:
				setMastershipLocation((String)newValue);
				return;
			case 16:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	
	/**
	 * Each case restores the default that eIsSet compares against, so after eUnset the same
	 * feature reports false from eIsSet.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setModifiable(false);
				return;
			case 4:
				setType(TYPE_EDEFAULT);
				return;
			case 5:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case 6:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case 7:
				setDefault(false);
				return;
			case 8:
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case 9:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case 10:
				setDbId(0L);
				return;
			case 11:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case 12:
				setCreated(false);
				return;
			case 13:
				setChanged(false);
				return;
			case 14:
				setMasteredLocally(false);
				return;
			case 15:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case 16:
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Null-safe compare against the default: with a null default any non-null name
				// counts as set, otherwise any value unequal to the default does.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case 2:
				return modifiable;
			case 3:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case 4:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 5:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case 6:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case 7:
				return default_;
			case 8:
				return displayFieldSet != null;
			case 9:
				return filterResourceSet != null;
			case 10:
				// A dbId of 0 reads as unset, so a real ID of 0 cannot be told apart from no ID.
				return dbId != 0L;
			case 11:
				// Compared by identity, which is enough only while workspace types are singleton
				// literals.
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case 12:
				return created;
			case 13:
				return changed;
			case 14:
				return masteredLocally;
			case 15:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case 16:
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}
}

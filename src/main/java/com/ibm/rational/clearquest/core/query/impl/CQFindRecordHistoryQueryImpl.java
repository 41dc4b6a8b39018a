package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryQuery;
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
 * An implementation of the model object '<em><b>CQ Find Record History Query</b></em>'.
 * 
 */
public class CQFindRecordHistoryQueryImpl extends CQLocalParameterizedQueryImpl implements CQFindRecordHistoryQuery {
	protected CQFindRecordHistoryQueryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQFindRecordHistoryQuery();
	}

	/**
	 * Features 8 and 9 are single contained references, the display field set and the filter
	 * resource set. Removing one clears that reference with basicSet, without notifying the
	 * removed object again.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 8:
				return basicSetDisplayFieldSet(null, msgs);
			case 9:
				return basicSetFilterResourceSet(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Derived IDs: 0 name, 1 path name, 2 modifiable, 3 container, 4 type, 5 provider, 6 server
	 * location, 7 default, 8 display field set, 9 filter resource set, 10 db id, 11 workspace
	 * type, 12 created, 13 changed, 14 mastered locally, 15 mastership location, 16 query def.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getPathName();
		case 2:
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

	/**
	 * As in the folder, path name (1) and container (3) have no setter case and go to eDynamicSet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 2:
			setModifiable(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setType((String) newValue);
			return;
		case 5:
			setProvider((String) newValue);
			return;
		case 6:
			setServerLocation((String) newValue);
			return;
		case 7:
			setDefault(((Boolean) newValue).booleanValue());
			return;
		case 8:
			setDisplayFieldSet((DisplayFieldSet) newValue);
			return;
		case 9:
			setFilterResourceSet((FilterResourceSet) newValue);
			return;
		case 10:
			setDbId(((Long) newValue).longValue());
			return;
		case 11:
			setWorkspaceType((WorkspaceType) newValue);
			return;
		case 12:
			setCreated(((Boolean) newValue).booleanValue());
			return;
		case 13:
			setChanged(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setMasteredLocally(((Boolean) newValue).booleanValue());
			return;
		case 15:
			setMastershipLocation((String) newValue);
			return;
		case 16:
			setCQQueryDef((CQQueryDef) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
		// Unsetting either contained set replaces it with null through the public setter, so
		// containment and notifications follow the normal set path.
		case 8:
			setDisplayFieldSet((DisplayFieldSet) null);
			return;
		case 9:
			setFilterResourceSet((FilterResourceSet) null);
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
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
		case 2:
			return modifiable != false;
		case 3:
			return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
		case 4:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case 5:
			return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
		case 6:
			return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT
				.equals(serverLocation);
		case 7:
			return default_ != false;
		// The contained sets count as set whenever they are non-null, matching the null that
		// eUnset stores.
		case 8:
			return displayFieldSet != null;
		case 9:
			return filterResourceSet != null;
		case 10:
			return dbId != 0L;
		case 11:
			return workspaceType != WORKSPACE_TYPE_EDEFAULT;
		case 12:
			return created != false;
		case 13:
			return changed != false;
		case 14:
			return masteredLocally != false;
		case 15:
			return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT
				.equals(mastershipLocation);
		case 16:
			// The default is cast to Object so equals is the one declared by Object, whatever
			// CQQueryDef itself declares.
			return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !((Object) CQQUERY_DEF_EDEFAULT).equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

}

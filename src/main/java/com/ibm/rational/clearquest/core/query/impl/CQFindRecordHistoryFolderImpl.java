package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQFindRecordHistoryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.WorkspaceType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CQ Find Record History Folder</b></em>'.
 * 
 */
public class CQFindRecordHistoryFolderImpl extends CQLocalQueryFolderImpl implements CQFindRecordHistoryFolder {
	protected CQFindRecordHistoryFolderImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQFindRecordHistoryFolder();
	}

	/**
	 * Only feature 4, the query-resource list, is an inverse-maintained many-reference here. Other
	 * nonnegative IDs fall through to dynamic handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 4:
				return ((InternalEList) getQueryResource()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Derived IDs: 0 name, 1 path name, 2 modifiable, 3 container, 4 query resources, 5 parent, 6
	 * db id, 7 workspace type, 8 created, 9 changed, 10 mastered locally, 11 mastership location,
	 * 12 retrieve from server.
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
			return getQueryResource();
		case 5:
			return getParent();
		case 6:
			return new Long(getDbId());
		case 7:
			return getWorkspaceType();
		case 8:
			return isCreated() ? Boolean.TRUE : Boolean.FALSE;
		case 9:
			return isChanged() ? Boolean.TRUE : Boolean.FALSE;
		case 10:
			return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
		case 11:
			return getMastershipLocation();
		case 12:
			return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Cases 1 and 3, path name and container, are read-only: they fall to eDynamicSet and have no
	 * eUnset case.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 2:
			setModifiable(((Boolean) newValue).booleanValue());
			return;
		case 4: {
			getQueryResource().clear();
			getQueryResource().addAll((Collection) newValue);
			return;
		}
		case 5:
			setParent(newValue);
			return;
		case 6:
			setDbId(((Long) newValue).longValue());
			return;
		case 7:
			setWorkspaceType((WorkspaceType) newValue);
			return;
		case 8:
			setCreated(((Boolean) newValue).booleanValue());
			return;
		case 9:
			setChanged(((Boolean) newValue).booleanValue());
			return;
		case 10:
			setMasteredLocally(((Boolean) newValue).booleanValue());
			return;
		case 11:
			setMastershipLocation((String) newValue);
			return;
		case 12:
			setRetrieveFromServer(((Boolean) newValue).booleanValue());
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
			getQueryResource().clear();
			return;
		case 5:
			setParent(PARENT_EDEFAULT);
			return;
		case 6:
			setDbId(0L);
			return;
		case 7:
			setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
			return;
		case 8:
			setCreated(false);
			return;
		case 9:
			setChanged(false);
			return;
		case 10:
			setMasteredLocally(false);
			return;
		case 11:
			setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
			return;
		// Retrieve-from-server defaults to true, unlike the other booleans, so unset restores true
		// and eIsSet reports it set only when false.
		case 12:
			setRetrieveFromServer(true);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			// Path name and container are compared through their getters, so whether they count as
			// set depends on what those getters compute.
			return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
		case 2:
			return modifiable != false;
		case 3:
			return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
		case 4:
			return queryResource != null && !queryResource.isEmpty();
		case 5:
			return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
		case 6:
			return dbId != 0L;
		case 7:
			return workspaceType != WORKSPACE_TYPE_EDEFAULT;
		case 8:
			return created != false;
		case 9:
			return changed != false;
		case 10:
			return masteredLocally != false;
		case 11:
			return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT
				.equals(mastershipLocation);
		case 12:
			return retrieveFromServer != true;
		}
		return eDynamicIsSet(eFeature);
	}

}

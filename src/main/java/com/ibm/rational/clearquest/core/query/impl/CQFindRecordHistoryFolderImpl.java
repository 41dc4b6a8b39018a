/*
 * Gives the find-record-history folder EMF's reflective get, set, unset and is-set for every
 * feature it inherits: naming, containment, the query-resource list, the database id, workspace
 * type, the state flags and mastership data. Each method maps the feature to an ID with
 * eDerivedStructuralFeatureID and switches to the typed accessor, with unknown IDs going to the
 * dynamic handlers. eUnset writes each feature's default, and eIsSet compares against that same
 * default. A maintainer changing a default must therefore change both methods together, or an
 * unset feature would still report as set.
 */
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
	 * Only the query-resource list is an inverse-maintained many-reference here. Other nonnegative
	 * IDs fall through to dynamic handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID is the container link rather than a feature, so the folder is detached by
		// setting its container to null.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__QUERY_RESOURCE:
				return ((InternalEList) getQueryResource()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__NAME:
			return getName();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__PATH_NAME:
			return getPathName();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MODIFIABLE:
			return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CONTAINER:
			return getContainer();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__QUERY_RESOURCE:
			return getQueryResource();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__PARENT:
			return getParent();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__DB_ID:
			// The long id is boxed as a Long. eSet casts back to Long, so passing an Integer
			// through eSet fails at the cast even when the number fits.
			return new Long(getDbId());
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__WORKSPACE_TYPE:
			return getWorkspaceType();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CREATED:
			return isCreated() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CHANGED:
			return isChanged() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERED_LOCALLY:
			return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERSHIP_LOCATION:
			return getMastershipLocation();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__RETRIEVE_FROM_SERVER:
			return isRetrieveFromServer() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Path name and container are read-only: they fall to eDynamicSet and have no eUnset case.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__NAME:
			setName((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MODIFIABLE:
			setModifiable(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__QUERY_RESOURCE: {
			// Clear and then addAll replaces the whole resource list with the given Collection,
			// leaving no old entries behind.
			getQueryResource().clear();
			getQueryResource().addAll((Collection) newValue);
			return;
		}
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__PARENT:
			// The parent value is passed on uncast, so the setter receives whatever object the
			// caller supplied.
			setParent(newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__DB_ID:
			setDbId(((Long) newValue).longValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__WORKSPACE_TYPE:
			setWorkspaceType((WorkspaceType) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CREATED:
			setCreated(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CHANGED:
			setChanged(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERED_LOCALLY:
			setMasteredLocally(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERSHIP_LOCATION:
			setMastershipLocation((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__RETRIEVE_FROM_SERVER:
			setRetrieveFromServer(((Boolean) newValue).booleanValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__NAME:
			// Each case resets through the public setter instead of writing the field, so any work
			// the setter does also happens on unset.
			setName(NAME_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MODIFIABLE:
			setModifiable(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__QUERY_RESOURCE:
			getQueryResource().clear();
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__PARENT:
			setParent(PARENT_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__DB_ID:
			setDbId(0L);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__WORKSPACE_TYPE:
			setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CREATED:
			setCreated(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CHANGED:
			setChanged(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERED_LOCALLY:
			setMasteredLocally(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERSHIP_LOCATION:
			setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__RETRIEVE_FROM_SERVER:
			// Unlike the other flags, retrieve-from-server resets to true. This matches eIsSet
			// below, which counts true as the default.
			setRetrieveFromServer(true);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__PATH_NAME:
			// Path name and container are read through their getters, not fields, so whether they
			// count as set depends on what the getters compute. Neither has an eUnset case.
			return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MODIFIABLE:
			return modifiable != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CONTAINER:
			return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__QUERY_RESOURCE:
			// An empty or never-created resource list counts as unset, so eUnset's clear makes
			// this false.
			return queryResource != null && !queryResource.isEmpty();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__PARENT:
			return PARENT_EDEFAULT == null ? parent != null : !PARENT_EDEFAULT.equals(parent);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__DB_ID:
			// An id of 0 counts as unset, matching the 0L that eUnset writes.
			return dbId != 0L;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__WORKSPACE_TYPE:
			// The workspace type is compared by identity with its default, so only that same
			// default object reads as unset.
			return workspaceType != WORKSPACE_TYPE_EDEFAULT;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CREATED:
			return created != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__CHANGED:
			return changed != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERED_LOCALLY:
			return masteredLocally != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__MASTERSHIP_LOCATION:
			return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT
				.equals(mastershipLocation);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_FOLDER__RETRIEVE_FROM_SERVER:
			// Set means false here, since true is the default written by eUnset.
			return retrieveFromServer != true;
		}
		return eDynamicIsSet(eFeature);
	}

}

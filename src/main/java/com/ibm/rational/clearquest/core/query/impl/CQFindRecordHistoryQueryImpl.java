/*
 * Gives the find-record-history query EMF's reflective get, set, unset and is-set for its
 * inherited features. These cover naming, type and provider strings, server location, the default
 * flag, the contained display field set and filter resource set, the database id, workspace and
 * mastership data, and the CQQueryDef handle. Every method turns the feature into an ID with
 * eDerivedStructuralFeatureID and switches to the typed accessor, and unmatched IDs go to the
 * dynamic handlers. eUnset and eIsSet share each feature's default, so a value written by eUnset
 * always reads back as unset.
 */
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
	 * The display field set and the filter resource set are single contained references.
	 * Removing one clears that reference with basicSet, without notifying the removed object
	 * again.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID stands for the container link, which the last line clears by setting the
		// container to null.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
				return basicSetDisplayFieldSet(null, msgs);
			case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
				return basicSetFilterResourceSet(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__NAME:
			return getName();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__PATH_NAME:
			return getPathName();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
			return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CONTAINER:
			return getContainer();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__TYPE:
			return getType();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__PROVIDER:
			return getProvider();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
			return getServerLocation();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DEFAULT:
			return isDefault() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
			return getDisplayFieldSet();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
			return getFilterResourceSet();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DB_ID:
			// The id is boxed as a Long, and eSet casts back to Long. An Integer passed to eSet
			// would fail the cast.
			return new Long(getDbId());
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
			return getWorkspaceType();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CREATED:
			return isCreated() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CHANGED:
			return isChanged() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
			return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
			return getMastershipLocation();
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
			// The CQQueryDef handle is returned as stored. eSet expects a CQQueryDef instance
			// back.
			return getCQQueryDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * As in the folder, path name and container have no setter case and go to eDynamicSet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__NAME:
			setName((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
			setModifiable(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__TYPE:
			setType((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__PROVIDER:
			setProvider((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
			setServerLocation((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DEFAULT:
			setDefault(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
			// Reflective sets of the contained sets go through the public setters. Only
			// eInverseRemove uses basicSet, because there the removed object is already detaching.
			setDisplayFieldSet((DisplayFieldSet) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
			setFilterResourceSet((FilterResourceSet) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DB_ID:
			setDbId(((Long) newValue).longValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
			setWorkspaceType((WorkspaceType) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CREATED:
			setCreated(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CHANGED:
			setChanged(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
			setMasteredLocally(((Boolean) newValue).booleanValue());
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
			setMastershipLocation((String) newValue);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
			setCQQueryDef((CQQueryDef) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__NAME:
			setName(NAME_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
			setModifiable(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__PROVIDER:
			setProvider(PROVIDER_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
			setServerLocation(SERVER_LOCATION_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DEFAULT:
			setDefault(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
			// Unset passes null through the full setter, not basicSet, so it takes the same path
			// as an ordinary set to null. eIsSet then reports false, since it only tests for
			// non-null.
			setDisplayFieldSet((DisplayFieldSet) null);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
			setFilterResourceSet((FilterResourceSet) null);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DB_ID:
			setDbId(0L);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
			setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CREATED:
			setCreated(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CHANGED:
			setChanged(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
			setMasteredLocally(false);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
			setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
			return;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
			// The handle resets to CQQUERY_DEF_EDEFAULT, the same value eIsSet compares against
			// below.
			setCQQueryDef(CQQUERY_DEF_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__PATH_NAME:
			// Path name and container are read through their getters, so whether they count as set
			// follows what the getters compute. Neither can be changed through eSet or eUnset.
			return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
			return modifiable != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CONTAINER:
			return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__TYPE:
			// With a null default, any non-null string counts as set, an empty one included. With
			// a non-null default, only a value equal to it reads as unset.
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__PROVIDER:
			return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
			return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT
				.equals(serverLocation);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DEFAULT:
			return default_ != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
			// Each contained set counts as set whenever it is non-null, even if it holds nothing.
			return displayFieldSet != null;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
			return filterResourceSet != null;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__DB_ID:
			return dbId != 0L;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
			return workspaceType != WORKSPACE_TYPE_EDEFAULT;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CREATED:
			return created != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CHANGED:
			return changed != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
			return masteredLocally != false;
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
			return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT
				.equals(mastershipLocation);
		case CQQueryPackage.CQ_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
			// The default is cast to Object before equals is called. With a null default, any
			// non-null handle counts as set.
			return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !((Object) CQQUERY_DEF_EDEFAULT).equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

}

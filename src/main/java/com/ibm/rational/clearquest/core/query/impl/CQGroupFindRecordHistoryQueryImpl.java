package com.ibm.rational.clearquest.core.query.impl;

import com.ibm.rational.clearquest.core.query.CQGroupFindRecordHistoryQuery;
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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CQ Group Find Record History Query</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class CQGroupFindRecordHistoryQueryImpl extends CQFindRecordHistoryQueryImpl
	implements CQGroupFindRecordHistoryQuery {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CQGroupFindRecordHistoryQueryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return CQQueryPackage.eINSTANCE.getCQGroupFindRecordHistoryQuery();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
					return basicSetDisplayFieldSet(null, msgs);
				case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
					return basicSetFilterResourceSet(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__NAME:
				return getName();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PATH_NAME:
				return getPathName();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
				return isModifiable() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CONTAINER:
				return getContainer();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__TYPE:
				return getType();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PROVIDER:
				return getProvider();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
				return getServerLocation();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DEFAULT:
				return isDefault() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
				return getDisplayFieldSet();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
				return getFilterResourceSet();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DB_ID:
				return new Long(getDbId());
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
				return getWorkspaceType();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CREATED:
				return isCreated() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CHANGED:
				return isChanged() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
				return isMasteredLocally() ? Boolean.TRUE : Boolean.FALSE;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
				return getMastershipLocation();
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
				return getCQQueryDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__NAME:
				setName((String)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
				setModifiable(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__TYPE:
				setType((String)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PROVIDER:
				setProvider((String)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
				setServerLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DEFAULT:
				setDefault(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
				setDisplayFieldSet((DisplayFieldSet)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DB_ID:
				setDbId(((Long)newValue).longValue());
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
				setWorkspaceType((WorkspaceType)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CREATED:
				setCreated(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CHANGED:
				setChanged(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(((Boolean)newValue).booleanValue());
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation((String)newValue);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
				setCQQueryDef((CQQueryDef)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
				setModifiable(false);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
				setServerLocation(SERVER_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DEFAULT:
				setDefault(false);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
				setDisplayFieldSet((DisplayFieldSet)null);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
				setFilterResourceSet((FilterResourceSet)null);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DB_ID:
				setDbId(0L);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
				setWorkspaceType(WORKSPACE_TYPE_EDEFAULT);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CREATED:
				setCreated(false);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CHANGED:
				setChanged(false);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
				setMasteredLocally(false);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
				setMastershipLocation(MASTERSHIP_LOCATION_EDEFAULT);
				return;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
				setCQQueryDef(CQQUERY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PATH_NAME:
				return PATH_NAME_EDEFAULT == null ? getPathName() != null : !PATH_NAME_EDEFAULT.equals(getPathName());
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MODIFIABLE:
				return modifiable;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CONTAINER:
				return CONTAINER_EDEFAULT == null ? getContainer() != null : !CONTAINER_EDEFAULT.equals(getContainer());
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__SERVER_LOCATION:
				return SERVER_LOCATION_EDEFAULT == null ? serverLocation != null : !SERVER_LOCATION_EDEFAULT.equals(serverLocation);
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DEFAULT:
				return default_;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DISPLAY_FIELD_SET:
				return displayFieldSet != null;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__FILTER_RESOURCE_SET:
				return filterResourceSet != null;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__DB_ID:
				return dbId != 0L;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__WORKSPACE_TYPE:
				return workspaceType != WORKSPACE_TYPE_EDEFAULT;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CREATED:
				return created;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CHANGED:
				return changed;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERED_LOCALLY:
				return masteredLocally;
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__MASTERSHIP_LOCATION:
				return MASTERSHIP_LOCATION_EDEFAULT == null ? mastershipLocation != null : !MASTERSHIP_LOCATION_EDEFAULT.equals(mastershipLocation);
			case CQQueryPackage.CQ_GROUP_FIND_RECORD_HISTORY_QUERY__CQQUERY_DEF:
				return CQQUERY_DEF_EDEFAULT == null ? cQQueryDef != null : !CQQUERY_DEF_EDEFAULT.equals(cQQueryDef);
		}
		return eDynamicIsSet(eFeature);
	}

} //CQGroupFindRecordHistoryQueryImpl

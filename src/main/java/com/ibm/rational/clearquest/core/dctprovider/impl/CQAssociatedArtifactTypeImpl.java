package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAssociatedArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.rational.clearquest.cqjni.CQEntityDef;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CQ Associated Artifact Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAssociatedArtifactTypeImpl#getParentArtifactType <em>Parent Artifact Type</em>}</li>
 * </ul>
 */
public class CQAssociatedArtifactTypeImpl extends CQArtifactTypeImpl implements CQAssociatedArtifactType {
	/**
	 * The cached value of the '{@link #getParentArtifactType() <em>Parent Artifact Type</em>}' reference.
	 * @see #getParentArtifactType()
	 */
	protected ArtifactType parentArtifactType = null;

	/**
	 * Type of an associated artifact; most lists and query parameters come from the parent
	 * artifact type, which must be set before any of these getters run.
	 */
	protected CQAssociatedArtifactTypeImpl() {
	    super();
	}

	protected EClass eStaticClass() {
	   return DctproviderPackage.eINSTANCE.getCQAssociatedArtifactType();
	}

	/**
	 * Returns the value of the '<em><b>Parent Artifact Type</b></em>' reference.
	 * @return the value of the '<em>Parent Artifact Type</em>' reference.
	 * @see #setParentArtifactType(ArtifactType)
	 */
	public ArtifactType getParentArtifactType() {
		if (parentArtifactType != null && parentArtifactType.eIsProxy()) {
			ArtifactType oldParentArtifactType = parentArtifactType;
			parentArtifactType = (ArtifactType)eResolveProxy((InternalEObject)parentArtifactType);
			if (parentArtifactType != oldParentArtifactType && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 15, oldParentArtifactType, parentArtifactType));
		}
		return parentArtifactType;
	}

	public ArtifactType basicGetParentArtifactType() {
		return parentArtifactType;
	}

	public void setParentArtifactType(ArtifactType newParentArtifactType) {
		ArtifactType oldParentArtifactType = parentArtifactType;
		parentArtifactType = newParentArtifactType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldParentArtifactType, parentArtifactType));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Takes the default attribute list from the parent artifact type on first use.
	 */
	public synchronized EList getDefaultAttributeList() {
		if (defaultAttributeList == null)
		{
			// Caches the parent's list object itself, so clearing or filling it through eSet or
			// eUnset changes the parent's list too. Throws a NullPointerException if no parent
			// type is set.
			defaultAttributeList = parentArtifactType.getDefaultAttributeList();
		}
		return defaultAttributeList;
	}

	
	/**
	 * Takes all possible actions from the parent artifact type on first use.
	 */
	public EList getAllPossibleActionList() {
		
		if (allPossibleActionList == null)
		{
			// Shared with the parent in the same way: edits through this type reach the parent's
			// list.
			allPossibleActionList = parentArtifactType.getAllPossibleActionList();		
		}
					
		return allPossibleActionList;
	}

	/**
	 * Takes all possible action widgets from the parent artifact type on first use.
	 */
	public EList getAllPossibleActionWidgetList() {
		
		if (allPossibleActionWidgetList == null)
		{
			allPossibleActionWidgetList = parentArtifactType.getAllPossibleActionWidgetList();
		}
		
		
		return allPossibleActionWidgetList;
	}
	/**
	 * Takes the query parameters from the parent artifact type while none are set.
	 */
	public synchronized QueryParameterList getQueryParmList() {
		// Re-reads from the parent while the stored list or its parameter list is null, so a
		// parent that fills its parameters later is picked up on a later call.
		if (queryParmList == null || queryParmList.getParameterList() == null)
		{
			queryParmList = parentArtifactType.getQueryParmList();
		}

		return queryParmList;
	}

	/**
	 * Lets the parent artifact type create the query parameters.
	 */
	public QueryParameterList createQueryParmList() throws ProviderException 
	{
		// Always delegates and never stores the result, so queryParmList is not updated by this
		// call.
		return parentArtifactType.createQueryParmList();
	}

	/**
	 * Takes the associated artifact types from the parent artifact type on first use.
	 */
	public EList getAssocArtifactTypeList()
	{
		if (assocArtifactTypeList == null)
		{
			// The parent's list is shared, not copied; clearing it in eSet or eUnset (feature 6)
			// also empties the parent's list.
			assocArtifactTypeList = parentArtifactType.getAssocArtifactTypeList();
		}
		
		return assocArtifactTypeList;
	}
	

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 0 to 14 follow the inherited numbering and 15 is the parent type;
		// notifications in the parent setter use the same 15.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAssociationList();
			case 1:
				return getActionWidgetList();
			case 2:
				return getActionList();
			case 3:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case 4:
				if (resolve) return getUi();
				return basicGetUi();
			case 5:
				return getTypeName();
			case 6:
				return getAssocArtifactTypeList();
			case 7:
				return getDefaultQueryFields();
			case 8:
				return getDefaultAttributeList();
			case 9:
				return getAllPossibleActionList();
			case 10:
				return getAllPossibleActionWidgetList();
			case 11:
				if (resolve) return getQueryParmList();
				return basicGetQueryParmList();
			case 12:
				// Features 11 to 13 and 15 are references that may be proxies, so only with
				// resolve true are they resolved through their getters.
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case 13:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
			case 14:
				return getEntityDef();
			case 15:
				if (resolve) return getParentArtifactType();
				return basicGetParentArtifactType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Setting a list feature clears and refills the object the getter returns; for features 8
		// to 10 and 6 that object may be the parent's list.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getAssociationList().clear();
				getAssociationList().addAll((Collection)newValue);
				return;
			case 1:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection)newValue);
				return;
			case 2:
				getActionList().clear();
				getActionList().addAll((Collection)newValue);
				return;
			case 3:
				setProviderLocation((ProviderLocation)newValue);
				return;
			case 5:
				setTypeName((String)newValue);
				return;
			case 6:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection)newValue);
				return;
			case 7:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection)newValue);
				return;
			case 8:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection)newValue);
				return;
			case 9:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection)newValue);
				return;
			case 10:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection)newValue);
				return;
			case 11:
				setQueryParmList((QueryParameterList)newValue);
				return;
			case 12:
				setArtifactCreatorWidget((ActionWidget)newValue);
				return;
			case 13:
				setArtifactCreator((Action)newValue);
				return;
			case 14:
				setEntityDef((CQEntityDef)newValue);
				return;
			case 15:
				setParentArtifactType((ArtifactType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getAssociationList().clear();
				return;
			case 1:
				getActionWidgetList().clear();
				return;
			case 2:
				getActionList().clear();
				return;
			case 3:
				setProviderLocation((ProviderLocation)null);
				return;
			case 5:
				// Unsetting restores the declared defaults for the type name and entity definition
				// instead of null.
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case 6:
				getAssocArtifactTypeList().clear();
				return;
			case 7:
				getDefaultQueryFields().clear();
				return;
			case 8:
				getDefaultAttributeList().clear();
				return;
			case 9:
				getAllPossibleActionList().clear();
				return;
			case 10:
				getAllPossibleActionWidgetList().clear();
				return;
			case 11:
				setQueryParmList((QueryParameterList)null);
				return;
			case 12:
				setArtifactCreatorWidget((ActionWidget)null);
				return;
			case 13:
				setArtifactCreator((Action)null);
				return;
			case 14:
				setEntityDef(ENTITY_DEF_EDEFAULT);
				return;
			case 15:
				setParentArtifactType((ArtifactType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return associationList != null && !associationList.isEmpty();
			case 1:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case 2:
				return actionList != null && !actionList.isEmpty();
			case 3:
				return providerLocation != null;
			case 4:
				return ui != null;
			case 5:
				// The type name counts as set whenever it differs from its default, including when
				// only one of them is null.
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case 6:
				return assocArtifactTypeList != null && !assocArtifactTypeList.isEmpty();
			case 7:
				return defaultQueryFields != null && !defaultQueryFields.isEmpty();
			case 8:
				return defaultAttributeList != null && !defaultAttributeList.isEmpty();
			case 9:
				return allPossibleActionList != null && !allPossibleActionList.isEmpty();
			case 10:
				return allPossibleActionWidgetList != null && !allPossibleActionWidgetList.isEmpty();
			case 11:
				return queryParmList != null;
			case 12:
				return artifactCreatorWidget != null;
			case 13:
				return artifactCreator != null;
			case 14:
				return ENTITY_DEF_EDEFAULT == null ? entityDef != null : !ENTITY_DEF_EDEFAULT.equals(entityDef);
			case 15:
				return parentArtifactType != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //CQAssociatedArtifactTypeImpl

/*
 * Implements an artifact type whose lists, query parameters and query-parameter creation come from
 * a parent artifact type, held in parentArtifactType. The parent reference is set through
 * setParentArtifactType, and getParentArtifactType swaps a proxy for the resolved object on
 * demand. The list getters here copy the parent's list reference into inherited fields on first
 * use and keep returning it afterwards. getQueryParmList asks the parent again while no parameters
 * are set, and createQueryParmList asks it on every call. The parent must be set before any of
 * these getters first runs, because they read the field directly. The reflective eGet, eSet,
 * eUnset and eIsSet methods map each feature ID to the matching accessor or field and pass unknown
 * features to the dynamic EMF handlers.
 */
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
	 * Every reference starts null, so setParentArtifactType must be called before the getters that
	 * delegate to the parent.
	 */
	protected CQAssociatedArtifactTypeImpl() {
	    super();
	}

	/**
	 * EMF uses this EClass to turn feature IDs into this class's numbering in the reflective
	 * methods below.
	 */
	protected EClass eStaticClass() {
	   return DctproviderPackage.eINSTANCE.getCQAssociatedArtifactType();
	}

	/**
	 * Returns the value of the '<em><b>Parent Artifact Type</b></em>' reference.
	 * @return the value of the '<em>Parent Artifact Type</em>' reference.
	 * @see #setParentArtifactType(ArtifactType)
	 */
	public ArtifactType getParentArtifactType() {
		// Only a proxy is resolved; a null or already resolved parent is returned unchanged.
		if (parentArtifactType != null && parentArtifactType.eIsProxy()) {
			ArtifactType oldParentArtifactType = parentArtifactType;
			// eResolveProxy looks the proxy up through this object's resource set and returns the
			// proxy itself when it cannot be resolved, so the field may still hold a proxy
			// afterwards.
			parentArtifactType = (ArtifactType)eResolveProxy((InternalEObject)parentArtifactType);
			// A RESOLVE notification goes out only when resolution yielded a different object and
			// listeners are attached.
			if (parentArtifactType != oldParentArtifactType && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE, oldParentArtifactType, parentArtifactType));
		}
		return parentArtifactType;
	}

	/**
	 * Returns the raw field without resolving proxies; eGet uses it when resolve is false.
	 */
	public ArtifactType basicGetParentArtifactType() {
		return parentArtifactType;
	}

	/**
	 * Lists already taken from an earlier parent stay cached; changing the parent does not fetch
	 * them again.
	 */
	public void setParentArtifactType(ArtifactType newParentArtifactType) {
		ArtifactType oldParentArtifactType = parentArtifactType;
		parentArtifactType = newParentArtifactType;
		// The SET notification is sent whenever listeners exist, even if the new value equals the
		// old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE, oldParentArtifactType, parentArtifactType));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Only the association list takes part in inverse removal here; other feature IDs go
			// to the dynamic handler.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOCIATION_LIST:
					// basicRemove takes the object out without starting another inverse update and
					// adds any notification to msgs.
					return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID refers to this object's container, so the object is detached from
		// its container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Takes the default attribute list from the parent artifact type on first use.
	 */
	public synchronized EList getDefaultAttributeList() {
		// The lock keeps two threads from both filling the field on first use; the parent is read
		// from the field directly, so a parent proxy is not resolved here.
		if (defaultAttributeList == null)
		{
			defaultAttributeList = parentArtifactType.getDefaultAttributeList();
		}
		return defaultAttributeList;
	}

	
	/**
	 * Takes all possible actions from the parent artifact type on first use.
	 */
	public EList getAllPossibleActionList() {
		
		// Once filled, this cached list keeps being returned even after the parent changes, and it
		// is filled without taking a lock.
		if (allPossibleActionList == null)
		{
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
		// The parent is asked again whenever the cached list is null or has no parameter list; if
		// the parent's own list also has a null parameter list, every call asks the parent again.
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
		// The created list is not stored in queryParmList, so each call delegates to the parent
		// anew.
		return parentArtifactType.createQueryParmList();
	}

	/**
	 * Takes the associated artifact types from the parent artifact type on first use.
	 */
	public EList getAssocArtifactTypeList()
	{
		if (assocArtifactTypeList == null)
		{
			// The parent's list is shared, not copied; clearing it in eSet or eUnset also empties
			// the parent's list.
			assocArtifactTypeList = parentArtifactType.getAssocArtifactTypeList();
		}
		
		return assocArtifactTypeList;
	}
	

	/**
	 * The single-argument form derives the feature ID from the feature itself, taking the
	 * feature's containing class into account.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The inherited feature IDs come first, then the parent type; notifications in the parent
		// setter use the same ID.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return getAssociationList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return getActionWidgetList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_LIST:
				return getActionList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__UI:
				if (resolve) return getUi();
				return basicGetUi();
			// Type name, default query fields and entity def use the inherited getters without any
			// resolve handling.
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__TYPE_NAME:
				return getTypeName();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return getAssocArtifactTypeList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return getDefaultQueryFields();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return getDefaultAttributeList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return getAllPossibleActionList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return getAllPossibleActionWidgetList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__QUERY_PARM_LIST:
				if (resolve) return getQueryParmList();
				return basicGetQueryParmList();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				// The query parm list, the artifact creator widget, the artifact creator and the
				// parent type are references that may be proxies, so only with resolve true are they
				// resolved through their getters.
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ENTITY_DEF:
				return getEntityDef();
			// With resolve false the parent may come back as an unresolved proxy.
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE:
				if (resolve) return getParentArtifactType();
				return basicGetParentArtifactType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Setting a list feature clears and refills the object the getter returns; for the default
		// attribute list, the two all-possible action lists and the assoc artifact type list that
		// object may be the parent's list.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				getAssociationList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				getActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)newValue);
				return;
			// The type name and the entity def are attributes, so they are stored through their
			// setters rather than by refilling a list.
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName((String)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection)newValue);
				return;
			// Calling the getter first fills the field from the parent if it is still null, so the
			// new values land in the parent's list.
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action)newValue);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef((CQEntityDef)newValue);
				return;
			// Setting the parent through reflection has the same effect as setParentArtifactType
			// and leaves lists cached from an earlier parent in place.
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE:
				setParentArtifactType((ArtifactType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list feature calls its getter first, so a still-empty inherited list is fetched
	 * from the parent and then cleared.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__TYPE_NAME:
				// Restoring TYPE_NAME_EDEFAULT makes eIsSet report the type name as not set
				// afterwards.
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				return;
			// If the field was null, the getter takes the parent's list and this clear then
			// empties that shared list.
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)null);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)null);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action)null);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ENTITY_DEF:
				// Resetting to ENTITY_DEF_EDEFAULT makes eIsSet report the entity def as not set
				// afterwards.
				setEntityDef(ENTITY_DEF_EDEFAULT);
				return;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE:
				setParentArtifactType((ArtifactType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// The checks read fields directly instead of calling getters, so a list never fetched from
		// the parent counts as unset even when the parent's list has entries.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return associationList != null && !associationList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ACTION_LIST:
				return actionList != null && !actionList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PROVIDER_LOCATION:
				return providerLocation != null;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__UI:
				return ui != null;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__TYPE_NAME:
				// The comparison handles a null default: with TYPE_NAME_EDEFAULT null, any
				// non-null name counts as set.
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return assocArtifactTypeList != null && !assocArtifactTypeList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return defaultQueryFields != null && !defaultQueryFields.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return defaultAttributeList != null && !defaultAttributeList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return allPossibleActionList != null && !allPossibleActionList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return allPossibleActionWidgetList != null && !allPossibleActionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__QUERY_PARM_LIST:
				// Only a non-null reference is checked here, unlike getQueryParmList, which also
				// looks at the parameter list inside it.
				return queryParmList != null;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				return artifactCreatorWidget != null;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				return artifactCreator != null;
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__ENTITY_DEF:
				return ENTITY_DEF_EDEFAULT == null ? entityDef != null : !ENTITY_DEF_EDEFAULT.equals(entityDef);
			case DctproviderPackage.CQ_ASSOCIATED_ARTIFACT_TYPE__PARENT_ARTIFACT_TYPE:
				// Checks the raw field, so an unresolved proxy still counts as set.
				return parentArtifactType != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //CQAssociatedArtifactTypeImpl

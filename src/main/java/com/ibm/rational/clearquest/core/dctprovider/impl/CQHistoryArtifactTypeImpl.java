/*
 * Defines the ClearQuest "history" artifact type and builds history artifacts from a record's
 * change history. The EMF reflective methods (eGet, eSet, eUnset, eIsSet) map each feature ID to
 * the typed accessors and fields from CQArtifactTypeImpl. Unknown features go to the dynamic
 * handlers. query is the working path: it takes a CQArtifact, reads every history field of its
 * CQEntity, and turns each history entry into its own CQHistoryArtifact. That artifact shares the
 * entity, the provider location and this type object. Nothing built by query is kept on the type,
 * so each call returns a fresh list.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQHistories;
import com.rational.clearquest.cqjni.CQHistory;
import com.rational.clearquest.cqjni.CQHistoryField;
import com.rational.clearquest.cqjni.CQHistoryFields;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class CQHistoryArtifactTypeImpl extends CQArtifactTypeImpl implements CQHistoryArtifactType {

	/**
	 * The type name is fixed to "history" here. eUnset on the type name later resets it to
	 * TYPE_NAME_EDEFAULT, which need not be "history", and eIsSet measures against that default,
	 * not against this value.
	 */
	protected CQHistoryArtifactTypeImpl() {
		super();
		setTypeName("history");
	}

	/**
	 * Binds this class to its metaclass in the package, whose feature IDs are the case labels used
	 * in the reflective switches below.
	 */
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQHistoryArtifactType();
	}

	/**
	 * Only the association list is handled as an inverse list here; other non-negative IDs go to
	 * the dynamic handler, and negative IDs mean the container link is being cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Feature IDs are mapped through eDerivedStructuralFeatureID so the case labels below
			// are this class's feature IDs, not the caller's base class's.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOCIATION_LIST:
					// basicRemove takes otherEnd out of the association list without starting the
					// inverse handshake again. Any notification is added to msgs for the caller to
					// dispatch.
					return ((InternalEList) getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read. The feature is mapped to this class's ID and the matching getter is called.
	 * For single-valued references, resolve=false returns the raw field through the basicGet form,
	 * so proxies are left unresolved.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return getAssociationList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return getActionWidgetList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_LIST:
				return getActionList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__UI:
				if (resolve) return getUi();
				return basicGetUi();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__TYPE_NAME:
				return getTypeName();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return getAssocArtifactTypeList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return getDefaultQueryFields();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return getDefaultAttributeList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return getAllPossibleActionList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return getAllPossibleActionWidgetList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__QUERY_PARM_LIST:
				if (resolve) return getQueryParmList();
				return basicGetQueryParmList();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
			// The entity definition has no basicGet form, so it is returned the same way whether
			// or not resolve is set.
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ENTITY_DEF:
				return getEntityDef();
		}
		// Features not named above, including any added dynamically, are read by the generic
		// dynamic handler.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Many-valued features are replaced as a whole: the list is cleared first and then refilled
	 * from newValue, so newValue must be a Collection. A null or wrongly typed value throws only
	 * after the old contents are already gone. Single-valued features are cast and passed to their
	 * setter.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				getAssociationList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				getActionList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation) newValue);
				return;
			// The ui feature has no case here, so setting it falls through to eDynamicSet.
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName((String) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action) newValue);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef((CQEntityDef) newValue);
				return;
		}
		// Anything not matched above, the ui feature included, is stored by the dynamic handler.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores defaults. Lists are emptied, single references become null, and the two attributes,
	 * the type name and the entity definition, go back to their EDEFAULT constants.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation) null);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList) null);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget) null);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action) null);
				return;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef(ENTITY_DEF_EDEFAULT);
				return;
		}
		// The ui feature has no case here either, so unsetting it is left to the dynamic handler.
		eDynamicUnset(eFeature);
	}

	/**
	 * Fields are read directly rather than through the getters, so checking a list never creates
	 * it. A list counts as set only when it exists and is non-empty, so a list that was never
	 * created and an empty one both report false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return associationList != null && !associationList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ACTION_LIST:
				return actionList != null && !actionList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__PROVIDER_LOCATION:
				return providerLocation != null;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__UI:
				return ui != null;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__TYPE_NAME:
				// Null-safe comparison with the default. If TYPE_NAME_EDEFAULT is null, the
				// "history" name given in the constructor makes this return true straight after
				// construction.
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				// This reads the inherited field, not the overridden getter, which never fills any
				// list; so the result depends only on what was stored in the field elsewhere.
				return assocArtifactTypeList != null && !assocArtifactTypeList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return defaultQueryFields != null && !defaultQueryFields.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return defaultAttributeList != null && !defaultAttributeList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return allPossibleActionList != null && !allPossibleActionList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return allPossibleActionWidgetList != null && !allPossibleActionWidgetList.isEmpty();
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__QUERY_PARM_LIST:
				return queryParmList != null;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				return artifactCreatorWidget != null;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				return artifactCreator != null;
			case DctproviderPackage.CQ_HISTORY_ARTIFACT_TYPE__ENTITY_DEF:
				// Same null-safe default test as the type name, comparing the entity definition
				// with ENTITY_DEF_EDEFAULT.
				return ENTITY_DEF_EDEFAULT == null ? entityDef != null : !ENTITY_DEF_EDEFAULT.equals(entityDef);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * artifactList is ignored and a new empty list is returned, so no action widget is ever
	 * reported as common to a set of history artifacts.
	 */
	public EList getCommonActionWidgetList(EList artifactList) {
		return new BasicEList();
	}

	@Override
	public EList getAssocArtifactTypeList() {
		// A new empty list is built on each call, so additions to the returned list are never kept
		// and eSet/eUnset for this list have no lasting effect.
		return new BasicEList();
	}

	/**
	 * Anything that is not a CQArtifact, or a deleted one, gets an empty list with no ClearQuest
	 * call. Otherwise the outer loop walks the entity's history fields and the inner loop walks
	 * each field's entries. One artifact is made per entry, holding that entry's single value line
	 * and the headers of the field it came from. Example: two fields holding 3 and 1 entries give
	 * 4 artifacts; the first three carry the first field's headers and the last carries the second
	 * field's.
	 */
	@Override
	public EList query(Artifact art) throws ProviderException {
		if (!(art instanceof CQArtifact) || art.isDeleted())
			return new BasicEList();
		
		EList history = new BasicEList();
		
		CQEntity ent = ((CQArtifact) art).getCQEntity();
		// ClearQuest calls can throw anywhere in the walk. Both exception kinds are printed and
		// swallowed, so the caller gets the artifacts built before the failure rather than an
		// exception.
		try {
			CQHistoryFields fields = ent.GetHistoryFields();
			for (int i = 0; i < fields.Count(); i++) {
				CQHistoryField field = fields.Item(i);
				CQHistories histories = field.GetHistories();
				for (int j = 0; j < histories.Count(); j++) {
					CQHistory cqhistory = histories.Item(j);
					String line = cqhistory.GetValue();
					CQHistoryArtifact histArt = DctproviderFactory.eINSTANCE.createCQHistoryArtifact();
					histArt.setCQEntity(ent);
					histArt.setProviderLocation(art.getProviderLocation());
					// Each history artifact points back to this type object, so every artifact
					// from one query shares the same type instance.
					histArt.setArtifactType(this);
					histArt.setHeaders(field.GetDisplayNameHeader());
					// Each artifact gets exactly one entry, so entries are never grouped, even
					// when they come from the same field.
					histArt.addEntry(line);
					history.add(histArt);
				}
			}
		} catch (CQException ex) {
			ex.printStackTrace();
		} catch (ProviderException ex) {
			ex.printStackTrace();
		}
		return history;
	}
}

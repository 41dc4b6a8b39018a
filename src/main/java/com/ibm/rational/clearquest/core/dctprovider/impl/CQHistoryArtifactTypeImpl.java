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

/**
 * Artifact type for the history entries of a ClearQuest record; each query result wraps one
 * history value of one history field.
 */
public class CQHistoryArtifactTypeImpl extends CQArtifactTypeImpl implements CQHistoryArtifactType {

	protected CQHistoryArtifactTypeImpl() {
		super();
		// The type name is fixed at construction so every instance reports itself as a history
		// type.
		setTypeName("history");
	}

	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQHistoryArtifactType();
	}

	/**
	 * Only feature 0, the association list, is handled as an inverse list here; other non-negative
	 * IDs go to the dynamic handler, and negative IDs mean the container link is being cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Feature IDs are mapped through eDerivedStructuralFeatureID so the numbers below
			// match this class's feature order, not the caller's base class.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAssociationList();
			case 1:
				return getActionWidgetList();
			case 2:
				return getActionList();
			case 3:
				// With resolve false the raw reference is returned without proxy resolution.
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
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case 13:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
			case 14:
				return getEntityDef();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getAssociationList().clear();
				getAssociationList().addAll((Collection) newValue);
				return;
			case 1:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection) newValue);
				return;
			case 2:
				getActionList().clear();
				getActionList().addAll((Collection) newValue);
				return;
			case 3:
				setProviderLocation((ProviderLocation) newValue);
				return;
			// Feature 4 (ui) has no case here, so setting it falls through to eDynamicSet.
			case 5:
				setTypeName((String) newValue);
				return;
			case 6:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection) newValue);
				return;
			case 7:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection) newValue);
				return;
			case 8:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection) newValue);
				return;
			case 9:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection) newValue);
				return;
			case 10:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection) newValue);
				return;
			case 11:
				setQueryParmList((QueryParameterList) newValue);
				return;
			case 12:
				setArtifactCreatorWidget((ActionWidget) newValue);
				return;
			case 13:
				setArtifactCreator((Action) newValue);
				return;
			case 14:
				setEntityDef((CQEntityDef) newValue);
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
				setProviderLocation((ProviderLocation) null);
				return;
			case 5:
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
				setQueryParmList((QueryParameterList) null);
				return;
			case 12:
				setArtifactCreatorWidget((ActionWidget) null);
				return;
			case 13:
				setArtifactCreator((Action) null);
				return;
			case 14:
				// Resetting to the declared default rather than null keeps eIsSet consistent with
				// the comparison it makes against the same default.
				setEntityDef(ENTITY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// An empty list counts as unset, so clearing a list in eUnset makes eIsSet report
				// false.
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
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * History artifacts expose no shared action widgets; an empty list is returned whatever is
	 * passed in.
	 */
	public EList getCommonActionWidgetList(EList artifactList) {
		return new BasicEList();
	}

	@Override
	public EList getAssocArtifactTypeList() {
		// A new empty list is built on each call, so additions to the returned list are never kept
		// and eSet/eUnset for feature 6 have no lasting effect.
		return new BasicEList();
	}

	@Override
	public EList query(Artifact art) throws ProviderException {
		// Non-ClearQuest artifacts and deleted records yield an empty result rather than an
		// exception.
		if (!(art instanceof CQArtifact) || art.isDeleted())
			return new BasicEList();
		
		EList history = new BasicEList();
		
		CQEntity ent = ((CQArtifact) art).getCQEntity();
		try {
			CQHistoryFields fields = ent.GetHistoryFields();
			// Produces one history artifact per history value across all fields; e.g. 2 fields
			// with 3 and 4 histories give 7 artifacts, in field order then history order.
			for (int i = 0; i < fields.Count(); i++) {
				CQHistoryField field = fields.Item(i);
				CQHistories histories = field.GetHistories();
				for (int j = 0; j < histories.Count(); j++) {
					CQHistory cqhistory = histories.Item(j);
					String line = cqhistory.GetValue();
					CQHistoryArtifact histArt = DctproviderFactory.eINSTANCE.createCQHistoryArtifact();
					histArt.setCQEntity(ent);
					histArt.setProviderLocation(art.getProviderLocation());
					histArt.setArtifactType(this);
					// Each artifact takes the header of the field its value came from, so values
					// of different fields carry different headers.
					histArt.setHeaders(field.GetDisplayNameHeader());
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

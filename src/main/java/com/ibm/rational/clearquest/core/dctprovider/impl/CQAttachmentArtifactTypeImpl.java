/*
 * Models the ClearQuest attachment artifact type. It reads the attachment fields of a CQ entity
 * and turns each attachment into a CQAttachmentArtifact carrying name, description, field name and
 * file size attributes. It can also find one attachment by file name. Every lookup funnels through
 * query(CQEntity, CQArtifact, String), which picks a field and hands it to buildArtifacts. Besides
 * the queries it refreshes lists of attachment artifacts and merges their results, and it builds
 * the action widgets offered for a selection of attachments, gated by local mastership and by the
 * parent artifact's modify actions. The EMF reflective methods map feature IDs onto the inherited
 * getters, setters and fields.
 */
package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameterList;
import com.ibm.rational.dct.artifact.core.StringAttribute;
import com.rational.clearquest.cqjni.CQAttachment;
import com.rational.clearquest.cqjni.CQAttachmentField;
import com.rational.clearquest.cqjni.CQAttachmentFields;
import com.rational.clearquest.cqjni.CQAttachments;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * CQ attachment artifact type
 */
public class CQAttachmentArtifactTypeImpl extends CQArtifactTypeImpl implements CQAttachmentArtifactType
{

	
	/**
	 * Constructor of CQAttachmentArtifactTypeImpl
	 */
	protected CQAttachmentArtifactTypeImpl() {
		super();
	}

	
	/**
	 * @return the EClass
	 */
	protected EClass eStaticClass() {
		// EMF uses this metaclass from the package singleton for reflection, so the feature IDs in
		// the switches below must belong to it.
		return DctproviderPackage.eINSTANCE.getCQAttachmentArtifactType();
	}



	/**
	 * Called by EMF when the opposite end of a bidirectional reference is removed. Only the
	 * association list is handled here, and other features go to the dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// eDerivedStructuralFeatureID translates an ID that is relative to baseClass into this
			// class's own numbering, so one switch serves subclass and interface callers alike.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOCIATION_LIST:
					return ((InternalEList)getAssociationList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID denotes the container reference, so the object is detached from
		// its container instead.
		return eBasicSetContainer(null, featureID, msgs);
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Reflective read. For single references the resolve flag picks the getter, which may
		// resolve proxies, or the basicGet variant, which returns the raw field unchanged.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return getAssociationList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return getActionWidgetList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_LIST:
				return getActionList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__PROVIDER_LOCATION:
				if (resolve) return getProviderLocation();
				return basicGetProviderLocation();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__UI:
				if (resolve) return getUi();
				return basicGetUi();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__TYPE_NAME:
				return getTypeName();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return getAssocArtifactTypeList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return getDefaultQueryFields();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return getDefaultAttributeList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return getAllPossibleActionList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return getAllPossibleActionWidgetList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__QUERY_PARM_LIST:
				if (resolve) return getQueryParmList();
				return basicGetQueryParmList();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				if (resolve) return getArtifactCreatorWidget();
				return basicGetArtifactCreatorWidget();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				if (resolve) return getArtifactCreator();
				return basicGetArtifactCreator();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ENTITY_DEF:
				return getEntityDef();
		}
		// Features that this switch does not know are read from dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOCIATION_LIST:
				// List features are replaced in place by clearing and then adding everything from
				// newValue. This keeps the same list object, and newValue must be a Collection or
				// the cast fails.
				getAssociationList().clear();
				getAssociationList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				getActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				getActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__PROVIDER_LOCATION:
				// Single-valued features go through their typed setters, so the casts require
				// newValue to be of the matching type or null.
				setProviderLocation((ProviderLocation)newValue);
				return;
			// The ui feature has no setter branch here and falls through to eDynamicSet. eUnset does
			// the same below.
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName((String)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				getAssocArtifactTypeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				getDefaultQueryFields().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				getDefaultAttributeList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				getAllPossibleActionList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				getAllPossibleActionWidgetList().addAll((Collection)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef((CQEntityDef)newValue);
				return;
		}
		// Anything not matched is stored dynamically.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting empties list features, nulls references, and restores the EDEFAULT constants
		// for the type name and entity definition.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOCIATION_LIST:
				getAssociationList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				getActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_LIST:
				getActionList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__PROVIDER_LOCATION:
				setProviderLocation((ProviderLocation)null);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__TYPE_NAME:
				setTypeName(TYPE_NAME_EDEFAULT);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				getAssocArtifactTypeList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				getDefaultQueryFields().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				getDefaultAttributeList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				getAllPossibleActionList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				getAllPossibleActionWidgetList().clear();
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__QUERY_PARM_LIST:
				setQueryParmList((QueryParameterList)null);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				setArtifactCreatorWidget((ActionWidget)null);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				setArtifactCreator((Action)null);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ENTITY_DEF:
				setEntityDef(ENTITY_DEF_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// A list feature counts as set only when it exists and is non-empty, so an empty list
		// reports as unset even after an explicit eSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOCIATION_LIST:
				return associationList != null && !associationList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_WIDGET_LIST:
				return actionWidgetList != null && !actionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ACTION_LIST:
				return actionList != null && !actionList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__PROVIDER_LOCATION:
				return providerLocation != null;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__UI:
				return ui != null;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__TYPE_NAME:
				// Null-safe comparison with the default. When the default is null any non-null
				// name counts as set, otherwise any value different from the default does.
				return TYPE_NAME_EDEFAULT == null ? typeName != null : !TYPE_NAME_EDEFAULT.equals(typeName);
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ASSOC_ARTIFACT_TYPE_LIST:
				return assocArtifactTypeList != null && !assocArtifactTypeList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_QUERY_FIELDS:
				return defaultQueryFields != null && !defaultQueryFields.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__DEFAULT_ATTRIBUTE_LIST:
				return defaultAttributeList != null && !defaultAttributeList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_LIST:
				return allPossibleActionList != null && !allPossibleActionList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ALL_POSSIBLE_ACTION_WIDGET_LIST:
				return allPossibleActionWidgetList != null && !allPossibleActionWidgetList.isEmpty();
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__QUERY_PARM_LIST:
				return queryParmList != null;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR_WIDGET:
				return artifactCreatorWidget != null;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ARTIFACT_CREATOR:
				return artifactCreator != null;
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT_TYPE__ENTITY_DEF:
				return ENTITY_DEF_EDEFAULT == null ? entityDef != null : !ENTITY_DEF_EDEFAULT.equals(entityDef);
		}
		return eDynamicIsSet(eFeature);
	}

	
	public EList query (CQEntity ent) throws ProviderException {
		// Convenience form with no parent artifact and no field name, so the entity's first
		// attachment field is used and the built artifacts have a null parent CQ artifact.
		return query(ent, null, null);
	}
	
	
	
	public EList query(CQEntity entity, CQArtifact artifact, String fieldName) throws ProviderException {
		// A null field name selects the first attachment field, and any non-null name, even an
		// empty one, triggers a search by name.
		boolean hasFieldDefined = fieldName != null;
		
		// checking artifact's status
		if ((artifact != null && artifact.isDeleted())
			|| entity == null)
		{
			// A deleted parent artifact or a missing entity yields an empty list rather than an
			// exception. The artifact may be null here, which skips the deletion check.
			return new BasicEList();
		}
		
		try
		{
			// get the attachment fields of this entity
			CQAttachmentFields cqAttachmentFields = entity.GetAttachmentFields();
			// An entity type with no attachment fields also yields an empty list, and this check
			// also keeps Item(0) below from being reached with nothing to return.
			if (cqAttachmentFields.Count() == 0)
			{
				return new BasicEList();
			}
			
			CQAttachmentField queryField = null;
			
			// find the attachment field with the given name
			if (hasFieldDefined)  
			{
				// Linear search in CQ order where the first matching name wins. If nothing
				// matches, queryField stays null and buildArtifacts returns an empty list.
				for (int i = 0; i < cqAttachmentFields.Count(); ++i) 
				{
					CQAttachmentField field = cqAttachmentFields.Item(i);
					if (StringUtil.equals(field.GetFieldName(), fieldName))
					{
						queryField = field;
						break;
					}
				}
			}
			else
			{
				// no field name given, use the first attachment field
				queryField = cqAttachmentFields.Item(0);
			}
		
			// build the list
			EList list = buildArtifacts(queryField, entity, artifact);
			// buildArtifacts leaves the hierarchy unset, so each returned artifact is stamped with
			// ArtifactHierarchy.get(1) here before the list goes to the caller.
			Iterator iter = list.iterator();
			while (iter.hasNext()) 
			{
				CQAttachmentArtifact art = (CQAttachmentArtifact) iter.next();
				art.setArtifactHierarchy(ArtifactHierarchy.get(1));
			}
			return list;
		}
		catch (CQException exception)
		{
			// Any CQ API failure is rethrown as a ProviderException with ProviderException.ERROR,
			// so callers only handle the provider exception type.
			throw new ProviderException(exception.getMessage(), ProviderException.ERROR); 
		}
	}
	

	/**
	 * build artifact list by using the parent artifact's data
	 * @param field
	 * @param entity
	 * @param artifact
	 * @return the attachment artifacts of the field, empty if the field is null
	 * @throws CQException
	 * @throws ProviderException
	 */
	private EList buildArtifacts(CQAttachmentField field, CQEntity entity, CQArtifact artifact) throws CQException,ProviderException
	{
		// A new list on each call, so callers may modify it freely and an empty result is never
		// null.
		EList list = new BasicEList();
		if (field == null)
		{
			return list;
		}
		
		// One artifact is produced per attachment, in the order the CQ attachment collection
		// reports them.
		CQAttachments cqAttachments = field.GetAttachments();
		for (int i = 0; i < cqAttachments.Count(); ++i)
		{
			// get the attachment from the CQ
			CQAttachment cqAttachment = cqAttachments.Item(i);
			
			// create the CQAttachmentArtifact object by using the attachment object
			CQAttachmentArtifact cqAttachmentArtifact = DctproviderFactory.eINSTANCE.createCQAttachmentArtifact();
			// The provider location is this type's own inherited field, and the parent artifact
			// may be null when called through query(CQEntity).
			cqAttachmentArtifact.setProviderLocation(providerLocation);
			cqAttachmentArtifact.setArtifactType(this);
			cqAttachmentArtifact.setCQArtifact(artifact);
			cqAttachmentArtifact.setCQEntity(entity);
			cqAttachmentArtifact.setFileSize(cqAttachment.GetFileSize());
			// The attachment's display name is stored as the database path name, while the file
			// name becomes the artifact name below.
			cqAttachmentArtifact.setDatabasePathName(cqAttachment.GetDisplayName());
			cqAttachmentArtifact.setFieldName(field.GetFieldName());
			
			// The name value holds the file name, and query(Artifact, String, String) matches
			// against exactly this value.
			StringAttribute stringAttribute = CoreFactory.eINSTANCE.createStringAttribute();
			stringAttribute.setValue(cqAttachment.GetFileName());  
			cqAttachmentArtifact.setName(stringAttribute);
			
			
			// Four attributes are primed in turn: name, description, field name and file size.
			// Each one uses the same constant as name, label and provider field name, and points
			// back to the artifact through setAssocArtifact.
			Attribute nameAttribute = CoreFactory.eINSTANCE.createAttribute();
			nameAttribute.setName(ATTACHMENT_NAME);
			nameAttribute.setUI(CoreFactory.eINSTANCE.createUI());
			nameAttribute.getUI().setLabel(ATTACHMENT_NAME);
			nameAttribute.setProviderFieldName(ATTACHMENT_NAME);
			nameAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(cqAttachment.GetFileName()));
			nameAttribute.setAssocArtifact(cqAttachmentArtifact);
			cqAttachmentArtifact.primeAttribute(nameAttribute);
						
			Attribute descriptionAttribute = CoreFactory.eINSTANCE.createAttribute();
			descriptionAttribute.setName(ATTACHMENT_DESCRIPTION);
			descriptionAttribute.setUI(CoreFactory.eINSTANCE.createUI());
			descriptionAttribute.getUI().setLabel(ATTACHMENT_DESCRIPTION);
			descriptionAttribute.setProviderFieldName(ATTACHMENT_DESCRIPTION);
			descriptionAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(cqAttachment.GetDescription()));
			descriptionAttribute.setAssocArtifact(cqAttachmentArtifact);
			cqAttachmentArtifact.primeAttribute(descriptionAttribute);
			
			Attribute fieldNameAttribute = CoreFactory.eINSTANCE.createAttribute();
			fieldNameAttribute.setName(ATTACHMENT_FIELD_NAME);
			fieldNameAttribute.setUI(CoreFactory.eINSTANCE.createUI());
			fieldNameAttribute.getUI().setLabel(ATTACHMENT_FIELD_NAME);
			fieldNameAttribute.setProviderFieldName(ATTACHMENT_FIELD_NAME);
			fieldNameAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(field.GetFieldName()));
			fieldNameAttribute.setAssocArtifact(cqAttachmentArtifact);
			cqAttachmentArtifact.primeAttribute(fieldNameAttribute);
			
			Attribute fileSizeAttribute = CoreFactory.eINSTANCE.createAttribute();
			fileSizeAttribute.setName(ATTACHMENT_FILE_SIZE);
			fileSizeAttribute.setUI(CoreFactory.eINSTANCE.createUI());
			fileSizeAttribute.getUI().setLabel(ATTACHMENT_FILE_SIZE);
			fileSizeAttribute.setProviderFieldName(ATTACHMENT_FILE_SIZE);
			// The size is stored as text, for example a size of 2048 becomes the string value
			// "2048", while setFileSize above keeps the numeric value.
			fileSizeAttribute.setValue(CoreFactory.eINSTANCE.createStringAttributeValue(String.valueOf(cqAttachment.GetFileSize())));
			fileSizeAttribute.setAssocArtifact(cqAttachmentArtifact);
			cqAttachmentArtifact.primeAttribute(fileSizeAttribute);
			
			// The artifact is added only after all four attributes are primed, so every returned
			// element carries them.
			list.add(cqAttachmentArtifact);
		}
		return list;
	}
	
	
	public EList query(Artifact assocArtifact) throws ProviderException {
		// The cast requires a CQArtifact, and any other Artifact throws ClassCastException.
		CQArtifact cqArtifact = (CQArtifact) assocArtifact;
		if (cqArtifact.isDeleted()) {
			return new BasicEList();
		}
		// A null field name means the first attachment field of the parent's entity is listed.
		return query(cqArtifact.getCQEntity(), cqArtifact, null);
	}
	
	
	public CQArtifact query(Artifact assocArtifact, String fileName) throws ProviderException {
		// Looks the file up in the attachment field whose name equals the ATTACHMENT_FIELD_NAME
		// constant. If the entity has no field of that name, the search finds nothing and null is
		// returned.
		return query(assocArtifact, ATTACHMENT_FIELD_NAME, fileName);
	}
	
	/**
	 * Finds the CQAttachmentArtifact using parent artifact, attachment field name and file name
	 */
	public CQArtifact query(Artifact assocArtifact,  String fieldName, String fileName) throws ProviderException {
		
		//checking artifact's status
		if (assocArtifact.isDeleted()) {
			// Unlike the list query, a deleted parent yields null here, and the isDeleted check
			// runs before the cast.
			return null;
		}
		CQArtifact cqArtifact = (CQArtifact) assocArtifact;
		
		// do query
		EList artifactList = query(cqArtifact.getCQEntity(), cqArtifact, fieldName);
		
		
		// Empty covers a deleted parent artifact, a missing entity, an entity without attachment
		// fields, and a field name that matched nothing.
		if (artifactList == null || artifactList.size() == 0){
			return null;
		}
		
		// searching
		Iterator i = artifactList.iterator();
		while (i.hasNext()) {
			CQAttachmentArtifact cqAttachmentArtifact = (CQAttachmentArtifact) i.next();
			// The match is exact and case-sensitive against the file name set in buildArtifacts,
			// and the first match wins. A null fileName never matches, so the method returns null.
			if (cqAttachmentArtifact.getName().getValue().toString().equals(fileName)) {
				return cqAttachmentArtifact;
			}
		}
		
		return null;
		
	}
	
	
	/**
	 * Refreshes each attachment and merges the outcomes. A failure sets ActionResult.ERROR and
	 * appends the message, one per line. ARTIFACT_NOT_FOUND is set on the merged result and adds
	 * the artifact to its return values. Because the codes are set in list order, the last artifact
	 * that failed or changed decides the final reason code.
	 */
	public ActionResult refreshArtifactAttributes(EList artifacts) {
		
		// Merged result that collects every artifact's outcome. errorBuf gathers one message line
		// per failure.
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		StringBuffer errorBuf = new StringBuffer();
		
		// cycling each artifact attachments
		Iterator i = artifacts.iterator();
		while (i.hasNext()) {
			// A fresh result is created for each artifact so the reason-code check below still has
			// an object when doRefresh throws. The exception's message is then recorded from the
			// catch block.
			ActionResult singleResult = CoreFactory.eINSTANCE.createActionResult();
			CQAttachmentArtifact cqAttachmentArtifact = (CQAttachmentArtifact) i.next();
			try {
				singleResult = cqAttachmentArtifact.doRefresh();
			}
			catch (ProviderException e) {
				result.setReasonCode(ActionResult.ERROR);
				errorBuf.append(e.getMessage() + "\n");
			}
			
			// An ERROR reported by doRefresh is treated like a thrown exception, with the reason
			// code forced to ERROR and the message appended.
			if(singleResult.getReasonCode() == ActionResult.ERROR) {
				result.setReasonCode(ActionResult.ERROR);
				errorBuf.append(singleResult.getMessage() + "\n");
			}
			else if (singleResult.getReasonCode() == ActionResult.ARTIFACT_NOT_FOUND) {
				// A vanished attachment is listed in the return values so the caller can tell
				// which artifacts are gone, even when an error was recorded for another artifact.
				result.setReasonCode(ActionResult.ARTIFACT_NOT_FOUND);
				result.getReturnValueList().add(cqAttachmentArtifact);
			}
		}
		// The message is the empty string when nothing failed. Otherwise it holds one
		// newline-terminated line per failure, for example two failures give "a\nb\n".
		result.setMessage(errorBuf.toString());
		return result;
	}
	
	
	public EList getAllPossibleActionWidgetList() {
		// When the widget list has not been created yet, both it and allPossibleActionList are
		// replaced by new empty lists, so the returned list is never null.
		if (allPossibleActionWidgetList == null) {
			allPossibleActionList = new BasicEList();
			allPossibleActionWidgetList = new BasicEList();
		}
		return allPossibleActionWidgetList;
	}
	
	
	/**
	 * Checks run in order: mastership, then attachment type, then the parent's modify actions. For
	 * example, one attachment whose parent has modify actions gets add, separator, open, delete,
	 * save and edit description. Two attachments of the same parent get only add, separator and
	 * delete.
	 */
	public EList getCommonActionWidgetList(EList artifactList) {
		
		EList commonActionWidgetList = new BasicEList();
		
		// 1. the artifacts are not all mastered locally, disable all actions
		if (!checkForLocalMastership(artifactList)) {
			// When mastership fails, a single disabled widget with a "NONE" action and a lock icon
			// replaces all real actions and explains why.
			Action action = DctproviderFactory.eINSTANCE.createCQAction("NONE");
			ActionWidget actionWidget = CoreFactory.eINSTANCE.createActionWidget();
			actionWidget.getUI().setLabel(Messages.getString("CQActionImpl.mastershipRequired.label"));  													   //$NON-NLS-1$
			actionWidget.setAction(action);
			actionWidget.setEnabled(false);
			
			actionWidget.getUI().setIconFile("lock.gif"); //$NON-NLS-1$
			commonActionWidgetList.add(actionWidget);
			return commonActionWidgetList;
		}	

		// 2. not all of the artifacts belongs to attachment, return
		if (!allBelongToAttachmentType(artifactList)) {
			// An empty list or one holding any non-attachment artifact offers no actions. An empty
			// list passes the mastership check first, because that check finds nothing to reject.
			return commonActionWidgetList;
		}
		
		// 3. now getting the common actions
		CQAttachmentArtifactImpl attachment = (CQAttachmentArtifactImpl)artifactList.get(0);
		CQArtifact art = attachment.getCQArtifact();
		EList mactions = art.getModifyActionWidgetList();
		boolean hasModifyAction = true;
		if (mactions == null || mactions.size() == 0 ) {
			hasModifyAction = false;
		}
		// Adding attachments needs one target parent, so it is offered only when every selected
		// attachment shares the same CQ artifact and that parent can be modified.
		if (allBelongToOneCQEntity(artifactList) && hasModifyAction) {
			// add attachments
			commonActionWidgetList.add(attachment.createAddAttachmentActionWidget());
			commonActionWidgetList.add(CoreFactory.eINSTANCE.createActionSeparator());
		}
		
		// open attachments
		if (artifactList.size() == 1) {
			commonActionWidgetList.add(attachment.createOpenAttachmentActionWidget());
		}
		
		// delete attachment, need artifact's modify permission
		if (hasModifyAction) {
			ActionWidget deleteAction = attachment.createDeleteAttachmentActionWidget();
			// The delete widget's icon is looked up by its label, so changing the label text
			// changes which icon is found.
			deleteAction.getUI().setIconFile(this.getIconForAction(deleteAction.getUI().getLabel()));
			commonActionWidgetList.add(deleteAction);
		}
		
		// Save-as and editing the description apply to a single file. Editing the description also
		// needs modify permission on the parent.
		if (artifactList.size() == 1) {
			// saveAs
			commonActionWidgetList.add(attachment.createSaveAttachmentActionWidget());
			if (hasModifyAction) {
				commonActionWidgetList.add(attachment.createEditDescriptionActionWidget());
			}
		}
		return commonActionWidgetList;
	}

	
	public EList getCommonActionList(EList artifactList) {
		EList commonActionList = new BasicEList();

		// An empty list is returned when allBelongToThisArtifactType rejects the selection.
		// Otherwise there is one action per common widget, in the same order.
		if (!allBelongToThisArtifactType(artifactList)) {
			return commonActionList;
		}
		
		Iterator it = getCommonActionWidgetList(artifactList).iterator();
		while (it.hasNext()) {
			ActionWidget a = (ActionWidget) it.next();
			commonActionList.add(a.getAction());
		}
		
		return commonActionList;
	}

		
	/**
	 * Help method, which returns true if all the artifacts
	 * are Attachment Artifacts.
	 * 
	 * @param artifactList
	 * @return false if the list is null or empty or holds another artifact
	 */	
	protected boolean allBelongToAttachmentType(EList artifactList) {
		
		// Null or empty input counts as not all attachments, so callers treat such a selection as
		// offering no attachment actions.
		if(artifactList == null || artifactList.isEmpty())
			return false;
		
		Iterator i = artifactList.iterator();
		while(i.hasNext()) {
			Artifact art = (Artifact)i.next();
			// The first non-attachment element ends the scan with false.
			if(!(art instanceof CQAttachmentArtifact))
				return false;
		}
		return true;
	}

	
	/**
	 * Help method, return true if all CQAttachmentArtifact instance are under the same CQ artifact
	 * @param attachmentList
	 * @return true if all attachments share one parent CQ artifact
	 */
	protected boolean allBelongToOneCQEntity(EList attachmentList)  {
		
		// Also false for a null or empty list or any non-attachment element, because the type
		// check runs first.
		if(!allBelongToAttachmentType(attachmentList))
			return false;
		
		Iterator i = attachmentList.iterator();
		CQArtifact artifact = null;
		boolean first = true;
		while(i.hasNext()) {
			CQAttachmentArtifact art = (CQAttachmentArtifact)i.next();
			if(first) {
				// The first attachment's parent becomes the reference. Every later parent must
				// equal it, and a single-element list is always true.
				artifact = art.getCQArtifact();
				first = false;
			}
			else
			{
				if(artifact.equals(art.getCQArtifact()))
					continue;
				else
					return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns false as soon as an attachment's parent, or a CQ artifact itself, is not mastered
	 * locally. Elements of other types are skipped, and an empty list passes.
	 */
	private boolean checkForLocalMastership(EList artifacts) {
		try {
			Iterator ii = artifacts.iterator();
			while (ii.hasNext()) {
				Object obj = ii.next();
				if (obj instanceof CQAttachmentArtifact) {
					CQAttachmentArtifact art = (CQAttachmentArtifact) obj;
					if (!art.getCQArtifact().isMasteredLocally())
						return false;
				}
				else if(obj instanceof CQArtifact) {
					CQArtifact art = (CQArtifact)obj;
					if(!art.isMasteredLocally())
						return false;
				}
			}
		}
		catch (ProviderException e) {
			// A ProviderException while checking mastership is treated as mastered, so the real
			// actions are still offered.
			return true;
		}
		return true;
	}
}

package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentAction;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.rational.clearquest.cqjni.CQAttachment;
import com.rational.clearquest.cqjni.CQAttachmentField;
import com.rational.clearquest.cqjni.CQAttachmentFields;
import com.rational.clearquest.cqjni.CQAttachments;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CQ Attachment Action</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentActionImpl#getCQEntity <em>CQ Entity</em>}</li>
 * </ul>
 * </p>
 *
 * <!-- end-user-doc -->
 */
public class CQAttachmentActionImpl extends CQActionImpl implements CQAttachmentAction {
	/**
	 * The default value of the '{@link #getCQEntity() <em>CQ Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCQEntity()
	 * @generated
	 * @ordered
	 */
	protected static final CQEntity CQENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCQEntity() <em>CQ Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCQEntity()
	 * @generated
	 * @ordered
	 */
	protected CQEntity cQEntity = CQENTITY_EDEFAULT;

	public static String OPEN_CQFORM = "OpenCQForm";

	protected CQAttachmentActionImpl() {
	}

	protected CQAttachmentActionImpl(String initName) {
		super(initName);

	}

	@Override
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQAttachmentAction();
	}

	/**
	 * Returns the value of the '<em><b>CQ Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * When no entity is cached or the cached one is detached, the entity
	 * resolved by the super class is returned.
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>CQ Entity</em>' attribute.
	 * @see #setCQEntity(CQEntity)
	 */
	public CQEntity getCQEntity() {
		if (cQEntity == null || cQEntity.isDetached()) {
			try {
				return super.getCQEntity();
			} catch (ProviderException ex) {
				Logger.logError(ex);
			}
		}
		return cQEntity;
	}

	/**
	 * Sets the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.impl.CQAttachmentActionImpl#getCQEntity <em>CQ Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newCQEntity the new value of the '<em>CQ Entity</em>' attribute.
	 * @see #getCQEntity()
	 * @generated
	 */
	public void setCQEntity(CQEntity newCQEntity) {
		CQEntity oldCQEntity = cQEntity;
		cQEntity = newCQEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DctproviderPackage.CQ_ATTACHMENT_ACTION__CQENTITY, oldCQEntity, cQEntity));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__NAME:
				return getName();
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__ARTIFACT:
				if (resolve)
					return getArtifact();
				return basicGetArtifact();
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__TYPE:
				return new Integer(getType());
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__CQENTITY:
				return getCQEntity();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__ARTIFACT:
				setArtifact((Artifact)newValue);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__TYPE:
				setType(((Integer)newValue).intValue());
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__CQENTITY:
				setCQEntity((CQEntity)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
		return;
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__ARTIFACT:
				setArtifact((Artifact)null);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__TYPE:
				setType(0);
				return;
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__CQENTITY:
				setCQEntity(CQENTITY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
		return;
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__ARTIFACT:
				return artifact != null;
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__TYPE:
				return type != 0;
			case DctproviderPackage.CQ_ATTACHMENT_ACTION__CQENTITY:
				return CQENTITY_EDEFAULT == null ? cQEntity != null : !CQENTITY_EDEFAULT.equals(cQEntity);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cQEntity: ");
		result.append(cQEntity);
		result.append(')');
		return result.toString();
	}
	/**
	 *  Perform the Attachment action.
	 */
	public ActionResult doActionInternal(EList artifacts, ParameterList parms, ProviderLocation provider) 
	throws ProviderException {
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Start performing Attachment action " + name + "...", null);
		ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();

		try {
			Iterator i = artifacts.iterator();
			String results = "";

			boolean doItOnce = false;
			if (artifacts.size() == 0 && name.equalsIgnoreCase("add")){
				results += performAddAttachmentAction(provider, cQEntity, parms);
				if (results.length() != 0) {
					actionResult.setReasonCode(ActionResult.ERROR);
					actionResult.setMessage(results);
				}

			} else {
				if (artifacts == null || artifacts.isEmpty()) {
					actionResult.setMessage(Messages.getString("CQAttachmentActionImpl.noArtifacts"));
					actionResult.setMessageMode(ActionResult.INFORMATIONAL);
				}

				while (i.hasNext() && (!doItOnce)) {

					CQArtifact art = (CQArtifact)i.next();

					ILock lock = ArtifactJobManager.getJobManager().getLock(art.getProviderLocation());
					lock.acquire();
					try {

						if (name.equalsIgnoreCase("Add")){
							doItOnce = true;
							results += performAddAttachmentAction(provider, getCQEntity(), parms);

						} else if (name.equalsIgnoreCase("DeleteAttachment") || name.equalsIgnoreCase("Delete")){
							results += performDeleteAttachmentAction(provider, art, parms);

						} else if (name.equalsIgnoreCase("Save")){
							results += performSaveAttachmentAction(provider, art, parms);

						} else if (name.equalsIgnoreCase("EditDescription")){
							results += performEditDescriptionAction(provider, art, parms);

						} else if (name.equalsIgnoreCase("Replace")){
							results += performReplaceAction(provider, art, parms);

						} else {
							return actionResult;
						}

						if (results.length() == 0) {
							if (commit && (!name.equals("Save"))) {
								performValidateCommit(actionResult, art);
							}

						} else {
							actionResult.setReasonCode(ActionResult.ERROR);
							actionResult.setMessage(results);
						}

					} finally {
						lock.release();
					}

				}
			}
			setCommit(true);

		} catch (CQException e) {
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}

		return actionResult;
	}
	/**
	 * Builds the parameter list matching the kind of this attachment action.
	 */
	protected void initParmList(CQArtifact art) throws ProviderException {
		CQEntity ent = null;
		try {
			if (art != null) {
				setArtifact(art);
				ent = getCQEntity();
			} else {
				ent = cQEntity;
			}
			if (name.equalsIgnoreCase("add")) {
				createAddAttachmentParmList(ent);
			} else if (name.equalsIgnoreCase("deleteAttachment") || name.equalsIgnoreCase("delete")) {
				createDeleteAttachmentParmList(ent);
			} else if (name.equalsIgnoreCase("save")) {
				createSaveAttachmentParmList(art, ent);
			} else if (name.equalsIgnoreCase("EditDescription")) {
				createEditAttachmentDescriptionParmList(ent);
			} else if (name.equalsIgnoreCase("Replace")) {
				createReplaceAttachmentParmList(ent);
			}
		} catch (CQException cqException) {
			throw new ProviderException(cqException.getMessage(), ProviderException.ERROR);
		}
	}
	/**
	 *  Performs the actual attachment action.
	 */
	private String performAddAttachmentAction(ProviderLocation provider, 
			CQEntity cqEntity, ParameterList parms) throws CQException, ProviderException {

		String fileNameToAdd = "";
		String description = "";
		String attachmentFieldName = null;
		EList paramList = parms.getParameterList();
		Iterator i = paramList.iterator();
		while(i.hasNext()) {
			CQParameter cqParameter = (CQParameter)i.next();
			AttributeDescriptor attributeDescriptor = cqParameter.getDescriptor();
			if (attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_NAME)) {
				fileNameToAdd = cqParameter.getValue().toString();
			}
			else if (attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION)) {
				description = cqParameter.getValue().toString();
			}
			else if (attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
				attachmentFieldName = cqParameter.getValue().toString();
			}
		}

		// test if the file exists
		File dummyFile = new File(fileNameToAdd);
		if (!dummyFile.exists())
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.fileDoesNotExist"), new String[]{new File(fileNameToAdd).getAbsolutePath()});

		// See if this file is duplicate
		if(isDuplicateFile(fileNameToAdd, attachmentFieldName))
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.duplicateFile.error"), new String[]{fileNameToAdd, fileNameToAdd});

		// look up the attachment field
		CQAttachmentFields cqAttachmentFields = cqEntity.GetAttachmentFields();
		CQAttachmentField cqAttachmentField = getAttachmentField(attachmentFieldName, cqAttachmentFields);
		// test if the file exists in the field's attachments
		CQAttachments cqAttachments = cqAttachmentField.GetAttachments();
		int j = 0;
		while(j < cqAttachments.Count()) {
			CQAttachment cqAttachment = cqAttachments.Item(j);
			String dummyFileName = cqAttachment.GetFileName();
			if (getBaseName(dummyFileName).equalsIgnoreCase(getBaseName(fileNameToAdd))) 
				return Messages.getString("CQAttachmentActionImpl.attachmentExists1");
			j++;
		}

		if (attachmentFieldName == null) {
			attachmentFieldName = cqAttachmentField.GetFieldName();
		}

		if (!cqEntity.IsEditable()) {
			String modifyActionName = findModifyActionName(cqEntity);
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.EditEntity(" + '"' + modifyActionName + "\")", null);
			cqEntity.EditEntity(modifyActionName);
		} else
			setCommit(false);

		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.AddAttachmentFieldValue()", null);
		return cqEntity.AddAttachmentFieldValue(attachmentFieldName, fileNameToAdd.trim(), description.trim());

	}

	private String getBaseName(final String fileName) {
		if (fileName.lastIndexOf(File.separator) > -1)
			return fileName.substring(fileName.lastIndexOf(File.separator) + 1);
		return fileName;
	}

	/**
	 *  Performs the actual attachment action.
	 */
	private String performDeleteAttachmentAction(ProviderLocation provider, CQArtifact artifact, 
			ParameterList parms) throws CQException, ProviderException {

		CQEntity cqEntity = getCQEntity();
		String attachmentToBeDeleted = ((CQAttachmentArtifact)artifact).getDatabasePathName();
		String attachmentFileNameToBeDeleted = "";
		try{
			attachmentFileNameToBeDeleted = ((CQAttachmentArtifact)artifact).getName().getValue().toString();
		}
		catch(ProviderException e){
			// ignore
		}
		String attachmentFieldName = null;
		CQAttachmentFields cqAttachmentFields = cqEntity.GetAttachmentFields();
		for(Iterator ii = parms.getParameterList().iterator(); ii.hasNext();) {
			Parameter parm = (Parameter)ii.next();
			if(parm.getDescriptor().getName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
				attachmentFieldName = parm.getValue().toString();
			}
		}
		CQAttachmentField cqAttachmentField = getAttachmentField(attachmentFieldName, cqAttachmentFields);
		attachmentFieldName = cqAttachmentField.GetFieldName();

		// test if the file exists in the field's attachments
		CQAttachments cqAttachments = cqAttachmentField.GetAttachments();
		if (!cqAttachments.Exists(attachmentToBeDeleted))
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.attachmentToBeDeleted1"), new String[]{attachmentFileNameToBeDeleted});

		if(!cqEntity.IsEditable()) {
			String modifyActionName = findModifyActionName(cqEntity);
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.EditEntity(" + '"' + modifyActionName + "\")", null);
			cqEntity.EditEntity(modifyActionName);
		} else
			setCommit(false);

		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.DeleteAttachmentFieldValue()", null);
		return cqEntity.DeleteAttachmentFieldValue(attachmentFieldName, 
				((CQAttachmentArtifact)artifact).getDatabasePathName());

	}
	/**
	 * Replaces an attachment: deletes the existing one, then adds the new file. 
	 */
	private String performReplaceAction(ProviderLocation provider, CQArtifact artifact, 
			ParameterList parms) throws CQException, ProviderException {

		CQEntity cqEntity = getCQEntity();
		String attachmentToBeDeleted = ((CQAttachmentArtifact)artifact).getDatabasePathName();
		String attachmentFileNameToBeDeleted = "";
		try{
			attachmentFileNameToBeDeleted = ((CQAttachmentArtifact)artifact).getName().getValue().toString();
		}
		catch(ProviderException e){
			// ignore
		}

		String attachmentFieldName = null;
		String fileNameToAdd = null;
		String description = null;
		CQAttachmentFields cqAttachmentFields = cqEntity.GetAttachmentFields();
		for(Iterator ii = parms.getParameterList().iterator(); ii.hasNext();) {
			Parameter cqParameter = (Parameter)ii.next();
			String paraName = cqParameter.getDescriptor().getName();
			if(paraName.equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
				attachmentFieldName = cqParameter.getValue().toString();
			} else if (paraName.equals(CQAttachmentArtifactType.ATTACHMENT_NAME)) {
				fileNameToAdd = cqParameter.getValue().toString();
			} else if (paraName.equals(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION)) {
				description = cqParameter.getValue().toString();
			}
		}
		CQAttachmentField cqAttachmentField = getAttachmentField(attachmentFieldName, cqAttachmentFields);
		attachmentFieldName = cqAttachmentField.GetFieldName();

		// test if the file exists in the field's attachments
		CQAttachments cqAttachments = cqAttachmentField.GetAttachments();
		if (!cqAttachments.Exists(attachmentToBeDeleted))
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.attachmentToBeDeleted1"), new String[]{attachmentFileNameToBeDeleted});

		File dummyFile = new File(fileNameToAdd);
		if (!dummyFile.exists())
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.fileDoesNotExist"), new String[]{new File(fileNameToAdd).getAbsolutePath()});

		// See if this file is duplicate (ignoring the attachment being replaced)
		if(isDuplicateFile(fileNameToAdd, attachmentFieldName)
				&& !fileNameToAdd.equals(cqAttachments.ItemByName(attachmentToBeDeleted).GetFileName()))
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.duplicateFile.error"), new String[]{fileNameToAdd, fileNameToAdd});

		if(!cqEntity.IsEditable()) {
			String modifyActionName = findModifyActionName(cqEntity);
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.EditEntity(" + '"' + modifyActionName + "\")", null);
			cqEntity.EditEntity(modifyActionName);
		} else
			setCommit(false);

		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.DeleteAttachmentFieldValue()", null);
		String res = cqEntity.DeleteAttachmentFieldValue(attachmentFieldName, 
				((CQAttachmentArtifact)artifact).getDatabasePathName());

		res += cqEntity.AddAttachmentFieldValue(attachmentFieldName, fileNameToAdd, description);

		return res;
	}
	/**
	 *  Performs the actual attachment action.
	 */
	private String performSaveAttachmentAction(ProviderLocation provider, CQArtifact artifact, 
			ParameterList parms) throws CQException {

		try {
			artifact.doRefresh();
		} catch (ProviderException e) {
		}
		CQEntity cqEntity = getCQEntity();
		String fileName = "";
		String databasePathName = ((CQAttachmentArtifact)artifact).getDatabasePathName();
		EList paramList = parms.getParameterList();

		String fieldName = null;
		for (Iterator i = paramList.iterator(); i.hasNext();) {
			CQParameter cqParameter = (CQParameter)i.next();
			AttributeDescriptor attributeDescriptor = cqParameter.getDescriptor();
			if (attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_NAME)) {
				fileName = cqParameter.getValue().toString();
			}
			if(attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
				fieldName = cqParameter.getValue().toString();
			}
		}

		// look up the attachment field
		CQAttachmentFields cqAttachmentFields = cqEntity.GetAttachmentFields();
		CQAttachmentField cqAttachmentField = getAttachmentField(fieldName, cqAttachmentFields);

		fieldName = cqAttachmentField.GetFieldName();

		// test if the file exists in the field's attachments
		CQAttachments cqAttachments = cqAttachmentField.GetAttachments();
		if(!cqAttachments.Exists(databasePathName)) {
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.dbPathNameDNE1"), new String[]{databasePathName});
		}

		CQAttachment cqAttachment = cqAttachments.ItemByName(((CQAttachmentArtifact)artifact).getDatabasePathName());
		boolean loaded = false;
		try {
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqAttachment.Load()", null);
			loaded = cqAttachment.Load(fileName);
		}
		catch (CQException e) {
			return Messages.getString("CQAttachmentActionImpl.saveError");
		}
		if (!loaded)
			return Messages.getString("CQAttachmentActionImpl.saveError");

		return "";
	}
	/**
	 *  Performs the actual attachment action.
	 */
	private String performEditDescriptionAction(ProviderLocation provider, CQArtifact artifact, 
			ParameterList parms) throws CQException, ProviderException {

		CQEntity cqEntity = getCQEntity();
		String databasePathName = ((CQAttachmentArtifact)artifact).getDatabasePathName();
		String fileName = ((CQAttachmentArtifact)artifact).getAttachmentFileName();
		String description = "";
		String attachmentFieldName = "";
		EList paramList = parms.getParameterList();
		for (Iterator i = paramList.iterator(); i.hasNext();) {
			CQParameter cqParameter = (CQParameter)i.next();
			AttributeDescriptor attributeDescriptor = cqParameter.getDescriptor();
			if (attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION)) {
				description = cqParameter.getValue().toString();
			}
			else if(attributeDescriptor.getName().equals(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME)) {
				attachmentFieldName = cqParameter.getValue().toString();
			}
		}

		// look up the attachment field
		CQAttachmentFields cqAttachmentFields = cqEntity.GetAttachmentFields();
		CQAttachmentField cqAttachmentField = getAttachmentField(attachmentFieldName, cqAttachmentFields);

		// test if the file exists in the field's attachments
		CQAttachments cqAttachments = cqAttachmentField.GetAttachments();
		if(!cqAttachments.Exists(databasePathName)) {
			return MessageFormat.format(Messages.getString("CQAttachmentActionImpl.dbPathNameDNE1"), new String[]{fileName});
		}

		if(!cqEntity.IsEditable())  {
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.EditEntity(\"Modify\")", null);
			cqEntity.EditEntity(findModifyActionName(cqEntity));
		} else {
			setCommit(false);
		}
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.EditAttachmentFieldDescription()", null);
		return cqEntity.EditAttachmentFieldDescription(attachmentFieldName, databasePathName, description.trim());
	}

	/**
	 * Validates the entity and commits it; on validation errors the messages are
	 * reported and the form is asked to be opened.
	 */
	protected void performValidateCommit(ActionResult actionResult, CQArtifact art) 
	throws CQException {

		String results = "";
		CQEntity cqEntity = null;
		try {
			cqEntity = super.getCQEntity();
		} catch (ProviderException e) {
			// ignore
		}

		try {
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Validate()", null);
			results += cqEntity.Validate();

			if (results.equals("")) {
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Commit()", null);
				results += cqEntity.Commit();
			} else {
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Revert()", null);
				actionResult.setMessage(results);
				actionResult.setReasonCode(ActionResult.ERROR);
				actionResult.setResultParameter(OPEN_CQFORM, "true");
			} 
		} catch (CQException e) {
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Revert()", null);
			cqEntity.Revert();
			throw new CQException(e.getMessage());
		}

	}
	/**
	 *  Prepare for the add attachment action parameter list. 
	 */
	private void createAddAttachmentParmList(CQEntity entity) throws CQException {

		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		parmList.getParameterList().add(createArtifactNameParameter(entity));
		parmList.getParameterList().add(createAttachmentOpenParameter());
		parmList.getParameterList().add(createAttachmentDescriptionParameter());
		parmList.getParameterList().add(createAttachmentFieldNameParameter(entity));
	}
	/**
	 *  Prepare for the change attachment action parameter list. 
	 */
	private void createReplaceAttachmentParmList(CQEntity entity) throws CQException {
		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		parmList.getParameterList().add(createArtifactNameParameter(entity));
		parmList.getParameterList().add(createAttachmentOpenParameter());
		parmList.getParameterList().add(createAttachmentDescriptionParameter());
		parmList.getParameterList().add(createAttachmentFieldNameParameter(entity));
	}
	/**
	 * Prepare parameter value list based on a specific delete attachment type. 
	 */
	private void createDeleteAttachmentParmList(CQEntity ent) throws CQException {
		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		if (getAttachmentFieldNames(ent).size() > 1) {
			parmList.getParameterList().add(createAttachmentFieldNameParameter(ent));
		}
	}
	/**
	 *  Prepare for the save attachment action parameter list. 
	 */
	private void createSaveAttachmentParmList(CQArtifact art, CQEntity entity) throws CQException {
		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		parmList.getParameterList().add(createArtifactNameParameter(entity));
		parmList.getParameterList().add(createAttachmentNameParameter(entity));
		parmList.getParameterList().add(createAttachmentSaveParameter(art));
		if (getAttachmentFieldNames(entity).size() > 0)
			parmList.getParameterList().add(createAttachmentFieldNameParameter(entity));
	}
	/**
	 *  Prepare for the edit attachment description action parameter list. 
	 */
	private void createEditAttachmentDescriptionParmList(CQEntity entity) throws CQException {
		parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
		parmList.getParameterList().add(createArtifactNameParameter(entity));
		parmList.getParameterList().add(createAttachmentDescriptionParameter(entity));
		parmList.getParameterList().add(createAttachmentFieldNameParameter(entity));
	}
	/**
	 *  Create an artifact name parameter for parameter list. 
	 */
	private CQParameter createArtifactNameParameter(CQEntity entity) {
		String typeName = null;
		String artifactName = null;
		try {
			typeName = entity.GetEntityDefName();
			artifactName = entity.GetDisplayName();
		}
		catch (CQException e) {
			// ignore
		}

		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		ParameterDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(typeName, false, false);
		parameterDescriptor.setRequired(false);
		parameterDescriptor.setName(typeName);
		parameterDescriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(artifactName));
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(typeName);
		cqParameter.setName(typeName);
		cqParameter.getUI().setLabel(typeName);
		cqParameter.setReadOnly(true);
		return cqParameter;
	}
	/**
	 *  Create an attachment file-open parameter for parameter list. 
	 */
	private CQParameter createAttachmentOpenParameter() {

		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		ParameterDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(CQAttachmentArtifactType.ATTACHMENT_NAME, true, false);
		parameterDescriptor.setRequired(true);
		parameterDescriptor.setName(CQAttachmentArtifactType.ATTACHMENT_NAME);
		parameterDescriptor.setNewFileResource(true);
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(CQAttachmentArtifactType.ATTACHMENT_NAME);
		cqParameter.setName(name);
		cqParameter.getUI().setLabel(CQAttachmentArtifactType.ATTACHMENT_NAME);
		cqParameter.setReadOnly(false);
		return cqParameter;
	}
	/**
	 *  Create an attachment name parameter for parameter list. 
	 */
	private CQParameter createAttachmentNameParameter(CQEntity entity)  {
		String artifactName = null;
		artifactName = ((CQAttachmentArtifact)artifact).getAttachmentFileName();
		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		ParameterDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(artifactName, false, false);
		parameterDescriptor.setRequired(false);
		parameterDescriptor.setName(artifactName);
		parameterDescriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(artifactName));
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(CQAttachmentArtifactType.ATTACHMENT_NAME);
		cqParameter.setName(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME);
		cqParameter.getUI().setLabel(CQAttachmentArtifactType.ATTACHMENT_DISPLAY_NAME);
		cqParameter.setReadOnly(true);
		return cqParameter;
	}
	/**
	 *  Create an attachment save parameter for parameter list. 
	 */
	private CQParameter createAttachmentSaveParameter(CQArtifact art) {
		String attachmentName = null;
		try {
			attachmentName = ((CQAttachmentArtifact)art).getAttributeAsString(CQAttachmentArtifactType.ATTACHMENT_NAME);
		}
		catch (ProviderException e) {
			// ignore
		}
		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		ParameterDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(CQAttachmentArtifactType.ATTACHMENT_NAME, true, false);
		parameterDescriptor.setRequired(true);
		parameterDescriptor.setName(CQAttachmentArtifactType.ATTACHMENT_NAME);
		parameterDescriptor.setSaveFileResource(true);
		if (attachmentName != null)
			parameterDescriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(attachmentName));
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(CQAttachmentArtifactType.ATTACHMENT_NAME);
		cqParameter.setName(name);
		cqParameter.getUI().setLabel(CQAttachmentArtifactType.ATTACHMENT_NAME);
		cqParameter.setReadOnly(false);
		return cqParameter;
	}
	/**
	 *  Create an attachment description parameter for parameter list. 
	 */
	private CQParameter createAttachmentDescriptionParameter() {
		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();

		AttributeDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION, false, false);
		parameterDescriptor.setRequired(false);
		parameterDescriptor.setName(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		parameterDescriptor.setLengthLimit(50);
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		cqParameter.setName(name);
		cqParameter.getUI().setLabel(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		cqParameter.setReadOnly(false);
		return cqParameter;
	}
	/**
	 *  Create an attachment description parameter for parameter list. 
	 */
	private CQParameter createAttachmentDescriptionParameter(CQEntity entity) {
		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		String description = null;
		try {
			description = ((CQAttachmentArtifact)artifact).getAttributeAsString(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		}
		catch (ProviderException e) {
			description = "";
		}
		AttributeDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION, false, false);
		parameterDescriptor.setRequired(false);
		parameterDescriptor.setName(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		parameterDescriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue(description));
		parameterDescriptor.setLengthLimit(50);
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		cqParameter.setName(name);
		cqParameter.getUI().setLabel(CQAttachmentArtifactType.ATTACHMENT_DESCRIPTION);
		cqParameter.setReadOnly(false);
		return cqParameter;
	}
	/**
	 * Create attachment field name parameter to hold the attachment field names of this attachment action. 
	 */
	private CQParameter createAttachmentFieldNameParameter(CQEntity entity) throws CQException {
		CQParameter cqParameter = DctproviderFactory.eINSTANCE.createCQParameter();
		AttributeDescriptor parameterDescriptor = CoreFactory.eINSTANCE.createParameterDescriptor(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME, true, false);
		parameterDescriptor.setName(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME);
		parameterDescriptor.getChoicesList().addAll(getAttachmentFieldNames(entity)); 

		// the first attachment field is the default choice
		if(parameterDescriptor.getChoicesList().size() >= 1) {
			parameterDescriptor.setDefaultValue(CoreFactory.eINSTANCE.createStringAttributeValue((String)parameterDescriptor.getChoicesList().get(0)));
		}

		parameterDescriptor.setNonChoicesAllowed(false);
		parameterDescriptor.setMultiSelect(false);
		cqParameter.setDescriptor(parameterDescriptor);
		cqParameter.setProviderFieldName(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME);
		cqParameter.setName(name);
		cqParameter.getUI().setLabel(CQAttachmentArtifactType.ATTACHMENT_FIELD_NAME);
		cqParameter.setReadOnly(true);
		return cqParameter;
	}
	/**
	 *  List of attachment field names this entity has. 
	 */
	private List getAttachmentFieldNames(CQEntity cqEntity) throws CQException {
		List attachmentFieldNames = new Vector();
		CQAttachmentFields cqAttachmentFields = cqEntity.GetAttachmentFields();
		for (int i = 0; i < cqAttachmentFields.Count(); i++) {
			attachmentFieldNames.add(cqAttachmentFields.Item(i).GetFieldName());
		}
		return attachmentFieldNames;
	}

	/**
	 *  Whether the named attachment field already holds an attachment with
	 *  exactly this file name.
	 */
	private boolean isDuplicateFile(final String fileName, final String fieldName) throws CQException {
		final CQEntity temp = getCQEntity();
		final CQAttachmentFields fields = temp.GetAttachmentFields();
		CQAttachmentField field = null;
		for (int i = 0; i < fields.Count(); i++) {
			if (fields.Item(i).GetFieldName().equals(fieldName)) {
				field = fields.Item(i);
				break;
			}
		}
		if (field != null) {
			final CQAttachments attachments = field.GetAttachments();
			for (int j = 0; j < attachments.Count(); j++) {
				final CQAttachment attachment = attachments.Item(j);
				if (attachment.GetFileName().equals(fileName))
					return true;
			}

		}
		return false;

	}
	
	
	/**
	 * overriding super class implementation to initialize parameter list only
	 * once and add required lock.
	 */
	public ParameterList getParameterList(EList artifacts, ProviderLocation provider) throws ProviderException {

		final Iterator ii = artifacts.iterator();

		if(parmList == null) {
			final ILock lock = ArtifactJobManager.getJobManager().getLock(provider);
			lock.acquire();
			try {
				if (artifacts.size() != 0) {
					while(ii.hasNext()) {
						initParmList((CQArtifact)ii.next());
					}
				}
				else {
					initParmList(null);
				}
			} finally {
				lock.release();
			}
		}
		return parmList;
	}

	/**
	 * Returns the attachment field with the given name, or the first field
	 * when the name is null or not found.
	 */
	private CQAttachmentField getAttachmentField(final String name, final CQAttachmentFields fields) throws CQException {
		if(name == null)
			return fields.Item(0);
		else {
			for(int i = 0; i < fields.Count(); i++) {
				final CQAttachmentField field = fields.Item(i);
				if(StringUtil.equals(field.GetFieldName(), name)) {
					return field;
				}
			}
		}
		return fields.Item(0);
	}
} // CQAttachmentActionImpl

package com.ibm.rational.clearquest.core.dctprovider.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.CQParameter;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.HelpProvider;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.FormFieldUIType;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Display;

public class CQArtifactCreatorActionImpl extends CQActionImpl implements CQArtifactCreatorAction {
	private boolean validated=false;

	public void revert(Artifact art) throws CQException {
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CQArtifactCreatorActionImpl() {
		super();
	}

	protected CQArtifactCreatorActionImpl(CQArtifactType type, ProviderLocation providerLocation) throws ProviderException {
		super(type.getTypeName() + "Submit", Constants.LB_SUBMIT);
		name_ = type.getTypeName();
		artType = type;
		this.provLoc = providerLocation; 
		
	}
	CQEntity cqEntity = null;
	CQArtifactType artType = null;
	ProviderLocation provLoc = null;
	String name_ = null;


	public ParameterList getParameterList(EList artifacts, ProviderLocation provider)
	throws ProviderException {
		if(parmList == null){
			initParmList();
		}
		return parmList;
	}
	protected void initParmList() throws ProviderException {
		LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Initializing parameters for " + getName() + " action...", null);
		
		CQEntity ent = getCQEntity();
		FormNotebook noteBook = null;
		try {
			try	{
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Getting FormNoteBook...", null);
				noteBook = this.getFormNotebook();
			}catch(Exception ex)	{
				ex.printStackTrace();
			}
			CQAuth auth = (CQAuth) this.provLoc.getAuthentication();
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent(
					"Calling cqSession.BuildEntity(\"" + artType.getTypeName() + "\")", null);
			cqEntity = auth.getCQSession().BuildEntity(artType.getTypeName());
			List invalidFields = this.getInvalidFieldNames(cqEntity);
			CQEntityDef entDef = auth.getCQSession().GetEntityDef(cqEntity.GetEntityDefName());
			
			parmList = DctproviderFactory.eINSTANCE.createCQParameterList();
			Iterator iter;
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Converting form fields to parameters...", null);
			for (iter = noteBook.getAllFields().iterator(); iter.hasNext(); )	{
				FormField formField = (FormField) iter.next();
				int formType = formField.getUI().getUIType().getValue();
				int fieldType = formField.getDescriptor().getType().getValue();				
				String fieldName = formField.getProviderFieldName();
				String name = formField.getName();
				if (fieldName==null)
					continue;
				switch (formType)	{
				case FormFieldUIType.ACTIVEX_CONTROL:
				case FormFieldUIType.ATTACHMENT:
				case FormFieldUIType.DUPLICATE_BASE:
				case FormFieldUIType.DUPLICATES_DEPENDENT:
					break;
				default:
					{
						boolean readOnly = cqEntity.GetFieldRequiredness(fieldName) == Constants.LB_READONLY;
						boolean required = invalidFields.contains( formField.getProviderFieldName() );
						cqEntity.GetFieldValue(fieldName);
						ParameterDescriptor parmDesc = CoreFactory.eINSTANCE.createParameterDescriptor();
						CQParameter parm = DctproviderFactory.eINSTANCE.createCQParameter();
						//Create parameter
						parm.setCQEntity(cqEntity);
						parmList.getParameterList().add(parm);
						parm.setProviderFieldName( formField.getProviderFieldName() );
						parm.setName(name);
						parm.setDescriptor(parmDesc);
						parm.getUI().setLabel(formField.getUI().getLabel());
						//should check for admin field or not
						parmDesc.setRequired(required);
						parmDesc.setType(new CQAttributeType(fieldType, ""));
						parmDesc.setName(formField.getName());
						parm.setReadOnly(readOnly);
						String fieldValue = cqEntity.GetFieldStringValue(fieldName);
						if( fieldValue != null ) {
							parm.setValue(fieldValue);
							parm.getValue().setModified(false);
						}
						if( readOnly ) continue;
						switch (formType)	{
						case FormFieldUIType.EDIT:
						case FormFieldUIType.LISTBOX:
						case FormFieldUIType.LIST_CONTROL:
							//do nothing
							break;
						default:
							{
							// force clear the existing choices list to avoid double-entry
							// of the choices
							parm.getDescriptor().getChoicesList().clear();
							
								String[] choices = ent.GetFieldChoiceList(fieldName);
								parm.setChoiceListType((int)ent.GetFieldChoiceType(fieldName));
								if( choices != null && choices.length > 0 ) {
	
									parm.getDescriptor().getChoicesList().add("");
									for (int i = 0; i < choices.length; i++) {
										parm.getDescriptor().getChoicesList().add(choices[i]);
									}
								}
								break;
							}
						}//end switch (formType)

						try	{
							//set help
							String helpText = entDef.GetFieldHelpText(fieldName);
							if (helpText!=null && helpText.length()>0)	{
								HelpProvider help = CoreFactory.eINSTANCE.createHelpProvider();
								help.setHelpText(helpText);
								parm.setHelp(help);
								parm.getUI().setHoverText(helpText);
							}
							
							//choice-only field
							if (cqEntity.GetFieldChoiceType(fieldName) == Constants.LB_CLOSED_CHOICE)	{
								parm.getDescriptor().setNonChoicesAllowed(false);
							}
						}catch(CQException ex)	{
							
						}
						
						checkFormField(parm, formType);
						switch (fieldType)	{
							case 2:
								parm.getDescriptor().setMultiLines(true);
								break;
						}
					}
				}//end switch (formType)
			}//end for
		}catch(CQException e) {
			try {
				if (cqEntity != null && cqEntity.IsEditable())	{
					LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Revert()", null);
					cqEntity.Revert();
				}
			}catch(CQException ex) {};
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DctproviderPackage.eINSTANCE.getCQArtifactCreatorAction();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__NAME:
				return getName();
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__ARTIFACT:
				if (resolve) return getArtifact();
				return basicGetArtifact();
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__TYPE:
				return new Integer(getType());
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
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__ARTIFACT:
				setArtifact((Artifact)newValue);
				return;
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__TYPE:
				setType(((Integer)newValue).intValue());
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
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__ARTIFACT:
				setArtifact((Artifact)null);
				return;
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__TYPE:
				setType(0);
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
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__ARTIFACT:
				return artifact != null;
			case DctproviderPackage.CQ_ARTIFACT_CREATOR_ACTION__TYPE:
				return type != 0;
		}
		return eDynamicIsSet(eFeature);
	}
	public ActionResult doActionInternal (
			EList artifacts,
			ParameterList parms,
			ProviderLocation provider)
			throws ProviderException{
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Starting to perform " + getName() + "...", null);
		
			LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Setting entity field values...", null);
			String results = "";
			try {
				for (Iterator iter = parms.getParameterList().iterator(); iter.hasNext();) {
					Parameter parm = (Parameter) iter.next();
					if( ! parm.isReadOnly() && parm.getValue().isModified() ) {
						ParameterDescriptor descriptor = (ParameterDescriptor)parm.getDescriptor();
						String fieldName = parm.getName();
						ActionResult setResult = setEntityField(cqEntity, parm);
						// a form control that names no field (a hook button) fails to set
						// and holds no change, so it stops nothing
						if (setResult.isError() && parm.getProviderFieldName().length() > 0)
							results += setResult.getMessage() + "\n";
					}
				}
				ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
				if( cqEntity == null ) {
					actionResult.setReasonCode( ActionResult.ERROR );
					return actionResult;
				}
				if (!this.validated	)	{
					LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Validate()", null);
					results += cqEntity.Validate();
				}
				if (results.equals("")) { 
					String id = "";
					try
					{ //    The DisplayName can be different from the "id"
					  //    field due to the customized display name string.
					  //    Retrieve the "id" field instead.
						id = cqEntity.GetFieldStringValue("id");
					} 
					catch(CQException ex)
					{ id = cqEntity.GetDisplayName(); }
					if (id.trim().length() == 0)	{
						results += MessageFormat.format(Messages.getString("CQArtifactCreatorActionImpl.actionSuccess.withoutid"), new String[]{name_});
					}
					else	{
						results += MessageFormat.format(Messages.getString("CQArtifactCreatorActionImpl.actionSuccess.withid"), new String[]{name_, id});
					}
					LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqEntity.Commit()", null);
					String commitResult = cqEntity.Commit();
					if (commitResult.trim().length()>0)	{
						actionResult.setReasonCode( ActionResult.ERROR );
						results = commitResult;
					}
					try	{
						Artifact artifact = ((CQArtifactTypeImpl)artType).getArtifactByDbId(cqEntity.GetDbId());
						actionResult.getReturnValueList().add(artifact);
					}catch(CQException ex){
						//Do nothing here
					}
				} else {
					actionResult.setReasonCode( ActionResult.ERROR );
				}
				
				actionResult.setMessage( results );
				actionResult.setAssocAction(this);

				return actionResult;
			} catch (CQException e) {
				throw new ProviderException(e.getMessage(), ProviderException.ERROR);
			} finally	{
				this.validated = false;
			}
	}
	
	

	public String getEntityFieldValue(String fieldName) {
		try {
			if( cqEntity == null ) return "";
			return cqEntity.GetFieldStringValue(fieldName);
		} catch (CQException e) {
			return "";
		}
	}

	public CQEntity getCQEntity() throws ProviderException {
		if( cqEntity == null || cqEntity.isDetached() ) {
			try {
				CQAuth auth = (CQAuth) this.provLoc.getAuthentication();
				LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Calling cqSession.BuildEntity()", null);
				cqEntity = auth.getCQSession().BuildEntity(artType.getTypeName());
			} catch (CQException ex) {
				throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
			}
		}
		return cqEntity;
	}

	// Returns the names of all attributes that are marked as "invalid" in the
	// DB.
	public EList getInvalidFieldNames() {
		try {
			return getInvalidFieldNames(getCQEntity());
		} catch (ProviderException e) {
			return new BasicEList(); // Return nothing
		}
	}
	
	FormNotebook getFormNotebook()throws Exception
	{
		if (formNotebook == null)	{
			formNotebook = FormNotebookFactory.getInstance().buildNotebook(this.artType);
		}
		return formNotebook;
	}

	public ActionResult setEntityField(String name, String value) {
		try {
			return setEntityField(getCQEntity(),name,value);
		} catch (ProviderException ex) {
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(ex.getMessage());
			return result;
		}
	}
	public ActionResult setEntityFieldWithoutValidating(String name, String value) {
		try {
			return setEntityFieldWithoutValidating(getCQEntity(),name,value);
		} catch (ProviderException ex) {
			ActionResult result = CoreFactory.eINSTANCE.createActionResult();
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(ex.getMessage());
			return result;
		}
	}
	
	public void clearAllValues() throws ProviderException {
		try {
			if(cqEntity == null || !cqEntity.IsEditable() ) return;
			String[] fieldNames = cqEntity.GetFieldNames();
			for (int i = 0; i < fieldNames.length; i++) {
				int fieldType = (int)cqEntity.GetFieldType(fieldNames[i]);
				switch (fieldType) {
				case Constants.LB_ATTACHMENT_LIST:
					break;
				default:
					try {
						cqEntity.SetFieldValue(fieldNames[i], "");
					} catch (CQException e) {
					}
					break;
				}
			}
		} catch (CQException ex) {
			throw new ProviderException(ex.getMessage(), ProviderException.ERROR);
		}
	}

	/**
	 * Returns the artifact type of this.
	 * 
	 * @return ArtifactType the artifact type created by this. 
	 */
	protected ArtifactType getArtifactType() {
		return this.artType;
	}
/**
 * Sets the value of the given parameter on the entity being created.
 * @return the result of setting the field; an empty ActionResult if the
 * entity could not be obtained.
 */
 
public ActionResult setParameterValue(Parameter parm, ParameterList list, EList artifacts){
	try {
		return this.setEntityField(getCQEntity(), parm);
	} catch (ProviderException e) {
		return CoreFactory.eINSTANCE.createActionResult();
	}
}
/**
 * Refreshes the given list of parameters from the entity being created.
 * 
 * @param parameterList the parameter list to refresh
 * @throws ProviderException
 */
public void refreshParameters(EList parameterList) throws ProviderException {
	CQSessionHelper.getCQSession(this.getProviderLocation());
	refreshParameters(getCQEntity(), parameterList);
}
public ProviderLocation getProviderLocation(){
	return provLoc;
}

/**
 * Called when the session has been restored; replaces the cached artifact type.
 * 
 * @param artifactType 
 */
public void handleSessionRestored( CQArtifactType artifactType) {
	artType = artifactType; 
}

/**
 * Used to validate this CQArtifact with respect to the database. The
 * set fields are used to validate the artifact.
 * @return the validation result, or the error message if validation failed
 */
public String validate(){
	validated = true;
	try {
		return getCQEntity().Validate();
	} catch (Exception ex) {
		return ex.getMessage();
	}
}
private boolean hasBeenValidated(){
	return validated;
}

/**
 * Called before the session expires; reverts and detaches the cached entity.
 * 
 */
public void handlePreSessionExpired(){
	try {
		if (cqEntity != null){
			cqEntity.Revert();
			cqEntity.detach();
		}
	}
	catch (Exception e){
		
	}
	cqEntity = null;	 
}
public void handlePostSessionExpired(){
	cqEntity = null;	 // force a refetch
}
	
/**
 * Detaches the entity on the UI thread. */
protected void finalize() {
	Display.getDefault().asyncExec(new Runnable(){
		public void run(){
			if (cqEntity != null && !cqEntity.isDetached())	{
				cqEntity.detach();
			}
		}
	});
}

} //CQArtifactCreatorActionImpl

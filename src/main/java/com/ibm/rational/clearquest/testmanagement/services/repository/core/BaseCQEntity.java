/*
 * Wraps a ClearQuest record artifact and saves attribute changes to it. With no artifact yet,
 * persist creates a record from default values merged with the given attributes. If that create
 * fails, handleCreateError prefills a creator action, finds the fields that are still invalid and
 * opens the creation dialog; the values the user enters are kept for getFilledInvalidFields. With
 * an artifact, persist modifies it in place. getReferenceList turns reference fields into the
 * artifacts they point to.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.notebook.FormNotFoundException;
import com.ibm.rational.clearquest.core.notebook.FormNotebookFactory;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.util.RecordCreator;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.formfield.FormNotebook;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldInfos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.window.Window;

public class BaseCQEntity {
	Artifact m_artifact = null;
	boolean bIsDirty = true;
	String m_sAuthString;
	/**
	 * Values entered by the user for fields rejected at creation, keyed by field name; filled by
	 * handleCreateError and read through getFilledInvalidFields.
	 */
	HashMap m_RequiredFields = null;
	
	/**
	 * Defaults merged under the caller's attributes when a new record is created.
	 */
	HashMap m_defaultVals = null;

	BaseCQEntity(String sAuthString) {
		m_sAuthString = sAuthString;
		m_RequiredFields = new HashMap();
		m_defaultVals = new HashMap();
	}

	/**
	 * Wrapping an existing artifact marks the entity clean and makes persist modify the record
	 * instead of creating one.
	 */
	BaseCQEntity(Artifact artifact, String sAuthString) {
		bIsDirty = false;
		m_artifact = artifact;
		m_sAuthString = sAuthString;
		m_RequiredFields = new HashMap();
		m_defaultVals = new HashMap();
	}
	
	public void setDefaultValues(HashMap defaultVals) {
		m_defaultVals.putAll(defaultVals);
	}

	protected void persist(HashMap attributes, String sRecordType) throws CQBridgeException {
		if (m_artifact==null) {
			// we are dealing with a new artifact instance
			try {
				ProviderLocation providerLocation = CQBridge
						.connect(m_sAuthString);
				// Record creation is enabled around the create and any retry dialog, and disabled
				// again before an error result is thrown.
				CQBridge.EnableRecordCreation(providerLocation, "FileLocationCreation");
				HashMap allAttributes = new HashMap ();
				// Caller attributes are put after the defaults, so on a duplicate key the caller's
				// value wins.
				allAttributes.putAll(m_defaultVals);
				allAttributes.putAll(attributes);
				ActionResult result = RecordCreator.doCreate(providerLocation,
						sRecordType,
						allAttributes, false);
				if (result.isError()) {
					// let the user fill in the fields that were rejected
					ActionResult retry = handleCreateError(providerLocation, sRecordType, allAttributes);
					// with nothing to fill in, the failure keeps the reason the create gave
					if (retry.isError() && (retry.getMessage() == null || retry.getMessage().length() == 0))
						retry.setMessage(result.getMessage());
					result = retry;
				}
				CQBridge.DisableRecordCreation(providerLocation, "FileLocationCreation");
				if (result.isError()) {
					throw new CQBridgeException(result.getMessage());
				} else {
					List artifacts = result.getReturnValueList();
					// The new artifact is taken from the first return value; an empty list leaves
					// m_artifact null, so a later persist takes the create path again.
					if (!artifacts.isEmpty()) {
						m_artifact = (CQArtifact) artifacts.get(0);
					}
				}
			} catch (CQBridgeException cqBe) {
				throw cqBe;
			} 
		} else {
			try {
				ActionResult result = null;
				if (m_artifact instanceof CQArtifact) {
					CQAction action;
					// Looks up the LB_MODIFY action on this artifact; without it the modify
					// cannot proceed.
					action = RecordHelper.getAction(m_artifact, Constants.LB_MODIFY);
					if (action == null)
						throw new ProviderException(
								com.ibm.rational.clearquest.ui.util.Messages
										.getString("RecordHelper.actionNotFound.message"), ProviderException.ERROR); //$NON-NLS-1$

					CQEntity entity = ((CQArtifact)m_artifact).getCQEntity();
					if (entity == null)
						throw new ProviderException(Messages
								.getString("BaseCQEntity.unable.to.get.entity.during.basecqentity.persist"), //$NON-NLS-1$
								1);
					// Binds the artifact to the action so that modify can read it back through
					// action.getArtifact.
					action.setArtifact(m_artifact);
					result = modify(entity, attributes, action);
				} else {
					result = RecordHelper.modify(m_artifact, attributes);
				}

				if (result.isError()) {
					throw new CQBridgeException(result.getMessage());
				} 
			} catch (ProviderException cqpe) {
				// Provider and ClearQuest exceptions are both rewrapped as CQBridgeException with
				// their localized message.
				throw new CQBridgeException(cqpe.getLocalizedMessage());
			} catch (CQException cqe) {
				throw new CQBridgeException(cqe.getLocalizedMessage());
			}
		}
	}

	/**
	 * Errors go back in the returned ActionResult instead of being thrown. Null inputs, or an
	 * action with no artifact, give ERROR with a message, and any exception from
	 * RecordHelper.modify becomes ERROR. The entity argument is only checked for null.
	 */
	private ActionResult modify(CQEntity entity, HashMap attributes, CQAction action) {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.SUCCESS);
		
		if(action == null || entity == null || attributes == null )
		{
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(Messages.getString("BaseCQEntity.invalid.val.during.modify"));  //$NON-NLS-1$
			return result;
		}
		
		Artifact art = action.getArtifact();
		
		if(art == null)
		{
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(Messages.getString("BaseCQEntity.could.not.get.artifact.during.modify")); //$NON-NLS-1$
			return result;
		}
		
		try
		{
			result = RecordHelper.modify(art, attributes);
		}catch(Exception e)
		{
			result.setReasonCode(ActionResult.ERROR);
			result.setMessage(e.getLocalizedMessage());
		}
		return result;
	}
	
	public HashMap getFilledInvalidFields()
	{
		return m_RequiredFields;
	}
	
	/**
	 * Sets every field that fieldName depends on, depth first: a dependency with its own entry in
	 * depMap has its dependencies set before itself. Values come from attributeValues, so a
	 * dependency missing from it is set to null. A field listed as its own dependency is skipped.
	 */
	private static void setDependencies(Map depMap, String fieldName,
			CQArtifactCreatorAction action, Map attributeValues) {
		for (Iterator ii = ((List) depMap.get(fieldName)).iterator(); ii
				.hasNext();) {
			String depName = (String) ii.next();
			if (depName.equals(fieldName)) continue;
			String value = (String) attributeValues.get(depName);
			if (depMap.containsKey(depName))
				setDependencies(depMap, depName, action, attributeValues);
			action.setEntityField(depName, value);
		}
	}

	/**
	 * If the value parses as an integer within the bounds of the Severity choice list, it becomes
	 * that choice; for example, "1" with three choices gives the second one. Non-numeric values,
	 * out-of-range indexes and any failure reading the choices leave the value unchanged.
	 */
	private static String checkForSeverityIdx(CQArtifactCreatorAction action,
			String value) {
		int idx;
		try {
			idx = Integer.parseInt(value);
			String choices[] = action.getCQEntity()
				.GetFieldChoiceList("Severity");
			if ((choices != null) && (choices.length > 0) && (idx >= 0) && (idx <= (choices.length - 1))) {
				value = choices[idx];
			}
		} catch (Exception e) {
			// not a usable index; keep the value as given
		}
		return value;
	}

	/**
	 * The action must be a CQArtifactCreatorAction. If the form notebook cannot be built, depMap
	 * stays null and fields are set in map order without dependency handling.
	 */
	private static void prefillParmsFromMap(CQAction action,
			HashMap sourceValues, ArtifactType aType) throws ProviderException {
		Map depMap = null;
		try {
			FormNotebook notebook = FormNotebookFactory.getInstance()
					.buildNotebook(aType);
			if (notebook != null) {
				depMap = notebook.getDependencyTable();
			}
		} catch (FormNotFoundException e1) { 
		} catch (ProviderException e) {
		}
		for (Iterator ii = sourceValues.keySet().iterator(); ii.hasNext();) {
			String name = (String) ii.next();
			String value = (String) sourceValues.get(name);
			// A field's dependencies are set before the field itself, so a field can be set more
			// than once when several fields depend on it.
			if ((depMap != null) && (depMap.containsKey(name))) {
				setDependencies(depMap, name, (CQArtifactCreatorAction) action, sourceValues);
			}
			if (name.equalsIgnoreCase("Severity"))
				value = checkForSeverityIdx((CQArtifactCreatorAction) action,
						value);
			((CQArtifactCreatorAction) action).setEntityField(name, value);
		}
	}


	/**
	 * Exceptions from the prefill or the entity end as ERROR with their localized message. If no
	 * field is invalid, the result stays ERROR with no message, and persist then fills in the
	 * message from the original create.
	 */
	private ActionResult handleCreateError(ProviderLocation location,
			String sRecordType, HashMap attributeMap) {
		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		// Starts out failed; only a successful prefill and dialog set ActionResult.SUCCESS, even
		// when the dialog is cancelled.
		result.setReasonCode(ActionResult.ERROR);
		ArtifactType type = location.getArtifactType(sRecordType);
		ActionWidget widget = type.getArtifactCreatorWidget();
		if (widget == null) {
			result.setMessage(Messages.getString("BaseCQEntity.could.not.get.creator.widget.during.creation")+type.getTypeName()); //$NON-NLS-1$
			return result;
		}
		CQAction action = (CQArtifactCreatorAction) widget.getAction();
		try {
			prefillParmsFromMap(action, attributeMap, type);
			CQEntity ent =((CQArtifactCreatorAction) action).getCQEntity();
			CQFieldInfos invalidFields = ent.GetInvalidFieldValues();
			if (invalidFields.Count() > 0) {
				// The dialog values are merged into m_RequiredFields, which builds up across
				// calls.
				m_RequiredFields.putAll(getRequiredFieldData(type, action,
						invalidFields));
				result.setReasonCode(ActionResult.SUCCESS);
			}
		} catch (ProviderException e) {
			result.setMessage(e.getLocalizedMessage());
		} catch (CQException e) {
			result.setMessage(e.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Needs a wrapped artifact; returns the value of its primary key attribute as text.
	 */
	public String getKey() throws ProviderException {
		Attribute keyAtt = m_artifact.getPrimaryKeyAttribute();
		return keyAtt.getValue().toString();
	}
	
	/**
	 * Opens the creation dialog so the user can fill in the invalid fields,
	 * and returns the entered values by field name. Returns an empty map
	 * if the dialog is cancelled.
	 */
	protected HashMap getRequiredFieldData(ArtifactType artifacttype, CQAction action,
			CQFieldInfos invalidFields) throws CQException {
		HashMap fieldValues = new HashMap();

		if (artifacttype == null || invalidFields == null || action == null){
			return fieldValues;
		}

		DetailDialog diag = DialogManager.openCreatorDialog(
				WorkbenchUtils.getDefaultShell(), artifacttype,
				action.getActionWidget());
		diag.open();
		DialogManager.runEventLoop(WorkbenchUtils.getDefaultShell());

		if (diag.getReturnCode() == Window.CANCEL) {
			return fieldValues;
		}

		// For each invalid field, returns the value the action now holds under that name, or null
		// if it holds none.
		for (int i = 0; i < invalidFields.Count(); i++) {
			String sName = invalidFields.Item(i).GetName();
			String sActionVal = (String) action.getUpdatedParms().get(sName);
			fieldValues.put(sName, sActionVal);
		}
		
		return fieldValues;
	}
	
	/**
	 * Returns an empty array when there is no wrapped artifact, or when the attribute is missing
	 * or has no value.
	 */
	protected Artifact[] getReferenceList(String sAttributeName) throws ProviderException, CQException
	{
		Artifact artifact = null;
		
		LinkedList artifacts = new LinkedList();
		
		if(m_artifact != null)
		{
			Attribute configVarsAttrib = m_artifact.getAttribute(sAttributeName);
			if(configVarsAttrib == null || configVarsAttrib.getValue() == null)
			{
				return new Artifact[0];
			}
			
			if(configVarsAttrib instanceof GroupAttribute == false)
			{
				
				String artifactTypeName = ((CQArtifact)m_artifact).getCQEntity().GetFieldReferencedEntityDefName(
						configVarsAttrib.getProviderFieldName());
				
				ProviderLocation pLoc = m_artifact.getProviderLocation();
				ArtifactType type = pLoc.getArtifactType(artifactTypeName);
				
				// A plain reference field holds keys separated by CR or LF, each looked up in the
				// referenced record type; for example, "A\r\nB" gives two lookups. StringTokenizer
				// skips empty tokens.
				StringTokenizer tokenizer = new StringTokenizer(configVarsAttrib.getValue().toString(), "\r\n");
				while(tokenizer.hasMoreTokens())
				{
					String key = tokenizer.nextToken();
					artifact = CQBridge.getArtifact(type, key);
					artifacts.add(artifact);
				}
			}else
			{
				GroupAttribute iterationGAttrib = (GroupAttribute) configVarsAttrib;
				ArtifactType groupType = iterationGAttrib.getArtifactType();
				// For a group attribute, keys are read only when the inner value is an EList, each
				// being looked up in the group's type; otherwise nothing is added.
				if (iterationGAttrib.getValue().getValue() instanceof EList) {
				    for (Iterator ii = ((EList) iterationGAttrib.getValue().getValue()).iterator(); ii.hasNext();) {
				        artifact = (CQArtifact) CQBridge.getArtifact(groupType, (String)ii.next());
				        artifacts.add(artifact);
				    }
				}
			}
		}
		return (Artifact[]) artifacts.toArray(new Artifact[0]);
	}
}

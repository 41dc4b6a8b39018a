package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.ui.dialogs.FolderCreatorDlg;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.clearquest.ui.recentlysubmitted.AddQueryToRecentlySubmitted;
import com.ibm.rational.clearquest.ui.util.Messages;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.action.Action;

/**
 * Creates a TMFolder record with folder type, parent folder and asset registry prefilled from how
 * the action was built.
 */
public class FolderCreateAction extends Action {
	private String arType="";
	private ProviderLocation loc=null;
	private String parentFolder="";
	private String sParentAssetRegistry="";
	
	public FolderCreateAction(ProviderLocation provLoc, String artifactTypeName, String parentAssetRegistry) {
		super(PlanningActionMessages.getString("FolderCreateAction.CreateFolder"), CQTMImages.FOLDER_ICON); //$NON-NLS-1$
		loc=provLoc;
		arType=artifactTypeName;
		sParentAssetRegistry=parentAssetRegistry;
	}
	
	public FolderCreateAction(ProviderLocation provLoc, String artifactTypeName, CQArtifact parent) {
		super(PlanningActionMessages.getString("FolderCreateAction.CreateFolder"), CQTMImages.FOLDER_ICON); //$NON-NLS-1$
		loc=provLoc;
		arType=artifactTypeName;
		// The parent's primary key becomes the ParentFolder prefill; a null parent fails here, at
		// construction.
		parentFolder=parent.getPrimaryKeyAttribute().getValue().toString();
		try {
			// If the registry cannot be read, it stays empty and is simply not prefilled.
			sParentAssetRegistry=parent.getAttributeAsString("AssetRegistry");
		} catch (ProviderException e) {
		}
	}
	
	public  void run() {
		HashMap cqprefills=new HashMap();
		ActionResult actionResult=null;
		
		// setup the artifact attributes that are known based on the creation action
		cqprefills.put("FolderType", arType);
		// Empty values are left out of the prefills so the creator form keeps its own defaults for
		// them.
		if(parentFolder!=null && parentFolder.length()>0)
			cqprefills.put("ParentFolder", parentFolder);
		if(sParentAssetRegistry!=null && sParentAssetRegistry.length()>0)
			cqprefills.put("AssetRegistry", sParentAssetRegistry);
		try {
			// Record creation is enabled only around doCreate; if doCreate throws an unchecked
			// exception, the disable call is skipped.
			CQBridge.EnableRecordCreation(loc, "FolderCreation");
			//Create a new folder
			actionResult = doCreate(cqprefills);			
			CQBridge.DisableRecordCreation(loc, "FolderCreation");

		} catch (CQBridgeException e) {
		}
		
		// report the result of the action
		if (actionResult != null && (actionResult.getAssocAction() != null || !actionResult.isSuccess())) {
			// Results are fired even on failure, since doCreate returns a result with
			// ActionResult.ERROR and a message; such a result has no associated action, so this
			// action's name is used.
			ProviderOutputEventConstructionFactory.fireCommandResultEvent(actionResult.getAssocAction() != null ? actionResult.getAssocAction().getName() : getText(), 
																		  null,
																		  LoggingConstants.QUERY_RESOURCE,
																		  actionResult);
		}

	}
	
	/**
	 * Returns a failed result (ActionResult.ERROR) if the location is missing, unauthenticated or
	 * lacks the TMFolder type; otherwise ActionResult.SUCCESS unless the dialog supplies its own
	 * result.
	 */
	private ActionResult doCreate(HashMap cqprefills) {
		CQArtifact parentArtifact = null;

		ActionResult result = CoreFactory.eINSTANCE.createActionResult();
		result.setReasonCode(ActionResult.ERROR);

		// verify provider location
		if (loc == null) {
			result.setMessage(Messages
					.getString("WorkbenchContribution.providerIsNull.error")); //$NON-NLS-1$
			return result;
		}

		// check if the provider location has been authenticated
		if (loc.getAuthentication() == null) {
			result.setMessage(Messages
					.getString("WorkbenchContribution.locNotAuthenticated.error")); //$NON-NLS-1$
			return result;
		}

		// The TMFolder record type; the arType field holds the folder type.
		ArtifactType folderRecordType = loc.getArtifactType("TMFolder");
		if (folderRecordType == null) {
			result.setMessage(Messages
					.getString("WorkbenchContribution.unknownRecordType.error")); //$NON-NLS-1$
			return result;
		}

		ActionWidget creatorWidget = folderRecordType.getArtifactCreatorWidget();

		try
		{
			prefillParmsFromMap((CQArtifactCreatorAction)creatorWidget.getAction(), cqprefills);
			FolderCreatorDlg createDialog = new FolderCreatorDlg(WorkbenchUtils.getDefaultShell(), folderRecordType,
				creatorWidget, null, true);
	
			/*
			 * default to a successful result, which is overwritten
			 * by the result of the creator dialog when it is confirmed.
			 */
			result.setReasonCode(ActionResult.SUCCESS);
	
			DialogManager.openDialog(createDialog);
	
			// Only a confirmed dialog (block returns 0) replaces the default successful result.
			if (createDialog.block() == 0) {
				result = createDialog.getActionResult();
	
				// add the newly created query to the list of recently submitted
				// queries.
				if(createDialog.getActionResult().isSuccess() &&
						createDialog.getActionResult().getReturnValueList().size() > 0) {
					CQArtifact createdFolder = (CQArtifact) createDialog.getActionResult().getReturnValueList().get(0);
					try {
						// The first returned artifact's dbid is added to the recently submitted
						// list.
						AddQueryToRecentlySubmitted.createQuery(folderRecordType.getProviderLocation(), folderRecordType.getTypeName(), String.valueOf(createdFolder.getCQEntity().GetDbId()));
					} catch (Exception e) {
						// There is no need to fail the user action if QueryFolder cannot be created in the TestManager project workspace
					}
				}
			}
		} catch (ProviderException ex) {
			result.setMessage(ex.getMessage());
		}
		return result;
	}
	
	/**
	 * Every map value is cast to String, so callers must only put strings in.
	 */
	private static void prefillParmsFromMap(CQAction action, HashMap attrVal) throws ProviderException
	{
		// sets initial values in the action
		Iterator it = attrVal.keySet().iterator();

		while (it.hasNext())  {
			String attrName = (String)it.next();
			String value = (String)attrVal.get(attrName);
			((CQArtifactCreatorAction)action).setEntityField(attrName, value);
		}
	}

}

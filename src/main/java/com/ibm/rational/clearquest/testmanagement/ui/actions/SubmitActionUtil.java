/*
 * Builds one SubmitAction for each test-log reference field that CQBridge reports, and places
 * those actions in a context menu. The three getActions overloads differ only in the key used for
 * the lookup and in which targets they give the actions. The keys are the artifact's provider
 * location name, the CTC's authentication and the executable's authentication. A CQBridgeException
 * yields an empty list, so no entries appear. addSubmitActions chooses the menu layout from the
 * number of actions.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.ReferenceData;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class SubmitActionUtil
{
	/**
	 * This will get you submit actions for the given artifact
	 * @param artifact
	 * @return
	 */
	public static List getActions(CQArtifact artifact)
	{
		List refDatas = null;
		try
		{
			// Artifact-based actions get no logs, so SubmitAction.run writes the new id back onto
			// the artifact.
			refDatas = CQBridge.getTestLogReferences(artifact.getProviderLocation().getName());
			return populateActions(refDatas, artifact, null, null);
		}
		catch (CQBridgeException e)
		{
			// Lookup errors are swallowed without a report; the caller just gets no actions.
			return new ArrayList();
		} 
	}

	/**
	 * This will get you submit actions and fill out the messages, but not do the actual submit
	 * @param suiteLog May pass null if there is no suite
	 * @param testLog
	 * @return
	 */
	public static List getActions(SuiteLog suiteLog, TestLog testLog)
	{
		List refDatas = null;
		try
		{
			// The references are looked up with the CTC's authentication, while SubmitAction.run
			// connects with the executable's authentication.
			refDatas = CQBridge.getTestLogReferences(testLog.getCTC().getAuthentication());
			return populateActions(refDatas, null, suiteLog, testLog);
		}
		catch (CQBridgeException e)
		{
			return new ArrayList();
		} 
	}
	
	/**
	 * Same as the suite overload without a suite log, but the lookup uses the executable's
	 * authentication.
	 */
	public static List getActions(TestLog testLog)
	{
		List refDatas = null;
		try
		{
			refDatas = CQBridge.getTestLogReferences(testLog.getExecutable().getAuthentication());
			return populateActions(refDatas, null, null, testLog);
		}
		catch (CQBridgeException e)
		{
			return new ArrayList();
		} 
	}

	/**
	 * Each ReferenceData supplies the target field name and the record type to submit, and list
	 * order is kept; a null refDatas gives an empty list.
	 */
	private static List populateActions(List refDatas, CQArtifact artifact, SuiteLog suiteLog, TestLog testLog)
	{
		List actions = new ArrayList();
		SubmitAction action;
		ReferenceData data;
		
		if (refDatas != null)
		{
			for (int i = 0; i < refDatas.size(); i++)
			{
				data = (ReferenceData)refDatas.get(i);
				action = new SubmitAction(data.getFieldName(), data.getReferencedRecordName(), artifact, testLog, suiteLog);
				
				// Only artifact-based actions are checked for enablement; log-based actions are
				// left as constructed.
				if(artifact != null)
				{
					try
					{
						// An artifact action is disabled when the artifact is not mastered
						// locally, or when getCanCreateArtifact returns false. If the check itself
						// throws, the action is also disabled.
						if(!artifact.isMasteredLocally() || !CQBridge.getCanCreateArtifact(artifact.getArtifactType().getTypeName(), artifact.getProviderLocation()))
							action.setEnabled(false);
					}
					catch (ProviderException e)
					{
						// The failed check is written to the log files only.
						ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
						action.setEnabled(false);
					}
				}
				
				actions.add(action);
			}
		}
		
		return actions;
	}
	
	public static void addSubmitActions(IMenuManager menuManager, List actions)
	{
		if (actions != null && !actions.isEmpty())
		{	
			// One or two actions go straight into the given menu with the full
			// "SubmitAction.Submit" label. Three or more go into a "SubmitAction.Submit.nodots"
			// submenu, labelled by record name only; for example, three reference fields give one
			// submenu with three entries.
			if (actions.size() <= 2)
			{
				addSubmitActionsToMenu(menuManager, actions, true);
			}
			else
			{
				MenuManager subMenu = new MenuManager(Messages.getString("SubmitAction.Submit.nodots"));
				menuManager.add(subMenu);
				addSubmitActionsToMenu(subMenu, actions, false);
			}
		}
	}
	
	private static void addSubmitActionsToMenu(IMenuManager menuManager, List actions, boolean topLevel)
	{
		SubmitAction action;
		String artifactTypeName;
		for (int i = 0; i < actions.size(); i++)
		{
			action = (SubmitAction)actions.get(i);
			artifactTypeName = action.getArtifactTypeName();
			// setText changes the action object itself, so the label reflects the most recent menu
			// it was added to.
			if (topLevel)
				action.setText(Message.fmt( Messages.getString("SubmitAction.Submit"), artifactTypeName));
			else
				action.setText(Message.fmt( Messages.getString("SubmitAction.recordname.only"), artifactTypeName));
			menuManager.add(action);
		}
	}
}

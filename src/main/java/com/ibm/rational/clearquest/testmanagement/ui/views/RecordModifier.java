/*
 * Applies field changes to a ClearQuest record through one of its actions. modify finds the
 * record's modify action and passes it to performAction. performAction opens an edit on the entity
 * and sets each field from the map. It then runs the action, cancels it when it fails, and can
 * report the outcome as a command result event.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class RecordModifier
{
	public static ActionResult modify(Artifact mainArtifact, HashMap hmar) throws ProviderException
	{
		// Defaults to firing the result event.
		return modify(mainArtifact, hmar, true);
	}
	
	public static ActionResult modify(Artifact mainArtifact, HashMap hmar,
			boolean fireEvent) throws ProviderException
	{
		try
		{
			// A CQException from the action lookup becomes a ProviderException with ERROR
			// severity.
			CQAction action = RecordHelper.getAction(mainArtifact, Constants.LB_MODIFY);
			return performAction(action, mainArtifact, hmar, fireEvent);

		} catch (CQException e1)
		{
			throw new ProviderException(e1.getMessage(), ProviderException.ERROR);
		}
	}

	/**
	 * Returns a result with ActionResult.ERROR and no call made when the action is null.
	 */
	public static ActionResult performAction(CQAction action,
			Artifact mainArtifact, HashMap hmFields, boolean fireEvent) throws ProviderException
	{
		// The reason code is preset to ERROR, so the early return for a null action and a caught
		// CQException both report failure unless doActionInternal returns a result.
		ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();

		// The cast requires the artifact to be a CQArtifact.
		CQEntity cqentity = ((CQArtifact) mainArtifact).getCQEntity();
		actionResult.setReasonCode(ActionResult.ERROR);

		if (action == null) 
		{
			return actionResult;
		}
		try 
		{
			// The entity must be put into edit mode under this action before any field is set.
			cqentity.EditEntity(action.getName());
			Iterator<String> iter = hmFields.keySet().iterator();
			while(iter.hasNext()) 
			{
				String key = iter.next();
				// Every map value is cast to String, so each value in the map must be a String.
				action.setEntityField(key, (String)hmFields.get(key));
			}
			EList inputArtifacts = new BasicEList();
			inputArtifacts.add(mainArtifact);
			ParameterList actionParms = DctproviderFactory.eINSTANCE
					.createCQParameterList();
			ProviderLocation providerLocation = mainArtifact.getProviderLocation();
			actionResult = action.doActionInternal(inputArtifacts, actionParms,
					providerLocation);
			// A failed action is cancelled, so the record does not stay in edit mode with partial
			// changes.
			if (!actionResult.isSuccess())
				action.cancelAction(inputArtifacts, actionParms, providerLocation);
		} catch (CQException e) 
		{
			// The exception text goes on whichever result the variable holds at that point: the
			// preset ERROR result, or the one returned by doActionInternal.
			actionResult.setMessage(e.getMessage());
		}

		if(fireEvent)
		ProviderOutputEventConstructionFactory.fireCommandResultEvent(action.getName(), null, LoggingConstants.QUERY_RESOURCE, actionResult);
		return actionResult;
	}

}

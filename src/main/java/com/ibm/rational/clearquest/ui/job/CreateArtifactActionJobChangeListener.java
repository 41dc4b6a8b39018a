/*
 * Reacts to a finished CreateArtifactActionJob by reading the job's action result and branching on
 * the returned status code. On success it marks the result SUCCESS, fires creation and
 * command-result events, records the new entity as recently submitted for a
 * CQArtifactCreatorAction, and refreshes the view. On error it marks the result ERROR, fires the
 * same events and runs the action again through a wrapped action. An authentication failure is
 * only logged, and a rerun request schedules the same job again.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.ui.recentlysubmitted.AddQueryToRecentlySubmitted;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactCreationEventDispatcher;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.actions.WrappedAction;
import com.ibm.rational.dct.ui.actions.WrappedActionFactory;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.swt.widgets.Display;

/**
 * This an IJobChangeListener for CreateArtifactActionJob. It is used to determine the status of a CreateArtifactActionJob.
 */
public class CreateArtifactActionJobChangeListener implements IJobChangeListener
{
	/**
	 * The view is refreshed after a success and is passed to the wrapped action built after an
	 * error.
	 */
	private QueryResultView treeView;

	public CreateArtifactActionJobChangeListener(QueryResultView view)
	{
		this.treeView = view;
	}

	public void aboutToRun(IJobChangeEvent event)
	{
	}

	public void awake(IJobChangeEvent event)
	{
	}

	public void done(IJobChangeEvent event)
	{
		IStatus status = event.getResult();
		// The cast assumes the listener is attached only to a CreateArtifactActionJob; any other
		// job throws ClassCastException here.
		final CreateArtifactActionJob createArtifactJob = (CreateArtifactActionJob) event.getJob();
		ActionResult actionResult = createArtifactJob.getActionResult();
		Action action = createArtifactJob.getAction();
		// Every status the job returns has severity OK, so the code picks the branch;
		// Status.OK_STATUS has code 0, which is IStatus.OK.
		final int code = status.getCode();
		final String command = createArtifactJob.getAction().getName();
		switch (code)
		{
			case IStatus.OK:
			{
				// ActionResult.SUCCESS is set here because a successful doAction may have left any
				// non-failure code in the result.
				actionResult.setReasonCode(ActionResult.SUCCESS);
				ArtifactCreationEventDispatcher.getInstance().fireCreationEvent(actionResult);
				ProviderOutputEventConstructionFactory.fireCommandResultEvent(
					command,
					LoggingUtil.composeCommandInfo(createArtifactJob.getProviderLocation(), command, null,
						LoggingConstants.CREATOR), LoggingConstants.CREATOR, actionResult);
				if(action instanceof CQArtifactCreatorAction)
				{	
					CQArtifactCreatorAction creatorAction =  (CQArtifactCreatorAction)action;
					try
					{
						// Both values are read here and captured as finals for the queued
						// runnable; a failure while reading the entity is printed, and the refresh
						// below still runs.
						final String aType = creatorAction.getCQEntity().GetEntityDefName();
						final String dbid = String.valueOf(creatorAction.getCQEntity().GetDbId());
						// The query is created later on the display thread, after done has
						// returned.
						Display.getDefault().asyncExec(new Runnable(){
	
								public void run()
								{
									AddQueryToRecentlySubmitted.createQuery(createArtifactJob.getProviderLocation(),aType, dbid);	
								}
						
						});
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				DataUpdateAfterActionUtil.refresh(treeView, false);
				break;
			}
            // IStatus.ERROR covers an error status that did not come from this job's own codes.
            case IStatus.ERROR:
            case CreateArtifactActionStatus.ERROR_PERFORMING_ACTION: 
            case CreateArtifactActionStatus.EXCEPTION_PERFORMING_ACTION:
            {
                actionResult.setReasonCode(ActionResult.ERROR);
                ArtifactCreationEventDispatcher.getInstance().fireCreationEvent(actionResult);
                createArtifactJob.getParameterList();
                
                // strip the trailing suffix of the action name to get the artifact type name
                String name = action.getName().trim();
                // Drops the last six characters of the trimmed name, so a 13-character name keeps
                // its first 7; the remainder is looked up as an artifact type on the job's
                // location.
                name = name.substring(0,name.length()-6);
                ArtifactType t = createArtifactJob.getProviderLocation().getArtifactType(name);
                ProviderLocation pl = createArtifactJob.getProviderLocation();
                ActionWidget widget = actionResult.getAssocAction().getActionWidget();
                ProviderOutputEventConstructionFactory.fireCommandResultEvent(command, LoggingUtil.composeCommandInfo(pl, command, null, LoggingConstants.CREATOR), LoggingConstants.CREATOR, actionResult);
       			// Builds a wrapped action from the same action widget, artifact type, location and
       			// view, and runs it asynchronously on the display thread.
       			final WrappedAction newAction =  WrappedActionFactory.getInstance().resolveAction(widget, null, t, pl, treeView);

       			Display.getDefault().asyncExec(new Runnable(){
       				
       				public void run()
       				{
           				newAction.run();
       				}
       				
       			});
                break;
            }
			case CreateArtifactActionStatus.AUTHENTICATION_FAILURE:
			{
				// Unlike the other branches, no creation event fires here, only the command-result
				// event with the ERROR code.
				actionResult.setReasonCode(ActionResult.ERROR);
				ProviderOutputEventConstructionFactory.fireCommandResultEvent(
					command,
					LoggingUtil.composeCommandInfo(createArtifactJob.getProviderLocation(), command, null,
						LoggingConstants.CREATOR), LoggingConstants.CREATOR, actionResult);
				break;
			}
			// Rescheduling the same job instance runs doAction again with the artifacts and
			// parameters the job already holds.
			case CreateArtifactActionStatus.RERUN_PREVIOUS_COMMAND:
			{
				// run the command again
				event.getJob().schedule();
				break;
			}
		}
	}
	
	public void running(IJobChangeEvent event)
	{}

	public void scheduled(IJobChangeEvent event)
	{
	}

	public void sleeping(IJobChangeEvent event)
	{
	}
}

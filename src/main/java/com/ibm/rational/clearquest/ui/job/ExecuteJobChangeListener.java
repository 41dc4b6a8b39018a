/*
 * When a query job finishes, this listener turns its ExecuteQueryActionStatus into UI effects.
 * Errors are passed to CQExceptionHandler, and a missing display field becomes an error event. On
 * success it first asks whether to discard any pending action in the details view, then configures
 * a query result view and pushes the data to it through a DataChangeEvent. Last, it tells the
 * details view about the view's selection and logs the command result. UI access goes through
 * Display syncExec or asyncExec because done can run outside the UI thread.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQExceptionHandler;
import com.ibm.rational.clearquest.core.query.util.CQPagedQueryResult;
import com.ibm.rational.clearquest.ui.details.DetailsView;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.util.SessionExpiredListener;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.core.util.DataChangeEvent;
import com.ibm.rational.dct.core.util.DataChangeEventDispatcher;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;
import com.ibm.rational.query.core.util.QueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Job change listener for executing queries and showing the results in the results view
 *
 */
public class ExecuteJobChangeListener implements IJobChangeListener
{
	/**
	 * CONTINUE and ABORT are the two markers that checkPendingActionInDetailsView writes into its
	 * one-element result list.
	 */
	protected final static String CONTINUE = "continue";
	protected final static String ABORT = "abort";
	private boolean clickYes = false;
 	
	/** Notification that a job is about to be run.
	 */
	public void aboutToRun(IJobChangeEvent event)
	{
		// no-op
	}

	/** Notification that a sleeping job has been woken up.
	 */
	public void awake(IJobChangeEvent event)
	{
		// no-op
	}

	public void done(IJobChangeEvent event)
	{
		IStatus status = event.getResult();
		if (!(status instanceof ExecuteQueryActionStatus))
			return;
		final ExecuteQueryActionStatus executeQueryActionStatus = (ExecuteQueryActionStatus)event.getResult();
        
		// The command name prefers the query info's path name, falls back to the query's path
		// name, and stays empty if neither is set.
		String commandName = "";
		
		if (executeQueryActionStatus.getQueryInfo() != null )
		{
                commandName = executeQueryActionStatus.getQueryInfo().getPathName();
		}
		else if( executeQueryActionStatus.getQuery() != null )
		{
            commandName = executeQueryActionStatus.getQuery().getPathName();
		}
        // Tags the command info as a query resource so that the error and result events below are
        // logged against this query.
        HashMap commandInfo = LoggingUtil.composeCommandInfo(executeQueryActionStatus.getProviderLocation(), 
				commandName, null, LoggingConstants.QUERY_RESOURCE);
	
 		// Created fresh for each notification and handed unchanged to fireCommandResultEvent,
 		// which is only called in the OK branch.
 		ActionResult actionResult = CoreFactory.eINSTANCE.createActionResult();
		
		switch (executeQueryActionStatus.getCode())
		{
			case ExecuteQueryActionStatus.CANCEL:
				event.getJob();
				break;
				
			case ExecuteQueryActionStatus.ERROR:
			case ExecuteQueryActionStatus.ERROR_AND_EXCEPTION:
			{
                // The handler receives the status's exception and provider location and decides
                // whether to handle it here or forward it.
                CQExceptionHandler.handleOrForwardException(commandInfo, 1, 
                		executeQueryActionStatus.getException(),executeQueryActionStatus.getProviderLocation());
				break;
			}			
							
			case ExecuteQueryActionStatus.NO_DISPLAY_FIELD_FOUND:
			{
				// The helper gives the query's path name for the message. The path is passed
				// between two quote characters as separate format arguments, and the event is
				// posted to the UI thread.
				QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil.createQueryResourceHelper(executeQueryActionStatus.getQuery());
	         	Display.getDefault().asyncExec(new Runnable(){
	         		public void run()
	         		{
 	         			ProviderOutputEventConstructionFactory.fireErrorEvent(commandInfo, LoggingConstants.QUERY_RESOURCE, 
	         					MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("ExecuteJobChangeListener.NoDisplayFieldDefined.Message"), new String[] { "\"", queryResourceHelper.getPathName(), "\""}));
	        		}});
	         	break;
			}
			case ExecuteQueryActionStatus.OK:
			{
				// A null data list means there is nothing to show, so the method returns without
				// any view update or command-result event.
				if (executeQueryActionStatus.getDataList() == null)
					return;
    
				QueryResult result = executeQueryActionStatus.getQueryResult();
						
				// If the user cancels the discard prompt, the results are dropped and no event is
				// fired.
				if (!checkPendingActionInDetailsView())
					return;

				// The view is looked up for this query info and location, and it gets the query
				// info, copy and save-as query before the data event reaches it.
				final QueryResultView queryResultView = QueryResultsViewUtil.getInstance().getQueryResultsView(executeQueryActionStatus.getQueryInfo(), executeQueryActionStatus.getProviderLocation());
 				queryResultView.setQueryInfo(executeQueryActionStatus.getQueryInfo());
 				queryResultView.setCopyOfOrignalQuery(executeQueryActionStatus.getCopyOfOrignalQuery());
 				queryResultView.setSaveAsQuery(executeQueryActionStatus.getSaveAsQuery());
                // added to monitor session
                SessionExpiredListener.getInstance().add(queryResultView);
				QueryResult queryResult = executeQueryActionStatus.getQueryResult();
                // The event carries the artifact type, the rows, the query info, the result's
                // attributes and the target view.
                DataChangeEvent dataChangeEvent = new DataChangeEvent(executeQueryActionStatus.getArtifactType(), executeQueryActionStatus.getDataList(),
				        3, executeQueryActionStatus.getQueryInfo(), executeQueryActionStatus.getQueryResult().getAttributes(),queryResultView);
				// Paged results take their page size from the RESULTS_PAGE_SIZE preference and get
				// the query info before being attached to the event.
				if( queryResult instanceof CQPagedQueryResult )
				{
					((CQPagedQueryResult)queryResult).setPageSize(CQGlobalPreferencesUtil.getIntPreference("RESULTS_PAGE_SIZE"));
					((CQPagedQueryResult)queryResult).setQueryInfo(executeQueryActionStatus.getQueryInfo());
				}
				
				dataChangeEvent.setQueryResult(queryResult);
				dataChangeEvent.setUseIconDecoration(result.isUseIconDecoration());
                dataChangeEvent.setMultisiteActivated(((CQProviderLocation)executeQueryActionStatus.getProviderLocation()).isMultisiteActivated());
                
				// The event is marked unsorted when the result says it should not be sorted.
				if(!executeQueryActionStatus.getQueryResult().shouldSort())
			      dataChangeEvent.setNoSort();
				DataChangeEventDispatcher.getInstance().fireDataChangeEvent(dataChangeEvent);
			
				// Called after the event is dispatched, so the asynchronous refresh reads the
				// view's selection once the new data has been queued.
				notifyDetailsViewAboutSelectionChange(queryResultView);

				ProviderOutputEventConstructionFactory.fireCommandResultEvent(commandName, commandInfo, LoggingConstants.QUERY_RESOURCE, actionResult);
				break;	
			}
		}
	}
	
	/**
	 * Returns null when there is no active page or the view with that ID is not open; a view found
	 * under that ID is cast to DetailsView.
	 */
	protected DetailsView getDetailsView()
	{
        IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
        if (page != null)
            return (DetailsView)page.findView("com.ibm.rational.clearquest.ui.details.DetailsView");
		return null;
	}
	
	/**
	 * Deferred to the UI thread because it reads the tree viewer's selection and calls into the
	 * details view.
	 */
	protected void notifyDetailsViewAboutSelectionChange(final QueryResultView queryResultView)
	{
    	Display.getDefault().asyncExec(new Runnable(){
    		public void run()
    		{
    			DetailsView detailsView = getDetailsView();
    			if (detailsView != null)
    			{
 			        // Let the details view know that selection has been changed.
    				detailsView.selectionChanged(queryResultView, queryResultView.getTreeViewer().getSelection());
    			}
    		}});
	}
	
	/**
	 * Uses syncExec so the calling thread waits for the user's answer. The result goes through a
	 * list because the Runnable cannot assign a local variable. The list starts as CONTINUE and
	 * becomes ABORT only when the confirm dialog is cancelled; confirming calls
	 * cancelCurrentAction instead. No active page, no details view or no pending action all give
	 * true.
	 */
	public static boolean checkPendingActionInDetailsView()
	{
		final List result = new Vector();
		result.add(CONTINUE);
		
		Display.getDefault().syncExec(new Runnable(){
    		public void run()
    		{
    	        IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
    	        if (page != null)
    	        {
    	            DetailsView detailsView =  (DetailsView)page.findView("com.ibm.rational.clearquest.ui.details.DetailsView");
					if ((detailsView != null) && detailsView.pendingAction())
	    			{
						MessageConfirmDialog d = new MessageConfirmDialog(WorkbenchUtils.getDefaultShell(), ClearQuestUIBackgroundJobMessages.getString("ExecuteJobChangeListener.discardpendingaction.message"));
						d.open();
						if (d.canceled())
	        			{
							result.clear();
							result.add(ABORT);
	        			}
						else
						{
						detailsView.cancelCurrentAction();
						}
	        		}
    	        }
    		}});
		
		if (((String)result.get(0)).equals(CONTINUE))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/** Notification that a job is starting to run.
	 */
	public void running(IJobChangeEvent event)
	{
		// no-op
	}

	/** Notification that a job has been scheduled.
	 */
	public void scheduled(IJobChangeEvent event)
	{
		// no-op
	}

	/** Notification that a job has been put to sleep.
	 */
	public void sleeping(IJobChangeEvent event)
	{
		// no-op
	}
}

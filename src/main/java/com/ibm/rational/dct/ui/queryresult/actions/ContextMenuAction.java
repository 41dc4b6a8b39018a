/*
 * Runs a provider action chosen from the result view's context menu against the given artifacts.
 * run fetches the action's parameters. If every parameter is read-only, it performs the action
 * directly under a progress dialog. Otherwise it opens an ActionDialog and fires opened, closed or
 * forced-closed events on the non-modal dialog dispatcher. Authentication failures prompt for a
 * new login and retry the action, and other failures are reported as provider output exception
 * events, using command info composed once in the constructor.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.NonModalDialogEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.PTProgressMonitorDialog;
import com.ibm.rational.dct.ui.queryresult.ActionDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ContextMenuAction extends Action {

	private ActionWidget actionWidget;
	private EList artifacts;
	private ProviderLocation currentLocation_;
	private QueryResultView resultView;
	// flag to indicate action is cancelled
	protected boolean cancelled = false;
	// flag to indicate force close
	protected boolean forceClosed = false;
	/**
	 * Logging context built in the constructor from the location, the action label and the
	 * artifacts; every exception event and result event of this action carries it.
	 */
	protected HashMap commandInfo;
	
	public ContextMenuAction(
			String tag, 
			ImageDescriptor imageDescriptor, 
			ActionWidget actionWidget, 
			EList artifacts, 
			ProviderLocation currentLocation, 
			QueryResultView view)
	{
		super(tag, imageDescriptor);
		this.actionWidget = actionWidget;
		this.artifacts = artifacts;
		currentLocation_ = currentLocation;
		resultView = view;
		commandInfo = LoggingUtil.composeCommandInfo(currentLocation, actionWidget.getUI().getLabel(), artifacts, 0);
	}

	public void run() {			
		final Shell shell = WorkbenchUtils.getDefaultShell();
		try{
			WorkbenchUtils.setWaitCursor();
			// Fetching parameters can throw AuthenticationException, which sends control to the
			// re-login handler below.
			final ParameterList parms = actionWidget.getAction().getParameterList(artifacts, currentLocation_);
			// An action whose parameters are all read-only needs no user input, so no dialog is
			// shown.
			if(allReadOnlyParms(parms))
			{
				performNoDialogAction(actionWidget, artifacts, parms);
			}
			else
			{
				// The opened event fires before the dialog, and exactly one closed or
				// forced-closed event follows it.
				NonModalDialogEventDispatcher.getInstance().fireOpenedEvent();
				// syncExec blocks until the dialog closes, so the flags it sets are readable right
				// after; a force close or login failure is checked first and wins over a cancel.
				Display.getDefault().syncExec(new Runnable(){

					public void run() 
					{
						ActionDialog d = new ActionDialog(shell, parms, artifacts, actionWidget, currentLocation_, resultView);					
						d.open();							
						if(d.forceClose() || d.loginFailure())
						{
							forceClosed = true;
						}
						else if (d.isCanceled())
						{
							cancelled = true;
						}
							
					}});
				// A forced close, including a login failure inside the dialog, fires the
				// forced-closed event in place of the normal closed event.
				if (forceClosed)
				{
					forceClosed = true;
					NonModalDialogEventDispatcher.getInstance().fireForcedClosedEvent();
					return;
				}
				else
					NonModalDialogEventDispatcher.getInstance().fireClosedEvent();		
			}			
		}
		catch(AuthenticationException e)
		{
			// The provider callback shows the failure message and asks for credentials.
			currentLocation_.getProvider().getCallback().setMessage(e.getMessage());;
			// A null authentication means the user gave up, so a post-logout event is broadcast;
			// otherwise run starts over, fetching the parameters again with the new login, and
			// repeats for as long as authentication keeps failing and the user keeps logging in.
			Authentication newauth = currentLocation_.getProvider().getCallback().getAuthentication(currentLocation_);
			if(newauth == null){				
				ProviderLocationChangeEvent event = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, null);
				ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(event);
				return;					
			}
			else
				run();
			return;
		}		
		catch(Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, e);
			return;							
		}
		finally
		{
			// Restores the arrow cursor on every exit path, including the early returns and the
			// retry.
			WorkbenchUtils.setArrowCursor();
		}
		
	}

	/**
	 * Performs the action in a progress dialog that shows a Cancel button only when the action is
	 * cancelable. Progress has two units: one when the action succeeds and one after the result
	 * view is refreshed.
	 */
	public void performNoDialogAction(final ActionWidget actionWidget, final EList artifacts, final ParameterList parms) {
		final ProviderLocation location = currentLocation_;
		try 
		{	
			PTProgressMonitorDialog monitor;
			if(actionWidget.getAction().isActionCancelable())
				monitor = new PTProgressMonitorDialog(WorkbenchUtils.getDefaultShell(), true);
			else
				monitor = new PTProgressMonitorDialog(WorkbenchUtils.getDefaultShell(), false);
			
			final PTProgressMonitorDialog monitorDialog = monitor;
			// The runnable is forked off the UI thread and can be canceled; cancellation and
			// interruption are handled by the catch blocks below.
			monitor.run(true, true, new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) 
				{
					try{	
						monitor.beginTask(com.ibm.rational.dct.ui.queryresult.Messages.getString("ProgressStatus.performaction"), 2); //$NON-NLS-1$
						
						ActionResult result = actionWidget.getAction().doAction(artifacts, parms, location);
						// Cancellation is checked only after doAction returns, so the provider
						// call runs to completion before a cancel takes effect.
						if(monitor.isCanceled())
						{
							throw new OperationCanceledException();
						}
						// A REAUTHENTICATE reason code triggers re-authentication. The action is retried until it
						// returns another code or login is abandoned.
						while(result.getReasonCode() == ActionResult.REAUTHENTICATE)
						{
							monitor.done();
							location.getProvider().getCallback().setMessage(result.getMessage());
							// A null authentication means login was abandoned: a post-logout event
							// is fired and no result event is reported. Otherwise the retry uses
							// currentLocation_, which is the same object as location.
							Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
							if(newauth == null){
								ProviderLocationChangeEvent event = new ProviderLocationChangeEvent(ProviderLocationChangeEvent.POST_LOGOUT_EVENT, null);
								ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(event);
								return;					
							}
							else
								result = actionWidget.getAction().doAction(artifacts, parms, currentLocation_);
						}
						// An error result skips the refresh but still reaches the command result
						// event below.
						if(result.isError())
							monitor.done();
						else
						{
							monitor.setTaskName(com.ibm.rational.dct.ui.queryresult.Messages.getString("ProgressStatus.actioncomplate")); //$NON-NLS-1$
							monitor.worked(1);
						
							if(monitor.isCanceled())
							{
								throw new OperationCanceledException();
							}
							// From here on the dialog no longer offers Cancel, so the refresh of
							// the result view cannot be interrupted.
							monitorDialog.setCancelable(false);
						
							DataUpdateAfterActionUtil.refresh(resultView, false);
						
							monitor.worked(1);						
							monitor.setTaskName(com.ibm.rational.dct.ui.queryresult.Messages.getString("ProgressStatus.done")); //$NON-NLS-1$
							monitor.done();	
						}
						// Both successful results and error results are reported here.
						ProviderOutputEventConstructionFactory.fireCommandResultEvent(actionWidget.getUI().getLabel(), commandInfo, 0, result);						
						return;							
					}
					catch(ProviderException e)
					{						
						// Provider failures are reported inside the runnable and do not reach the
						// outer catch blocks.
						monitor.done();
						ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, e);
						return;												
					}
				}
			});				
		}		
		catch(OperationCanceledException e)
		{
			return;
		}
		catch(InterruptedException e)
		{
			// Only cancelable actions are asked to cancel on the provider; if the cancel itself
			// fails, that failure is reported as its own exception event.
			if(actionWidget.getAction().isActionCancelable())
			{
				try {
					actionWidget.getAction().cancelAction(artifacts, parms, location);
				} catch (ProviderException ex) {
					ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, ex);
				}
			}
			return;
		}
		catch(Exception e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(commandInfo, 0, e);
		}
	}

	/**
	 * Returns true when no parameter is editable, including an empty list; for example,
	 * [read-only, editable] returns false at the second entry.
	 */
	public boolean allReadOnlyParms(ParameterList parms)
	{
		Iterator i = parms.getParameterList().iterator();
		while(i.hasNext())
		{
			Parameter p = (Parameter)i.next();
			if(!p.isReadOnly())
				return false;
		}
		return true;
	}
	
	/**
	 * The cancelled and forceClosed flags are set in run from the outcome of ActionDialog.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isForceClosed() {
		return forceClosed;
	}	
}

/*
 * Runs a provider action from the details UI, either against a list of artifacts or once with no
 * artifact. The public execute overloads pass their inputs to an ActionExecuterTask and return
 * whatever result that task holds once its run ends. The task's runnable calls performAction once
 * for each artifact. performAction binds the artifact to the action, runs it, asks for
 * authentication again when the result requests it, and fires at most one command-result event for
 * each call. ProviderExceptions from the action go to DialogManager and are not passed back to the
 * caller.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ActionExecuter
{
    /**
     * Same as the six-argument form, with holdOffResultHandling set to false, so a result event
     * can be fired for every call.
     */
    public static ActionResult execute(ActionWidget actionWidget,
            EList artifacts, ParameterList parmList, ProviderLocation location,
            boolean suppressErrors)
    {
        return execute(actionWidget, artifacts, parmList, location, suppressErrors, false);
    }
    
    /**
     * Runs the task on the calling thread and returns the result stored in the task. This is the
     * empty ActionResult made by the task's constructor if no performAction call completed.
     */
    public static ActionResult execute(ActionWidget actionWidget, EList artifacts, ParameterList parmList,
            ProviderLocation location, boolean suppressErrors, boolean holdOffResultHandling) {
        ActionExecuterTask task;
        task = new ActionExecuterTask( actionWidget, artifacts, parmList, location, suppressErrors, holdOffResultHandling );
        return task.runAction();
    }
    
    /**
     * Called once for each artifact by ActionExecuterTaskRunnable, or once with a null artifact
     * when the list is empty. An OperationCanceledException thrown here is not caught and ends the
     * caller's loop.
     */
    static ActionResult performAction(CQArtifact currentArtifact, 
        ActionWidget actionWidget, ParameterList parmList, String command, boolean suppressErrors, 
        boolean holdOffResultHandling,
        ProviderLocation location, IProgressMonitor monitor)
        throws ProviderException {
        // If doAction throws, this empty result is what the method returns.
        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
        // Tracks whether the error event was already fired, so the check before the final event
        // does not fire the same result a second time.
        boolean errorFired = false;
        try {
            String primaryKey = "";
            // instanceof is false for null, so with no artifact primaryKey stays empty and the
            // task name is just the base message.
            if (currentArtifact instanceof CQArtifact) {
                primaryKey = currentArtifact.getPrimaryKeyAttribute().getValue().toString();
            }
            String taskname = Messages.getString("ProgressStatus.performaction"); //$NON-NLS-1$
            monitor.setTaskName(taskname + primaryKey);
            // Holds at most one artifact, the one the action runs on; it is empty when
            // currentArtifact is null.
            EList artList = new BasicEList();
            if (currentArtifact != null) {
                artList.add(currentArtifact);
            }
            com.ibm.rational.dct.artifact.core.Action action = actionWidget.getAction();
            // The artifact is bound to a CQAction before doAction runs; other action types receive
            // it only through artList.
            if (action instanceof CQAction) {
                ((CQAction) action).setArtifact(currentArtifact);
            }
            result = action.doAction(artList, parmList, location);
            // Adds one unit for each call, which matches the artifacts.size() total that the
            // runnable passes to beginTask.
            monitor.worked(1);
            // Cancellation is checked only after the action has already run, so its effects are
            // not undone here.
            if (monitor.isCanceled()) {
                throw new OperationCanceledException();
            }
            // REAUTHENTICATE asks the provider callback to authenticate again. Processing does not
            // stop here, so the error branch below can still run.
            if (result.getReasonCode() == ActionResult.REAUTHENTICATE) {
                // Authentication required: ask the user to log in again
                monitor.done();
                // Puts the result's message on the location's provider callback before asking that
                // callback to authenticate for this location.
                location.getProvider().getCallback().setMessage(result.getMessage());
                location.getProvider().getCallback().getAuthentication(location);
            }
            if (result.isError()) {
                monitor.done();
                // This cast assumes the action is a CQAction, which the earlier instanceof check
                // does not guarantee. DEFAULT_ACTION_TYPE and LB_DELETE never fire an error event
                // here.
                switch (((CQAction) action).getType()) {
                case Constants.DEFAULT_ACTION_TYPE:
                case Constants.LB_DELETE:
                    break;

                default:
                    if (!suppressErrors) {
                        // Error events are fired at once, even when holdOffResultHandling is set.
                        // Setting errorFired stops the later check from firing this result again.
                        ProviderOutputEventConstructionFactory.fireCommandResultEvent(command, LoggingUtil.composeCommandInfo(location, command, artList, 0), 0, result);
                        errorFired = true;
                    }
                    break;
                }
            }
            else
                if (monitor.isCanceled())
                    throw new OperationCanceledException();
            // A result is fired here unless holdOffResultHandling is set or the error was already
            // fired above; a suppressed error is fired here once.
            if (!holdOffResultHandling && !errorFired) {
                // Worked cases: an error with suppressErrors true and holdOff false leaves
                // errorFired false, so it is fired here once. The same error with holdOff true is
                // never fired. A successful result with holdOff false is fired here.
                ProviderOutputEventConstructionFactory.fireCommandResultEvent(command, LoggingUtil.composeCommandInfo(location, command, artList, 0), 0, result);
            }

        }
        catch (ProviderException e) {
            // The exception is not rethrown. The caller gets the empty default if doAction threw,
            // or the action's result if a later step such as getAuthentication threw.
            DialogManager.processException(location, currentArtifact, e);
        }
        return result;
    }

    /**
     * Runs with an empty artifact list, so the action is performed once with a null artifact and
     * errors are not suppressed.
     */
    public static ActionResult execute(ActionWidget widget, ParameterList pList,
            ProviderLocation location) {
        EList artifacts = new BasicEList();
        return execute(widget, artifacts, pList, location, false, false);
    }
}

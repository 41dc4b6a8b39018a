/*
 * Does the work of an ActionExecuterTask inside the progress dialog. With no artifacts, it
 * performs the action once with no artifact. Otherwise it calls ActionExecuter.performAction for
 * each artifact, storing each result in the shared task.result. In a batch of more than one, it
 * first sets a session name value to the artifact's primary key, and reopens the action dialog for
 * any artifact whose result is an error. The return values of every artifact are merged into the
 * final result. The session value is reset in a finally block, also when the run fails.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.ui.details.dialogs.DetailDialog;
import com.ibm.rational.clearquest.ui.details.dialogs.DialogManager;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;

final class ActionExecuterTaskRunnable implements IRunnableWithProgress {

    /**
     * Shared with runAction, which returns task.result after this runnable ends.
     */
    final ActionExecuterTask task;
    private final EList artifacts;
    private final ProviderLocation location;
    private final ActionWidget actionWidget;
    private final ParameterList parmList;
    private final String command;
    private final boolean suppressErrors;
    private final boolean holdOffResultHandling;
    
    ActionExecuterTaskRunnable( ActionExecuterTask task,
      EList artifacts, ProviderLocation location, ActionWidget actionWidget, ParameterList parmList,
      String command, boolean suppressErrors, boolean holdOffResultHandling) {
        
        this.task = task;
        this.artifacts = artifacts;
        this.location = location;
        this.actionWidget = actionWidget;
        this.parmList = parmList;
        this.command = command;
        this.suppressErrors = suppressErrors;
        this.holdOffResultHandling = holdOffResultHandling;
    }
    
    public void run(IProgressMonitor monitor) {
        CQSession session = null;
        try {
            // The total work equals the artifact count, and performAction reports one unit for
            // each call.
            monitor.beginTask(Messages.getString("ProgressStatus.performaction"), artifacts.size()); //$NON-NLS-1$
            if (!artifacts.isEmpty()) {
                EList returnList = new BasicEList();
                Iterator ii = artifacts.iterator();
                // Batch handling applies only when there are two or more artifacts. A single
                // artifact never touches the session.
                boolean isBatch = artifacts.size() > 1;
                while (ii.hasNext()) {
                    CQArtifact art = (CQArtifact) ii.next();
                    art.getPrimaryKeyAttribute().getValue().toString();
                    if (isBatch) {
                        // The session is kept in the outer variable so the finally block can reset
                        // the value. A CQException while setting it is ignored, and the action
                        // still runs.
                        session = ((CQAuth)location.getAuthentication()).getCQSession();
                        try {
                            session.SetNameValue("ratl_MultiModifyBatchMode", 
                                    art.getPrimaryKeyAttribute().getValue().toString());
                        }
                        catch (CQException e) {
                        }
                    }
                    // Do the action
                    task.result = ActionExecuter.performAction(art, actionWidget, parmList,
                        command, suppressErrors, holdOffResultHandling, location, monitor);
                    
                    // If batch op, display any action result error.
                    if (artifacts.size() > 1 && task.result.isError()) {
                        // Only reached in a batch when this artifact's action failed. If the user
                        // does not cancel the dialog, the failed result is replaced by the form's
                        // action result.
                        Artifact dialogArt = art;
                        DetailDialog dialog = DialogManager.openActionDialog(
                                WorkbenchUtils.getDefaultShell(), dialogArt, null,
                                actionWidget);
                        // A null dialog leaves the error result in place.
                        if (dialog != null) {
                            if (dialog.block() != Window.CANCEL) {
                                task.result = dialog.getForm().getActionResult();
                            }
                        }
                    }
                    // Collects return values across artifacts. For example, three artifacts that
                    // each return one value give returnList three entries.
                    if (!task.result.getReturnValueList().isEmpty()) {
                        returnList.addAll(task.result.getReturnValueList());
                    }
                }
                // task.result is the last artifact's result, and its own values are already in
                // returnList. Clearing before addAll keeps them from appearing twice.
                task.result.getReturnValueList().clear();
                task.result.getReturnValueList().addAll(returnList);
            }
            else {
                // With an empty list, the action runs once with a null artifact, and its result is
                // stored as is.
                task.result = ActionExecuter.performAction(null, actionWidget,
                    parmList, command, suppressErrors, holdOffResultHandling, location, monitor);
            }
            monitor.setTaskName(Messages.getString("ProgressStatus.actioncomplate")); //$NON-NLS-1$
            monitor.done();
        }
        catch (ProviderException e) {
            // A ProviderException skips any remaining artifacts. task.result keeps the last result
            // stored before the failure.
            monitor.done();
            ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(location, command, artifacts, 0), 0, e);
        }
        finally {
            // session is non-null only if the batch path ran. The name value is overwritten after
            // the loop, on success or failure, and any CQException is ignored.
            if(session != null) {
                try {
                    session.SetNameValue("ratl_MultiModifyBatchMode", 
                            "");
                }
                catch (CQException e) {
                }
            }
        }
    }

}

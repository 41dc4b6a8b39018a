/*
 * Holds the inputs for one action run and the ActionResult that the run leaves behind. runAction
 * trims the action label to get a command name, opens a PTProgressMonitorDialog, and runs an
 * ActionExecuterTaskRunnable in it, passing this task so the runnable can write into result. When
 * the run is interrupted, a cancelable action gets cancelAction with the same inputs. Any other
 * exception is fired as an exception event. In each case the last stored result is returned.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.ActionWidget;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.PTProgressMonitorDialog;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Shell;

class ActionExecuterTask
{
    /**
     * Package-private so ActionExecuterTaskRunnable can store each performAction result here.
     * runAction returns it.
     */
    ActionResult result;
    
    private final ActionWidget actionWidget;
    private final EList artifacts;
    private final ParameterList parmList;
    private final ProviderLocation location;
    private final boolean suppressErrors;
    private final boolean holdOffResultHandling;

    ActionExecuterTask(ActionWidget actionWidget, EList artifacts, ParameterList parmList, 
            ProviderLocation location, boolean suppressErrors, boolean holdOffResultHandling) {
        this.actionWidget = actionWidget;
        this.artifacts = artifacts;
        this.parmList = parmList;
        this.location = location;
        this.suppressErrors = suppressErrors;
        this.holdOffResultHandling = holdOffResultHandling;
        // Starts with an empty result, so runAction never returns null, even when the runnable
        // stores nothing.
        result = CoreFactory.eINSTANCE.createActionResult();
    }

    public ActionResult runAction() {
        Action action = actionWidget.getAction();
        PTProgressMonitorDialog progressDlg;
        
        Shell shell = WorkbenchUtils.getDefaultShell();
        String actionLabel = actionWidget.getUI().getLabel();
        // Cuts the label at the first "...", so "Modify..." becomes the command "Modify". That
        // command is used for progress and event reporting.
        int index = actionLabel.indexOf("...");
        if (index != -1) {
            actionLabel = actionLabel.substring(0, index);
        }
 
        final String command = actionLabel;

        try {
            // The cancel flag given to the dialog's constructor follows whether the action
            // supports cancelling.
            if (action.isActionCancelable()) {
                progressDlg = new PTProgressMonitorDialog(shell, true);
            }
            else {
                progressDlg = new PTProgressMonitorDialog(shell, false);
            }
            progressDlg.setCancelable(false);
            progressDlg.run(false, true, new ActionExecuterTaskRunnable( 
                    this, artifacts, location, actionWidget, parmList, command, suppressErrors,
                    holdOffResultHandling));
        }
        catch (OperationCanceledException e1) {
        }
        catch (InterruptedException e2) {
            // On interruption, only cancelable actions are asked to cancel, with the same
            // artifacts, parameters and location. Either way, the result stored so far is
            // returned.
            if (action.isActionCancelable()) {
                try {
                    action.cancelAction(artifacts, parmList, location);
                }
                catch (ProviderException e) {
                    ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(location, command, artifacts, 0), 0, e2);
                }
            }
        }
        catch (Exception e3) {
            // Any other exception from the run is reported as an exception event under the command
            // name, and not thrown to the caller.
            ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(location, command, artifacts, 0), 0, e3);
        }
        return result;
    }
    
}

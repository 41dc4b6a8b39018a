/*
 * Runs a create action against a provider location on the UI thread and turns the outcome into a
 * status whose code, not its severity, tells the job listener what happened. The action result is
 * kept in a field so that CreateArtifactActionJobChangeListener can read it, together with the
 * action and parameters, after the job ends. A reauthenticate result asks the provider callback
 * for credentials and reports either an authentication failure or a rerun. An error result or a
 * provider exception gets its own code.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ParameterList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.util.ArtifactUIJob;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * This is a class to execute a Create Artifact Action in a job.
 */
public class CreateArtifactActionJob extends ArtifactUIJob
{
    private Action  		action_;
    /**
     * Starts as an empty result, so getActionResult is non-null before the job runs; each run
     * replaces it.
     */
    private ActionResult 	actionResult_ = CoreFactory.eINSTANCE.createActionResult();
    private EList			artifacts_;
    private ParameterList 	parms_;
    
    /**
     * Constructor for the class
     * @param referredAction name shown in the job title
     * @param action the action to perform
     * @param artifacts the artifacts the action works on
     * @param parms the action parameters
     * @param pl the provider location
     */
    public CreateArtifactActionJob(String referredAction, 
    								Action action, 
    								EList artifacts, 
    								ParameterList parms, 
    								ProviderLocation pl)
    {
        // The job name is the "Create" message with referredAction filled in as its first
        // argument.
        super(	MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("CreateArtifactActionJob.Create"), //$NON-NLS-1$
        						new Object[] {referredAction}),
        		pl);
        action_ = action;
        artifacts_ = artifacts;
        parms_ = parms;
    }

    public ActionResult getActionResult()
    {
    	return this.actionResult_;
    }
    
    public ParameterList getParameterList()
    {
    	return this.parms_;
    }

    public Action getAction()
    {
    	return this.action_;
    }
    
    /*
     * (Non JavaDoc)
     * run in the UI thread
     */
    public IStatus runInUIThread(IProgressMonitor monitor)
    {

        // The wait cursor is set before any work; the finally block restores the arrow cursor on
        // every return path, the exception path included.
        WorkbenchUtils.setWaitCursor();

        // update the monitor
        monitor.beginTask(	MessageFormat.format(ClearQuestUIBackgroundJobMessages.getString("CreateArtifactActionJob.Creating"), //$NON-NLS-1$
			               			new Object[]{action_.getName()}), 100);
        
        try
        {
        	// Any reason code other than REAUTHENTICATE and ERROR is treated as success.
        	actionResult_ = action_.doAction(artifacts_, parms_, providerLocation_);
			// The result's message is handed to the callback first, and only then are credentials
			// requested; a null Authentication maps to AUTHENTICATION_FAILURE (101), and anything
			// else asks the listener to rerun (102).
			if(actionResult_.getReasonCode() == ActionResult.REAUTHENTICATE)
			{
                providerLocation_.getProvider().getCallback()
				.setMessage(actionResult_.getMessage());
                Authentication newauth = providerLocation_.getProvider().getCallback().getAuthentication(providerLocation_);
                if(newauth == null)
                	 return CreateArtifactActionStatus.AUTHENTICATION_FAILURE_STATUS;
                else
                	return CreateArtifactActionStatus.RERUN_PREVIOUS_COMMAND_STATUS;
			} 
			else if (actionResult_.getReasonCode() == ActionResult.ERROR)
			{
				// Marks the error to be shown to the user; code ERROR_PERFORMING_ACTION (103)
				// sends it to the listener's error branch.
				actionResult_.setMessageMode(ActionResult.MUST_RETURN_TO_USER);
				return CreateArtifactActionStatus.ERROR_PERFORMING_ACTION_STATUS; 
			}			
            monitor.done();
            return Status.OK_STATUS;                	
        }
        catch (ProviderException e)
        {
            // A new result replaces the field, because after doAction throws it still holds the
            // value from before this call.
            actionResult_ = CoreFactory.eINSTANCE.createActionResult();
            actionResult_.setAssocAction(action_);
            actionResult_.setReasonCode(ActionResult.ERROR);
            actionResult_.setMessageMode(ActionResult.MUST_RETURN_TO_USER);
            actionResult_.setMessage(e.getMessage());
            
            // Severity stays OK, as in the other statuses here; the code
            // EXCEPTION_PERFORMING_ACTION and the exception as cause carry the failure.
            return new CreateArtifactActionStatus(
            							Status.OK, 
            							ProblemTrackingUIPlugin.getID(),
										CreateArtifactActionStatus.EXCEPTION_PERFORMING_ACTION,
										ClearQuestUIBackgroundJobMessages.getString("CreateArtifactActionJob.Error_Performing_Action"), e); //$NON-NLS-1$
        }
        finally
        {
            WorkbenchUtils.setArrowCursor();
        }
    }
}

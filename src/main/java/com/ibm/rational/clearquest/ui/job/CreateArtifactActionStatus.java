package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This the status object for a CreateArtifactActionJob. It is used to determine the status of a CreateArtifactActionJob.
 */
public class CreateArtifactActionStatus extends Status
{

    /**
     * status for authentication failure
     */
    public static final int AUTHENTICATION_FAILURE = 101;

    /**
     * status when having to rerun the last command
     */
    public static final int RERUN_PREVIOUS_COMMAND = 102;
    
    /*
     * status when there is a failure performing the action
     */
    public static final int ERROR_PERFORMING_ACTION = 103;
    
    /*
     * status when an exception occurs performing the action
     */
    public static final int EXCEPTION_PERFORMING_ACTION = 104;
    
    /**
     * see the CreateArtifactActionStatus.AUTHENTICATION_FAILURE for details
     */
    public static final IStatus AUTHENTICATION_FAILURE_STATUS = new Status(
            Status.OK, ProblemTrackingUIPlugin.getID(), AUTHENTICATION_FAILURE, "", null); //$NON-NLS-1$

    /**
     * see the CreateArtifactActionStatus.RERUN_PREVIOUS_COMMAND for details
     */
    public static final IStatus RERUN_PREVIOUS_COMMAND_STATUS = new Status(
    		Status.OK, ProblemTrackingUIPlugin.getID(), RERUN_PREVIOUS_COMMAND, "", null); //$NON-NLS-1$
    
    /*
    * see the CreateArtifactActionStatus.ERROR_PERFORMING_ACTION for details
    */
   public static final IStatus ERROR_PERFORMING_ACTION_STATUS = new Status(
		   Status.OK, ProblemTrackingUIPlugin.getID(), ERROR_PERFORMING_ACTION, "", null); //$NON-NLS-1$
   
    /**
     * creates a new CreateArtifactActionStatus status
     */   
    public CreateArtifactActionStatus(int severity, String pluginId, int code, String msg, Throwable cause)
    {
        super(severity, pluginId, code, msg, cause);
    } 
}

/*
 * Calls ClearQuest's install-and-refresh on each db set listed as a location choice of one
 * provider, all through a single admin session. Progress is split evenly across the db sets, and
 * cancellation is checked before each one. A failure on one db set is caught and the loop
 * continues with the next. The session is detached in the finally block, whatever the outcome. The
 * codes in the returned statuses match their severities, which lets a listener switch on the code.
 */
package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.ui.dbsets.DbSetsMessages;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.rational.clearquest.cqjni.CQAdminSession;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A job that installs and refreshes the db sets listed as location choices of
 * a CQProvider.
 */
public class RefreshDbSetsJob extends ArtifactJob {
	
	/**
	 * This may be null; a null provider or an empty choice list skips straight to the OK status.
	 */
	private CQProvider cqProvider;
	
	

	/**
	 * Create a new RefreshDbSetsJob.
	 * 
	 */
	public RefreshDbSetsJob(CQProvider cqProvider) {
		super(DbSetsMessages.getString("DbSetsView.refreshAction.label"), //$NON-NLS-1$
				null);
		this.cqProvider = cqProvider;
	}


    /**
     * Installs and refreshes each db set of the provider.
     * 
     * @param monitor
     * @return
     * 
     */
    protected IStatus run(IProgressMonitor monitor) {

        // The total is fixed at 100 no matter how many db sets there are.
        int ticks = 100;

        monitor.beginTask(DbSetsMessages.getString("DbSetsView.refreshAction.label"), ticks); //$NON-NLS-1$

        CQAdminSession adminSession = null;
        try {
        	if (cqProvider != null && !cqProvider.getLocationChoicesList().isEmpty())
        	{
        		int size = cqProvider.getLocationChoicesList().size();
        		String[] dbSets = new String[size];
        		dbSets  = (String[])cqProvider.getLocationChoicesList().toArray(dbSets);
        		
        		// Integer division: with 3 db sets each step is 33, for a total of 99. With more
        		// than 100 db sets each step is 0.
        		int monitorTick = 100/size;
        		// One session serves every db set and is detached only in the finally block.
        		adminSession = new CQAdminSession();
        		// install and refresh all the selected db sets
        		for (int i = 0; i < size; i++)
        		{
        			if (monitor.isCanceled()) {
					// Returning here still runs the finally block, so the session is detached and
					// the monitor marked done.
					return handleMonitorCancelled();
        			}
        			try
        			{
        			adminSession.InstallRefreshDbSetEx(dbSets[i]);
        			}
        			catch (CQException e11){}
        			
        			// Ticks are counted for each db set, whether or not its refresh succeeded.
        			monitor.worked(monitorTick);	
        		}
        	}
		      
            return new Status(
                    IStatus.OK,
                    ProblemTrackingUIPlugin.getID(),
                    IStatus.OK,
                    ClearQuestUIBackgroundJobMessages
                            .getString("CreateArtifactActionJobChangeListener.Action_Completed"), //$NON-NLS-1$
                    null);
            
        } catch (Exception e) {
        	// Any other exception is reported as a cancellation if the user had cancelled, and as
        	// an error with the exception attached otherwise.
        	if (monitor.isCanceled()) {
                return handleMonitorCancelled();
            }
            
            return new Status(
                    IStatus.ERROR,
                    ProblemTrackingUIPlugin.getID(),
                    IStatus.ERROR,
                    ClearQuestUIBackgroundJobMessages
                            .getString("CreateArtifactActionJob.Error_Performing_Action"), //$NON-NLS-1$
                    e);
        } finally {
            if (adminSession != null) {
                adminSession.detach();
                adminSession = null;
            }
            monitor.done();
        }

    }

    /**
     * Both the severity and the code are CANCEL, and the message is empty.
     */
    protected Status handleMonitorCancelled() {
        return (new Status(IStatus.CANCEL, ProblemTrackingUIPlugin.getID(),
                IStatus.CANCEL, "", null)); //$NON-NLS-1$
    }
}

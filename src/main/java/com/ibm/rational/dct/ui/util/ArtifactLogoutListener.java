/*
 * Handles the pre-logout event for a location that still has running jobs. It asks the user to
 * confirm, and a cancel in the dialog vetoes the logout. Otherwise it logs the location out of the
 * job manager and blocks until the location's jobs have ended. Every other event, and a logout
 * with no active jobs, continues. getInstance lazily creates one shared listener.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.queryresult.MessageConfirmDialog;

import org.eclipse.swt.widgets.Display;

public class ArtifactLogoutListener implements IProviderLocationChangeListener {
	
	private static IProviderLocationChangeListener instance_;

	
	public int providerLocationChanged(ProviderLocationChangeEvent event) {
		// logout requested; returning CANCEL_EXECUTION rejects it
		if (event.getEventType() == ProviderLocationChangeEvent.PRE_LOGOUT_EVENT) {
			// With no active jobs, no dialog appears and control falls through to the final
			// continue.
			if ( ArtifactJobManager.getJobManager().hasActiveJobs(event.getProviderLocation())) {
				MessageConfirmDialog d = new MessageConfirmDialog(WorkbenchUtils.getDefaultShell(), 
						Messages.getString("LogoutMessage", new String[]{event.getProviderLocation().getName()})); 
				d.open();
				if (d.canceled())
					return ProviderLocationChangeDispatcher.CANCEL_EXECUTION;
				else{
					// The job manager logout is requested before the wait loop, so the loop waits
					// on jobs of a location that is already being logged out.
					ArtifactJobManager.getJobManager().logout(event.getProviderLocation());
					// Waits until the location's jobs finish, running the UI thread's events meanwhile
					// (UI jobs end there) and otherwise polling every 100 ms; an interrupt is swallowed
					// and polling continues.
					while(ArtifactJobManager.getJobManager().hasActiveJobs(event.getProviderLocation())){
						try{
							// Display.getCurrent() is non-null only on a UI thread, so this
							// listener expects to be called from one.
							if (!Display.getCurrent().readAndDispatch())
								Thread.sleep(100);
						} catch (InterruptedException e) { //do nothing
						}
					}
					return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
				}
				
			}
		}
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}

	public void cleanupOnLogout(ProviderLocation providerLocation) {
		
	}

	/**
	 * Created on first request and reused by all later callers.
	 */
	public static IProviderLocationChangeListener getInstance() {
		if (instance_ == null){
			instance_ = new ArtifactLogoutListener();
		}
		return instance_;
	}
	
}

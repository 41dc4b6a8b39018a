/*
 * Runs a refresh job for the ClearQuest provider as a user job with two listeners:
 * RefreshDbSetsListener, and an inline one that updates the container on the UI thread unless the
 * job was cancelled. updateContainer picks the panel's post-refresh update for a
 * ConnectionManagementPanel and a plain reload for any other container.
 */
package com.ibm.rational.clearquest.ui.dbsets;

import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.ui.connections.ConnectionManagementPanel;
import com.ibm.rational.clearquest.ui.job.RefreshDbSetsJob;
import com.ibm.rational.clearquest.ui.job.RefreshDbSetsListener;
import com.ibm.rational.dct.artifact.core.ProviderFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Installs and refreshes every database set of the provider in a background job, then updates
 * the container's view.
 */
public class RefreshDbSetAction extends Action
{
	private IDBSetActionContainer container_;

	public RefreshDbSetAction(IDBSetActionContainer container)
	{
		setText(DbSetsMessages.getString("DbSetsView.refreshAction.label"));
		setToolTipText(DbSetsMessages.getString("DbSetsView.refreshAction.label"));
		container_ = container;
	}

	public void run()
	{
		// The provider registered under this name must be a CQProvider, or the cast throws.
		CQProvider cqProvider = (CQProvider) ProviderFactory.getProvider("ClearQuest"); //$NON-NLS-1$
		RefreshDbSetsJob job = new RefreshDbSetsJob(cqProvider);
		job.addJobChangeListener(new RefreshDbSetsListener());
		job.addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				// Only a cancelled result skips the update; a null result or any other severity
				// still updates the container.
				if (event.getResult() != null && event.getResult().getSeverity() == IStatus.CANCEL)
					return;
				// The job's done callback can run off the UI thread, so the widget update is
				// posted to the display thread.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						updateContainer();
					}
				});
			}
		});
		// Marks the job as started by the user, so the platform shows its progress.
		job.setUser(true);
		job.schedule();
	}

	private void updateContainer()
	{
		if (container_ instanceof ConnectionManagementPanel)
		{
			ConnectionManagementPanel panel = (ConnectionManagementPanel) container_;
			// The panel may be disposed by the time the posted runnable runs, for example if its
			// dialog closed during the job; the update is then skipped.
			if (!panel.isDisposed())
				panel.updateViewAfterRefresh();
		}
		else if (container_ != null)
		{
			container_.reloadContents();
		}
	}
}

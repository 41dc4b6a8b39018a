/*
 * Refreshes a query folder that is not local, in a background job. selectionChanged enables the
 * action only when the first selected element is a CQQueryFolder but not a CQLocalQueryFolder, and
 * it remembers that folder. run then builds a job from the folder and its provider location and
 * schedules it.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQLocalQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.util.CQQueryFolderHelper;
import com.ibm.rational.clearquest.ui.job.RefreshFolderJob;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.querylist.PTContextMenuAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CQFolderRefreshAction extends PTContextMenuAction {
	private CQQueryFolder selectedQueryFolder = null;
	private ProviderLocation selectedProviderLocation = null;
	
	public CQFolderRefreshAction() {
		super(CQQueryMessages.getString("CQFolderRefreshAction.Refresh_Action_Name"), ImageDescriptor.createFromFile(CQFolderRefreshAction.class, "refresh_remote.gif")); //$NON-NLS-1$
	}
	
	public void run() {
		// Get the folder
		CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(selectedQueryFolder);
		// Provider location
		ProviderLocation providerLocation = queryFolderHelper.getProviderLocation();
		RefreshFolderJob rfj = new RefreshFolderJob(CQQueryMessages.getString("CQFolderRefreshAction.Refresh_Job_Name"), //$NON-NLS-1$
			providerLocation, selectedQueryFolder);
		// This is a non-system job, so the refresh is shown to the user while it runs, and
		// schedule returns at once.
		rfj.setSystem(false);
		rfj.schedule();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		Object selectedObject = ((IStructuredSelection)event.getSelection()).getFirstElement();
		// Only the first element counts, so a multi-selection whose first item is a non-local
		// folder still enables the action.
		if ((selectedObject instanceof CQQueryFolder) && !(selectedObject instanceof CQLocalQueryFolder)) {
			final CQQueryFolder queryFolder = (CQQueryFolder) selectedObject;
			setEnabled(true);
			selectedQueryFolder = queryFolder;
		} else {
			setEnabled(false);
			selectedQueryFolder = null;
		}
	}

}

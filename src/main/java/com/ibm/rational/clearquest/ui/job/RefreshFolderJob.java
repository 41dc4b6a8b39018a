package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.util.CQCoreWorkspaceACLHelper;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.util.ChangedQueryResourceStore;
import com.ibm.rational.clearquest.ui.dialogs.SaveAndRefreshDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.util.ArtifactUIJob;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;

/**
 * This is a background job that verifies that the current folder can be
 * refreshed. If not, then it queries the user if they would like to save
 * changes to queries in the current folder in order to refresh. The folder is
 * then refreshed with respect to the server.
 */
public class RefreshFolderJob extends ArtifactUIJob
{
	/** The folder to refresh. */
	private CQQueryFolder queryFolder;

	/**
	 * This is a constructor to create a RefreshFolderJob with the given name
	 * associated with the given ProviderLocation and query folder object.
	 * 
	 * @param name
	 *            The name of the job.
	 * @param location
	 *            The ProviderLocation to associate the job with.
	 * @param queryFolder
	 *            The CQQueryFolder to be refreshed.
	 */
	public RefreshFolderJob(
			String name, 
			ProviderLocation location, 
			CQQueryFolder queryFolder)
	{
		super(name, location);
		this.queryFolder = queryFolder;
	}

	/**
	 * This method is called by the Job to wrap the the code that will perform
	 * the task of refreshing a folder.  It first verifies that folder can be
	 * refreshed (no unsaved queries).  If not, the user is queried by a dialog
	 * if they want to save the queries and refresh.  If so, the folder is
	 * refreshed.  If not, no changes are made to the folder and its children.
	 */
    public IStatus runInUIThread(IProgressMonitor monitor) 
    {
		CQFolder fold = null;
		try {
			// nothing to do if queryFolder is null
			if (queryFolder != null) {
				// verify if there are unsaved changes
				// get changed query resource store for the provider
				List changedQueryResources = ChangedQueryResourceStore
						.getInstance().getChangedQueryResources(
								this.getProviderLocation().getName());

				if (changedQueryResources != null) {
					// changed queryresource store contains all resources who
					// have
					// changed but need to be saved. go through these
					// resources.
					// if path starts with folder's path then a query in that
					// folder
					// has been changed
					List queryResourcesToSave = new ArrayList();
					for (int i = 0; i < changedQueryResources.size(); i++) {
						CQQueryResource changedQueryResource = (CQQueryResource) changedQueryResources
								.get(i);

						// The trailing slash keeps a sibling folder sharing a name prefix, such as
						// "A/B2" for "A/B", from being matched.
						if (changedQueryResource.getPathName().startsWith(
								(queryFolder.getPathName() + "/"))) //$NON-NLS-1$
						{
							queryResourcesToSave.add(changedQueryResource);
						}
					}
					if (!queryResourcesToSave.isEmpty()) {
						SaveAndRefreshDialog dialog = new SaveAndRefreshDialog(
								WorkbenchUtils.getDefaultShell(),
								getProviderLocation(),
								queryResourcesToSave);
						int returnCode = dialog.open();
						// Cancelling skips the refresh but still reports OK, so the folder keeps
						// its unsaved queries unchanged.
						if (returnCode == Dialog.CANCEL) {
							return Status.OK_STATUS;
						}
					}
				}

				fold = CQCoreWorkspaceACLHelper.getCQFolder(queryFolder);
				if (fold != null) {
					QueryResourceDctHelper queryResourceDct = new QueryResourceDctHelper(
							queryFolder);
					ProviderLocation pLocation = queryResourceDct
							.getProviderLocation();
					RetrieveQueryUtil util = new RetrieveQueryUtil(pLocation);
					util.refreshFolder(fold);
					// set retrieve from server to true for refreshed
					queryFolder.getQueryResource().clear();
					queryFolder.setRetrieveFromServer(true);
				}

				// The folder is looked up again after the refresh; a null result means it no
				// longer exists on the server.
				fold = CQCoreWorkspaceACLHelper.getCQFolder(queryFolder);
				if (fold != null) {
					queryFolder.getQueryResource();
					queryFolder.setChildrenModifiable(fold.IsWritable());
					queryFolder.setMasteredLocally(fold.SiteHasMastership());
					queryFolder.setMastershipLocation(fold
							.GetMasterReplicaName());
					queryFolder.setName(fold.GetName());
					
				} else {
					Dialogs
							.openError(
									WorkbenchUtils.getDefaultShell(),
									ClearQuestUIBackgroundJobMessages
											.getString("RefreshFolderJob.JobName"), //$NON-NLS-1$
									ClearQuestUIBackgroundJobMessages
											.getString("RefreshFolderJob.Error_Folder_is_deleted")); //$NON-NLS-1$
					// Assumes a deleted folder always has a parent folder; a top-level folder's
					// container cast or null would fail here.
					CQQueryFolder parent = (CQQueryFolder) queryFolder
							.getContainer();
					parent.getQueryResource().remove(queryFolder);
				}
			}
		}
		 
			catch (CQException e) {
				// The error status uses an empty plug-in id.
				return new Status(IStatus.ERROR,"",IStatus.ERROR,ClearQuestUIBackgroundJobMessages.getString("RefreshFolderJob.Error_Status_Message"),e);
			}
		finally {
			// Only the last folder handle is detached; the one from the first lookup is
			// overwritten when reassigned.
			if (fold != null && !fold.isDetached()) {
				fold.detach();
			}
		}
	
		return Status.OK_STATUS;
	}

}

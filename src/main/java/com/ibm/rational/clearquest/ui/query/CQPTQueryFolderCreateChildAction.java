/*
 * Remembers the first selected element at construction and, when run, uses it as the parent folder
 * for a NewQueryFolderAction that creates the folder. If a folder comes back and a query list view
 * is found in the active perspective, the view selects the new folder under its parent and
 * refreshes. The parent's provider location is passed both to the folder action and to the view
 * refresh.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.ui.query.action.NewQueryFolderAction;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.ui.querylist.PTQueryListCreateChildAction;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.QueryFolder;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The handler for the "New Folder" child action: asks for a name and creates and saves a new
 * folder in the selected folder.
 */
public class CQPTQueryFolderCreateChildAction extends PTQueryListCreateChildAction
{
	private Object selectedObject_;

	public CQPTQueryFolderCreateChildAction(EditingDomain editingDomain, ISelection selection, Object descriptor)
	{
		super(editingDomain, selection, descriptor);

		// remember the selected element as the parent folder
		if (selection instanceof IStructuredSelection)
		{
			// Only the first element counts; with a multiple selection the rest are ignored, and a
			// non-structured selection leaves the field null.
			selectedObject_ = ((IStructuredSelection) selection).getFirstElement();
		}
	}

	@Override
	public void run()
	{
		// Anything other than a CQQueryFolder, including null, makes the action do nothing.
		if (!(selectedObject_ instanceof CQQueryFolder))
		{
			return;
		}
		QueryFolder parentFolder = (QueryFolder) selectedObject_;
		ProviderLocation location = new QueryResourceDctHelper(parentFolder).getProviderLocation();
		NewQueryFolderAction newFolderAction = new NewQueryFolderAction(WorkbenchUtils.getDefaultShell(), location, parentFolder);
		newFolderAction.run();

		// When no folder comes back from the action, or no query list view is open, the view is
		// left untouched.
		QueryFolder newFolder = newFolderAction.getNewFolder();
		PTQueryListView queryListView = PTQueryListView.findInActivePerspective();
		if (newFolder != null && queryListView != null)
		{
			queryListView.changeSelectionAndRefresh(parentFolder, newFolder, location);
		}
	}
}

/*
 * Viewer filter that shows only query folders whose workspace type is not the local
 * folder-or-query literal; every other element, including queries, is hidden.
 */
package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.WorkspaceType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class SelectFolderViewerFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof CQQueryFolder) {
			CQQueryFolder folder = (CQQueryFolder)element;
			return !folder.getWorkspaceType().equals(WorkspaceType.LOCALFOLDERORQUERY_LITERAL);
		}
		return false;
	}

}

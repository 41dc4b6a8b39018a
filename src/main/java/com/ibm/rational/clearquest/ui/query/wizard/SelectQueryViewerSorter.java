package com.ibm.rational.clearquest.ui.query.wizard;

import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the query trees of the wizards and dialogs: folders before queries, charts and reports,
 * then by the label shown. The top-level folders (held directly by the query list) keep their
 * given order.
 */
public class SelectQueryViewerSorter extends ViewerSorter
{
	public int category(Object element)
	{
		return (element instanceof QueryFolder) ? 0 : 1;
	}

	public int compare(Viewer viewer, Object e1, Object e2)
	{
		// Two top-level folders compare equal, so the sort leaves them in the order the query list
		// gives. All other pairs go by category, then by label.
		if (e1 instanceof QueryFolder && e2 instanceof QueryFolder
				&& ((QueryFolder) e1).eContainer() instanceof QueryList
				&& ((QueryFolder) e2).eContainer() instanceof QueryList)
		{
			return 0;
		}
		return super.compare(viewer, e1, e2);
	}
}

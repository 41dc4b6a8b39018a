/*
 * Orders elements by display name for tree nodes and by String.valueOf for anything else,
 * comparing with the sorter's comparator; the viewer passed to the constructor is not kept.
 */
package com.ibm.rational.clearquest.ui.dbsets;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the database sets of a viewer by name.
 */
public class DbSetViewSorter extends ViewerSorter
{
	public DbSetViewSorter(StructuredViewer viewer)
	{
	}

	public int compare(Viewer viewer, Object e1, Object e2)
	{
		// Mixed node and non-node elements still compare, since both reduce to strings; a null
		// element becomes "null".
		String name1 = (e1 instanceof AbstractDbSetsNode) ? ((AbstractDbSetsNode) e1).getDisplayName() : String.valueOf(e1);
		String name2 = (e2 instanceof AbstractDbSetsNode) ? ((AbstractDbSetsNode) e2).getDisplayName() : String.valueOf(e2);
		return getComparator().compare(name1, name2);
	}
}

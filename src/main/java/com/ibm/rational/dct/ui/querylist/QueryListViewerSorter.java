package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.QueryFolder;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Orders the query tree: locations, then folders, then queries, each group by name.
 */
public class QueryListViewerSorter extends ViewerSorter {

	public int category(Object element) {
		if (element instanceof ProviderLocation) {
			return 0;
		}
		if (element instanceof QueryFolder) {
			return 1;
		}
		// Queries and anything else land here. Only the relative order of the numbers matters, so
		// skipping 2 has no effect.
		return 3;
	}
}

package com.ibm.rational.query.ui.save;

import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This filter is used by Save Query feature to filter out the resources that
 * can be selected for saving the query (i.e. folders and query lists).
 */
public class SaveQueryViewerFilter extends ViewerFilter {

	/**
	 * Only folders and query lists are shown as save targets; queries and other resource contents
	 * are hidden.
	 */
	public boolean select(Viewer viewer, Object parentObject, Object object) {
		if (object instanceof QueryFolder || object instanceof QueryList) {
			return true;
		}
		return false;
	}
}

package com.ibm.rational.clearquest.ui.query.filter;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This is the filter used to show only modifiable query folders in Save Query Wizard.
 */

public class CQSaveQueryViewerFilter extends ViewerFilter {

	/**
	 * Only query folders pass, and only modifiable ones, so the save wizard offers no other
	 * elements and no read-only folders.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (!(element instanceof CQQueryFolder))
			return false;
		CQQueryFolder queryFolder = (CQQueryFolder) element;
		return queryFolder.isModifiable();
	}

}

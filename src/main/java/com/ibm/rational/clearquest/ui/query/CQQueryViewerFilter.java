/*
 * Hides provider locations from a viewer until they carry an authentication object, and lets every
 * other element through.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class CQQueryViewerFilter extends ViewerFilter {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof ProviderLocation){
			ProviderLocation providerLocation = (ProviderLocation)element;
			// A null authentication hides the location; any non-null value shows it.
			if (providerLocation.getAuthentication() != null)
				return true;
			else
				return false;
		} else
			return true;
	}

}

/*
 * Hides provider locations that are not logged in or whose session has expired; every other
 * element passes, including nodes that are not locations.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthImpl;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class TestAssetBrowserProviderLocationFilter extends ViewerFilter
{
	public boolean select(Viewer viewer, Object parentElement, Object element)
	{
		if(element instanceof ProviderLocation)
		{
			ProviderLocation providerLocation = (ProviderLocation) element;
			// Checking for null authentication first keeps the cast and the session check from
			// running on null.
			if(providerLocation.getAuthentication() == null)
				return false;
			
			if(((CQAuthImpl)providerLocation.getAuthentication()).isSessionExpired())
			{
				return false;
			}
			return true;
		}
		return true;
	}
}

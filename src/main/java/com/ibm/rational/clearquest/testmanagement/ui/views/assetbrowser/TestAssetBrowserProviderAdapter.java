/*
 * Supplies the children of a ClearQuest provider node in the asset browser tree. A location is
 * kept only if it is logged in, its session has not expired, and its schema has the
 * TMAssetRegistry artifact type.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.core.dctprovider.CQProvider;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQAuthImpl;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQProviderItemProvider;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;

public class TestAssetBrowserProviderAdapter extends CQProviderItemProvider
{
	public TestAssetBrowserProviderAdapter(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}
	
	/**
	 * Reports children for every node without computing them, so the tree shows an expand control
	 * even where getChildren later returns an empty list.
	 */
	public boolean hasChildren(Object object)
	{
		return true;
	}
	
	public Collection getChildren(Object object)
	{
		// Assumes the element is a CQProvider; the cast fails for any other type.
		CQProvider provider = (CQProvider) object;
		
		List locations = provider.getLocationList();
		List result = new ArrayList();
		
		Iterator i = locations.iterator();
		while(i.hasNext())
		{
			ProviderLocation providerLocation = (ProviderLocation) i.next();

			// Locations with no authentication are skipped first, so the session check below never
			// runs on null.
			if(providerLocation.getAuthentication() == null)
				continue;
			// Skip locations whose session has expired
			if(((CQAuthImpl)providerLocation.getAuthentication()).isSessionExpired())
			{
				continue;
			}
			ArtifactType artifactType = providerLocation.getArtifactType("TMAssetRegistry");
			
			if(artifactType != null)
			result.add(providerLocation);
		}
		
		return result;
	}
}

/*
 * Factory that swaps in this view's own item providers for provider locations, artifacts and
 * providers. Each one is created lazily on first request, kept in the inherited field, and then
 * returned for every later request.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution;

import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserProviderAdapter;

import org.eclipse.emf.common.notify.Adapter;

public class TestRecordExecuteItemProviderAdapterFactory extends
		DctproviderItemProviderAdapterFactory {
	
	public Adapter createCQProviderLocationAdapter()
    {
        // The null check makes one provider instance shared by every location this factory adapts.
        if (cqProviderLocationItemProvider == null)
        {
            cqProviderLocationItemProvider = new TestRecordExecuteProviderLocationAdapter(this);
        }

        return cqProviderLocationItemProvider;
    }
	
	
	 
	
	public Adapter createCQArtifactAdapter()
    {
        if (cqArtifactItemProvider == null)
        {
            cqArtifactItemProvider = new TestRecordExecuteArtifactItemProvider(this);
        }

        return cqArtifactItemProvider;
    }
	
	public Adapter createCQProviderAdapter()
    {
        if (cqProviderItemProvider == null)
        {
            cqProviderItemProvider = new TestAssetBrowserProviderAdapter(this);
        }
        
		return cqProviderItemProvider;
	}


}

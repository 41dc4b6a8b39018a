/*
 * Plugs the results view's item providers into the standard dctprovider adapter factory, with one
 * results-specific adapter each for provider locations, artifacts and providers. Each create
 * method builds its adapter on the first call and stores it in the inherited field. Later calls
 * return that same instance, so one adapter per kind serves every object this factory adapts.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserProviderAdapter;

import org.eclipse.emf.common.notify.Adapter;

public class TestRecordResultsItemProviderAdapterFactory extends DctproviderItemProviderAdapterFactory {

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory#createCQProviderLocationAdapter()
	 */
	public Adapter createCQProviderLocationAdapter() {
		// The null check makes creation lazy and keeps a single instance in the inherited field.
		if (cqProviderLocationItemProvider == null) {
			cqProviderLocationItemProvider = new TestRecordResultsProviderLocationAdapter(this);
		}

		return cqProviderLocationItemProvider;

	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory#createCQArtifactAdapter()
	 */
	public Adapter createCQArtifactAdapter() {
		if (cqArtifactItemProvider == null) {
			cqArtifactItemProvider = new TestRecordResultsArtifactItemProvider(this);
		}

		return cqArtifactItemProvider;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory#createCQProviderAdapter()
	 */
	public Adapter createCQProviderAdapter() {
		if (cqProviderItemProvider == null) {
			cqProviderItemProvider = new TestAssetBrowserProviderAdapter(this);
		}

		return cqProviderItemProvider;

	}

}

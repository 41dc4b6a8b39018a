/*
 * Adapter factory for the planning view that swaps in planning-specific item providers. Each
 * create method builds its adapter once, on the first call, stores it in the inherited field and
 * returns that same instance on every later call. The factory passes itself to each adapter, so
 * the adapters can reach the factory chain.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserProviderAdapter;

import org.eclipse.emf.common.notify.Adapter;

/**
 * Item provider adapter factory for the planning view.
 * 
 * 
 */
public class TestRecordPlanningItemProviderAdapterFactory extends
		DctproviderItemProviderAdapterFactory {

	/**
	 * Return the provider location adapator.
	 */
	public Adapter createCQProviderLocationAdapter() {
		// The first call creates the location adapter, and every later call returns the stored
		// instance.
		if (cqProviderLocationItemProvider == null)
			cqProviderLocationItemProvider = new TestRecordPlanningProviderLocationAdapter(
					this);
		return cqProviderLocationItemProvider;
	}

	/**
	 * Return the item provider adapater.
	 */
	public Adapter createCQArtifactAdapter() {
		// One artifact provider is created and then shared by every artifact this factory adapts.
		if (cqArtifactItemProvider == null)
			cqArtifactItemProvider = new TestRecordPlanningArtifactItemProvider(
					this);
		return cqArtifactItemProvider;
	}

	/**
	 * Return the provider adapater.
	 */
	public Adapter createCQProviderAdapter() {
		if (cqProviderItemProvider == null)
			cqProviderItemProvider = new TestAssetBrowserProviderAdapter(this);
		return cqProviderItemProvider;
	}
}

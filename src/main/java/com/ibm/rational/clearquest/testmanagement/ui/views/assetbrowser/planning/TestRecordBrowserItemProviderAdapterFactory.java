/*
 * Supplies planning-specific item providers for ClearQuest provider locations and artifacts in
 * place of the inherited ones. Each provider is created lazily on first request and then kept in
 * the inherited field, so every later request returns that same instance.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.provider.DctproviderItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * ItemProviderAdapterFactory for CQ Adapters
 * 
 */

public class TestRecordBrowserItemProviderAdapterFactory extends DctproviderItemProviderAdapterFactory {
    public Adapter createCQProviderLocationAdapter() {
        // Building the provider only when the field is null keeps a single shared adapter.
        if (cqProviderLocationItemProvider == null) {
            cqProviderLocationItemProvider = new TestRecordPlanningProviderLocationAdapter(this);
        }
        return cqProviderLocationItemProvider;
    }

    public Adapter createCQArtifactAdapter() {
        if (cqArtifactItemProvider == null) {
            cqArtifactItemProvider = new TestRecordPlanningArtifactItemProvider(this);
        }
        return cqArtifactItemProvider;
    }
}

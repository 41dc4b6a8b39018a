/*
 * Overrides distribution chart adapter creation so charts are shown through
 * CQDistributionChartItemProvider.
 */
package com.ibm.rational.clearquest.ui.query.chart.provider;

import com.ibm.rational.clearquest.core.query.chart.provider.ChartItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * 
 * Replaces the standard ItemProvider for the WebChart with CQ specific
 * functionality
 * 
 */
public class CQChartItemProviderAdapterFactory extends ChartItemProviderAdapterFactory {

    /**
     * @see com.ibm.rational.clearquest.core.query.chart.provider.ChartItemProviderAdapterFactory#createDistributionChartAdapter()
     */
    public Adapter createDistributionChartAdapter() {
        // Created lazily and cached in the inherited field, so all distribution charts adapted by
        // one factory share one provider instance.
        if (distributionChartItemProvider == null) {
            distributionChartItemProvider = new CQDistributionChartItemProvider(
                    this);
        }

        return distributionChartItemProvider;
    }

}

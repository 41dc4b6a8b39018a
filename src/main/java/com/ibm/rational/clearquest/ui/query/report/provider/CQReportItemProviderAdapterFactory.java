/*
 * Overrides two report factory methods so each lazily creates a CQ-specific item provider once,
 * caches it in an inherited field and returns that shared instance on every later call.
 */
package com.ibm.rational.clearquest.ui.query.report.provider;

import com.ibm.rational.clearquest.core.query.report.provider.ReportItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * The adapter factory class for report edit model objects.
 */
public class CQReportItemProviderAdapterFactory
    extends ReportItemProviderAdapterFactory
{
    public CQReportItemProviderAdapterFactory()
    {
        super();
    }

    public Adapter createReportFormatAdapter()
    {
        // Null only before the first call; afterwards all report formats share one provider.
        if (reportFormatItemProvider == null)
        {
            reportFormatItemProvider = new CQReportFormatItemProvider(this);
        }
        return reportFormatItemProvider;
    }

    public Adapter createReportAdapter()
    {
        if (reportItemProvider == null)
        {
            // Passing this factory lets the provider reach the factory that created it.
            reportItemProvider = new CQReportItemProvider(this);
        }
        return reportItemProvider;
    }

}

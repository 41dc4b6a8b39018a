package com.ibm.rational.clearquest.ui.query.report.provider;

import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.provider.ReportFormatItemProvider;
import com.ibm.rational.clearquest.ui.query.util.QueryResourceOverlayUtil;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This class extends ReportFormatItemProvider.
 * 
 * It displays Report Format objects in a hierarchical structure (tree or list).
 * 
 * This class lies in the "adapter layer".
 * 
 * @see ReportFormat
 * @see ReportFormatItemProvider
 */
class CQReportFormatItemProvider
	extends ReportFormatItemProvider
{
    /**
     * Constructor
     */
    public CQReportFormatItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }
	
    public Object getImage(Object object)
    {
		final ReportFormat reportFormat = (ReportFormat)object;
		// An invalid report format gets the generic invalid icon and no overlay.
		if (!reportFormat.isValid())
		{
			return getResourceLocator().getImage("full/obj16/Invalid");
		}
		// The number 5 selects the report format base image; report formats are never marked as
		// startup.
		QueryResourceOverlayUtil queryResourceOverlayUtil = new QueryResourceOverlayUtil(reportFormat, 5, false);
		return queryResourceOverlayUtil.overlayImage();

    }

}

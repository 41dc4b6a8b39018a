package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.ui.job.ExecuteReportActionJob;
import com.ibm.rational.clearquest.ui.prefs.CQReportingPrefsUtil;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;

public class CQReportBrowserRefreshAction extends CQBrowserRefreshAction
{

    /**
     * Constructor for CQReportBrowserRefreshAction.
     */
    public CQReportBrowserRefreshAction(String text, ImageDescriptor image) {
        super(text, image);
    }

    public void executeReport(QueryResourceInfo queryResourceInfo, Report originalReport,
            ProviderLocation providerLocationUnused, ISchedulingRule rule) {

        // When ENABLE_REMOTE_REPORTING is on, the location and rule are passed through unchanged,
        // even when null, and no local job is scheduled.
        boolean remoteReportingEnabled = CQReportingPrefsUtil
                .getBooleanPreference("ENABLE_REMOTE_REPORTING");

        if (remoteReportingEnabled) {
            ReportViewUtil.getInstance().launch(queryResourceInfo, originalReport,
                    providerLocationUnused, rule);
            return;
        }

        // On the local path a null location is resolved from the report through
        // QueryResourceDctHelper.
        ProviderLocation providerLocation = providerLocationUnused;
        if (providerLocation == null) {
            QueryResourceDctHelper helper = new QueryResourceDctHelper(originalReport);
            providerLocation = helper.getProviderLocation();
        }

        ReportHelper reportHelper = getReportHelper(originalReport);
        ExecuteReportActionJob job = new ExecuteReportActionJob(reportHelper, queryResourceInfo,
                providerLocation);
        // A non-system job is treated by the Eclipse job framework as a user job rather than a
        // hidden internal one.
        job.setSystem(false);
        // With no rule the job runs without a scheduling constraint. With a rule it cannot run at
        // the same time as jobs whose rules conflict with it.
        if (rule != null) {
            job.setRule(rule);
        }
        job.schedule();

    }

    /**
     * Cached helper, reused only while it wraps the very same Report instance. The check compares
     * identity, not equality.
     */
    private ReportHelper reportHelper_ = null;

    /**
     * For example, two runs with the same Report object share one helper. A run with a different
     * Report, even an equal one, replaces the helper.
     */
    private ReportHelper getReportHelper(Report originalReport) {
        if (reportHelper_ == null || reportHelper_.getReport() != originalReport) {
            reportHelper_ = new ReportHelper(originalReport);
        }
        return reportHelper_;
    }

    /**
     * A helper set here is still replaced on the next run if the report it wraps is not the one
     * being run.
     */
    public void setReportHelper(ReportHelper reportHelper) {
        reportHelper_ = reportHelper;
    }
}

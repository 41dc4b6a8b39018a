package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

public class CQEditReportWizard extends Wizard {
    private Report report_;

    private CQReportBuildingPage reportBuildingPage_;

    private ProviderLocation providerLocation_;

    private IQueryDataChangeListener listener_;

    public CQEditReportWizard(ProviderLocation providerLocation, Report report, IQueryDataChangeListener listener) {
        setWindowTitle(CQReportWizardMessages.getString("EditReportWizard.title")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQEditReportWizard.class, "editreport_wizban.gif")); //$NON-NLS-1$
        providerLocation_ = providerLocation;
        report_ = report;
        listener_ = listener;
    }

    /**
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public void addPages() {
        createReportBuildingPage();
        addPage(reportBuildingPage_);
    }

    /**
     * Creates the page for selecting the report's query and report format.
     */
    private void createReportBuildingPage() {
        reportBuildingPage_ = new CQReportBuildingPage(report_, CQReportWizardMessages
                .getString("ReportBuildingPage.Title")); //$NON-NLS-1$
        reportBuildingPage_.setTitle(CQReportWizardMessages.getString("ReportBuildingPage.Title"));
        reportBuildingPage_.setMessage(CQReportWizardMessages.getString("ReportInfoPage.Message"));
        reportBuildingPage_.setProviderLocation(providerLocation_);
        // The record type is set before the controls exist, so the filters already apply when the
        // viewers are first populated. Later calls refresh the viewers instead.
        reportBuildingPage_.setArtifactTypeName(report_.getRecordType());
    }

    /**
     * Updates the report with the selected query and report format.
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // update the report with the selected query
        report_.setQueryDefPathName(reportBuildingPage_.getQuery().getPathName());

        // update the report with the selected report format
        report_.setReportFormatPathName(reportBuildingPage_.getReportFormat().getPathName());

        // signal the fact that there has been a change in the report
        fireDataChangeEvent();

        return true;
    }

    /**
     * Notifies the listeners that the report artifact has been changed.
     */
    public void fireDataChangeEvent() {
        // The listener passed in from the action is registered again just before the event fires,
        // because the action may have removed it. The action removes it once more after the dialog
        // closes.
        QueryDataChangeDispatcher.getInstance().addListener(listener_);
        QueryDataChangeEvent event = new QueryDataChangeEvent(report_);
        // Marks the event as a real change so listeners see the report as modified.
        event.setChanged(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
    }
}

/*
 * Runs a two-page wizard that creates a report. The info page supplies name, record type and
 * folder; the building page supplies a query and a report format. performFinish assembles a Report
 * from both, adds it to the chosen folder and broadcasts a query data change. The wizard can start
 * from a folder, whose provider location is looked up, or from a provider location alone, in which
 * case container_ stays null and the info page shows its folder tree.
 */
package com.ibm.rational.clearquest.ui.report.wizard;

import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFactory;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class CQReportWizard extends Wizard {
    private ProviderLocation providerLocation_;
    private Report report_ = null;
    private CQQueryFolder container_;
    private CQReportInfoPage reportInfoPage_;
    private CQReportBuildingPage reportBuildingPage_;

    public CQReportWizard(CQQueryFolder queryFolder) {
        setWindowTitle(CQReportWizardMessages.getString("ReportWizard.title"));
        // The banner image is loaded relative to this class's package.
        setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQReportWizard.class, "report_wizban.gif")); //$NON-NLS-1$
        QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryFolder);
        providerLocation_ = queryResourceDctHelper.getProviderLocation();
        container_ = queryFolder;
    }
    public CQReportWizard(ProviderLocation providerLocation) {
        setWindowTitle(CQReportWizardMessages.getString("ReportWizard.title"));
        setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(CQReportWizard.class, "report_wizban.gif")); //$NON-NLS-1$
        providerLocation_ = providerLocation;
    }
    public ProviderLocation getProviderLocation() {
        return providerLocation_;
    }
    public void addPages() {
        addReportInfoPage();
        addReportBuildingPage();
        // The info page is added first, so it is the first page shown.
        super.addPages();
    }
    private void addReportInfoPage() {
        reportInfoPage_ = new CQReportInfoPage(CQReportWizardMessages.getString("ReportWizard.Title"), providerLocation_, container_);
        reportInfoPage_.setTitle(CQReportWizardMessages.getString("ReportInfoPage.Title"));
        reportInfoPage_.setMessage(CQReportWizardMessages.getString("ReportInfoPage.Message"));
        addPage(reportInfoPage_);
    }
    private void addReportBuildingPage() {
        // report_ is still null here, because it is only created in performFinish.
        reportBuildingPage_ = new CQReportBuildingPage(report_, CQReportWizardMessages.getString("ReportBuildingPage.Title"));
        reportBuildingPage_.setTitle(CQReportWizardMessages.getString("ReportBuildingPage.Title"));
        reportBuildingPage_.setMessage(CQReportWizardMessages.getString("ReportBuildingPage.Message"));
        addPage(reportBuildingPage_);
    }
    /**
     * Allows finishing only on the final page, once that page is complete.
     * 
     */
    public boolean canFinish() {
        IWizardPage wizardPage = getContainer().getCurrentPage();
        // Pages are compared by identity, so the Finish button stays disabled on the info page
        // even when that page is complete.
        if (wizardPage != reportBuildingPage_)
            return false;
        return reportBuildingPage_.isPageComplete();
    }
    public boolean performFinish() {
    	// Each finish creates a new Report. It gets the trimmed name, a dbId of 0 and is not
    	// marked default.
    	report_ = ReportFactory.eINSTANCE.createReport();
        report_.setName(reportInfoPage_.getReportName());
        report_.setRecordType(reportInfoPage_.getArtifactTypeName());
        report_.setDbId(0L);
        report_.setDefault(false);
        report_.setReportFormatPathName(reportBuildingPage_.getReportFormat().getPathName());
        report_.setQueryDefPathName(reportBuildingPage_.getQuery().getPathName());
        report_.setProviderLocationInfo(providerLocation_.getName());
        // The report is added to the folder's resource list before the change event is fired, so
        // listeners see it already in place.
        getReportFolder().getQueryResource().add(report_);
        fireDataChangeEvent();
        return true;
    }
    private void fireDataChangeEvent() {
        QueryDataChangeEvent event = new QueryDataChangeEvent(report_);
        event.setChanged(true);
        QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
    }
    public CQReportBuildingPage getReportBuildingPage() {
        return reportBuildingPage_;
    }
    public CQReportInfoPage getReportInfoPage() {
        return reportInfoPage_;
    }
    /**
     * Returns the report created when the wizard finished.
     * 
     * @return Report
     */
    public Report getReport() {
        return report_;
    }
    public String getArtifactTypeName() {
        return reportInfoPage_.getArtifactTypeName();
    }
    private CQQueryFolder getReportFolder() {
        CQQueryFolder folder = getReportInfoPage().getFolder();
        // Uses the folder chosen on the info page, falling back to the folder the wizard was built
        // with.
        if(folder == null) return container_;
        return folder;
    }

}

/*
 * Import wizard opened from the test management menu rather than from one configured test case. It
 * leaves m_ctc null, so results can match any valid configured test case the queries return.
 * addPages first restores the log-location page from the shared "import" settings and uses it to
 * decide which pages to show. The project and iteration selection pages are placed before it only
 * when the restored page does not report itself as initialized.
 */
package com.ibm.rational.clearquest.testmanagement.ui.importer;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectIterationPage;
import com.ibm.rational.clearquest.testmanagement.ui.common.GenericSelectProjectPage;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard that imports test results, opened from the test management menu
 *
 */
public class ImportResultsWizard extends ImportResultsBase
{
	/**
	 * The project and iteration selection pages. They are added to the wizard only in the
	 * uninitialized case in addPages.
	 */
	GenericSelectProjectPage m_projectPage;
	GenericSelectIterationPage m_iterationPage;

	String m_sProject;
	String m_sIteration;
	String m_sLocation;

	/**
	 * Create the wizard
	 */
	public ImportResultsWizard()
    {
		// Unlike ImportResultWizard, this constructor sets no configured test case. m_ctc stays
		// null, which leaves matching unrestricted.
		super();
        setDefaultPageImageDescriptor(CQTMImages.IMPORT_BANNER);
        setWindowTitle(Messages.getString("ImportResultsWizard.0")); //$NON-NLS-1$
    }

	/**
	 * @see org.eclipse.jface.wizard.IWizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		// Page controls are not created up front
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() 
	{
	    // This same section is read by ImportResultWizard and written by persistSettings, so one
	    // import's choices carry over to the next.
	    IDialogSettings settings = getDialogSettings("import"); //$NON-NLS-1$

	    // All three pages share one settings key, distinct from the key used when importing from a
	    // configured test case.
	    m_projectPage = new GenericSelectProjectPage("import_log_dialog_from_test_management_menu"); //$NON-NLS-1$
        m_iterationPage = new GenericSelectIterationPage("import_log_dialog_from_test_management_menu"); //$NON-NLS-1$
        m_logLocationPage = new ImportResultsLogLocationPage("import_log_dialog_from_test_management_menu"); //$NON-NLS-1$
        
        // The saved settings decide whether the project and iteration pages are needed
        try
        {
            // Loading must come before the check below, because the restored state decides which
            // pages are added. A load failure is only logged to files.
            m_logLocationPage.load(settings);
        }
        catch (CQServiceException e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }

        // When the page does not report itself as initialized, the project and iteration pages are
        // added ahead of it. Otherwise the wizard shows only the log-location page.
        if (!m_logLocationPage.didImportComeInitialized())
        {
            m_projectPage.setTitle(Messages.getString("ImportResultsWizard.select.an.asset")); //$NON-NLS-1$
            m_projectPage.setDescription(Messages.getString("ImportResultsWizard.select.the.asset")); //$NON-NLS-1$
            addPage(m_projectPage);
	        m_iterationPage.setTitle(Messages.getString("ImportResultsWizard.select.an.iteration")); //$NON-NLS-1$
	        m_iterationPage.setDescription(Messages.getString("ImportResultsWizard.select.an.iteration2")); //$NON-NLS-1$
	        addPage(m_iterationPage);	                
        }
        m_logLocationPage.setTitle(Messages.getString("ImportResultsWizard.Import.externally.created")); //$NON-NLS-1$
        m_logLocationPage.setDescription(Messages.getString("ImportResultsWizard.Select.the.test.log")); //$NON-NLS-1$
        // The log-location page is added last in both cases, so it is always the final page, where
        // Finish runs performFinish.
        addPage(m_logLocationPage);
    }
}

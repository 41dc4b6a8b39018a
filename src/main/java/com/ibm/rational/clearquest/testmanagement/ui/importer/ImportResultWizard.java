/*
 * Sets up the import wizard for one configured test case. The constructor copies the case's
 * project, test type and configuration. When the case has no test type, it falls back to the
 * defaultscripttype field of the referenced test case record. addPages then builds a single
 * log-location page from those values and restores its state from the shared "import" settings
 * section. Because m_ctc is set here, the base class keeps only results that equal this case.
 */
package com.ibm.rational.clearquest.testmanagement.ui.importer;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.jface.dialogs.IDialogSettings;

public class ImportResultWizard extends ImportResultsBase
{	
    protected String m_sSelection;

    protected CQProject m_project;
    
    protected String m_sTestType;
    

    public ImportResultWizard(ConfiguredTestCase ctc) throws CQBridgeException
    {
        super();
        // Setting m_ctc limits addItems to results equal to this case. convertExcel2TPTP also
        // needs it to resolve a script file.
        m_ctc = ctc;
        
        m_project = ctc.getProject();
        m_sTestType = ctc.getTestType();
        m_sConfiguration = ctc.getTestConfigurationName();
        
        // A null or empty type is replaced by the parent test case's defaultscripttype. If no
        // parent record is referenced, the type stays as it was and is passed to the page
        // unchanged.
        if (m_sTestType == null || m_sTestType.length() == 0)
        {		    
		    Artifact artifact = ctc.getArtifact();
		    CQArtifact parent = (CQArtifact)CQBridge.getReferencedArtifact(artifact, "testcase"); //$NON-NLS-1$
		    if (parent != null)
		        m_sTestType = CQBridge.getFieldValue(parent, "defaultscripttype"); //$NON-NLS-1$
        }
        
        setDefaultPageImageDescriptor(CQTMImages.IMPORT_BANNER);
        setWindowTitle(Messages.getString("ImportResultWizard.Title.Import.Test.Result")); //$NON-NLS-1$
    }
    
    /**
     * Adds the pages to this wizard
     */
    public void addPages()
    {
	    // The page is built from the project, configuration and test type captured in the
	    // constructor. The settings key passed here differs from the one the menu-driven wizard
	    // uses.
	    m_logLocationPage = new ImportResultsLogLocationPage(m_project, m_sConfiguration, m_sTestType, "import_log_dialog_from_ctc"); //$NON-NLS-1$
        m_logLocationPage.setTitle(Messages.getString("ImportResultsWizard.Import.externally.created")); //$NON-NLS-1$
        m_logLocationPage.setDescription(Messages.getString("ImportResultWizard.select.test.log.to.import")); //$NON-NLS-1$
        addPage(m_logLocationPage);

	    // If loading the saved settings fails, the error is only logged to files. The page is
	    // still added, so the wizard opens anyway.
	    IDialogSettings settings = getDialogSettings("import"); //$NON-NLS-1$
	    try
        {
            m_logLocationPage.load(settings);
        }
        catch (CQServiceException e)
        {
            ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
        }
    }
}

/*
 * Opens the import-result wizard for the artifact last passed to setArtifact, and does nothing
 * until one is set. When the artifact's type name is tmconfiguredtestcase (any case), buildCTC
 * first gathers its fields, script file, configuration and asset registry into a
 * ConfiguredTestCase that seeds the wizard. For any other type the wizard gets null. Provider and
 * service exceptions thrown while building are caught in run and shown as an error message, and
 * the wizard is then not opened.
 */
package com.ibm.rational.clearquest.testmanagement.ui.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ExternalFile;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.clearquest.testmanagement.ui.importer.ImportResultWizard;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that launches the test result import wizard, optionally for a configured test case.
 */
public class TestLogImportAction extends Action {

    /**
     * Set through setArtifact before run; while it is null, run returns at once without opening
     * anything.
     */
    private Artifact m_artifact = null;

    /**
     * The panel container argument is not stored; only the action name reaches the base Action.
     */
    public TestLogImportAction(IPanelContainer panelContainer, String actionName) {
        super(actionName);
    }

    public void run() {
        try {
            if (m_artifact == null) {
                return;
            }

            String stype = m_artifact.getArtifactType().getTypeName();
            ConfiguredTestCase ctc = null;

            // Only a configured test case carries the script and configuration data that buildCTC
            // reads, so every other type opens the wizard with a null test case.
            if (stype.equalsIgnoreCase("tmconfiguredtestcase")) {
                ctc = buildCTC(m_artifact);
            }
            // launch the wizard
            Shell shell = ServicesPlugin.getShell();
            ImportResultWizard wizard = new ImportResultWizard(ctc);
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.create();
            dialog.open();
        }
        catch (ProviderException e) {
            // An empty message from the maker means the error is not shown to the user at all.
            String s = ExceptionMessageMaker.makeMessageLogError(e);            
            if (s.length() > 0)
                ServicesPlugin.getDefault().getEclipseUI().displayError(s);            
        }

        catch (CQServiceException e) {
            ServicesPlugin.getDefault().getEclipseUI().displayError(e.getMessage());

        }

    }

    /**
     * Reads id, headline, testtype and scriptoptions straight from the artifact. The script path
     * and CC oid come from the referenced script file, falling back to the parent test case's
     * defaultscript when no script is referenced. The configuration name comes from the
     * configuration attribute, while its variables come from the referenced configuration record.
     * The login is the provider location's name.
     */
    private ConfiguredTestCase buildCTC(Artifact artifact) throws ProviderException, CQServiceException {
        String id = artifact.getAttribute("id").getValue().toString();
        String headline = artifact.getAttribute("headline").getValue().toString();
        String testType = artifact.getAttribute("testtype").getValue().toString();
        Artifact xFileArtifact = CQBridge.getReferencedArtifact(artifact, "script");
        if (xFileArtifact == null) {
            // fall back to the default script of the parent test case
            CQArtifact parent = (CQArtifact) CQBridge.getReferencedArtifact(artifact, "testcase");
            if (parent != null)
                xFileArtifact = CQBridge.getReferencedArtifact(parent, "defaultscript");
        }
        ExternalFile xFile = new ExternalFile(xFileArtifact);
        String testScript = xFile.getFilePath();
        String options = artifact.getAttribute("scriptoptions").getValue().toString();
        // need to find the configuration artifact
        Attribute configNameAttribute = artifact.getAttribute("configuration");
        String sConfigurationName = configNameAttribute.getValue().toString();
        Artifact configArtifact = CQBridge.getReferencedArtifact(artifact, "configuration");
        Attribute configVarsAttribute = configArtifact.getAttribute("variables");
        String sConfigurationValues = configVarsAttribute.getValue().toString();
        ProviderLocation providerLocation = artifact.getProviderLocation();
        String login = providerLocation.getName();
        Artifact assetRegArtifact = CQBridge.getAssetRegistryArtifact(artifact);
        String assetRegName = assetRegArtifact.getAttribute("name").getValue().toString();
        // The asset registry artifact is fetched a second time here to build the project; its name
        // was already read from the first fetch above.
        CQProject project = new CQProject(CQBridge.getAssetRegistryArtifact(artifact));

        URI scriptURI = new URI(testScript, xFile.getCCOid(), true);
        return new ConfiguredTestCase(id, headline, testType, login, scriptURI,
                null, sConfigurationName, sConfigurationValues, options, project, assetRegName, artifact);
    }

    /**
     * Must be called before run, otherwise run returns without doing anything.
     */
    public void setArtifact(Artifact artifact) {
        this.m_artifact = artifact;
    }

}

/*
 * Wizard that lets the user pick test scripts, or a test motivator file for the external file
 * type, and, except for that type, edit the script properties. addPages may first add a page that
 * registers a view when the project is under source control and has no views. It then adds the
 * file selection page, seeded from the "fileassociation" dialog settings section, and the
 * properties page. performFinish saves the selection page's settings and copies the chosen paths,
 * their attributes and the properties into fields that the getters return afterwards.
 */
package com.ibm.rational.clearquest.testmanagement.ui.filechooser;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.services.IFileChooser;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.common.ConsoleAdapterFileSelectionPage;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.RegisterViewOrUnregisterLocationWizardPage;

import java.util.Properties;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class FCWizard extends Wizard {
    private IFileChooser m_fileChooser;
    private ConsoleAdapterFileSelectionPage m_selectionPage;
    private FCFilePropertiesPage m_propertiesPage;
    /**
     * Starts empty, so getSelectedFilePaths returns a non-null array even before Finish.
     */
    private Path[] m_selections = new Path[0];
    private RegisterViewOrUnregisterLocationWizardPage m_registerVieworUnregisterProjectPage;
    private String m_sHelpId;
    
    CQProject m_project;
    /**
     * m_attributes and m_properties are filled only by performFinish.
     */
    Properties m_attributes;
    Properties m_properties;
    /**
     * The IConsoleAdapter file type, which decides the texts and whether the properties page
     * exists.
     */
    int m_nType;

    public FCWizard(IFileChooser fc, CQProject project, String sHelpId, int nType) {
        m_fileChooser = fc;
        m_project = project;
        m_nType = nType;
        m_sHelpId = sHelpId;

        setDefaultPageImageDescriptor(CQTMImages.FILESELECTION_BANNER);
    }
    
    /**
     * Returns the named section of the plug-in's dialog settings and creates it on first use, so
     * it never returns null.
     */
    private static IDialogSettings getDialogSettings(String sSectionName){
        IDialogSettings settings = UiPlugin.getDefault().getDialogSettings();
        IDialogSettings section = settings.getSection(sSectionName);
        if (section == null) {
            section = settings.addNewSection(sSectionName);
        }
        return section;
    }
    
    /**
     * Needs addPages to have run first, because m_selectionPage is set there.
     */
    public void persistSettings(){
        IDialogSettings settings = getDialogSettings("fileassociation"); //$NON-NLS-1$
        m_selectionPage.persist(settings);
    }

    /**
     * Overrides the base Wizard, which would create every page's controls here, so this wizard
     * creates none up front.
     */
    public void createPageControls(Composite pageContainer) {
       // nothing todo
    }

    public void addPages() {
        IDialogSettings settings = getDialogSettings("fileassociation"); //$NON-NLS-1$
        // Views are checked only when some project for this type is under CM and a source control
        // provider is installed. A mapping failure is ignored and the views are read anyway. The
        // register page is added only when there are none.
        if (!m_project.areAllProjectsOutsideCM(m_nType)
                && (SourceControlManager.getInstance().isProviderInstalled() == true)) {
            try {
                m_project.mapIteration2Views();
            }
            catch (CQServiceException e) {
                // Do Nothing.
            }
            View[] views = m_project.getViews();
            if (views.length == 0) {
                m_registerVieworUnregisterProjectPage = new RegisterViewOrUnregisterLocationWizardPage(m_project);
                addPage(m_registerVieworUnregisterProjectPage);                
            }
        }

        String sTitle;
        String sLabel;
        String sWinTitle;
        String sDescription;
        // FILE_TYPE_EXTERNAL is a test motivator, which has no properties page
        if (m_nType == IConsoleAdapter.FILE_TYPE_EXTERNAL) {
            sTitle = Messages.getString("motivator"); //$NON-NLS-1$
            sLabel = Messages.getString("file"); //$NON-NLS-1$
            sWinTitle = Messages.getString("tmfileassociation");  //$NON-NLS-1$
            sDescription = Messages.getString("a.test.motivator"); //$NON-NLS-1$
        } else {
            sTitle = Messages.getString("select.test.script");  //$NON-NLS-1$
            sLabel = Messages.getString("test.script");  //$NON-NLS-1$
            sWinTitle = Messages.getString("tset.script.assoc"); //$NON-NLS-1$
            sDescription = Messages.getString("slect.the.test.type"); //$NON-NLS-1$
        }
        m_selectionPage = new ConsoleAdapterFileSelectionPage(m_project, m_fileChooser, sWinTitle, sLabel,
                m_sHelpId, m_nType);
        
        m_selectionPage.setDescription(sDescription); 
        m_selectionPage.setTitle(sTitle);

        // Restores the last-used values from the settings section before the page is added.
        m_selectionPage.load(settings);
        
        setWindowTitle(sWinTitle);
        
        addPage(m_selectionPage);
        
        // For FILE_TYPE_EXTERNAL m_propertiesPage stays null.
        if (m_nType != IConsoleAdapter.FILE_TYPE_EXTERNAL) {
            m_propertiesPage = new FCFilePropertiesPage(m_fileChooser);
            m_propertiesPage.setTitle(Messages.getString("properties"));  //$NON-NLS-1$
            m_propertiesPage.setDescription(Messages.getString("enter.the.prop"));  //$NON-NLS-1$
            this.addPage(m_propertiesPage);
        }
    }

    /**
     * Always returns true. Settings are saved before the selections are read, and
     * getSelectedFilePaths fills m_attributes as it returns the paths.
     */
    public boolean performFinish() {
        persistSettings();
        m_attributes = new Properties();
        m_selections = m_selectionPage.getSelectedFilePaths(m_attributes);
        // The properties page is null for FILE_TYPE_EXTERNAL, so m_properties stays null then.
        if (m_propertiesPage != null) {
            // If the properties page was never shown, this builds default values from the console
            // adapter.
            m_properties = m_propertiesPage.getFileProperties();
        }
        return true;
    }

    public Path[] getSelectedFilePaths() {
        return m_selections;
    }
    
    public Properties getSelectedFileAttributes() {
        return m_attributes;
    }
    
    public Properties getFileProperties(){
        return m_properties;
    }
    
    /**
     * Only the selection page decides, so Finish is allowed without visiting the properties page.
     */
    public boolean canFinish() {
        return m_selectionPage.isPageComplete();
    }

}

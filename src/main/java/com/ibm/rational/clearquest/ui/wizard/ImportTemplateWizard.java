/*
 * Runs a two-step import wizard: a file page, then a selection page, and it always starts on the
 * file page. On finish it asks the selection page to finish. Only if that succeeds does it write
 * the template map held by the shared SerializerAndLoader to creatortemplate.xmi under the plugin
 * root path. The inherited cancelled flag is cleared on each finish attempt. The inherited
 * successful flag ends up true only when the write does not throw.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.MetadataLocation;
import com.ibm.rational.clearquest.ui.SerializerAndLoader;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.util.MessageDialogHandler;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportTemplateWizard extends ImportExportTemplateWizard implements IImportWizard
{
	public ImportTemplateWizard()
	{
		super();
		this.setWindowTitle(Messages.getString("ImportTemplateWizard.title")); //$NON-NLS-1$
	}
	
    /**
     * Each page is built into its inherited field before being added, because addPage needs the
     * instance. The order of the two addPage calls sets the order of the pages.
     */
    public void addPages()
    {
    	addFilePage();
    	addPage(filePage);
    	addSelectionPage();
    	addPage(selectionPage);
    }

    private void addFilePage()
    {
    	String title = Messages.getString("ImportTemplateFileWizardPage.title"); //$NON-NLS-1$
    	String desc = Messages.getString("ImportTemplateFileWizardPage.description"); //$NON-NLS-1$
    	filePage = new ImportTemplateFileWizardPage("FilePage", title, importImage); //$NON-NLS-1$
    	filePage.setDescription(desc);
    }
    
    private void addSelectionPage()
    {
    	String title = Messages.getString("ImportTemplateSelectionWizardPage.title"); //$NON-NLS-1$
    	String desc = Messages.getString("ImportTemplateSelectionWizardPage.description"); //$NON-NLS-1$
    	selectionPage = new ImportTemplateSelectionWizardPage("SelectionPage", title, importImage); //$NON-NLS-1$
    	selectionPage.setDescription(desc);
    }
    
    public boolean performFinish()
    {
    	// Cleared on every finish attempt, whatever the outcome that follows.
    	cancelled = false;
		if (((ImportTemplateSelectionWizardPage) selectionPage).finish())
		{
			// The target folder and file name are set on the shared singleton before serializing,
			// because serialization writes to whatever location it currently holds.
			SerializerAndLoader.getInstance().setXMIFileLocation(MetadataLocation.getPluginRootPath());
	    	SerializerAndLoader.getInstance().setXMIFileName("creatortemplate.xmi");
			try
			{
				SerializerAndLoader.getInstance().serializeTemplateMapToXMI();		    
			}
			catch (ProviderException ex)
			{
				// The failure goes out as a provider exception event with no source and code 0.
				// Returning false keeps the wizard open.
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
				successful = false;
				return false;
			}
			successful = true;
			MessageDialogHandler.showInfoMessage(Messages.getString("Dialog.title"), Messages.getString("ImportTemplateWizard.importsuccess"));
			return true;
		}
		successful = false;
	    
		return false;
    }
    
    /**
     * Overrides the default so the wizard opens on the file page rather than on the first added
     * page.
     */
    public IWizardPage getStartingPage() 
    {
        return filePage;
    }

    /**
     * Left empty because neither the workbench nor the selection is used.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
    }
}

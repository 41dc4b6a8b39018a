/*
 * Base wizard that holds the state shared by the import and export pages: the file name, the
 * loaded templates, the selected templates, and flags for cancel, finish and success. Its
 * constructor asks the plugin to load creator templates and reports a ProviderException as an
 * output event, so construction still finishes. canFinish returns a flag that pages set through
 * setCanFinish, rather than looking at whether the pages are complete.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

/**
 * Superclass for Import/Export Wizard
 * 
 */
public abstract class ImportExportTemplateWizard extends Wizard
{

	public static final int IMPORT = 0;
	public static final int EXPORT = 1;
	
    /**
     * Page names used with getPage; the import file page looks up SELECTION_PAGE, so the selection
     * page must be added under this name.
     */
    protected static final String SELECTION_PAGE = "SelectionPage";
    protected static final String FILE_PAGE = "FilePage";
    
    /**
     * Loaded from a resource next to this class in its package.
     */
    protected static ImageDescriptor importImage = 
    	ImageDescriptor.createFromFile(ImportExportTemplateWizard.class,
    	"import_wiz.gif");
    
    protected static ImageDescriptor exportImage = 
    	ImageDescriptor.createFromFile(ImportExportTemplateWizard.class, 
    	"export_wiz.gif");

    protected ImportExportTemplateFileWizardPage filePage;

    protected ImportExportTemplateSelectionWizardPage selectionPage;

    protected String fileName = "";
   
    protected List templates = new Vector();

    protected List selected = new Vector();

    protected boolean cancelled = false;

    protected boolean canFinish =false;
    
    protected boolean successful =false;
    
	public ImportExportTemplateWizard()
	{
		try {
			CQUIPlugin.getDefault().loadCreatorTemplates();	
		} catch (ProviderException ex) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ex);
		}		
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public abstract boolean performFinish();

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	public boolean performCancel() {
		// Set before the superclass call, so cancelled() can be read after the dialog closes.
		this.cancelled=true;
		return super.performCancel();
	}
	
	public boolean cancelled() {
		return this.cancelled;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		// Stays false until some page calls setCanFinish(true).
		return this.canFinish;
	}
	
	public void setCanFinish(boolean yes) {
		this.canFinish = yes;
	}

	public boolean successful() {
		return this.successful;
	}
	
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public List getSelected() {
		return selected;
	}

	/**
	 * Keeps the given reference without copying it.
	 */
	public void setSelected(List selected) {
		this.selected = selected;
	}

	public List getTemplates() {
		return templates;
	}
	public void setTemplates(List templates) {
		this.templates = templates;
	}


}

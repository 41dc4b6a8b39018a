/*
 * Second import page: each time it is shown, it loads templates from the wizard's file name into
 * the tree, and on finish it merges the checked templates into CreatorTemplateListImpl. A reload
 * happens only when the file name differs from resolvedFile. A missing, unreadable or empty file
 * raises an error event and empties the tree, which leaves Finish disabled. Name clashes are
 * settled in a conflict dialog that marks each clashing template to be overwritten or skipped.
 */
package com.ibm.rational.clearquest.ui.wizard;

import com.ibm.rational.clearquest.core.creatortemplate.CreatorTemplate;
import com.ibm.rational.clearquest.core.creatortemplate.impl.CreatorTemplateListImpl;
import com.ibm.rational.clearquest.ui.SerializerAndLoader;
import com.ibm.rational.clearquest.ui.menu.actions.TemplateImportNameConflictResDialog;
import com.ibm.rational.common.core.internal.g11n.StringUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Import Wizard Page 2
 * 
 */
public class ImportTemplateSelectionWizardPage extends 
	ImportExportTemplateSelectionWizardPage {
		
	/**
	 * Set before the load is tried, so a file that failed is not loaded again when the page is
	 * shown again with the same name.
	 */
	private String resolvedFile = null;
    
	public ImportTemplateSelectionWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/*
	 * (non-Javadoc)
	 * @see 
	 * com.ibm.rational.clearquest.ui.wizard.ImportExportTemplateSelectionWizardPage#updateWizardButtons()
	 */
	protected void updateWizardButtons() {
		// Counts all checked nodes, parents included; one or more enables both Finish and the
		// page.
		int checkedCount = viewer.
			getCheckedElements().length;		
		if (checkedCount == 0) {
			((ImportTemplateWizard) getWizard()).setCanFinish(false);
			setPageComplete(false);
		} else {
			((ImportTemplateWizard) getWizard()).setCanFinish(true);
			setPageComplete(true);	
		}	
	}

	/**
	 * The user has pressed the Finish button.
	 */
	protected boolean finish() {
		// Returns false only when the conflict dialog is cancelled, in which case nothing is
		// added.
		loadSelected();
		return mergeImportedTemplates(selected);
	}
	
	/**
	 * The first pass collects the selected templates whose location, creator and template name
	 * already exist, so the dialog opens at most once. The second pass adds each template.
	 * Example: [A,B] where A clashes and the user picks overwrite adds A with true and B with
	 * false.
	 */
	private boolean mergeImportedTemplates(List importedTemplates) {
		Iterator iter = importedTemplates.iterator();
		
		
		/*
		 * Build duplicates list
		 */
		List duplicates = new Vector();
		while (iter.hasNext()) {
			CreatorTemplate template = (CreatorTemplate) iter.next();
			if (CreatorTemplateListImpl.getInstance()
					.duplicateNameExists(template.getProviderLocationString(),
							template.getCreatorName(),
							template.getTemplateName()))
			{
				duplicates.add(template);
			}			
		}
		
		List overwritten = new Vector();
		List skipped = new Vector();
		if (duplicates.size() != 0) {
			TemplateImportNameConflictResDialog d =
					new TemplateImportNameConflictResDialog(
					getShell(), duplicates);
			d.open();
			if (d.isCancelled())
				return false;
			overwritten = d.getOverwritten();
			skipped = d.getSkipped();
		}
		Iterator i = importedTemplates.iterator();
		while (i.hasNext()) {
			CreatorTemplate template = (CreatorTemplate)i.next();
			// Templates in neither list, which includes every template without a clash, are added
			// without overwrite.
			if (overwritten.contains(template)) { 
				//overwrite
				CreatorTemplateListImpl.getInstance()
					.addCreatorTemplate(template, true);
			} else if (skipped.contains(template)) {
				continue;
			} else {
				CreatorTemplateListImpl.getInstance()
					.addCreatorTemplate(template, false);
			}
		}
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);		
		// Only reloads when the page is being shown.
		if (visible==false)
			return;
		// get the file name just set
		String fileName = ((ImportTemplateWizard) getWizard()).getFileName();
		
		if (resolvedFile!=null && StringUtil.equals(resolvedFile,fileName)) {
			return;
		}
		// we are going to a new file name, so reload content
		resolvedFile = fileName; 
		// The wizard may hold this same list from the last setTemplates, so clearing it empties
		// the wizard's copy as well.
		templates.clear();
		// check if file exists
		File file = new File(fileName);
		if (file.exists()) { 
			
			// The loader is a shared singleton; it is pointed at this file before
			// readTemplatesFromFile is called.
			SerializerAndLoader.getInstance()
				.setXMIFileLocation(null);
			SerializerAndLoader.getInstance().
				setXMIFileName(fileName);
			try { 
				templates = SerializerAndLoader.getInstance()
							.readTemplatesFromFile();
			} catch (ProviderException ex) {
				ProviderOutputEventConstructionFactory.
					fireExceptionEvent(null,0,ex);
				handleInvalidFile();
				return;
			}	
			if (templates==null || templates.size()==0) {
				ProviderOutputEventConstructionFactory.fireErrorEvent(null,0,Messages
						.getString("CreatorTemplateMenuActions.nonetoimport"));
				handleInvalidFile();
				return;
			} else {
				((ImportTemplateWizard) getWizard()).setTemplates(templates);
				categorizeTemplates();
				setTemplatesInTable();
				updateWizardButtons();
			}
		} 
		else {
			ProviderOutputEventConstructionFactory.fireErrorEvent(null,0,MessageFormat.format(
				Messages.getString("ImportTemplateFileWizardPage.filenotexist"), 
				new String[] {fileName}));
			handleInvalidFile();
			return;
		}
	}
	/**
	 * Rebuilding from an empty list removes the previous file's nodes, so with nothing checked
	 * Finish is disabled and the page is incomplete.
	 */
	private void handleInvalidFile() {
		// the reader may have left no list at all
		if (templates == null)
			templates = new Vector();
		templates.clear();
		((ImportTemplateWizard) getWizard()).setTemplates(templates);
		categorizeTemplates();
		setTemplatesInTable();
		updateWizardButtons();
	}
}

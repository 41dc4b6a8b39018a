package com.ibm.rational.clearquest.integrations.wizards;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class FindExistingRecordWizard extends Wizard {
	RecordTypeSelectionWizardPage _typeSelectionPage = null;
	RecordBrowseWizardPage _recordBrowseWizardPage = null;
	private EList selectedArtifacts;
	
	
	public void addPages() {
		_typeSelectionPage = new RecordTypeSelectionWizardPage("Select a record type",  IntegrationsWizardsMessages.getString("RecordTypeWizardPage.title"), null);
		addPage(_typeSelectionPage);
		_recordBrowseWizardPage = new RecordBrowseWizardPage("Find a record", IntegrationsWizardsMessages.getString("RecordBrowseWizardPage.title"), null);
		addPage(_recordBrowseWizardPage);
	} 

	/**
	 * Since the next page depends on an argument, we have to specify the page flow ourselves
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		// Each move forward pushes the currently selected type into the browse page, so going back
		// and choosing another type refreshes it.
		if (page.equals(_typeSelectionPage)) { 
			try {
				_recordBrowseWizardPage.setArtifactType(_typeSelectionPage.getArtifactType());
			} catch (ProviderException ex) {
				// On failure the browse page is still returned, with its previous type.
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, ex);
			}
			return _recordBrowseWizardPage;
		} else {
			// The browse page is the last page, so it has no next page.
			return null;
		} 
	}
	
	/**
	 * Since the previous page depends on an argument, we have to specify the page flow ourselves
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page.equals(_recordBrowseWizardPage)) {
			return _typeSelectionPage;
		} else {
			return null;
		}
	}
	
	/**
	 * Create a wizard for finding an existing record.
	 */
	public FindExistingRecordWizard() {
		setWindowTitle(IntegrationsWizardsMessages.getString("FindExistingRecordWizard.title")); //$NON-NLS-1$
		this.setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(FindExistingRecordWizard.class, "find.gif"));
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		// Finish is enabled only once at least one record is selected on the browse page.
		if (_recordBrowseWizardPage.getSelectedArtifacts().size() > 0) {
			return true;
		}
		return false;
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Stored here because the page's controls are gone after the dialog closes.
		selectedArtifacts = _recordBrowseWizardPage.getSelectedArtifacts();
		
		return true;
	}
	/**
	 * Null until performFinish has run, for example after cancel.
	 */
	public EList getSelectedArtifacts() {
		return selectedArtifacts;
	}
	

}

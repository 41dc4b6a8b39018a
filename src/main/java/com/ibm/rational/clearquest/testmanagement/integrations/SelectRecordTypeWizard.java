/*
 * Wraps a single SelectRecordTypeWizardPage in a wizard for choosing a ClearQuest login and record
 * type. Every query and load method forwards to that page, so callers can fill and inspect the
 * choices before opening the dialog, or without opening it at all.
 */
package com.ibm.rational.clearquest.testmanagement.integrations;

import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;

public class SelectRecordTypeWizard extends Wizard {
	
	SelectRecordTypeWizardPage typePage;
	
	public SelectRecordTypeWizard(String title) {
		super();
		setDefaultPageImageDescriptor(CQTMImages.EDIT_VIEW_BANNER);
		setWindowTitle(title);
		typePage = new SelectRecordTypeWizardPage();
	}
	
	/**
	 * Finishing saves the page's settings and always lets the dialog close.
	 */
	public boolean performFinish(){
		typePage.saveSettings();
		return true;
	}

	public void addPages() {
		typePage.setTitle(Messages.getString("SelectRecordTypeWizard.select_a_database_and_record_type")); //$NON-NLS-1$
		typePage.setDescription(Messages.getString("SelectRecordTypeWizard.select_a_database_for_the_record_and_type")); //$NON-NLS-1$
		addPage(typePage);
	}
	
	public String getSelectedAuthString(){
		return typePage.getSelectedAuthString();
	}
	
	public String getSelectedRecordType(){
		return typePage.getSelectedRecordType();
	}
	
	public List getSelectedFields(){
		return typePage.getSelectedFields();
	}
	
	public List getAuthStrings(){
		return typePage.getAuthStrings();
	}
	
	public List getRecordTypes(){
		return typePage.getRecordTypes();
	}
	
	/**
	 * Forwards the page's result as it is; the provider's submit treats null as no logins found.
	 */
	public List loadAuthStrings(){
		return typePage.loadAuthStrings();
	}
	
	/**
	 * Loads the types into the page, then returns the page's record-type list rather than any
	 * value from the load call.
	 */
	public List loadRecordTypes(){
		typePage.loadRecordTypes(); 
		return typePage.getRecordTypes();
	}
	
	/**
	 * Clears the page's state; the provider calls this when the dialog is cancelled.
	 */
	public void clear(){
		typePage.clear();
	}
}

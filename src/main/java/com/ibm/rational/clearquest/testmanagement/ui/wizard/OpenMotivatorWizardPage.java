/*
 * Page for the motivator wizard. It sets the title and description and the
 * ".open_test_motivator_cc_dialog" help suffix, and it starts incomplete. It uses the same page id
 * string as the script and log pages.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;

public class OpenMotivatorWizardPage extends OpenBasePage 
{
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.OpenScriptWizardPage";
	/**
	 * Constructor for OpenMotivatorWizardPage
	 */
	public OpenMotivatorWizardPage(CQProject project)
	{
		super(m_pageID, ".open_test_motivator_cc_dialog");
		// Stored in the base page's field.
		m_project = project;
		
		setTitle(Messages.getString("OpenMotivatorWizardPage.OpenMotivator"));
		setDescription(Messages.getString("OpenMotivatorWizardPage.Browse"));
		setPageComplete(false);
	}

}

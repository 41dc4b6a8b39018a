/*
 * Page for the log wizard. It sets the title and description and the ".open_log_cc_dialog" help
 * suffix, and it starts incomplete. It uses the same page id string as the script and motivator
 * pages.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;

public class OpenLogWizardPage extends OpenBasePage
{
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.OpenScriptWizardPage";
	
	
	public OpenLogWizardPage(CQProject project)
	{
		super(m_pageID, ".open_log_cc_dialog");
		// Stored in the base page's field.
		m_project = project;
		
		setTitle(Messages.getString("OpenLogWizardPage.open.a.log"));
		setDescription(Messages.getString("OpenLogWizardPage.open.a.log2"));
		setPageComplete(false);
	}
}

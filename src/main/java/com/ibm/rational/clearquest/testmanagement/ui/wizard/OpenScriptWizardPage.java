/*
 * Page for the script wizard. It sets the title and description and the ".open_script_cc_dialog"
 * help suffix, and it starts incomplete.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;

public class OpenScriptWizardPage extends OpenBasePage
{
	private static final String m_pageID = "com.ibm.rational.clearquest.testmanagement.services.repository.workspace.OpenScriptWizardPage";
		
	public OpenScriptWizardPage(CQProject project)
	{
		super(m_pageID, ".open_script_cc_dialog");
		// Stored in the base page's field.
		m_project = project;
		
		setTitle(Messages.getString("OpenScriptWizardPage.openscript"));
		setDescription(Messages.getString("OpenScriptWizardPage.openascript"));

		setPageComplete(false);
	}
}

package com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.WizardDialogEx;
import com.ibm.rational.dct.artifact.core.Artifact;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for choosing the configured test cases of a test suite and their run order. It hosts the
 * CTCOrderPage; Finish keeps the page's query settings and stores the suite.
 */
public class CTCOrderView {

	private Shell m_shell;

	public CTCOrderView(Shell shell) {
		m_shell = shell;
	}

	/**
	 * Edits the suite and commits the record on Finish.
	 */
	public int showTestSuiteView(Artifact suiteArtifact) {
		return showTestSuiteView(suiteArtifact, true);
	}

	/**
	 * @param bCommit false to only set the suite artifact's fields on Finish, for a caller that is
	 *            editing the record itself
	 * @return the dialog's return code
	 */
	public int showTestSuiteView(Artifact suiteArtifact, boolean bCommit) {
		// The page is loaded before the wizard exists and is shared with performFinish.
		final CTCOrderPage page = new CTCOrderPage(CTCOrderPage.pageName);
		page.load(suiteArtifact, bCommit);
		page.setTitle(Messages.getString("CTCOrderView.page.title")); //$NON-NLS-1$
		Wizard wizard = new Wizard() {
			public void addPages() {
				addPage(page);
			}

			public boolean performFinish() {
				// The query settings are kept first, then the suite is stored. bCommit, passed to
				// load, decides whether the record is committed.
				page.persist();
				page.store();
				// Always true, so Finish always closes the dialog.
				return true;
			}
		};
		wizard.setWindowTitle(Messages.getString("CTCOrderView.title")); //$NON-NLS-1$
		WizardDialogEx dialog = new WizardDialogEx(m_shell, wizard);
		// Blocks until the dialog closes and returns the dialog's return code.
		return dialog.open();
	}
}

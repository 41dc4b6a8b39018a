/*
 * Checks that duplicating a test case that has no parent test plan reports the problem and blocks
 * the wizard. A TMTestCase with only a headline is submitted and wrapped in a copy wizard, and the
 * wizard dialog is created. A queued task closes each exception dialog it finds and counts it.
 * Exactly one error dialog must appear, and the page must not be complete. The UI and common core
 * plug-ins are started first, so the wizard has its preferences and the error can be logged.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.DisplayExceptionDialog;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The page of the Duplicate wizard of a test plan or test case.
 */
class TestPlanCopyWizardPageTest {

	@Test
	void aTestCaseWithoutAParentPlanShowsTheErrorOnAnIncompletePage() throws Exception {
		Display display = UITestSupport.display();
		TMTestSupport.ui();
		TMTestSupport.commonCore();
		ProviderLocation location = TMTestSupport.login();
		String id = TMTestSupport.submit(location, "TMTestCase", "headline", "Orphan case");
		TestPlanCopyWizard wizard = new TestPlanCopyWizard(TMTestSupport.artifact(location, "TMTestCase", id));
		List<Shell> errors = new ArrayList<>();
		// the user closes the error dialog
		display.asyncExec(() -> {
			for (Shell shell : display.getShells())
				if (shell.getData() instanceof DisplayExceptionDialog) {
					errors.add(shell);
					shell.close();
				}
		});
		WizardDialog dialog = new WizardDialog(new Shell(display), wizard);

		// The error has to come up here, while the pages are built, since the closing task only
		// runs when events are dispatched.
		dialog.create();

		assertEquals(1, errors.size());
		assertFalse(wizard.page.isPageComplete());
		dialog.close();
	}
}

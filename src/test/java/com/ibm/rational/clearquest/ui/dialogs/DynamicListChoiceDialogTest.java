/*
 * Opens the named-list choice dialog on the session of a logged-in location, picks the first entry
 * of its list and checks the name of the chosen parameter.
 */
package com.ibm.rational.clearquest.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.dct.ui.UITestSupport;
import com.rational.clearquest.cqjni.CQSession;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The named-list choice dialog built from a session. */
class DynamicListChoiceDialogTest {

	@Test
	void listsTheSessionsNamedListsAndReturnsThePickedOne() throws Exception {
		Shell shell = new Shell(UITestSupport.display());
		CQSession session = ((CQAuth) RecordDb.login("admin").getAuthentication()).getCQSession();
		DynamicListChoiceDialog dialog = new DynamicListChoiceDialog(shell, session);
		// With blocking off, open returns at once, so the test can select an entry and press OK
		// itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// Index 0 is the only entry, because the sample data holds one named list; the expected
		// name follows from that.
		dialog.listViewer.getList().select(0);
		dialog.okPressed();

		assertEquals("Build", dialog.getSelectedParameter().getName()); // the sample data's one named list
		shell.dispose();
	}
}

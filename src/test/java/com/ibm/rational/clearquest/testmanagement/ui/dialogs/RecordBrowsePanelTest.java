/*
 * Tests the search and query panel of the build dialog in two scenarios on the SWT display thread.
 * Each scenario queues an asyncExec task that finds a dialog shell by its data and closes it, as
 * the user would; the task runs when events are next dispatched. The first scenario uses fake
 * location and authentication objects whose database has no build record type, and a search must
 * show exactly one error dialog. The second logs in, selects a stored query, cancels the browse
 * dialog, and expects the earlier query to stay selected.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.core.RecordDb;
import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.ui.query.wizard.SelectQueryDialog;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.ui.DisplayExceptionDialog;
import com.ibm.rational.dct.ui.UITestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The search and query panel of the build dialog.
 */
class RecordBrowsePanelTest {

	@Test
	void aSearchOnADatabaseWithoutBuildRecordsShowsTheError() throws Exception {
		Display display = UITestSupport.display();
		TMTestSupport.commonCore();
		// a database without the build record type: the search's query fails
		ProviderLocation[] location = new ProviderLocation[1];
		Map<String, Function<Object[], Object>> auth = new HashMap<>();
		auth.put("getProviderLocation", a -> location[0]);
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("getProvider", a -> UITestSupport.provider());
		answers.put("getAuthentication", a -> UITestSupport.fake(Authentication.class, auth));
		location[0] = UITestSupport.fake(ProviderLocation.class, answers);
		RecordBrowsePanel panel = new RecordBrowsePanel(new Shell(display), new String[] { "Build_System_ID" },
			UITestSupport.artifactType(location[0]));
		List<Shell> errors = new ArrayList<>();
		// the user closes the error dialog
		display.asyncExec(() -> {
			for (Shell shell : display.getShells())
				if (shell.getData() instanceof DisplayExceptionDialog) {
					errors.add(shell);
					shell.close();
				}
		});

		panel.setDefaultQuery(CQBridge.QUERY_TYPE_STRING, "build");
		while (display.readAndDispatch());

		assertEquals(1, errors.size());
	}

	@Test
	void cancellingBrowseKeepsTheQuerySelectedBefore() throws Exception {
		Display display = UITestSupport.display();
		ProviderLocation location = TMTestSupport.login();
		Shell shell = new Shell(display);
		RecordBrowsePanel panel = new RecordBrowsePanel(shell, new String[] { "id" }, location.getArtifactType("Defect"));
		// The query's path comes from the database's query list by the name "All Defects" and is
		// set as the default before browsing.
		panel.setDefaultQuery(CQBridge.QUERY_TYPE_QUERY, RecordDb.find(location.getQueryList(), "All Defects").getPathName());
		// the user cancels the query selection
		display.asyncExec(() -> {
			for (Shell open : display.getShells())
				if (open.getData() instanceof SelectQueryDialog)
					open.close();
		});

		// press walks the shell's widget tree and fires the button whose label is the browse text,
		// which opens the query selection dialog.
		press(shell, Messages.getString("RecordBrowseDialog.BrowseButton"));

		assertEquals("All Defects", panel.getSelectedQuery().getName());
	}

	/**
	 * Depth-first search through composites, sending a Selection event with no event data to every
	 * button whose text equals label, so a label that appears twice fires twice.
	 */
	static void press(Control control, String label) {
		if (control instanceof Button && label.equals(((Button) control).getText()))
			control.notifyListeners(SWT.Selection, null);
		else if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				press(child, label);
	}
}

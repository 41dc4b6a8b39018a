/*
 * Builds a real field on a shell, backed by a page that delegates validatePage to the field and
 * records the page's error message after each validation. The mount command points at a script
 * that lists a fresh folder as an SMB mount. The folder's path is typed into the text widget, and
 * the test pumps the event loop until one validation is recorded or ten seconds pass.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.clearquest.testmanagement.TMTestSupport;
import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;
import com.ibm.rational.dct.ui.UITestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Elsewhere than on Windows a file location typed in (not browsed to) inside a mounted SMB share
 * is accepted as shared.
 */
class BrowseableSharedFileFieldTest {

	@Test
	void aTypedPathInAMountedShareIsAccepted(@TempDir Path dir) throws Exception {
		Display display = UITestSupport.display();
		TMTestSupport.services();
		Path mount = Files.createDirectories(dir.resolve("mnt"));
		Path command = dir.resolve("mounts.sh");
		Files.writeString(command, "#!/bin/sh\necho '//server/share on " + mount + " type smbfs (rw)'\n");
		command.toFile().setExecutable(true);
		System.setProperty("com.ibm.rational.testmanagement.services.repository.core.MountCommand", command.toString());
		List<String> errors = new ArrayList<String>();
		// One-element holder, so the anonymous page can reach a field that is created after the
		// page.
		BrowseableSharedFileField[] field = new BrowseableSharedFileField[1];
		BasePage page = new BasePage("location") {
			public boolean validatePage() {
				boolean valid = field[0].validatePage();
				// A null message means the page accepted the input.
				errors.add(getErrorMessage());
				return valid;
			}
		};
		Shell shell = new Shell(display);
		shell.setLayout(new GridLayout(3, false));
		field[0] = new BrowseableSharedFileField(page);
		field[0].createControl(shell, "File location:", "Browse", 3);
		shell.open();

		field[0].getTextField().getTextWidget().setText(mount.toString());
		// Stops at the first recorded validation or after 10000 ms; it sleeps 10 ms whenever no
		// event is pending.
		for (long end = System.currentTimeMillis() + 10000; errors.isEmpty() && System.currentTimeMillis() < end;)
			if (!display.readAndDispatch())
				Thread.sleep(10);

		// Exactly one validation, with no error; an empty list would mean that validation never
		// ran before the timeout.
		assertEquals(Collections.singletonList(null), errors);
	}
}

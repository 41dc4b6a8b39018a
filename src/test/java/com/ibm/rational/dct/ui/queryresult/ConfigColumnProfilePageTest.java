/*
 * Checks that once a column change has been applied, pressing restore-defaults leaves every scope
 * radio button on the column page enabled. Before each test the static settings root of
 * MetadataLocation is pointed at a temporary folder by reflection, and any profiles for PROVIDER
 * and TYPE are deleted. After the test they are deleted again and the old root is put back. The
 * test builds the page inside its dialog and walks the shell's control tree to find the table, the
 * radio buttons and the apply and restore buttons by their labels. It drives them by firing
 * Selection events.
 */
package com.ibm.rational.dct.ui.queryresult;

import static com.ibm.rational.dct.ui.UITestSupport.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;
import com.ibm.rational.dct.core.internal.settings.impl.ColumnProfileListImpl;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The column page of the configure-columns dialog of the result view, for a record type that has
 * no saved column profile yet.
 */
class ConfigColumnProfilePageTest {

	private Shell shell_;
	/**
	 * Settings root in force before the test, kept so close can put it back.
	 */
	private Object root_;

	@BeforeEach
	void openShell(@TempDir Path settings) throws Exception {
		shell_ = new Shell(display());
		Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
		root.setAccessible(true);
		root_ = root.get(null);
		// The temporary folder is given with a trailing "/", so profiles written during the test
		// land there rather than under the previous root.
		root.set(null, settings.toString() + "/");
		ColumnProfileListImpl.getInstance().deleteAllLocationProfilesForProviderAndArtifactType(PROVIDER, TYPE);
		// Both the per-location profiles and the profile with a null location are removed, so the
		// page starts with no saved profile.
		ColumnProfileListImpl.getInstance().deleteColumnProfile(PROVIDER, null, TYPE);
	}

	@AfterEach
	void close() throws Exception {
		shell_.dispose();
		ColumnProfileListImpl.getInstance().deleteAllLocationProfilesForProviderAndArtifactType(PROVIDER, TYPE);
		ColumnProfileListImpl.getInstance().deleteColumnProfile(PROVIDER, null, TYPE);
		Field root = MetadataLocation.class.getDeclaredField("pluginRootPath_");
		root.setAccessible(true);
		root.set(null, root_);
	}

	/**
	 * Walks depth first, adding each control before its children, so all ends up holding the whole
	 * tree below and including the given control.
	 */
	private static void controls(Control control, List<Control> all) {
		all.add(control);
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				controls(child, all);
			}
		}
	}

	private static void press(Button button) {
		// Only the listeners run; the empty event carries no item and no detail.
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void afterAnAppliedChangeRestoringTheDefaultsCanBeAppliedToo() throws Exception {
		ArtifactType type = artifactType(location(provider()));
		ConfigColumnProfilePage page = new ConfigColumnProfilePage(type);
		page.setContainer(new ConfigColumnProfileDialog(shell_, type));
		page.createControl(shell_);
		List<Control> all = new ArrayList<>();
		controls(shell_, all);
		Table table = null;
		Button apply = null, restore = null;
		List<Button> scope = new ArrayList<>();
		// The radio style is tested before any label, so a radio button is never taken for apply
		// or restore even if its text matched.
		for (Control c : all) {
			if (c instanceof Table) {
				table = (Table) c;
			} else if (c instanceof Button && (c.getStyle() & SWT.RADIO) != 0) {
				scope.add((Button) c);
			} else if (c instanceof Button && ((Button) c).getText().equals(Messages.getString("ConfigColumn.dialog.apply"))) {
				apply = (Button) c;
			} else if (c instanceof Button && ((Button) c).getText().equals(Messages.getString("ConfigColumn.dialog.restoredefaults"))) {
				restore = (Button) c;
			}
		}

		// tick one more column and apply it
		for (int i = 0; i < table.getItemCount(); i++) {
			// Only the first unticked item is changed; if every item is already ticked, nothing
			// changes before apply.
			if (!table.getItem(i).getChecked()) {
				table.getItem(i).setChecked(true);
				Event check = new Event();
				check.detail = SWT.CHECK;
				check.item = table.getItem(i);
				// setChecked alone raises no event, so a Selection with detail CHECK and the item
				// is sent, as a click on the check box would send.
				table.notifyListeners(SWT.Selection, check);
				break;
			}
		}
		press(apply);

		press(restore);
		for (Button b : scope) {
			// The button's text is the failure message, naming the radio button found disabled.
			assertTrue(b.getEnabled(), b.getText());
		}
	}
}

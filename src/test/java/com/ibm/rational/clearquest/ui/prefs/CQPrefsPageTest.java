/*
 * Drives the preference page's text fields the way a user does, then asks whether the page is
 * valid. open builds the page's contents in a shell, and type sets a field and fires a key
 * release. Two tests type a bad value and then a good one and expect a valid page. The other two
 * set a non-numeric value with no key event and expect performOk to refuse it.
 */
package com.ibm.rational.clearquest.ui.prefs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.dct.ui.UITestSupport;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** The record-tracking preference page as the user types into its fields. */
class CQPrefsPageTest {

	private static Composite open(CQPrefsPage page, Shell shell) {
		// the plug-in's preferences kept in memory
		IPreferenceStore store = new PreferenceStore();
		// A plug-in whose store is the in-memory one is created only if getDefault returns null,
		// so a plug-in left by an earlier test is reused with its own store.
		if (CQUIPlugin.getDefault() == null)
			new CQUIPlugin() {
				public IPreferenceStore getPreferenceStore() {
					return store;
				}
			};
		// The tests below pick fields by their index among the children of the returned composite,
		// so they depend on the page's layout order.
		return (Composite) page.createContents(shell);
	}

	private static void type(Text field, String text) {
		field.setText(text);
		// Firing KeyUp after setText mimics typing; the paste tests call setText alone, so only
		// performOk sees their value.
		field.notifyListeners(SWT.KeyUp, new Event());
	}

	@Test
	void aLargeButAllowedColumnWidthAfterATooLargeOneMakesThePageValid() {
		Shell shell = new Shell(UITestSupport.display());
		CQPrefsPage page = new CQPrefsPage();
		// Child 5 of the page's contents is the column-width text.
		Text columnWidth = (Text) open(page, shell).getChildren()[5];
		// 300 is the too-large width from the test's name; the later 200 must bring the page back
		// to valid.
		type(columnWidth, "300");
		type(columnWidth, "200");

		assertTrue(page.isValid());
		shell.dispose();
	}

	@Test
	void aLargePageSizeAfterAnEmptyOneMakesThePageValid() {
		Shell shell = new Shell(UITestSupport.display());
		CQPrefsPage page = new CQPrefsPage();
		// Child 3 of the page's contents is the page-size text.
		Text pageSize = (Text) open(page, shell).getChildren()[3];
		// An empty value is typed first, and the later 600 must clear the error it left.
		type(pageSize, "");
		type(pageSize, "600");

		assertTrue(page.isValid());
		shell.dispose();
	}

	@Test
	void aPageSizePastedWithTheMouseThatIsNoNumberMakesThePageInvalidOnOk() {
		Shell shell = new Shell(UITestSupport.display());
		CQPrefsPage page = new CQPrefsPage();
		Text pageSize = (Text) open(page, shell).getChildren()[3];
		pageSize.setText("abc"); // pasted: no key is released

		// performOk returns false for the non-numeric value and also leaves the page marked
		// invalid.
		assertFalse(page.performOk());
		assertFalse(page.isValid());
		shell.dispose();
	}

	@Test
	void aColumnWidthPastedWithTheMouseThatIsNoNumberMakesThePageInvalidOnOk() {
		Shell shell = new Shell(UITestSupport.display());
		CQPrefsPage page = new CQPrefsPage();
		Text columnWidth = (Text) open(page, shell).getChildren()[5];
		columnWidth.setText("abc"); // pasted: no key is released

		assertFalse(page.performOk());
		assertFalse(page.isValid());
		shell.dispose();
	}
}

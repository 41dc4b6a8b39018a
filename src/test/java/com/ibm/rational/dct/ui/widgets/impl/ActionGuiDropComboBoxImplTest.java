/*
 * Checks type-ahead in a read-only Combo that has been passed to createActionGuiDropComboBox. Two
 * KeyDown events for "b", 100 ms apart, must leave "bb" selected out of the items "ab" and "bb".
 * The shell is disposed in finally.
 */
package com.ibm.rational.dct.ui.widgets.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.rational.dct.core.formfield.FormfieldFactory;
import com.ibm.rational.dct.ui.UITestSupport;
import com.ibm.rational.dct.ui.widgets.WidgetsFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Typing ahead in a read-only drop-down list of a record form. */
class ActionGuiDropComboBoxImplTest {

	private static void type(Combo combo, char c, int time) {
		// Only the character and the time in milliseconds are set, so the listener sees nothing
		// else of the key.
		Event e = new Event();
		e.character = c;
		e.time = time;
		combo.notifyListeners(SWT.KeyDown, e);
	}

	@Test
	void typedTextSelectsTheEntryStartingWithIt() {
		UITestSupport.display();
		Shell shell = new Shell();
		try {
			Combo combo = new Combo(shell, SWT.READ_ONLY);
			combo.setItems(new String[] { "ab", "bb" });
			WidgetsFactory.eINSTANCE.createActionGuiDropComboBox(null, combo, FormfieldFactory.eINSTANCE.createDropComboBox());

			type(combo, 'b', 1000);
			type(combo, 'b', 1100);

			assertEquals("bb", combo.getText());
		} finally {
			shell.dispose();
		}
	}
}

package com.ibm.rational.common.ui.internal.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class SpinnerTest {

	@Test
	void aPastedNumberThatMakesTheTextNoNumberIsUndone() {
		Shell shell = new Shell(Display.getDefault());
		// Disposing the shell at the end also disposes this spinner, which is its child.
		Spinner hours = new Spinner(shell, SWT.NONE);
		hours.setMaximum(23);
		hours.setSelection(1);

		// "-2" pasted after the "1" passes the check of the pasted text, but "1-2" is no number.
		hours.text.setSelection(1);
		hours.text.insert("-2");

		// Both the text and the selection keep the value they had before the paste.
		assertEquals("1", hours.text.getText());
		assertEquals(1, hours.getSelection());
		shell.dispose();
	}
}

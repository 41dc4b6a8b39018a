package com.ibm.rational.common.ui.internal.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import com.ibm.icu.util.Calendar;

class CalendarDialogTest {

	/** Presses the dialog's buttons as the user would. */
	private static class TestCalendarDialog extends CalendarDialog {
		TestCalendarDialog(Shell shell, int mode) {
			super(shell, mode);
			// Without this, open() would run the event loop until the dialog closed, and the test
			// could never press a button.
			setBlockOnOpen(false);
		}

		/**
		 * okPressed and cancelPressed are protected in the JFace Dialog; these methods make them
		 * callable from the test.
		 */
		void pressOk() {
			okPressed();
		}

		void pressCancel() {
			cancelPressed();
		}
	}

	@Test
	void okReturnsTheDateAndTimeShown() {
		Shell parent = new Shell(Display.getDefault());
		Calendar initial = Calendar.getInstance();
		// Every field gets a different value (2021, March, 14, 15:09:26), so a field swapped with
		// another fails an assertion.
		initial.set(2021, Calendar.MARCH, 14, 15, 9, 26);
		TestCalendarDialog dialog = new TestCalendarDialog(parent, CalendarDialog.DATE_TIME);
		dialog.setInitialCalendar(initial);
		dialog.open();
		dialog.pressOk();

		Calendar chosen = dialog.getCalendar();
		assertFalse(dialog.canceled());
		assertEquals(2021, chosen.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, chosen.get(Calendar.MONTH));
		assertEquals(14, chosen.get(Calendar.DAY_OF_MONTH));
		assertEquals(15, chosen.get(Calendar.HOUR_OF_DAY));
		assertEquals(9, chosen.get(Calendar.MINUTE));
		assertEquals(26, chosen.get(Calendar.SECOND));
		parent.dispose();
	}

	@Test
	void cancelReturnsNoDate() {
		Shell parent = new Shell(Display.getDefault());
		TestCalendarDialog dialog = new TestCalendarDialog(parent, CalendarDialog.DATE_ONLY);
		dialog.setInitialCalendar(Calendar.getInstance());
		dialog.open();
		dialog.pressCancel();

		assertTrue(dialog.canceled());
		// A canceled dialog gives no calendar at all, not even the initial one.
		assertNull(dialog.getCalendar());
		parent.dispose();
	}
}

/*
 * Opens the calendar dialog without blocking, in date-only or date-and-time mode, and drives it
 * through its OK and Cancel buttons, its next-month control and mouse clicks on the day grid.
 * Clicks are placed by cutting the last child of the calendar composite into a seven-by-seven grid
 * and using rows 1 to 6, row 1 holding the month's first week. The tests check what getCalendar
 * and canceled return and which day the composite holds afterwards, one of them under a locale
 * whose week begins on Saturday.
 */
package com.ibm.rational.common.ui.internal.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import com.ibm.icu.util.Calendar;

class CalendarDialogTest {

	/** Presses the dialog's buttons as the user would. */
	private static class TestCalendarDialog extends CalendarDialog {
		TestCalendarDialog(Shell shell, int mode) {
			super(shell, mode);
			// Without blocking, open returns at once, so the test thread can press buttons after
			// it.
			setBlockOnOpen(false);
		}

		void pressOk() {
			// okPressed and cancelPressed are protected in the JFace dialog, so these wrappers let
			// the tests call them.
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
		// ICU months are zero-based constants, so MARCH is passed rather than 3. The seconds are
		// set too, because DATE_TIME mode must give them back.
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
	void emptyCellsAfterTheEndOfFebruaryPickNoDay() {
		Shell parent = new Shell(Display.getDefault());
		Calendar initial = Calendar.getInstance();
		// 2027 is not a leap year, so February has 28 days, and the cells after the 28th in the
		// six week rows hold no day.
		initial.set(2027, Calendar.FEBRUARY, 16);
		TestCalendarDialog dialog = new TestCalendarDialog(parent, CalendarDialog.DATE_ONLY);
		dialog.setInitialCalendar(initial);
		dialog.open();
		Control[] children = dialog.calendarComp.getChildren();
		Control days = children[children.length - 1];
		Point size = days.getSize();
		for (int row = 1; row < 7; row++) {
			for (int column = 0; column < 7; column++) {
				Event click = new Event();
				click.button = 1;
				// Each click lands one pixel inside the top-left corner of its cell; for a grid
				// 140 pixels wide, column 3 gives 3 * 140 / 7 + 1 = 61.
				click.x = column * size.x / 7 + 1;
				click.y = row * size.y / 7 + 1;
				// Clicks go left to right, top to bottom, so every day cell is clicked in date
				// order before the empty cells that trail it.
				days.notifyListeners(SWT.MouseDown, click);
			}
		}
		// the 28th is the last cell with a day; the empty cells after it change nothing
		assertEquals(28, dialog.calendarComp.getDay());
		parent.dispose();
	}

	@Test
	void aDaySetByTheCallerStaysWhenTheUserMovesToTheNextMonth() {
		Shell parent = new Shell(Display.getDefault());
		Calendar initial = Calendar.getInstance();
		initial.set(2027, Calendar.MARCH, 14);
		TestCalendarDialog dialog = new TestCalendarDialog(parent, CalendarDialog.DATE_ONLY);
		dialog.setInitialCalendar(initial);
		dialog.open();
		// The day is changed through the composite after opening, not through the initial
		// calendar, so the test covers a change made by the caller.
		dialog.calendarComp.setDay(20);
		// Child 3 of the composite is taken as the next-month control, and a Selection event
		// serves as the click on it.
		Control nextMonth = dialog.calendarComp.getChildren()[3];
		nextMonth.notifyListeners(SWT.Selection, new Event());

		assertEquals(Calendar.APRIL, dialog.calendarComp.getMonth());
		// April has a 20th, so the day set earlier can stay as it was.
		assertEquals(20, dialog.calendarComp.getDay());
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
		// After cancel, getCalendar returns null and canceled is true, so callers must check
		// canceled before reading the date.
		assertNull(dialog.getCalendar());
		parent.dispose();
	}

	@Test
	void inAWeekStartingOnSaturdayTheFirstOfAMondayMonthIsInTheThirdColumn() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.forLanguageTag("en-EG")); // the week starts on Saturday
		// The default locale is process-wide, so the finally block puts it back for the tests that
		// follow.
		try {
			Shell parent = new Shell(Display.getDefault());
			Calendar initial = Calendar.getInstance();
			initial.set(2027, Calendar.MARCH, 14); // 1 March 2027 is a Monday
			TestCalendarDialog dialog = new TestCalendarDialog(parent, CalendarDialog.DATE_ONLY);
			dialog.setInitialCalendar(initial);
			dialog.open();
			Control[] children = dialog.calendarComp.getChildren();
			Control days = children[children.length - 1];
			Point size = days.getSize();
			Event click = new Event();
			click.button = 1;
			click.x = 2 * size.x / 7 + 1; // Saturday, Sunday, Monday
			// One seventh of the height plus one pixel lands in row 1, the month's first week.
			click.y = size.y / 7 + 1;
			days.notifyListeners(SWT.MouseDown, click);

			// With Saturday in column 0, Monday 1 March falls in column 2, so the click must pick
			// day 1.
			assertEquals(1, dialog.calendarComp.getDay());
			parent.dispose();
		} finally {
			Locale.setDefault(locale);
		}
	}
}

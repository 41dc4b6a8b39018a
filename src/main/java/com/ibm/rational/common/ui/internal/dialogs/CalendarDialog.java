package com.ibm.rational.common.ui.internal.dialogs;

import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.custom.Calendar;
import com.ibm.rational.common.ui.internal.custom.TimeComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Swt dialog, providing to the user a calendar to view and set a date. The
 * calendar will show current date if no date is set.
 */
public class CalendarDialog extends Dialog {
	/** This mode will allow the user to update the date. */
	public static final int DATE_ONLY = 0;

	/** This mode will allow the user to update the time. */
	public static final int TIME_ONLY = 1;

	/** This mode will allow the user to update the date and the time. */
	public static final int DATE_TIME = 2;

	/** Stores what is the current mode, date, time or both ? */
	protected int mode = DATE_ONLY;

	/** The current font for the controls */
	protected Font font;

	/** true if the user cancelled the dialog, false otherwise */
	protected boolean canceled = false;

	/** The calendar composite control */
	protected Calendar calendarComp;

	/** The time composite control */
	protected TimeComposite timeComp;

	/** The currently selected date. */
	protected com.ibm.icu.util.Calendar calendar = null;

	/**
	 * Construct a calendar dialog.
	 */
	public CalendarDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Construct a calendar dialog.
	 * 
	 * @param mode
	 *            Defines the mode of the dialog : the user can edit a date
	 *            only, the time only or both.
	 */
	public CalendarDialog(Shell parentShell, int mode) {
		super(parentShell);
		this.mode = mode;
	}

	/**
	 * Sets the date to show to the user.
	 * 
	 * @param initialCalendar
	 *            The date to show.
	 */
	public void setInitialCalendar(com.ibm.icu.util.Calendar initialCalendar) {
		this.calendar = initialCalendar;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		font = parent.getFont();
		Composite main = GUIFactory.getInstance().createComposite(parent, 1);
		main.setFont(font);

		// The date picker is built for DATE_ONLY and DATE_TIME; any other mode value leaves
		// calendarComp null.
		if (mode == DATE_ONLY || mode == DATE_TIME) {
			// With no initial calendar the Calendar control is created without one, so it shows
			// the current date.
			if (calendar == null) {
				calendarComp = new Calendar(main, 0);
			} else {
				calendarComp = new Calendar(main, 0, calendar);
			}
		}

		// The time control exists only in TIME_ONLY and DATE_TIME, so okPressed may read timeComp
		// only in those modes.
		if (mode == TIME_ONLY || mode == DATE_TIME) {
			if (calendar == null) {
				timeComp = new TimeComposite(main, 0);
			} else {
				timeComp = new TimeComposite(main, 0, calendar);
			}
		}

		return main;
	}

	/**
	 * Notifies when the Ok button has been clicked.
	 */
	@Override
	protected void okPressed() {
		canceled = false;
		// A fresh instance starts at the current date and time, so in TIME_ONLY the date part
		// stays today rather than the initial calendar's date.
		calendar = com.ibm.icu.util.Calendar.getInstance();
		switch (mode) {
		case DATE_ONLY:
			calendar.set(calendarComp.getYear(), calendarComp.getMonth(),
					calendarComp.getDay());
			break;
		// Sets all six fields at once; the fall-through then sets the time fields again, which
		// leaves the result unchanged.
		case DATE_TIME:
			calendar.set(calendarComp.getYear(), calendarComp.getMonth(),
					calendarComp.getDay(), timeComp.getHour(), timeComp
							.getMinute(), timeComp.getSecond());
			// falls through to also apply the time fields
		case TIME_ONLY:
			// Uses HOUR_OF_DAY so the hour is read on the 0 to 23 scale, independent of AM or PM.
			calendar.set(com.ibm.icu.util.Calendar.HOUR_OF_DAY, timeComp
					.getHour());
			calendar.set(com.ibm.icu.util.Calendar.MINUTE, timeComp
					.getMinute());
			calendar.set(com.ibm.icu.util.Calendar.SECOND, timeComp
					.getSecond());
			break;
		// An unknown mode keeps the current date and time from getInstance().
		default:
			break;
		}
		super.okPressed();
	}

	/**
	 * Notifies when the Cancel button has been clicked.
	 */
	@Override
	protected void cancelPressed() {
		canceled = true;
		// Cleared so getCalendar() returns null after a cancel, not the initial value.
		calendar = null;
		super.cancelPressed();
	}

	/**
	 * Treats when the calendar shell has been closed by some other means than
	 * the cancel button: the close event is handled like the user hit cancel.
	 */
	protected void handleShellCloseEvent() {
		// Routing through cancelPressed keeps canceled and calendar consistent with the Cancel
		// button.
		cancelPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Every mode other than TIME_ONLY gets the general title.
		if (mode == TIME_ONLY) {
			newShell.setText(Messages.getString("CalendarDialog.timeonly.title"));
		} else {
			newShell.setText(Messages.getString("CalendarDialog.title"));
		}
	}

	/**
	 * Returns the date chosen by the user. This must be called after the
	 * dialog has been closed, and the canceled() method returned false.
	 * 
	 * @return Returns a Calendar.
	 */
	public com.ibm.icu.util.Calendar getCalendar() {
		// Holds the initial calendar until OK or Cancel; after Cancel it is null.
		return calendar;
	}

	/**
	 * The user can cancel the dialog by hitting the "Cancel" button or by
	 * closing the dialog window directly.
	 * 
	 * @return true if the user cancelled the dialog, false otherwise.
	 */
	public boolean canceled() {
		return canceled;
	}

	/**
	 * Get the current mode to drive the dialog : Give the user the possibility
	 * to edit a date only, the time only or both.
	 * 
	 * @return See description.
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Set the current mode to drive the dialog : Give the user the possibility
	 * to edit a date only, the time only or both.
	 * 
	 * @param mode
	 *            Defines the mode of the dialog : the user can edit a date
	 *            only, the time only or both.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
}

/*
 * Builds a centred panel for picking a time of day. A read-only row shows the JVM's default time
 * zone name, and below it three Spinner widgets for hours, minutes and seconds sit under their
 * labels. Each spinner's range comes from the ICU Calendar field limits. An optional calendar
 * seeds the starting values once the fields exist. Callers read the chosen time back through
 * getHour, getMinute and getSecond, which return each spinner's current value.
 */
package com.ibm.rational.common.ui.internal.custom;

import com.ibm.icu.util.Calendar;
import com.ibm.rational.common.ui.internal.GUIFactory;

import java.util.TimeZone;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TimeComposite extends Composite {

    private Spinner hourSpinner;
    private Spinner minuteSpinner;
    private Spinner secondSpinner;
    /**
     * Used only to look up field ranges; the chosen time is never written back to it.
     */
    private com.ibm.icu.util.Calendar calendar = com.ibm.icu.util.Calendar.getInstance();

    public TimeComposite(Composite parent, int style){
        super(parent, style);
        drawFields(parent);
    }

    public TimeComposite(Composite parent, int style, com.ibm.icu.util.Calendar initialCalendar) {
        super(parent, style);
        // setInitialValues works on the spinners, so drawFields has to run first.
        drawFields(parent);
        if (initialCalendar != null) {
            setInitialValues(initialCalendar);
        }
    }

    protected void drawFields(Composite parent) {
        // Fonts come from the parent rather than from this composite, and each child gets the font
        // explicitly.
        Font font = parent.getFont();

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        setLayout(gridLayout);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        setLayoutData(gridData);

        // Draw the time zone information
        Composite timeZoneComp = GUIFactory.getInstance().createComposite(this, 2);
        timeZoneComp.setFont(font);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        timeZoneComp.setLayoutData(gridData);

        Label timeZoneLabel = new Label(timeZoneComp, SWT.NULL);
        timeZoneLabel.setText(Messages.getString("TimeComposite.timezone.label")); //$NON-NLS-1$
        timeZoneLabel.setFont(font);

        Text timeZone = new Text(timeZoneComp, SWT.READ_ONLY);
        timeZone.setText(TimeZone.getDefault().getDisplayName());
        timeZone.setFont(font);

        // Draw the fields for hours, minutes, and seconds
        Composite inputsComp = GUIFactory.getInstance().createComposite(this, 4);
        inputsComp.setFont(font);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        inputsComp.setLayoutData(gridData);
        // Is there a better way to give a pleasing amount of space between
        // label composites (which is hard coded)?
        gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        gridLayout.horizontalSpacing = 10;
        inputsComp.setLayout(gridLayout);

        Label hourLabel = new Label(inputsComp, SWT.NULL);
        hourLabel.setText(Messages.getString("TimeComposite.hours.label")); //$NON-NLS-1$
        hourLabel.setFont(font);
        Label minuteLabel = new Label(inputsComp, SWT.NULL);
        minuteLabel.setText(Messages.getString("TimeComposite.minutes.label")); //$NON-NLS-1$
        minuteLabel.setFont(font);
        Label secondLabel = new Label(inputsComp, SWT.NULL);
        secondLabel.setText(Messages.getString("TimeComposite.seconds.label")); //$NON-NLS-1$
        secondLabel.setFont(font);

        hourSpinner = new Spinner(inputsComp, SWT.NULL);
        // The minimum is set before the maximum and the selection. setMaximum resizes the spinner
        // for the wider range; for example, 23 needs two digits instead of the default
        // single-digit 9.
        hourSpinner.setMinimum(calendar.getMinimum(Calendar.HOUR_OF_DAY));
        hourSpinner.setMaximum(calendar.getMaximum(Calendar.HOUR_OF_DAY));
        // Each new spinner still shows its constructor default, so the selection is reset inside
        // the new range.
        hourSpinner.setSelection(hourSpinner.getMinimum());
        hourSpinner.setFont(font);

        minuteSpinner = new Spinner(inputsComp, SWT.NULL);
        minuteSpinner.setMinimum(calendar.getMinimum(Calendar.MINUTE));
        minuteSpinner.setMaximum(calendar.getMaximum(Calendar.MINUTE));
        minuteSpinner.setSelection(minuteSpinner.getMinimum());
        minuteSpinner.setFont(font);

        secondSpinner = new Spinner(inputsComp, SWT.NULL);
        secondSpinner.setMinimum(calendar.getMinimum(Calendar.SECOND));
        secondSpinner.setMaximum(calendar.getMaximum(Calendar.SECOND));
        secondSpinner.setSelection(secondSpinner.getMinimum());
        secondSpinner.setFont(font);
    }

    protected void setInitialValues(com.ibm.icu.util.Calendar initialCalendar) {
        // Calendar field values lie within these ranges; any value outside a range would wrap in
        // Spinner.setSelection.
        hourSpinner.setSelection(initialCalendar.get(Calendar.HOUR_OF_DAY));
        minuteSpinner.setSelection(initialCalendar.get(Calendar.MINUTE));
        secondSpinner.setSelection(initialCalendar.get(Calendar.SECOND));
    }

    public int getHour() {
        // A blank hour field yields the spinner's minimum, which is 0 for HOUR_OF_DAY.
        return hourSpinner.getSelection();
    }

    public int getMinute() {
        return minuteSpinner.getSelection();
    }

    public int getSecond() {
        return secondSpinner.getSelection();
    }
}

package com.ibm.rational.clearquest.ui.controls;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.rational.clearquest.ui.details.AttributeValueDisplayStringUtil;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.ui.queryresult.ActionGuiStyledTextWidget;

import java.text.FieldPosition;
import java.text.ParsePosition;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;

/**
 * A date and time text widget (styledtext with a Button for selection)
 * 
 */
public class CQDateTimeStyledTextWidget extends ActionGuiStyledTextWidget {

	Button clear_;

	DateFormat formatter;

	/**
	 * Create a date and time validated date object
	 * 
	 * @param parm
	 * @param text
	 * @param edit
	 * @param clear
	 * @param dateCode
	 * @param timeCode
	 */
	public CQDateTimeStyledTextWidget(Attribute parm, StyledText text,
			Button edit, Button clear, int dateCode, int timeCode) {
		super(parm, text, edit);

		this.clear_ = clear;
		this.formatter = AttributeValueDisplayStringUtil.getDateTimeFormatter(
				dateCode, timeCode);
	}

	/**
	 * The default implementation of this object is to use the value of this
	 * field as the text value. If this is not the case in specializations,
	 * override methods setValue and getValue to handle the translation between
	 * the field and the parameter value
	 * 
	 * @param value
	 */
	public void setValue(Object value) {
		if (value instanceof String) {
			if (parm != null) {
				text_.setText(handleDateTimetextField((String) value));
			} else {
				text_.setText((String) value);
			}
		} else {
			text_.setText("");
		}
	}

	/**
	 * Format a date and time value string for display.
	 * 
	 * @param dateTimeValue
	 * @return String formatted date
	 */
	public String handleDateTimetextField(String dateTimeValue) {

		return AttributeValueDisplayStringUtil.getDisplayString(formatter,
				dateTimeValue);
	}

	public String handleDateTimetextField(Calendar calendar) {
		// Uses the ICU formatter from the constructor, so output follows the date and time codes
		// given there.
		return formatter.format(calendar, new StringBuffer(),
				new FieldPosition(1)).toString();
	}

	public Calendar getCalendarFromCurrentValue() {
		if (text_ == null || text_.getText().trim().length() == 0)
			return null;
		Calendar cal = Calendar.getInstance();
		// Cleared so that fields the formatter does not parse stay unset instead of holding the
		// current time.
		cal.clear();
		// A parse failure is not reported; the calendar is returned still cleared.
		formatter.parse(text_.getText(), cal, new ParsePosition(0));
		return cal;
	}

	/**
	 * Massage the provided artifact parameter value.
	 * 
	 * @param dateTimeString
	 * @return String in CQ JNI compliant datetime format
	 */
	public String handleParameterValue(String dateTimeString) {

		return AttributeValueDisplayStringUtil.toCQDateTimeFormat(formatter,
				dateTimeString);
	}

	/**
	 * Will set the enabledness of the Buttons based upon the
	 * parameter. Will set the editability of the Text widget to false (default).
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// The text is always read-only; values change only through the edit and clear buttons.
		if (text_ != null)
		    text_.setEditable(false);
		if (edit_ != null)
			edit_.setEnabled(enabled);
		if (clear_ != null)
			clear_.setEnabled(enabled);
	}

	/**
	 * Tells if control requires that value be set to artifact
	 * 
	 * @return the enabledness of the edit Button, or false if the text or the Button is null.
	 */
	public boolean getEnabled() {
		if (text_ != null && edit_ != null)
			return edit_.getEnabled();
		return false;
	}
}

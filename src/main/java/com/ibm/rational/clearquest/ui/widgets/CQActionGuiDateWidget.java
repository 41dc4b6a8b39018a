package com.ibm.rational.clearquest.ui.widgets;

import com.ibm.icu.util.Calendar;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.ui.details.AttributeValueDisplayStringUtil;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.TextField;
import com.ibm.rational.dct.core.formfield.impl.TextFieldImpl;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.impl.ActionGuiDateWidgetImpl;

import java.text.FieldPosition;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;

public class CQActionGuiDateWidget extends ActionGuiDateWidgetImpl {

    public CQActionGuiDateWidget() {
        super();
    }

    /**
     * Constructor for CQActionGuiDateWidget.
     */
    public CQActionGuiDateWidget(
        WidgetLabel label,
        StyledText textField,
        FormField parameter,
        Button selectButton,
        Button clearButton) {

        // The superclass runs before formatter is set here, so any superclass use of formatter
        // during construction sees its earlier value.
        super(label, textField, parameter, selectButton, clearButton);
        // create date/time formatter using CQ date codes
        TextField textFormField = (TextField) parameter;
        // The formatter follows the field's own date and time codes, so display and parsing match
        // the form's format.
        formatter =
            AttributeValueDisplayStringUtil.getDateTimeFormatter(
                textFormField.getDateCode(),
                textFormField.getTimeCode());
    }

    /*
     * Converts a stored date/time value into its display form.
     */
    public String handleDateTimetextField(String dateTimeValue) {
        return AttributeValueDisplayStringUtil.getDisplayString(
            formatter,
            dateTimeValue);
    }

    /*
     * Formats the given calendar for display.
     */
    public String handleDateTimetextField(Calendar calendar) {
        // The FieldPosition only receives the position of one field; the returned text does not
        // depend on it.
        return formatter.format(calendar, new StringBuffer(), new FieldPosition(1)).toString();
    }

    /*
     * Converts a displayed date/time string into the CQ date/time format.
     */
    public String handleParameterValue(String dateTimeString) {
        // Inverse of handleDateTimetextField(String): turns text shown to the user back into the
        // stored form, using the same formatter.
        return AttributeValueDisplayStringUtil.toCQDateTimeFormat(
            formatter,
            dateTimeString);
    }
    
    /**
     * The superclass is told first, then the text is made read-only again if the date or time code
     * calls for it, so enabling cannot undo that.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enable/disable the widgets based on the current parameter's settings.
        Parameter param = getParameter();
        AttributeDescriptor paramDesc = param.getDescriptor();

        // check if the field is read-only
        AttributeType paramType = paramDesc.getType();
        // The parameter must be a TextFieldImpl for the casts below to succeed.
        if (paramType.getValue() == CQAttributeType.DATE_TIME) {
            // if field's date/time entry cannot be edited, disable widget
            int dateCode = ((TextFieldImpl)param).getDateCode();
            int timeCode = ((TextFieldImpl)param).getTimeCode();
            // Only both codes being 0 keeps the text editable; the widget stays enabled but cannot
            // be typed into.
            if (dateCode != 0 || timeCode != 0) {
                ((StyledText) getWidget()).setEditable(false);
            }
        }
    }
    
}

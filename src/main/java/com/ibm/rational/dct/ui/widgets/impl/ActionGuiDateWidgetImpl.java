package com.ibm.rational.dct.ui.widgets.impl;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.CalendarDialog;
import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.core.form.TabPage;
import com.ibm.rational.dct.core.formfield.FormField;
import com.ibm.rational.dct.core.formfield.TextField;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.core.widget.WidgetLabel;
import com.ibm.rational.dct.ui.widgets.ActionGuiDateWidget;
import com.ibm.rational.dct.ui.widgets.WidgetsPackage;

import java.text.FieldPosition;
import java.text.ParsePosition;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * A widget that consists of a StyledText that is populated with a date when an
 * Image button is pressed.
 */
public class ActionGuiDateWidgetImpl extends ActionGuiStyledTextImpl
		implements ActionGuiDateWidget {
	/**
	 * This is calendar selection button.
	 */	
	protected Button calButton = null;
	
	/**
	 * This is the button which clears the field.
	 */
	protected Button clearButton = null;
	
	/**
	 * This is the date formatter.
	 */
	protected DateFormat formatter;
	/**
	 * This method is the constructor for the implementation.
	 */
	protected ActionGuiDateWidgetImpl() {
		super();		
	}

	protected ActionGuiDateWidgetImpl(WidgetLabel label, StyledText widget, FormField field, 
			Button calendarButton, Button clearButton) {
		super(label, widget, field);
		
		this.calButton = calendarButton;
		// Both buttons must be non-null here, since the tooltips and listeners are attached
		// immediately.
		calButton.setToolTipText(Messages.getString("DateWidget.calendarHover")); //$NON-NLS-1$
		this.clearButton = clearButton;
		clearButton.setToolTipText(Messages.getString("DateWidget.clearHover")); //$NON-NLS-1$
		initCalendarListeners();
	}
	
	/**
	 * This module initializes the listeners that populate the StyledText.
	 */		
	protected void initCalendarListeners() {
		clearButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((StyledText)getWidget()).setText(""); //$NON-NLS-1$
				setParameterValue(""); //$NON-NLS-1$
			}
		});
		calButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					Shell shell = WorkbenchUtils.getDefaultShell();
					TextField formField = (TextField) getParameter();
					StyledText text = (StyledText)getWidget();
					
					try {
						int dateCodeFinal = formField.getDateCode();
						int timeCodeFinal = formField.getTimeCode();
						CalendarDialog calendarDialog = null;
						String dateFormat = null;
						if (dateCodeFinal > 0 && timeCodeFinal > 0) {
							calendarDialog = new CalendarDialog(shell, CalendarDialog.DATE_TIME);
							dateFormat = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$
						}
						else if (dateCodeFinal == 0 && timeCodeFinal > 0) {
							calendarDialog = new CalendarDialog(shell, CalendarDialog.TIME_ONLY);
							dateFormat = "HH:mm:ss"; //$NON-NLS-1$
						}
						else {																		
							calendarDialog = new CalendarDialog(shell, CalendarDialog.DATE_ONLY);
							dateFormat = "yyyy-MM-dd"; //$NON-NLS-1$
						}
						// initialize the calendar if one exists in the current field value
						Calendar cal = getCalendarFromCurrentValue();
						// Without a prior value the dialog opens at its own default; when the
						// field text does not parse, the cleared calendar may still be passed,
						// leaving its fields at their cleared defaults.
						if (cal != null) {
							calendarDialog.setInitialCalendar(cal);
						}
						
						calendarDialog.open();
						if (!calendarDialog.canceled()) {
							Calendar calendar = calendarDialog.getCalendar();
							String displayedText = handleDateTimetextField(calendar);
							text.setText(displayedText); 
							SimpleDateFormat simpleFormat = new SimpleDateFormat(dateFormat);
							StringBuffer formattedDateStringBuffer = new StringBuffer();
							FieldPosition fieldPosition = new FieldPosition(1);
							// The parameter always gets this fixed ISO-style pattern, independent
							// of the displayed text from handleDateTimetextField, so the model
							// value stays locale-neutral while the field shows the formatter's
							// locale form; e.g. a date-only field stores "2024-03-05".
							formattedDateStringBuffer = simpleFormat.format(calendar, formattedDateStringBuffer, fieldPosition);
							String formattedDateString = formattedDateStringBuffer.toString();
							
							Parameter parameter = getParameter();
							parameter.setValue(formattedDateString);
						}
					}
					catch(Exception ex) {
						ProviderOutputEventConstructionFactory.fireExceptionEvent(
								null, 0, ex);
						return;
					}
										
					text.forceFocus();
				}
		});
	}

	/**
	 * This method initializes the listeners for StyledText.
	 */		
	protected void initListeners() {
		super.initListeners();
	}
	
	/**
	 * This is the <code>EClass</code> for this implementation.
	 *
	 * @return value of the <code>EClass</code> for this implementation.
	 */
	protected EClass eStaticClass() {
		return WidgetsPackage.eINSTANCE.getActionGuiDateWidget();
	}

	/**
	 * This method retrieves a value from the EMF model.
	 *
	 * @param eFeature is the feature to be requested.
	 * @param resolve indicates whether dynamic resolution is desired.
	 * @return the value of <code>eFeature</code> in the EMF model.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 0 to 7 map to the inherited widget features; anything else is delegated to
		// dynamic EMF handling.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				if (resolve) return getLabel();
				return basicGetLabel();
			case 1:
				if (resolve) return getParameter();
				return basicGetParameter();
			case 2:
				return isDisposed() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getWidget();
			case 5:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				if (resolve) return getParent();
				return basicGetParent();
			case 7:
				return getItemAdapter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * This method sets the value of a value in the EMF model.
	 *
	 * @param eFeature is the feature to be set.
	 * @param newValue is the value to be set.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)newValue);
				return;
			case 1:
				setParameter((Parameter)newValue);
				return;
			case 2:
				setDisposed(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setEnabled(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setWidget(newValue);
				return;
			case 5:
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setParent((TabPage)newValue);
				return;
			case 7:
				setItemAdapter((Adapter)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * This method unsets the value of a value in the EMF model.
	 *
	 * @param eFeature is the feature to be unset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLabel((WidgetLabel)null);
				return;
			case 1:
				setParameter((Parameter)null);
				return;
			case 2:
				setDisposed(false);
				return;
			case 3:
				setEnabled(false);
				return;
			case 4:
				setWidget(WIDGET_EDEFAULT);
				return;
			case 5:
				setRequired(false);
				return;
			case 6:
				setParent((TabPage)null);
				return;
			case 7:
				setItemAdapter(ITEM_ADAPTER_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * This method returns boolean that indicates whether a value in the EMF model is set.
	 *
	 * @param eFeature is the feature that is in question.
	 * @return boolean indicating whether a value in the EMF model is set.
	 *
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return label != null;
			case 1:
				return parameter != null;
			case 2:
				return disposed;
			case 3:
				return enabled;
			case 4:
				// An unset widget is one equal to WIDGET_EDEFAULT, compared null-safely.
				return WIDGET_EDEFAULT == null ? widget != null : !WIDGET_EDEFAULT.equals(widget);
			case 5:
				return required;
			case 6:
				return parent != null;
			case 7:
				return ITEM_ADAPTER_EDEFAULT == null ? itemAdapter != null : !ITEM_ADAPTER_EDEFAULT.equals(itemAdapter);
		}
		return eDynamicIsSet(eFeature);
	}	
	/**
	 * This module enables/disables the widget.
	 * 
	 * @param newEnabled 
	 */
	public void setEnabled(boolean newEnabled)
	{
		super.setEnabled(newEnabled);
		// Both buttons follow the field state so a read-only parameter cannot be changed through
		// the calendar or clear actions.
		this.calButton.setEnabled(newEnabled);
		this.clearButton.setEnabled(newEnabled);
	}
	
	
	/**
	 * The following methods allow subclasses to convert date/time values
	 * between the parameter and the text field.
	 * 
	 * Default- no conversion 
	 */
	protected String handleDateTimetextField(String dateTimeValue) {
		return dateTimeValue;
	}
	
	protected String handleDateTimetextField(Calendar calendar) {
		// Depends on formatter having been assigned; it is never assigned in this class, so a
		// subclass or caller has to set it before a date is picked or the field is read.
		return formatter.format(calendar, new StringBuffer(), new FieldPosition(1)).toString();
	}
	protected String handleParameterValue(String dateTimeString) {
		return dateTimeString;
	}
	/**
	 * This module parses the current text in the field into a 
	 * Calendar instance.
	 * @return Calendar instance parsed from the field, null if
	 * 	the string in the field is empty or null
	 */
	protected Calendar getCalendarFromCurrentValue() {
		StyledText text = (StyledText)this.getWidget();
		// The text is cast before the null check, which only holds because the cast of null yields
		// null; an empty or whitespace-only field returns null so the dialog uses its own default.
		if (this.getWidget() == null || text.getText().trim().length() == 0) {
			return null;
		}
		
		Calendar cal = Calendar.getInstance();
		// Clearing drops the current time so any field the formatter does not parse stays at its
		// cleared default instead of the present moment.
		cal.clear();
		
		// A parse failure is not detected here, because the ParsePosition result is ignored and
		// the cleared calendar is still returned.
		formatter.parse(text.getText(), cal, new ParsePosition(0));
		
		return cal;

	}
	
	public void update() {
		// Required and enabled flags are refreshed only on an editable form with a parameter; the
		// text refresh below still needs a non-null parameter and value.
		if (this.getParent().getForm().isEditable() && this.getParameter() 
				!= null) {
			boolean required = getParameter().getDescriptor().isRequired();
			setRequired(required);  // Set required flag
			setEnabled(!getParameter().isReadOnly());
		}
		// Update parameter value in text widget
		if (getParameter() != null && getParameter().getValue() != null) {
			String calString = getParameter().getValue().toString();
			String handledCalString = handleDateTimetextField(calString);
			((StyledText)getWidget()).setText(handledCalString);
		}
		
	}	
    
}

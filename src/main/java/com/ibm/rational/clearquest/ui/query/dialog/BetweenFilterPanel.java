package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.DateFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.ui.details.AttributeValueDisplayStringUtil;
import com.ibm.rational.clearquest.ui.query.util.IFilterPanelContainer;
import com.ibm.rational.common.core.internal.string.StringUtilities2;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.CalendarDialog;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.helper.OperandHelper;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Panel for handling 'between' operator
 */
public class BetweenFilterPanel extends FilterPanel {

	private Text valuesTextField2_; // the second values text box
	private Label betweenLabel_; // the label for second values text box
	private Button calendar1_; // the calendar button to the right of the first
	private Button calendar2_; // the calendar button to the right of the
								// second
	private Label oneLabel_; // the label for the first values text box
	private Calendar calendar_;
	private boolean isDateTime; // is the value of a date or datetime attribute
								// type
	private DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);

	// The constructor for this FilterPanel
	public BetweenFilterPanel(ProviderLocation providerLocation, String artifactTypeName, boolean showLabel, IFilterPanelContainer container) {
		super(providerLocation, artifactTypeName, showLabel, container);
		calendar_ = GregorianCalendar.getInstance();
	}

	public Composite createFilterComposite(Composite parent) {
		return super.createFilterComposite(parent);
	}

	/**
	 * The method for enabling the values button
	 */
	public void enableValuesButton() {
		super.enableValuesButton();
	}

	/**
	 * This method handles changes in the operator combo. It enables, disables,
	 * shows or hides the second values text box, the labels and the calendar
	 * buttons according to the selected operator.
	 */
	protected void operatorChanged() {
		super.operatorChanged();

		// Starts from the disabled state so only the 'between' branch below turns the second field
		// back on.
		valuesTextField2_.setEnabled(false);
		betweenLabel_.setEnabled(false);

		if (operatorNamesCombo_.getText().equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.BETWEEN_OP))) {
			valuesTextField2_.setEnabled(true);
			betweenLabel_.setEnabled(true);
			if (isDateTime) {
				String field = valuesTextField2_.getText();
				// Keyword values such as [TODAY] are not typed dates, so the field stays read-only
				// while it holds one.
				if (field.equals("[TODAY]") || field.equals("[TOMORROW]") || field.equals("[YESTERDAY]")) {
					valuesTextField2_.setEditable(false);
				}
				calendar2_.setEnabled(true);
			}
		} else {
			valuesTextField2_.setEnabled(false);
			betweenLabel_.setEnabled(false);
			if (isDateTime) {
				calendar2_.setEnabled(false);
			}
		}

		// 'in' takes its values from the values list, so the second field, its label and both
		// calendar buttons are hidden.
		if (operatorNamesCombo_.getText().equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
			betweenLabel_.setVisible(false);
			valuesTextField2_.setVisible(false);

			if (isDateTime) {
				calendar1_.setVisible(false);
				calendar2_.setVisible(false);
			}

		} else { // the operator is not 'in'
			betweenLabel_.setVisible(true);
			valuesTextField2_.setVisible(true);
			if (isDateTime) {
				calendar1_.setVisible(true);
				calendar2_.setVisible(true);
			}
		}
		// A null test takes no operand, so the first field stays visible but disabled, and every
		// other input is disabled with it.
		if (operatorNamesCombo_.getText().equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP))) {
			oneLabel_.setEnabled(false);
			betweenLabel_.setEnabled(false);
			valuesTextField2_.setEnabled(false);
			if (isDateTime) {
				calendar1_.setEnabled(false);
				calendar2_.setEnabled(false);
			}
			valuesTextField_.setVisible(true);
			valuesTextField_.setEnabled(false);

		} else {
			oneLabel_.setEnabled(true);
			if (isDateTime) {
				calendar1_.setEnabled(true);
			}
			valuesTextField_.setEnabled(true);
		}

	}

	/**
	 * This method creates the radio button for static filtering and all the
	 * fields associated with being able to provide static filtering information.
	 * This includes a combo box for operators, a check box for selecting 'not',
	 * the values button, the two values text fields and, for date attributes,
	 * the calendar buttons.
	 * 
	 * @param parent
	 *            the composite in which this radio button will be created
	 */
	protected void createStaticFilterRadioButton(Composite parent) {
		staticFilterRadioButton_ = GUIFactory.getInstance().createRadioButton(parent, "", 1);

		staticFilterComposite_ = GUIFactory.getInstance().createComposite(parent, 3);

		// add selection listener for static filter radio button
		staticFilterRadioButton_.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {

			}
			public void widgetSelected(SelectionEvent e) {
				staticFilterRadioButtonPressed();
			}
		});

		GridData gridGroupData = new GridData(GridData.FILL_HORIZONTAL);
		gridGroupData.horizontalSpan = 3;

		Group group = new Group(staticFilterComposite_, SWT.NONE);

		createTopWidgets(gridGroupData, group);

		// popup menus for the calendar buttons
		final Menu cal1 = new Menu(group.getShell(), SWT.POP_UP);
		final Menu cal2 = new Menu(group.getShell(), SWT.POP_UP);

		if (isDateTime) {
			GridData gridData7 = new GridData();
			calendar1_ = new Button(group, SWT.ARROW);
			addToTabStopList(calendar1_);
			calendar1_.setLayoutData(gridData7);
			// The parameters take the second menu first. Both menus are filled here in one call,
			// and only for date attributes, so menu items never exist for other types.
			populateMenus(cal2, cal1, group.getShell());
			calendar1_.setAlignment(SWT.RIGHT);
			calendar1_.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {

				}

				public void widgetSelected(SelectionEvent e) {
					Rectangle rect = calendar1_.getBounds();
					// Opens the popup at the centre of the arrow button. The button bounds are
					// relative to the group, so they are converted to display coordinates first.
					Point pt = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
					pt = group.toDisplay(pt);
					cal1.setLocation(pt.x, pt.y);
					cal1.setVisible(true);
				}
			});
			calendar1_.setMenu(cal1);
		} else {
			// Fills the grid cell that the calendar button would take, so the four-column layout
			// stays aligned for non-date attributes.
			Label spacer = new Label(group, SWT.NONE);
			spacer.setLayoutData(new GridData());
		}
		valuesButton_ = new Button(group, SWT.NONE);
		valuesButton_.setAlignment(SWT.UP);
		valuesButton_.setText(CQQueryDialogMessages.getString("FilterPanel.valuesButton"));

		valuesButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectValues();
			}
		});

		betweenLabel_ = GUIFactory.getInstance().createLabel(
				group,
				CQQueryDialogMessages.getString("BetweenFilterPanel.andLabel") + " "
						+ CQQueryDialogMessages.getString("BetweenFilterPanel.two"));
		betweenLabel_.setAlignment(SWT.RIGHT);
		betweenLabel_.setSize(5, 8);

		GridData gridData6 = new GridData();
		valuesTextField2_ = GUIFactory.getInstance().createTextField(group);
		gridData6.heightHint = 15;
		gridData6.widthHint = 200;
		gridData6.horizontalSpan = 1;
		gridData6.horizontalAlignment = SWT.CENTER;
		valuesTextField2_.setLayoutData(gridData6);

		if (isDateTime) {
			valuesTextField2_.setEditable(false);
			calendar2_ = new Button(group, SWT.ARROW);
			addToTabStopList(calendar2_);
			calendar2_.setAlignment(SWT.RIGHT);
			calendar2_.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {

				}

				public void widgetSelected(SelectionEvent e) {
					Rectangle rect = calendar2_.getBounds();
					Point pt = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
					pt = group.toDisplay(pt);
					cal2.setLocation(pt.x, pt.y);
					cal2.setVisible(true);
				}
			});
			calendar2_.setMenu(cal2);
		} else {
			// Fills the second calendar button's cell so the remaining widgets keep their columns.
			Label spacer = new Label(group, SWT.NONE);
			spacer.setLayoutData(new GridData());
		}
		Label spacer = GUIFactory.getInstance().createLabel(group, "");
		spacer.setAlignment(67108864);
	}

	/**
	 * Appends the control at the end of its parent's tab order, after all existing tab stops. For
	 * example, a list of three controls becomes four with this control last.
	 */
	protected static void addToTabStopList(Control toAdd) {
		Control[] array = toAdd.getParent().getTabList();
		Control[] newArray = new Control[array.length + 1];
		System.arraycopy(array, 0, newArray, 0, array.length);
		newArray[array.length] = toAdd;
		toAdd.getParent().setTabList(newArray);
	}

	private void populateMenus(Menu cal2, Menu cal1, Shell gshell) {

		// add a 'today' list item
		final MenuItem todayCal1 = new MenuItem(cal1, SWT.PUSH);
		todayCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.today"));

		final MenuItem todayCal2 = new MenuItem(cal2, SWT.PUSH);
		todayCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.today"));

		SelectionListener todayListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// One listener serves both menus. The event source tells whether the first or the
				// second field gets the keyword.
				if (e.getSource().equals(todayCal1)) {
					// For 'in', the whole values list is replaced by the single keyword, and the
					// field shows the operator name followed by the list.
					if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
						staticFilterValues_.clear();
						staticFilterValues_.add("[TODAY]");
						valuesTextField_
								.setText(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP)
										+ " "
										+ StringUtilities2
												.constructExpandedStringFromList(staticFilterValues_));
					} else {
						valuesTextField_.setText("[TODAY]");
					}
					valuesTextField_.setEditable(false);
				} else if (e.getSource().equals(todayCal2)) {
					valuesTextField2_.setText("[TODAY]");
					valuesTextField2_.setEditable(false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		};

		todayCal1.addSelectionListener(todayListener);
		todayCal2.addSelectionListener(todayListener);

		// add a 'tomorrow' list item
		final MenuItem tomorrowCal1 = new MenuItem(cal1, SWT.PUSH);
		tomorrowCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.tomorrow"));
		final MenuItem tomorrowCal2 = new MenuItem(cal2, SWT.PUSH);
		tomorrowCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.tomorrow"));

		SelectionListener tomorrowListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Same handling as the 'today' items, using the [TOMORROW] keyword.
				if (e.getSource().equals(tomorrowCal1)) {
					if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
						staticFilterValues_.clear();
						staticFilterValues_.add("[TOMORROW]");
						valuesTextField_
								.setText(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP)
										+ " "
										+ StringUtilities2
												.constructExpandedStringFromList(staticFilterValues_));
					} else {
						valuesTextField_.setText("[TOMORROW]");
					}
					valuesTextField_.setEditable(false);
				} else if (e.getSource().equals(tomorrowCal2)) {
					valuesTextField2_.setText("[TOMORROW]");
					valuesTextField2_.setEditable(false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		};

		tomorrowCal1.addSelectionListener(tomorrowListener);
		tomorrowCal2.addSelectionListener(tomorrowListener);

		// add a 'yesterday' list item
		final MenuItem yesterdayCal1 = new MenuItem(cal1, SWT.PUSH);
		yesterdayCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.yesterday"));

		final MenuItem yesterdayCal2 = new MenuItem(cal2, SWT.PUSH);
		yesterdayCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.yesterday"));

		SelectionListener yesterdayListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Same handling as the 'today' items, using the [YESTERDAY] keyword.
				if (e.getSource().equals(yesterdayCal1)) {
					if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
						staticFilterValues_.clear();
						staticFilterValues_.add("[YESTERDAY]");
						valuesTextField_
								.setText(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP)
										+ " "
										+ StringUtilities2
												.constructExpandedStringFromList(staticFilterValues_));
					} else {
						valuesTextField_.setText("[YESTERDAY]");
					}
					valuesTextField_.setEditable(false);
				} else if (e.getSource().equals(yesterdayCal2)) {
					valuesTextField2_.setText("[YESTERDAY]");
					valuesTextField2_.setEditable(false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		};

		yesterdayCal1.addSelectionListener(yesterdayListener);
		yesterdayCal2.addSelectionListener(yesterdayListener);

		// add an 'edit' list item
		final MenuItem editCal1 = new MenuItem(cal1, SWT.PUSH);
		editCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.edit"));

		final MenuItem editCal2 = new MenuItem(cal2, SWT.PUSH);
		editCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.edit"));

		SelectionListener editListener = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				if (e.getSource().equals(editCal1)) {
					Shell shell = WorkbenchUtils.getDefaultShell();
					CalendarDialog calendarDialog = new CalendarDialog(shell);
					calendarDialog.open();

					// A cancelled calendar dialog leaves both the field and the values list
					// unchanged.
					if (!calendarDialog.canceled()) {

						com.ibm.icu.util.Calendar calendar = calendarDialog.getCalendar();

						// The chosen date is shown in the short date style, the same style that
						// verifyDateFormat parses with format.
						DateFormat dateFormatter = DateFormat.getDateInstance(calendar, DateFormat.SHORT);

						String val = dateFormatter.format(calendar.getTime());
						// These menus exist only for date attributes, so this leaves the field
						// read-only and the date can only come from the calendar.
						valuesTextField_.setEditable(!isDateTime);
						if (operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
							staticFilterValues_.clear();
							staticFilterValues_.add(val);
							valuesTextField_.setText(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP) + " "
									+ StringUtilities2.constructExpandedStringFromList(staticFilterValues_));
							valuesTextField_.setEditable(false);
						} else {
							valuesTextField_.setText(val);
						}
					}
				} else if (e.getSource().equals(editCal2)) {
					Shell shell = WorkbenchUtils.getDefaultShell();
					CalendarDialog calendarDialog = new CalendarDialog(shell);
					calendarDialog.open();

					if (!calendarDialog.canceled()) {

						com.ibm.icu.util.Calendar calendar = calendarDialog.getCalendar();

						DateFormat dateFormatter = DateFormat.getDateInstance(calendar, DateFormat.SHORT);

						valuesTextField2_.setEditable(!isDateTime);
						valuesTextField2_.setText(dateFormatter.format(calendar.getTime()));
					}

				}

			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		};

		editCal1.addSelectionListener(editListener);
		editCal2.addSelectionListener(editListener);

	}

	/**
	 * This method creates the widgets shown at the top of this FilterPanel.
	 * These widgets include the combo box for selecting operators and the not
	 * check box.
	 * 
	 * @param gridGroupData
	 *            the grid data for this group of widgets
	 * @param group
	 *            the group in which these widgets will be created
	 */
	private void createTopWidgets(GridData gridGroupData, Group group) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		group.setLayout(layout);
		group.setText(CQQueryDialogMessages.getString("FilterPanel.group.DefineFilters")); //$NON-NLS-1$
		group.setLayoutData(gridGroupData);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;

		// create a combo box for operator information
		Label label = GUIFactory.getInstance().createLabel(group,
				CQQueryDialogMessages.getString("FilterPanel.groupLabelOperator"));
		label.setLayoutData(gridData);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		gridData2.widthHint = 200;
		operatorNamesCombo_ = new Combo(group, SWT.READ_ONLY);
		operatorNamesCombo_.setLayoutData(gridData2);
		operatorNamesCombo_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				operatorChanged();
			}
		});

		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		gridData3.horizontalSpan = 1;
		notButton_ = GUIFactory.getInstance().createCheckBox(group,
				CQQueryDialogMessages.getString("FilterPanel.groupCheckBoxNot"));
		notButton_.setLayoutData(gridData3);

		oneLabel_ = GUIFactory.getInstance().createLabel(group,
				CQQueryDialogMessages.getString("BetweenFilterPanel.one"));
		oneLabel_.setSize(50, 10);
		oneLabel_.setAlignment(SWT.RIGHT);

		GridData gridData4 = new GridData();
		valuesTextField_ = GUIFactory.getInstance().createTextField(group);
		gridData4.heightHint = 15;
		gridData4.widthHint = 200;
		gridData4.horizontalSpan = 1;
		valuesTextField_.setLayoutData(gridData4);
	}

	/**
	 * This method handles the press of the radio button for dynamic filtering.
	 * It disables the values text boxes, their labels and the calendar
	 * buttons.
	 */
	protected void dynamicFilterRadioButtonPressed() {

		super.dynamicFilterRadioButtonPressed();

		valuesTextField_.setEnabled(false);
		valuesTextField2_.setEnabled(false);
		betweenLabel_.setEnabled(false);
		oneLabel_.setEnabled(false);
		if (isDateTime) {
			calendar2_.setEnabled(false);
			calendar1_.setEnabled(false);
		}

	}

	/**
	 * This calls the superclass method for creating a list with static values
	 * for this FilterPanel.
	 */
	protected void selectValues() {
		super.selectValues();
	}

	/**
	 * This method handles the press of the radio button for static filtering.
	 * If it is selected, the values text boxes, their labels and the calendar
	 * buttons are enabled according to the selected operator.
	 */
	void staticFilterRadioButtonPressed() {
		super.staticFilterRadioButtonPressed();

		if (staticFilterRadioButton_.getSelection()) {
			// if static values text box is empty give it an initial value of
			// today
			if (isDateTime && valuesTextField_.getText().length() == 0) {
				valuesTextField_.setText("[TODAY]");
				valuesTextField_.setEditable(false);
			}
			// The second field, its label and its calendar are re-enabled only for 'between'.
			if (operatorNamesCombo_.getText().equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.BETWEEN_OP))) {
				valuesTextField2_.setEnabled(true);
				betweenLabel_.setEnabled(true);
				if (isDateTime) {
					calendar2_.setEnabled(true);
				}
			}
			// Under a null test the first field stays disabled.
			if (!operatorNamesCombo_.getText().equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP))) {
				oneLabel_.setEnabled(true);
				if (isDateTime) {
					calendar1_.setEnabled(true);
				}
				valuesTextField_.setEnabled(true);
			}
		}
	}

	/**
	 * This method sets the text for the values fields according to the
	 * parameters in the current filter. It should be overwritten in order to
	 * perform actions on the list of values that the super class method will
	 * set into the text box. For example, if date/time data is processed,the
	 * super class method should be called to set the values into the text box
	 * and then these values can be extracted from the text box and processed as
	 * necessary.
	 * 
	 * For BetweenFilterPanel, this method must handle two text boxes -
	 * valuesTextField_ and valuesTextField2_
	 */
	protected void setValuesInTextField() {
		super.setValuesInTextField();
		String temp = valuesTextField_.getText();
		if (isDateTime) {
			if (temp.equals("[TODAY]") || temp.equals("[YESTERDAY]")
					|| temp.equals("[TOMORROW]")) {
				valuesTextField_.setEditable(false);
			} else if (temp.trim().length() > 0) {
				valuesTextField_.setText(AttributeValueDisplayStringUtil.getDisplayString(format, temp));
			}
			// With no stored values, the panel falls back to [TODAY] in the first field and an
			// empty second field, and the rest of this method is skipped.
			if (staticFilterValues_.size() == 0) {
				valuesTextField_.setText("[TODAY]");
				valuesTextField_.setEditable(false);
				valuesTextField2_.setText("");
				return;
			}

			if (staticFilterValues_.size() > 1) {
				// The second stored value, at index 1, is the upper bound of 'between'.
				valuesTextField2_.setText((String) staticFilterValues_.get(1));
				temp = valuesTextField2_.getText();
				if (temp.equals("[TODAY]") || temp.equals("[YESTERDAY]")
						|| temp.equals("[TOMORROW]")) {
					valuesTextField2_.setEditable(false);
				} else if (temp.trim().length() > 0) {
					valuesTextField2_.setText(AttributeValueDisplayStringUtil.getDisplayString(format, temp));
				}

			}
		} else if (!operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))
				&& staticFilterValues_.size() > 0) {
			valuesTextField_.setText((String) staticFilterValues_.get(0));

			if (staticFilterValues_.size() > 1) {
				valuesTextField2_.setText((String) staticFilterValues_.get(1));
			}
		}
	}

	/**
	 * This method converts the user interface operator--its operands and name-
	 * into the operator representation used by the filter. The operator and
	 * values from the interface are stored in the filter object.
	 * 
	 * @param currOperandValue
	 *            the current value of the operand
	 */
	protected void saveOperandValues(String currOperandValue) {
		// Both values are trimmed, so blank text counts as empty in the checks below.
		String first = valuesTextField_.getText().trim();
		String second = valuesTextField2_.getText().trim();

		// A null test has no operand, so the first value is not checked.
		if (!operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.NULL_OP))) {
			if (isDateTime) {
				// A failed check returns without saving, and the filter keeps its previous
				// operands.
				if (verifyDateFormat(first) == false) {
					return;
				}
			} else {
				if (verifyIntFormat(first) == false) {
					return;
				}
			}
		}

		if (operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.BETWEEN_OP))) {
			if (isDateTime) {
				if (verifyDateFormat(second) == false) {
					return;
				}
			} else {
				if (verifyIntFormat(second) == false) {
					return;
				}
			}

			// verifyIntFormat accepts an empty string, so an empty upper bound for a non-date
			// attribute is caught only by this warning. verifyDateFormat already rejects empty
			// text without a message.
			if (second.length() == 0) {
				Dialogs.openWarning(
						WorkbenchUtils.getDefaultShell(),
						CQQueryDialogMessages.getString("BetweenFilterPanel.warning.title"),
						CQQueryDialogMessages.getString("BetweenFilterPanel.warning"));
				return;
			}

			// Compare any changes to the first and second values with the
			// previous first and second values.
			// If there are no changes, we should not bother updating the parent
			// FilterPanel.
			Operator operator = filter_.getOperator();
			Iterator iter = operator.getOperand().iterator();
			String oldFirst = "";
			String oldSecond = "";
			String firstCQFormat = AttributeValueDisplayStringUtil.toCQDateFormat(format, first);
			String secondCQFormat = AttributeValueDisplayStringUtil.toCQDateFormat(format, second);
			if (operator.getOperand().size() == 2) {
				oldFirst = ((CQOperand) iter.next()).getOperandValue();
				oldSecond = ((CQOperand) iter.next()).getOperandValue();
				if (oldFirst.equalsIgnoreCase(firstCQFormat) && oldSecond.equalsIgnoreCase(secondCQFormat)) {
					return;
				}
			}
			// Operand order matters: the lower bound is added first and the upper bound second.
			operator.getOperand().clear();
			CQOperand operand1 = CQFilterFactory.eINSTANCE.createCQOperand();
			CQOperand operand2 = CQFilterFactory.eINSTANCE.createCQOperand();

			operand1.setOperandValue(firstCQFormat);
			operator.getOperand().add(operand1);
			operand2.setOperandValue(secondCQFormat);
			operator.getOperand().add(operand2);

			// Listeners are notified only after both operands are in place.
			fireDataChangeEvent();
		} else if (isDateTime) {
			// Operators other than 'between' keep only the first value, stored in the date format
			// used by the query.
			super.saveOperandValues(AttributeValueDisplayStringUtil.toCQDateFormat(format, first));
		} else {
			super.saveOperandValues(first);
		}

	}

	/**
	 * This method is called to save the proper filter resource depending on
	 * whether the static or dynamic filter radio button is selected.
	 */
	public void saveFilterResource() {
		super.saveFilterResource();
	}

	private boolean verifyDateFormat(String field) {
		try {

			// For 'in', every stored value is checked, not the field text. Keywords pass, and an
			// empty entry fails without an error dialog.
			if (operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
				Iterator iter = staticFilterValues_.iterator();
				while (iter.hasNext()) {
					String curr = (String) iter.next();
					if (!(curr.equals("[TODAY]") || curr.equals("[TOMORROW]") || curr
							.equals("[YESTERDAY]"))) {
						if (!curr.equals("")) {
							// Only a parse failure matters here. The parsed date itself is
							// discarded.
							format.parse(curr);
						} else {
							return false;
						}
					}
				}
				return true;

			} else if (field.equals("[TODAY]") || field.equals("[TOMORROW]")
					|| field.equals("[YESTERDAY]")) {
				return true;
			} else if (!field.equals("")) {
				format.parse(field);
				return true;
			} else {
				// Empty text fails silently. No dialog is shown in this case.
				return false;
			}

		} catch (ParseException e) {
			Dialogs.openError(
					WorkbenchUtils.getDefaultShell(),
					CQQueryDialogMessages.getString("BetweenFilterPanel.badFormat.title"),
					MessageFormat.format(CQQueryDialogMessages.getString("BetweenFilterPanel.badFormat"),
							new String[] {format.format(com.ibm.icu.util.Calendar.getInstance(), new StringBuffer(), new FieldPosition(1)).toString()}));
			return false;
		}
	}

	public void setAttributeType(AttributeType attType) {
		// Widget creation branches on this flag, so it must be set before
		// createStaticFilterRadioButton runs. If it turns true after the calendar buttons were
		// skipped, later calls that touch calendar1_ or calendar2_ will fail.
		isDateTime = attType.equals(CQAttributeType.DATE_LITERAL)
				|| attType.equals(CQAttributeType.DATE_TIME_LITERAL);
	}

	/**
	 * This method verifies that the integer entered in the value text box for
	 * an attribute of type integer or real is in the correct format.
	 */
	public boolean verifyIntFormat(String string) {

		// Empty text passes, so that case is left to the caller to handle.
		if (string.length() == 0) {
			return true;
		}

		try {
			// For 'in', every stored value must parse as an int. Real numbers and empty entries
			// fail this check.
			if (operatorName_.equalsIgnoreCase(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
				Iterator iter = staticFilterValues_.iterator();
				while (iter.hasNext()) {
					String curr = (String) iter.next();
					Integer.parseInt(curr);
				}
				return true;

			} else {
				Integer.parseInt(string);
				return true;
			}
		} catch (NumberFormatException e) {
			MessageDialog
					.openWarning(
							WorkbenchUtils.getDefaultShell(),
							CQQueryDialogMessages
									.getString("BetweenDynamicFilterPanel.badInt.title"),
							CQQueryDialogMessages
									.getString("BetweenDynamicFilterPanel.badInt"));

			return false;
		}
	}

	protected void prefillControls() {

		Operator operator = filter_.getOperator();

		if (operator != null) {
			String name = operator.getName();
			// set the not check box
			notButton_.setSelection(CQOperatorUtil.isNegative(name));

			OperandHelper operandHelper = new OperandHelper(operator.getOperand());
			String operatorName = CQOperatorUtil.getOperatorDisplayName(operator.getName()).trim();
			// The display name is trimmed before the combo lookup, so padded names still match
			// their combo entry.
			if (operatorName != null) {
				operatorNamesCombo_.select(operatorNamesCombo_.indexOf(operatorName));
			}

			staticFilterValues_ = operandHelper.getOperandValueAsList();
			// This is read back from the combo, so it matches the display names compared
			// elsewhere.
			operatorName_ = operatorNamesCombo_.getText();

			String prefill = "";
			if (staticFilterValues_ != null && !staticFilterValues_.isEmpty()) {
				prefill = (String) staticFilterValues_.get(0);
			}

			valuesTextField_.setText(prefill);

			if (!operatorName_.equals(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP))) {
				// With two or more operands, only the first two are kept, as the bounds. The list
				// is rebuilt from the field text.
				if (staticFilterValues_.size() > 1) {
					valuesTextField_.setText((String) staticFilterValues_.get(0));
					valuesTextField2_.setText((String) staticFilterValues_.get(1));
					staticFilterValues_.clear();
					staticFilterValues_.add(valuesTextField_.getText());
					staticFilterValues_.add(valuesTextField2_.getText());
					if (isDateTime) {
						String field = valuesTextField2_.getText();
						if (field.equals("[TODAY]") || field.equals("[TOMORROW]") || field.equals("[YESTERDAY]")) {
							// Keyword bounds disable their field rather than being converted to a
							// display date.
							valuesTextField2_.setEnabled(false);
						} else if (field.trim().length() > 0) {
							valuesTextField2_
									.setText(AttributeValueDisplayStringUtil.getDisplayString(format, field));
						}
						field = valuesTextField_.getText();
						if (field.equals("[TODAY]") || field.equals("[TOMORROW]") || field.equals("[YESTERDAY]")) {
							valuesTextField_.setEnabled(false);
						} else if (field.trim().length() > 0) {
							valuesTextField_.setText(AttributeValueDisplayStringUtil.getDisplayString(format, field));
						}
					}
				} else if (staticFilterValues_.size() == 1) {
					valuesTextField_.setText((String) staticFilterValues_.get(0));
					staticFilterValues_.clear();
					staticFilterValues_.add(valuesTextField_.getText());
				}

			}
		} else {
			// A filter without an operator gets the default mathematical operator for the
			// attribute type, and the fields stay empty.
			operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName(CQOperatorUtil.getDefaultMathematicalOperatorName(attributeType_));
			filter_.setOperator(operator);
		}
	}
}

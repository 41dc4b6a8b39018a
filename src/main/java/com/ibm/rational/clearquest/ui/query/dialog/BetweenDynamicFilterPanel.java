/*
 * Edits one query filter on a date, date-time or numeric attribute as an on/equal, before/less,
 * after/greater, between or null condition. createStringDynamicFilterPanel builds the description,
 * the operator radio group and the criteria fields, then enableOperators and updateWithCache turn
 * a previously saved filter back into widget state. Radio listeners switch the second field, its
 * label and the calendar buttons on or off; for date attributes the fields are read-only and
 * filled from popup menus of date tags or a calendar dialog. saveValue reads the widgets back,
 * checks each value as a date or an integer, writes filter type, operator and operands into
 * filter_, and records failure in inError, which callers read through inError().
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.ui.details.AttributeValueDisplayStringUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.CalendarDialog;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.query.core.filter.Operator;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Contains a panel for handling filters that contain conditions for
 * between. Depending on which radio button is selected, there can be an interval of 1 or 2 
 * Text Fields. verifyDateFormat(String) checks that a date field holds a valid date.
 * In addition, for dates, a Calendar button is present to access the date tags and the
 * calendar date picker widget.  
 * verifyIntFormat(String) checks that if the attribute within the filter is not a date,
 * then it must have an integer value.
 */
public class BetweenDynamicFilterPanel extends StringDynamicFilterPanel
{

	/**
	 * label2_ captions the second criterion field; it is enabled only while between is selected or
	 * a two-operand filter is restored.
	 */
	private Label label2_;
	private Label label1_;

	/**
	 * SWT keeps radio buttons in one group mutually exclusive for user clicks, and saveValue tests
	 * them in the order after, before, on, between.
	 */
	private Button beforeButton_;
	private Button afterButton_;
	private Button onButton_;
	/**
	 * Holds the second operand of a between condition; ignored by saveValue for every other
	 * operator.
	 */
	private Text criterionTextField2_;
	private Button betweenButton_;

	/**
	 * Both calendar buttons are created only for date and date-time attributes and stay null
	 * otherwise, so each use below is guarded by an attribute type check.
	 */
	protected Button calendarButton_;

	protected Button calendarButton2_;

	/**
	 * Set by each radio listener to the label text of the button just clicked.
	 */
	private String selected;

	/**
	 * Locale short date format used to show stored dates to the user and handed to toCQDateFormat
	 * when saving.
	 */
	private DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
	/**
	 * True when the most recent saveValue stopped on a failed check; the null and empty-field
	 * paths return without touching it.
	 */
	private boolean inError;

	public BetweenDynamicFilterPanel(CQFilter filter, AttributeType attributeType)
	{
		super(filter, attributeType);
	}

	/**
	 * Create the panel for between conditions
	 */
	public Composite createBetweenDynamicFilterPanel(Composite parent)
	{

		// Calls the overriding createStringDynamicFilterPanel below, so the layout built is this
		// class's own.
		return createStringDynamicFilterPanel(parent);
	}

	/**
	 * Give the focus to the first criterion field
	 */
	@Override
	public void setFocus()
	{
		criterionTextField_.setFocus();
	}

	/**
	 * Method for enabling the operators in the dialog
	 */
	@Override
	protected void enableOperators()
	{
		// Runs right after the widgets are built, when on is the default selection, so the second
		// field, its label and the second calendar button start disabled.
		if (betweenButton_.getSelection() == false)
		{
			criterionTextField2_.setEnabled(false);
			if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
				calendarButton2_.setEnabled(false);
			}
			label2_.setEnabled(false);
		}

	}

	@Override
	public void saveValue()
	{
		// A null condition saves an operator with no operands, named from NULL_OP and negated when
		// the not box is checked.
		if (isNullButton_.getSelection())
		{
			filter_.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName(CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.NULL_OP, notButton_.getSelection()));
			filter_.setOperator(operator);
			return;
		}
		// first and second keep the raw field text; text is trimmed later but first is what gets
		// converted and stored.
		String text = criterionTextField_.getText();
		String text2 = criterionTextField2_.getText();
		String first = text;
		String second = text2;
		// An empty first field saves the filter as unset without writing any operator, whatever
		// radio is chosen.
		if (first.length() == 0)
		{
			// Save with UNSET type.
			filter_.setFilterType(CQSubFilterType.DYNAMIC_UNSET_LITERAL);
			return;
		}

		// The first value is checked before anything is written to filter_; the verify methods
		// show their own dialog, so this branch only records the failure.
		if (attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL) || attributeType_.equals(CQAttributeType.DATE_LITERAL))
		{
			if (verifyDateFormat(first) == false)
			{
				// A failed field sets inError before returning.
				inError = true;
				return;
			}
		}
		else if(verifyIntFormat(first) == false)
			{
				inError = true;
				return;
			}
		// Cleared here, so inError reports only the checks of the most recent save.
		inError = false;
		CQOperand operand2 = null;
		CQOperand operand = null;
		if (text == null || text.trim().length() == 0)
			return;
		else
		{
			text = text.trim();
			// The filter type is set here, before the second between value is checked, so a
			// failing second value leaves the type changed but the old operator in place.
			filter_.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);
			String operatorName = null;
			// The not box is passed along so getCorrespondingOperatorName can return the negated
			// name; updateWithCache reads after-plus-not back as "<=" and before-plus-not as ">=".
			if (afterButton_.getSelection())
			{
				operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.GREATER_THAN_OP, notButton_.getSelection());
			}
			else if (beforeButton_.getSelection())
			{
				operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.LESS_THAN_OP, notButton_.getSelection());
			}
			else if (onButton_.getSelection())
			{
				operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.EQUAL_OP, notButton_.getSelection());
			}
			else if (betweenButton_.getSelection())
			{
				operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.BETWEEN_OP, notButton_.getSelection());
				// operand2 is created only for between, and it being non-null later decides
				// whether a second operand is appended.
				operand2 = CQFilterFactory.eINSTANCE.createCQOperand();
			}
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName(operatorName);
			if (betweenButton_.getSelection())
			{
				// A blank second value sets inError with no dialog, unlike the format checks,
				// which each show one.
				if (text2 == null || text2.trim().equals(""))
				{
					inError = true;
					return;
				}
				if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL))
				{
					if (verifyDateFormat(second) == false)
					{
						inError = true;
						return;
					}
				}
				else if(verifyIntFormat(second) == false)
				{
					inError = true;
					return;
				}
			}
			// Both values go through toCQDateFormat with the short format; second is converted
			// even when no between operand will use it.
			String firstCQFormat = AttributeValueDisplayStringUtil.toCQDateFormat(format, first);
			String secondCQFormat = AttributeValueDisplayStringUtil.toCQDateFormat(format, second);

			// Operands are appended to the operator in order, first value then second, matching
			// the order updateTwoText reads them back.
			filter_.setOperator(operator);
			operand = CQFilterFactory.eINSTANCE.createCQOperand();
			operand.setOperandValue(firstCQFormat);
			operator.getOperand().add(operand);
			// Every operator other than between ends here with exactly one operand.
			if (operand2 == null)
			{
				return;

			}
			operand2.setOperandValue(secondCQFormat.trim());
			operator.getOperand().add(operand2);
		}

		return;
	}

	/**
	 * Check that the field holds a date tag or a short-format date; show an error otherwise
	 * @param field 
	 * 
	 */
	protected boolean verifyDateFormat(String field)
	{
		// Use ClearQuest's built-in date tags for today, tomorrow, yesterday.
		try
		{
			// The three date tags are taken as literal text; anything else must parse with the
			// locale short date format, and a null field is not handled here.
			if (!(field.equals("[TODAY]") || field.equals("[TOMORROW]") || field.equals("[YESTERDAY]")))
			{
				DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
				format.parse(field);
			}
			return true;
		}
		catch (ParseException ex)
		{
			// The error message is filled with today's date in the short format, showing the user
			// the pattern they should type; the dialog opens before false is returned.
			Dialogs.openError(WorkbenchUtils.getDefaultShell(), CQQueryDialogMessages
					.getString("BetweenFilterPanel.badFormat.title"), MessageFormat.format(CQQueryDialogMessages
					.getString("BetweenFilterPanel.badFormat"), new String[]
			{ format.format(Calendar.getInstance(), new StringBuffer(), new FieldPosition(1)).toString() }));
			return false;
		}

	}

	/**
	 * Create the operator group for UI
	 * 
	 */
	@Override
	protected void createOperatorGroup(Composite main)
	{

		// Add operator group
		Group group = new Group(main, SWT.NONE);
		// A one-column grid stacks the radio buttons vertically in the order on, before, after,
		// between, null.
		group.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.groupOperator"));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		group.setLayout(gridLayout);

		// Labels depend on the attribute type: on, before, after for dates, and equal, less,
		// greater for numbers.
		onButton_ = new Button(group, SWT.RADIO);
		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
			onButton_.setText(CQQueryDialogMessages.getString("DateDynamicFilterPanel.on"));
		} else {
			onButton_.setText(CQQueryDialogMessages.getString("BetweenDynamicFilterPanel.equal"));
		}
		// on is the default choice, which is the state enableOperators assumes when it disables
		// the second field.
		onButton_.setSelection(true);
		onButton_.addSelectionListener(new SelectionListener()
				{

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// The on, before and after listeners share one shape: second field, its label and
			// second calendar button off, first label and first calendar button back on, since the
			// null choice may have turned them off.
			public void widgetSelected(SelectionEvent e) {
				criterionTextField2_.setEnabled(false);
				if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
					calendarButton2_.setEnabled(false);
					calendarButton_.setEnabled(true);
				}
				label1_.setEnabled(true);
				label2_.setEnabled(false);
				selected = onButton_.getText();
	
			}

		});
		beforeButton_ = new Button(group, SWT.RADIO);
		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
			beforeButton_.setText(CQQueryDialogMessages.getString("DateDynamicFilterPanel.before"));
		} else {
			beforeButton_.setText(CQQueryDialogMessages.getString("BetweenDynamicFilterPanel.lt"));
		}
		beforeButton_.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				criterionTextField2_.setEnabled(false);
				if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
					calendarButton2_.setEnabled(false);
					calendarButton_.setEnabled(true);
				}
				label2_.setEnabled(false);
				label1_.setEnabled(true);
				selected = beforeButton_.getText();

			}});

		afterButton_ = new Button(group, SWT.RADIO);

		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
			afterButton_.setText(CQQueryDialogMessages.getString("DateDynamicFilterPanel.after"));
		} else {
			afterButton_.setText(CQQueryDialogMessages.getString("BetweenDynamicFilterPanel.gt"));
		}
		afterButton_.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				label1_.setEnabled(true);
				label2_.setEnabled(false);
				criterionTextField2_.setEnabled(false);
				if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
					calendarButton2_.setEnabled(false);
					calendarButton_.setEnabled(true);
				}
				selected = afterButton_.getText();

			}});

		betweenButton_ = new Button(group, SWT.RADIO);

		betweenButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.betweenButton"));
		betweenButton_.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				label1_.setEnabled(true);
				label2_.setEnabled(true);
				criterionTextField2_.setEnabled(true);
				// The second field is enabled, but for dates it stays read-only so values come
				// only from the calendar menu.
				criterionTextField2_.setEditable(!isDateTime());
				if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
					calendarButton2_.setEnabled(true);
					calendarButton_.setEnabled(true);
				}
				selected = betweenButton_.getText();

			}});

		isNullButton_ = new Button(group, SWT.RADIO);
		isNullButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.isNullButton"));
		isNullButton_.addSelectionListener(new SelectionListener()
				{

			public void widgetDefaultSelected(SelectionEvent e)
			{

			}

			public void widgetSelected(SelectionEvent e)
			{
				selected = isNullButton_.getText();
				// Calls the override below, which adds the second field and both calendar buttons
				// to what the base class disables.
				isNullOperatorSelected();

			}
		});
	}

	/**
	 * Create the criteria Information for UI
	 * 
	 * 
	 */
	@Override
	protected void createCriteriaInformation(final Composite main)
	{
		// A four-column grid: each criterion row is a label, a text field spanning two columns,
		// and then a calendar arrow or an empty placeholder label so the columns line up.
		final Composite rightGroup = GUIFactory.getInstance().createComposite(main, 4);
		// This spacer spans all four columns and two rows to push the criterion rows down beside
		// the operator group.
		Label spacer = GUIFactory.getInstance().createLabel(rightGroup, "");
		GridData gridData7 = new GridData();
		gridData7.horizontalSpan = 4;
		gridData7.verticalSpan = 2;
		spacer.setLayoutData(gridData7);

		label1_ = GUIFactory.getInstance().createLabel(rightGroup, CQQueryDialogMessages.getString("BetweenFilterPanel.one"));
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = SWT.RIGHT;
		label1_.setAlignment(SWT.RIGHT);
		// setSize here is overridden by the grid layout when it lays the label out.
		label1_.setSize(5, 8);
		criterionTextField_ = new Text(rightGroup, SWT.BORDER);

		GridData gridData2 = new GridData();
		gridData2.horizontalSpan = 2;
		gridData2.widthHint = 125;
		gridData2.grabExcessHorizontalSpace = true;
		criterionTextField_.setLayoutData(gridData2);
		criterionTextField_.setFocus();
		GridData gridData5 = new GridData();
		gridData5.horizontalSpan = 1;
		gridData5.grabExcessHorizontalSpace = false;

		// Both popup menus are created for every attribute type but are filled and attached only
		// for dates.
		final Menu cal1 = new Menu(rightGroup.getShell(), SWT.POP_UP);
		final Menu cal2 = new Menu(rightGroup.getShell(), SWT.POP_UP);
		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {

			// populateMenus takes the second field's menu first, so cal2 then cal1 is the matching
			// order.
			this.populateMenus(cal2, cal1);

			calendarButton_ = new Button(rightGroup, SWT.ARROW);
			BetweenFilterPanel.addToTabStopList(calendarButton_);
			calendarButton_.setAlignment(SWT.RIGHT);
			calendarButton_.setLayoutData(gridData5);
			calendarButton_.addSelectionListener(new SelectionListener(){

				public void widgetDefaultSelected(SelectionEvent e) {

				}

				public void widgetSelected(SelectionEvent e) {

					// The menu opens at the button's centre: bounds are relative to rightGroup and
					// are converted to display coordinates. Example: bounds x=100, y=20, width 16,
					// height 16 give the point (108, 28) before toDisplay.
					Rectangle rect = calendarButton_.getBounds();
					Point pt = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
					pt = rightGroup.toDisplay(pt);
					cal1.setLocation(pt.x, pt.y);
					cal1.setVisible(true);

				}});

			// Attaching the menu also lets the platform's context-menu gesture on the button open
			// it.
			calendarButton_.setMenu(cal1);
			// For dates the first field is read-only; its value comes only from a tag or the
			// calendar dialog.
			criterionTextField_.setEditable(false);

		}
		else
		{
			// Placeholder filling the fourth column when there is no calendar button.
			new Label(rightGroup, SWT.NONE).setLayoutData(gridData5);
		}
		label2_ = GUIFactory.getInstance().createLabel(rightGroup, CQQueryDialogMessages.getString("BetweenFilterPanel.two"));

		label2_.setAlignment(SWT.RIGHT);
		label2_.setSize(5, 8);
		GridData gridData3 = new GridData();
		gridData3.horizontalSpan = 2;
		gridData3.widthHint = 125;
		gridData3.grabExcessHorizontalSpace = true;

		// Unlike the first field, the second is not made read-only here; that happens when between
		// is chosen or a value is restored.
		criterionTextField2_ = new Text(rightGroup, SWT.BORDER);
		criterionTextField2_.setLayoutData(gridData3);
		GridData gridData4 = new GridData();
		gridData4.horizontalSpan = 1;
		gridData4.grabExcessHorizontalSpace = true;

		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {

			calendarButton2_ = new Button(rightGroup, SWT.ARROW);
			calendarButton2_.setAlignment(SWT.RIGHT);
			BetweenFilterPanel.addToTabStopList(calendarButton2_);

			calendarButton2_.setLayoutData(gridData4);
			calendarButton2_.addSelectionListener(new SelectionListener(){

				public void widgetDefaultSelected(SelectionEvent e) {

				}

				public void widgetSelected(SelectionEvent e)
				{
					Rectangle rect = calendarButton2_.getBounds();
					Point pt = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
					pt = rightGroup.toDisplay(pt);
					cal2.setLocation(pt.x, pt.y);
					cal2.setVisible(true);

				}});

			calendarButton2_.setMenu(cal2);
		}
		else
		{
			new Label(rightGroup, SWT.NONE).setLayoutData(gridData4);
		}

		// Last row: an empty first column, then the not checkbox, which negates whichever operator
		// is chosen.
		Label spacer2 = new Label(rightGroup, SWT.NULL);
		spacer2.setText("");
		GridData gridData9 = new GridData();
		gridData9.horizontalSpan = 1;
		spacer2.setLayoutData(gridData9);
		notButton_ = new Button(rightGroup, SWT.CHECK);
		notButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.notButton"));
		GridData gridData8 = new GridData();
		gridData2.horizontalSpan = 2;
		notButton_.setLayoutData(gridData8);

	}

	/**
	 * Whether the attribute is a date or date-time
	 * 
	 */
	private boolean isDateTime()
	{
		// The same date or date-time test that the rest of the class writes inline.
		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL))
			return true;
		return false;
	}

	@Override
	protected void isNullOperatorSelected()
	{
		// After the base handling, the first label, the second field and label, and for dates both
		// calendar buttons are disabled.
		super.isNullOperatorSelected();

		label1_.setEnabled(false);
		criterionTextField2_.setEnabled(false);
		label2_.setEnabled(false);
		if (attributeType_.equals(CQAttributeType.DATE_LITERAL) || attributeType_.equals(CQAttributeType.DATE_TIME_LITERAL)) {
			calendarButton2_.setEnabled(false);
			calendarButton_.setEnabled(false);
		}
	}

	@Override
	public Composite createStringDynamicFilterPanel(Composite parent)
	{

		// A two-column grid: the description spans both columns, then the operator group sits on
		// the left and the criteria on the right.
		Composite main = GUIFactory.getInstance().createComposite(parent, 2);

		createDescriptionInformation(main);
		createOperatorGroup(main);
		createCriteriaInformation(main);
		// These two steps touch widgets made by the three create calls, so they must follow them;
		// updateWithCache goes last so a restored filter overrides the defaults set by
		// enableOperators.
		enableOperators();
		updateWithCache();
		return main;
	}

	/**
	 * If this is reedit mode of a filter, initialize UI with the filter's values or settings
	 * 
	 * 
	 */
	private void updateWithCache()
	{
		CQFilterType type = filter_.getFilterType();
		// Only set filters are restored; an unset or new filter keeps the defaults of on selected
		// and empty fields.
		if (type == CQSubFilterType.DYNAMIC_SET_LITERAL)
		{

			Operator operator = filter_.getOperator();
			String opName = operator.getName();
			// Operator names are compared by their text with equals.
			if (QueryUtil.NULL_OP.equals(opName) || QueryUtil.NOT_NULL_OP.equals(opName))
			{
				isNullButton_.setSelection(true);
				criterionTextField_.setEnabled(false);
				label1_.setEnabled(false);
				criterionTextField2_.setEnabled(false);
				label2_.setEnabled(false);
				// Each branch clears on by hand because a programmatic setSelection on an SWT
				// radio does not deselect its siblings.
				onButton_.setSelection(false);
				if (QueryUtil.NOT_NULL_OP.equals(opName))
					notButton_.setSelection(true);
				if (isDateTime())
					calendarButton_.setEnabled(false);

			}
			else if ((">".equals(opName)) || ("<=".equals(opName)))
			{
				// after
				afterButton_.setSelection(true);
				onButton_.setSelection(false);
				if ("<=".equals(opName))
				{
					notButton_.setSelection(true);
				}
				updateFirstText(operator);
			}
			else if ((">=".equals(opName)) || ("<".equals(opName)))
			{
				// before
				beforeButton_.setSelection(true);
				onButton_.setSelection(false);
				if (">=".equals(opName))
				{
					notButton_.setSelection(true);
				}
				updateFirstText(operator);
			}
			else if ((QueryUtil.NOT_BETWEEN_OP.equals(opName)) || (QueryUtil.BETWEEN_OP.equals(opName)))
			{
				// between
				betweenButton_.setSelection(true);
				onButton_.setSelection(false);
				if (QueryUtil.NOT_BETWEEN_OP.equals(opName))
					notButton_.setSelection(true);
				updateTwoText(operator);
			}
			else if (("=".equals(opName) || "<>".equals(opName)))
			{
				// on or equal
				onButton_.setSelection(true);
				if ("<>".equals(opName))
				{
					notButton_.setSelection(true);
				}
				updateFirstText(operator);
			}
		}
	}

	/**
	 * Update the first of two fields with the operator's value
	 * @param operator 
	 * 
	 */
	private void updateFirstText(Operator operator)
	{
		EList operand = operator.getOperand();
		// Exactly one operand is required; any other count leaves the fields as they were.
		if (operand.size() != 1)
			return;
		String valueString = ((CQOperand) operand.get(0)).getOperandValue();
		if (isDateTime())
		{
			// Stored dates in yyyy-MM-dd form are shown in the locale short format; tags and
			// values that fail to parse are shown as stored.
			if (!(valueString.equals("[TODAY]") || valueString.equals("[TOMORROW]") || valueString.equals("[YESTERDAY]")))
			{
				SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
				try
				{
					Date date = simpleFormat.parse(valueString);
					valueString = format.format(date);
				}
				catch (ParseException e)
				{
					// keep the stored value as it is
				}

			}
			// Single-value state for dates: both fields read-only, first calendar button on,
			// second off.
			criterionTextField_.setEditable(false);
			criterionTextField2_.setEditable(false);
			calendarButton_.setEnabled(true);
			calendarButton2_.setEnabled(false);
		}
		criterionTextField_.setText(valueString);
		label1_.setEnabled(true);
		criterionTextField2_.setEnabled(false);
		label2_.setEnabled(false);
	}

	/**
	 * Update the two text fields with the operator's values
	 * @param operator 
	 * 
	 */
	private void updateTwoText(Operator operator)
	{
		EList operand = operator.getOperand();
		// Exactly two operands are required, read in the order saveValue appended them.
		if (operand.size() != 2)
			return;
		String valueString = ((CQOperand) operand.get(0)).getOperandValue();
		String valueString2 = ((CQOperand) operand.get(1)).getOperandValue();
		if (isDateTime())
		{
			if (!(valueString.equals("[TODAY]") || valueString.equals("[TOMORROW]") || valueString.equals("[YESTERDAY]")))
			{
				SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
				try
				{
					Date date = simpleFormat.parse(valueString);
					valueString = format.format(date);
				}
				catch (ParseException e)
				{
					// keep the stored value as it is
				}

			}
			// The second value is converted on its own, so a tag in one field and a date in the
			// other both work.
			if (!(valueString2.equals("[TODAY]") || valueString2.equals("[TOMORROW]") || valueString2.equals("[YESTERDAY]")))
			{
				SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
				try
				{
					Date date = simpleFormat.parse(valueString2);
					valueString2 = format.format(date);
				}
				catch (ParseException e)
				{
					// keep the stored value as it is
				}

			}
			criterionTextField_.setEditable(false);
			criterionTextField2_.setEditable(false);
			calendarButton_.setEnabled(true);
			calendarButton2_.setEnabled(true);
		}
		criterionTextField_.setText(valueString);
		criterionTextField2_.setText(valueString2);
		// Both fields are enabled here because the default on selection left the second one
		// disabled.
		criterionTextField_.setEnabled(true);
		criterionTextField2_.setEnabled(true);
		label1_.setEnabled(true);
		label2_.setEnabled(true);

	}

	/**
	 * Add the filter description and a spacer
	 */
	@Override
	protected void createDescriptionInformation(Composite main)
	{
		// Add description
		CLabel label = new CLabel(main, SWT.NONE);
		// The filter description spans both columns of main, followed by a blank spacer row of the
		// same span.
		label.setText(filter_.getDescription());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		Label spacer = new Label(main, SWT.NONE);
		spacer.setText("");
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		spacer.setLayoutData(gridData2);
	}

	/**
	 * Populate the calendar button menus
	 * 
	 * @param cal2 
	 * @param cal1 
	 */
	private void populateMenus(final Menu cal2, final Menu cal1)
	{
		// Each menu gets today, tomorrow, yesterday and edit items in that order; one listener per
		// item kind serves both menus and picks the field by comparing the event source with the
		// item.
		final MenuItem todayCal1 = new MenuItem(cal1, SWT.PUSH);
		todayCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.today"));

		final MenuItem todayCal2 = new MenuItem(cal2, SWT.PUSH);
		todayCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.today"));

		SelectionListener todayListener = new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {

				if (e.getSource().equals(todayCal1))
				{
					criterionTextField_.setText("[TODAY]");
					// The field is set read-only again after a tag is inserted.
					criterionTextField_.setEditable(false);
				}
				else if (e.getSource().equals(todayCal2))
				{
					criterionTextField2_.setText("[TODAY]");
					criterionTextField2_.setEditable(false);
				}

			}};

		todayCal1.addSelectionListener(todayListener);
		todayCal2.addSelectionListener(todayListener);

		final MenuItem tomorrowCal1 = new MenuItem(cal1, SWT.PUSH);
		tomorrowCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.tomorrow"));

		final MenuItem tomorrowCal2 = new MenuItem(cal2, SWT.PUSH);
		tomorrowCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.tomorrow"));
		SelectionListener tomorrowListener = new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				if (e.getSource().equals(tomorrowCal1))
				{
					criterionTextField_.setText("[TOMORROW]");
					criterionTextField_.setEditable(false);
				}
				else if (e.getSource().equals(tomorrowCal2))
				{
					criterionTextField2_.setText("[TOMORROW]");
					criterionTextField2_.setEditable(false);
				}

			}};

		tomorrowCal1.addSelectionListener(tomorrowListener);
		tomorrowCal2.addSelectionListener(tomorrowListener);

		final MenuItem yesterdayCal1 = new MenuItem(cal1, SWT.PUSH);
		yesterdayCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.yesterday"));

		final MenuItem yesterdayCal2 = new MenuItem(cal2, SWT.PUSH);
		yesterdayCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.yesterday"));

		SelectionListener yesterdayListener = new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				if (e.getSource().equals(yesterdayCal1))
				{
					criterionTextField_.setText("[YESTERDAY]");
					criterionTextField_.setEditable(false);
				}
				else if (e.getSource().equals(yesterdayCal2))
				{
					criterionTextField2_.setText("[YESTERDAY]");
					criterionTextField2_.setEditable(false);
				}

			}};

		yesterdayCal1.addSelectionListener(yesterdayListener);
		yesterdayCal2.addSelectionListener(yesterdayListener);

		final MenuItem editCal1 = new MenuItem(cal1, SWT.PUSH);
		editCal1.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.edit"));

		final MenuItem editCal2 = new MenuItem(cal2, SWT.PUSH);
		editCal2.setText(CQQueryDialogMessages.getString("BetweenFilterPanel.edit"));

		SelectionListener editListener = new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				Shell shell = WorkbenchUtils.getDefaultShell();
				if (e.getSource().equals(editCal1))
				{
					// canceled() is checked once open returns, and only a confirmed choice
					// replaces the field text.
					CalendarDialog d = new CalendarDialog(shell);

					d.open();
					if (!d.canceled())
					{
						Calendar calendar = d.getCalendar();
						// The chosen date is written in the same short date style that
						// verifyDateFormat parses.
						DateFormat dateFormatter = DateFormat.getDateInstance(calendar, DateFormat.SHORT);
						criterionTextField_.setText(dateFormatter.format(calendar.getTime()));
					}
				}
				else if (e.getSource().equals(editCal2))
				{
					shell = WorkbenchUtils.getDefaultShell();
					CalendarDialog d = new CalendarDialog(shell);

					d.open();
					if (!d.canceled())
					{
						Calendar calendar = d.getCalendar();
						DateFormat dateFormatter = DateFormat.getDateInstance(calendar, DateFormat.SHORT);
						criterionTextField2_.setText(dateFormatter.format(calendar.getTime()));
					}
				}

			}};

		editCal1.addSelectionListener(editListener);
		editCal2.addSelectionListener(editListener);

	}

	/**
	 * Accepts only what Integer.parseInt accepts: an optional sign and decimal digits within int
	 * range. Example: "12" and "-7" pass, while "1.5", " 12" and "3000000000" fail and open a
	 * warning.
	 */
	public boolean verifyIntFormat(String string)
	{
		try
		{
			Integer.parseInt(string);
			return true;
		}
		catch (NumberFormatException e)
		{
			MessageDialog.openWarning(WorkbenchUtils.getDefaultShell(), CQQueryDialogMessages
					.getString("BetweenDynamicFilterPanel.badInt.title"), CQQueryDialogMessages.getString("BetweenDynamicFilterPanel.badInt"));
		}
		return false;
	}

	/**
	 * Callers read this after saveValue to tell whether the save stopped on a failed check.
	 */
	public boolean inError() {
		return inError;
	}

}

/*
 * Builds and drives an SWT panel that edits one dynamic string filter: a description label, a
 * criterion text box, a radio group choosing contains, equals or is-null, and a not check box.
 * createStringDynamicFilterPanel must run first, because it creates the widgets that every other
 * method touches; it then applies the default operator and loads any saved operator from the
 * filter. saveValue works the other way and rebuilds the filter's operator and operand from the
 * widget state, so the same filter object is shared by loading and saving. Multiple-line text
 * attributes cannot use equals.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.common.ui.internal.GUIFactory;
import com.ibm.rational.dct.artifact.core.AttributeType;
import com.ibm.rational.query.core.filter.Operator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This panel will be used by Filter Dialog to create UI for dynamic filter attributes whose types supported are 
 * Text (Single Line), Text (multiple-line) 
 * 
 */

public class StringDynamicFilterPanel {

	/**
	 * Text box for the criterion; it is disabled while is-null is selected, and its trimmed text
	 * becomes the single operand on save.
	 */
	protected Text criterionTextField_;

	/**
	 * Filter being edited; updateWithCache reads its operator and saveValue replaces it.
	 */
	protected CQFilter filter_;

	private Button containsButton_;

	private Button equalsButton_;

	protected Button isNullButton_;

	/**
	 * Check box that turns the chosen operator into its negated form, for example contains into
	 * not contains.
	 */
	protected Button notButton_;

	/**
	 * Attribute type of the filtered field; only the multiple-line string literal changes
	 * behaviour, by disabling equals.
	 */
	protected AttributeType attributeType_;

	public StringDynamicFilterPanel(CQFilter filter, AttributeType type) {
		this.filter_ = filter;
		attributeType_ = type;
	}

	/**
	 * Widgets are built first, then the default selection is applied, then saved state is loaded,
	 * so a saved operator overrides the default contains choice.
	 */
	public Composite createStringDynamicFilterPanel(Composite parent) {
		Composite main = GUIFactory.getInstance().createComposite(parent, 4);
		createDescriptionInformation(main);
		createCriteriaInformation(main);
		createOperatorGroup(main);
		enableOperators();
		this.updateWithCache();
		return main;
	}

	/**
	 * Restores the saved operator only when the filter type is DYNAMIC_SET_LITERAL; an unset
	 * filter keeps the default contains selection and an empty text box.
	 */
	private void updateWithCache() {
		CQFilterType type = filter_.getFilterType();
		if (type == CQSubFilterType.DYNAMIC_SET_LITERAL) {
			Operator operator = filter_.getOperator();
			String opName = operator.getName();
			// Operator names are compared by content, so a name read back from a saved query still
			// matches the QueryUtil constant or the literal.
			if (QueryUtil.NULL_OP.equals(opName) || QueryUtil.NOT_NULL_OP.equals(opName)) { // isNULL||notIsNULL
				isNullButton_.setSelection(true);
				// Setting the selection in code does not fire the is-null listener, so the text
				// box is disabled by hand here; contains is cleared because SWT radio buttons
				// selected in code do not deselect their siblings.
				criterionTextField_.setEnabled(false);
				containsButton_.setSelection(false);
				if (QueryUtil.NOT_NULL_OP.equals(opName)) // when operator is notIsNULL
					notButton_.setSelection(true);
			} else if (QueryUtil.LIKE_OP.equals(opName) || QueryUtil.NOT_LIKE_OP.equals(opName)) { // contains||notcontains
				EList operand = operator.getOperand();
				// Text is restored only when exactly one operand exists; otherwise the box stays
				// empty while contains is still chosen.
				if (operand.size() == 1) {
					String valueString = ((CQOperand) operand.get(0)).getOperandValue();
					criterionTextField_.setText(valueString);
				}
				containsButton_.setSelection(true);
				if (QueryUtil.NOT_LIKE_OP.equals(opName)) // when operator is notContains
					notButton_.setSelection(true);
			} else if ("=".equals(opName) || "<>".equals(opName)) { //  <>||= //$NON-NLS-1$ //$NON-NLS-2$
				EList operand = operator.getOperand();
				if (operand.size() == 1) {
					String valueString = ((CQOperand) operand.get(0)).getOperandValue();
					criterionTextField_.setText(valueString);
				}
				equalsButton_.setSelection(true);
				// Clears the default contains selection made by enableOperators, for the same
				// sibling reason as the is-null branch.
				containsButton_.setSelection(false);
				if ("<>".equals(opName)) //$NON-NLS-1$
					notButton_.setSelection(true); // when operator is not equal to
			}
		}
	}

	public void setFocus() {
		criterionTextField_.setFocus();
	}

	/**
	 * create label for dynamic filter description
	 * 
	 * @param main
	 */
	protected void createDescriptionInformation(Composite main) {
		// The description spans all 4 columns and is followed by an empty full-width label that
		// acts as a spacer row.
		CLabel label = new CLabel(main, SWT.NONE);
		label.setText(filter_.getDescription());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		label.setLayoutData(data);
		Label lb = new Label(main, SWT.NONE);
		lb.setText(""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		lb.setLayoutData(data);
	}

	/**
	 * create label and text box for criteria
	 * 
	 * @param main
	 */
	protected void createCriteriaInformation(Composite main) {
		Label criterionLabel = new Label(main, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = 1;
		criterionLabel.setLayoutData(gd);
		criterionLabel.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.labelCriteria")); //$NON-NLS-1$
		criterionTextField_ = new Text(main, SWT.BORDER);
		gd = new GridData();
		// The label takes 1 column and the text box 3, filling one row of 4 columns.
		gd.horizontalSpan = 3;
		gd.widthHint = 225;
		gd.grabExcessHorizontalSpace = true;
		criterionTextField_.setLayoutData(gd);
		criterionTextField_.setFocus();
	}

	/**
	 * create group for operator selection
	 * 
	 * @param main
	 */
	protected void createOperatorGroup(Composite main) {
		Group operatorGroup = new Group(main, SWT.NONE);
		operatorGroup.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.groupOperator")); //$NON-NLS-1$
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		operatorGroup.setLayout(layout);
		GridData gd = new GridData();
		// The operator group and the not check box each span 2 columns, so they share one row of 4
		// columns.
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		operatorGroup.setLayoutData(gd);
		containsButton_ = new Button(operatorGroup, SWT.RADIO);
		containsButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.containsButton")); //$NON-NLS-1$
		equalsButton_ = new Button(operatorGroup, SWT.RADIO);
		equalsButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.equalsButton")); //$NON-NLS-1$
		isNullButton_ = new Button(operatorGroup, SWT.RADIO);
		isNullButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.isNullButton")); //$NON-NLS-1$
		// Only is-null has a listener; SWT sends selection events both to the radio being selected
		// and to the one losing selection, so this disables the text box on entering is-null and
		// re-enables it on leaving.
		isNullButton_.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				isNullOperatorSelected();
			}
		});
		notButton_ = new Button(main, SWT.CHECK);
		notButton_.setText(CQQueryDialogMessages.getString("StringDynamicFilterPanel.notButton")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 2;
		notButton_.setLayoutData(gd);
	}

	/**
	 * enable or disable operators based on the input parameters
	 * 
	 */
	protected void enableOperators() {
		// if attribute type is long text(multiple line), not support equal
		if (attributeType_.equals(CQAttributeType.MULTILINE_STRING_LITERAL)) {
			equalsButton_.setEnabled(false);
		}
		// Contains is the default choice; updateWithCache runs afterwards and may replace it.
		containsButton_.setSelection(true);
	}

	/**
	 * isNull operator button is selected
	 * 
	 */
	protected void isNullOperatorSelected() {
		if (isNullButton_.getSelection())
			criterionTextField_.setEnabled(false);
		else
			criterionTextField_.setEnabled(true);
	}

	/**
	 * save operator and criteria information into cache
	 * 
	 */
	public void saveValue() {

		// NULL Operator
		if (isNullButton_.getSelection()) {
			// Is-null stores no operand, so any text in the box is ignored; the not check box
			// picks the not-null form.
			filter_.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);
			CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
			operator.setName(CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.NULL_OP, notButton_.getSelection()));
			filter_.setOperator(operator);
		}
		// other Operator
		else {
			// trim criterion value, assign it to a variable
			String criterionStr = criterionTextField_.getText();
			// Blank or whitespace-only text marks the filter unset and leaves its existing
			// operator untouched.
			if ((criterionStr == null) || (criterionStr.trim().length() == 0)) {
				// unset criterion
				filter_.setFilterType(CQSubFilterType.DYNAMIC_UNSET_LITERAL);
			} else {
				// Example: a criterion of "  bug 12 " is saved as "bug 12".
				criterionStr = criterionStr.trim();
				filter_.setFilterType(CQSubFilterType.DYNAMIC_SET_LITERAL);
				// text "CONTAINS"
				String operatorName = null;
				if (containsButton_.getSelection()) {
					operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.CONTAINS_OP, notButton_.getSelection());
				}
				// text "="
				else {
					// Any state other than contains reaches this branch, which in practice means
					// equals.
					operatorName = CQOperatorUtil.getCorrespondingOperatorName(CQOperatorUtil.EQUAL_OP, notButton_.getSelection());
				}
				// A new operator replaces the previous one on each save, so operands never pile up
				// across repeated saves.
				CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
				operator.setName(operatorName);
				filter_.setOperator(operator);
				CQOperand operand = CQFilterFactory.eINSTANCE.createCQOperand();
				operand.setOperandValue(criterionStr);
				operator.getOperand().add(operand);
			}
		}
	}
}

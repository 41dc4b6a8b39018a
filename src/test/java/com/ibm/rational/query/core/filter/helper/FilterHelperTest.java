/*
 * Checks how FilterHelper and OperatorHelper turn a filter into text, and how operands are checked
 * against the operator's constraints. The operator helper builds each operator the way the query
 * wizard does, so the tests differ only in operator name and values. The cases are "in" with Open
 * and Assigned, "between" with A and O'Brien, "between" with one value, "is null" with and without
 * a value, and no operator at all.
 */
package com.ibm.rational.query.core.filter.helper;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.exception.OperatorException;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;

import org.junit.jupiter.api.Test;

/**
 * The filter text of a query ("field operator values") and the operand checks behind it.
 */
class FilterHelperTest {

	/** An operator as the query wizard builds it: named, with the constraints of that name. */
	private static Operator operator(String name, String... values) {
		Operator operator = FilterFactory.eINSTANCE.createOperator();
		operator.setName(name);
		// The constraint is looked up by the operator's own name, e.g. "between" or "is null".
		operator.getConstraints().add(SqloperandconstraintFactory.eINSTANCE
				.createOperandConstraintSetFactory().getOperandConstraint(name));
		// Each value becomes one operand in the given order, the order in which the text lists
		// them.
		for (String value : values) {
			Operand operand = FilterFactory.eINSTANCE.createOperand();
			operand.setOperandValue(value);
			operator.getOperand().add(operand);
		}
		return operator;
	}

	@Test
	void filterTextJoinsFieldOperatorAndValues() throws Exception {
		Filter filter = FilterFactory.eINSTANCE.createFilter();
		filter.setName("State");
		filter.setOperator(operator("in", "Open", "Assigned"));

		// The field name, the operator and the values joined with ", " give "State" + "in" +
		// "Open, Assigned".
		assertEquals("State in Open, Assigned", new FilterHelper(filter).getFilterValue());
	}

	@Test
	void betweenQuotesBothBoundsAndDoublesQuotes() throws Exception {
		// Both bounds are wrapped in single quotes and joined by "and", and a quote inside a value
		// is doubled: O'Brien becomes 'O''Brien'.
		assertEquals("between 'A' and 'O''Brien'",
				new OperatorHelper(operator("between", "A", "O'Brien")).getOperatorValue());
	}

	@Test
	void betweenWithOneValueIsRejected() {
		OperandConstraintException e = assertThrows(OperandConstraintException.class,
				() -> new OperatorHelper(operator("between", "A")).getOperatorValue());
		assertTrue(e.getMessage().contains("exactly two values"), e.getMessage());
	}

	@Test
	void isNullTakesNoValues() {
		assertThrows(OperandConstraintException.class,
				() -> new OperatorHelper(operator("is null", "x")).getOperatorValue());
		// validateOperator accepts "is null" with no operands, while getOperatorValue above
		// rejects it with one.
		assertDoesNotThrow(() -> new OperatorHelper(operator("is null")).validateOperator());
	}

	@Test
	void missingOperatorIsAnError() {
		// A null operator is rejected with OperatorException carrying exactly this message.
		OperatorException e = assertThrows(OperatorException.class,
				() -> new OperatorHelper(null).getOperatorValue());
		assertEquals("The filter has no operator.", e.getMessage());
	}
}

package com.ibm.rational.query.core.filter.helper;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.exception.OperatorException;
import com.ibm.rational.query.core.exception.QueryListException;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import java.util.List;

/**
 * Helper class for Operator Object. One object per Operator object.
 */
public class OperatorHelper {
	
	/**
	 * Operator object that the class is helping.
	 */
	private Operator operator_;
	
	/**
	 * Constructor.
	 * @param operator
	 */
	public OperatorHelper(Operator operator) {
        operator_ = operator;
	}
	
	/**
	 * Returns the sql clause representation of the operation. Ex. "in" "a","b"
	 * <p>This method validates the operands against the operator's data value constraints.
	 * @return String
	 * @throws OperatorException
	 */
	public String getOperatorValue() throws OperatorException {
		return getOperatorValue(true);
	}
	
	/**
	 * Returns the sql clause representation of the operation. 
	 * @param validateOperator
	 * @return String
	 * @throws OperatorException
	 */
	public String getOperatorValue(boolean validateOperator) throws OperatorException {
		
		if (operator_ == null) {
			// Unlike validateOperator, a missing operator here is an error with return code ERROR.
			throw new OperatorException(FilterHelperMessages.getString("OperatorHelper.error"),
					QueryListException.ERROR);
		}
		
        // Validate operands for the operator.        
        if (validateOperator) {
        	// Validation runs before the empty-operand check, so constraint failures are reported
        	// even when there are no operands.
        	operator_.validateOperands();
        }
		
        List operands = operator_.getOperand();
        
        if ((operands == null) || (operands.size() == 0)) {
        	// No operands gives an empty string, not the bare operator name, so the filter reduces
        	// to its field name.
        	return "";
        }         
        
        // Construct the operand value.
        OperandHelper operandHelper = new OperandHelper(operands);
        String operandValue = null;
        // A null operator name throws NullPointerException here. Matching ignores case, so BETWEEN
        // also takes this path.
        if (operator_.getName().equalsIgnoreCase("between") ||
        		operator_.getName().equalsIgnoreCase("not between")) {
        	operandValue = getBetweenOperandValue(operands);
        } else {
        	operandValue = operandHelper.getOperandValue();
        }
        
        // Append the operand values to the operator.
		return SqlCommandConstructionUtil.appendObjectValues(operator_.getName(),operandValue);
	}
	
	/**
	 * Returns the list of between operands
	 * @param operands
	 * @return String
	 * @throws OperatorException 
	 */
	public String getBetweenOperandValue(List operands) throws OperatorException {
		// Exactly two operands are required; zero, one, or three or more all throw.
		if (operands == null || operands.size() == 0 ||
				operands.size() == 1 || operands.size() > 2) {
			throw new OperatorException(FilterHelperMessages.getString("OperatorHelper.wrongNum"),
					QueryListException.ERROR);
		} else {
			// Each bound becomes its own quoted literal, e.g. 1 and 5 give '1' and '5'.
			return "'" + quoteLiteral(((Operand)operands.get(0)).getOperandValue()) + "' and '" + quoteLiteral(((Operand)operands.get(1)).getOperandValue()) + "'";
		}
	}
	
	/**
	 * Doubles single quotes so that the value stays a single SQL string literal.
	 * @param value
	 * @return String
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer buffer = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each single quote is written twice, e.g. O'Brien becomes O''Brien.
			if (c == '\'') {
				buffer.append('\'');
			}
			buffer.append(c);
		}
		return buffer.toString();
	}
	
	/**
	 * Operators validation. If there is any error, this method will throw an
	 * {@link OperandConstraintException}.
	 * 
	 * @throws OperandConstraintException
	 */
	public void validateOperator() throws OperandConstraintException {
		if (operator_ == null) {
			// A missing operator passes validation silently here.
			return;
		}
		operator_.validateOperands();
	}
 
}

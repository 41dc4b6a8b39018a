/*
 * Maps the fourteen query filter operators between their text form and numeric codes, and gives
 * fixed lists of them for building filters. Each operator has a string constant and a long code
 * numbered 1 to 14. A static initializer fills the ordered operator list so that the code minus
 * one is the string's index. The two lookup methods convert in each direction with a chain of
 * comparisons and fall back to a sentinel when nothing matches.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class QueryUtil
{
	public final static String EQUAL_OP = "=";  //$NON-NLS-1$
	public final static String NOT_EQUAL_OP = "<>";  //$NON-NLS-1$
	public final static String LESS_THAN_OP = "<";  //$NON-NLS-1$
	public final static String LESS_EQUAL_OP = "<=";  //$NON-NLS-1$
	public final static String GREATER_THAN_OP = ">";  //$NON-NLS-1$
	public final static String GREATER_EQUAL_OP = ">=";  //$NON-NLS-1$
	public final static String LIKE_OP = "like";  //$NON-NLS-1$
	public final static String NOT_LIKE_OP = "not like";  //$NON-NLS-1$
	public final static String BETWEEN_OP = "between";  //$NON-NLS-1$
	public final static String NOT_BETWEEN_OP = "not between";  //$NON-NLS-1$
	public final static String NULL_OP = "is null";  //$NON-NLS-1$
	public final static String NOT_NULL_OP = "is not null";  //$NON-NLS-1$
	public final static String IN_OP = "in";  //$NON-NLS-1$
	public final static String NOT_IN_OP = "not in";  //$NON-NLS-1$

	/**
	 * The codes run 1 to 14 in the same order as the strings above, which getOperatorConst and
	 * getOperatorName rely on to pair them.
	 */
	public static final long EQUAL_CONST = 1;
	public static final long NOT_EQUAL_CONST = 2;
	public static final long LESS_THAN_CONST = 3;
	public static final long LESS_EQUAL_CONST = 4;
	public static final long GREATER_THAN_CONST = 5;
	public static final long GREATER_EQUAL_CONST = 6;
	public static final long LIKE_CONST = 7;
	public static final long NOT_LIKE_CONST = 8;
	public static final long BETWEEN_CONST = 9;
	public static final long NOT_BETWEEN_CONST = 10;
	public static final long NULL_CONST = 11;
	public static final long NOT_NULL_CONST = 12;
	public static final long IN_CONST = 13;
	public static final long NOT_IN_CONST = 14;

	/**
	 * These boolean combiner codes reuse the values 1 and 2, which EQUAL_CONST and NOT_EQUAL_CONST
	 * also hold, so a bare long is only meaningful alongside knowing which kind of code it is.
	 */
	public static final long _BOOL_OP_AND = 1;
	public static final long _BOOL_OP_OR = 2;
	
	public static final String OPERATOR = "operator";  //$NON-NLS-1$
	public static final String VALUE = "value";  //$NON-NLS-1$
	
	/**
	 * Filled once when the class loads; every caller of getOperators shares this single instance.
	 */
	private static EList operators = new BasicEList();
	private static EList noOperandOperators;
	
	static {
		// The explicit indexes keep the position equal to the code minus one, for example "like"
		// sits at 6 and LIKE_CONST is 7.
		operators.add(0,QueryUtil.EQUAL_OP);
		operators.add(1,QueryUtil.NOT_EQUAL_OP);
		operators.add(2,QueryUtil.LESS_THAN_OP);
		operators.add(3,QueryUtil.LESS_EQUAL_OP);
		operators.add(4,QueryUtil.GREATER_THAN_OP);
		operators.add(5,QueryUtil.GREATER_EQUAL_OP);
		operators.add(6,QueryUtil.LIKE_OP);
		operators.add(7,QueryUtil.NOT_LIKE_OP);
		operators.add(8,QueryUtil.BETWEEN_OP);
		operators.add(9,QueryUtil.NOT_BETWEEN_OP);
		operators.add(10,QueryUtil.NULL_OP);
		operators.add(11,QueryUtil.NOT_NULL_OP);
		operators.add(12,QueryUtil.IN_OP);
		operators.add(13,QueryUtil.NOT_IN_OP);
		
		// Only "is null" and "is not null" are listed, since those two operators take no value to
		// compare against.
		noOperandOperators = new BasicEList();
		noOperandOperators.add(QueryUtil.NULL_OP);
		noOperandOperators.add(QueryUtil.NOT_NULL_OP);
	}
	
	/**
	 * Returns the list of operators as strings
	 */
	public static EList getOperators()
	{
		// The shared static list is returned itself, so anything a caller adds or removes is seen
		// by every later caller.
		return operators;
	}

	/**
	 * Returns a list of filter operators that don't have an Operand value
	 */
	public static EList getNoOperandOperators()
	{
		return noOperandOperators;
	}

	/**
	 * Matching is exact and case-sensitive because String.equals is used, so "LIKE" or " like"
	 * yields -1. A null operator also yields -1, since each equals call returns false for it.
	 */
	public static long getOperatorConst(String operator)
	{
		if (QueryUtil.EQUAL_OP.equals(operator))
			return QueryUtil.EQUAL_CONST;
		if (QueryUtil.NOT_EQUAL_OP.equals(operator))
			return QueryUtil.NOT_EQUAL_CONST;
		if (QueryUtil.LESS_THAN_OP.equals(operator))
			return QueryUtil.LESS_THAN_CONST;
		if (QueryUtil.LESS_EQUAL_OP.equals(operator))
			return QueryUtil.LESS_EQUAL_CONST;
		if (QueryUtil.GREATER_THAN_OP.equals(operator))
			return QueryUtil.GREATER_THAN_CONST;
		if (QueryUtil.GREATER_EQUAL_OP.equals(operator))
			return QueryUtil.GREATER_EQUAL_CONST;
		if (QueryUtil.LIKE_OP.equals(operator))
			return QueryUtil.LIKE_CONST;
		if (QueryUtil.NOT_LIKE_OP.equals(operator))
			return QueryUtil.NOT_LIKE_CONST;
		if (QueryUtil.BETWEEN_OP.equals(operator))
			return QueryUtil.BETWEEN_CONST;
		if (QueryUtil.NOT_BETWEEN_OP.equals(operator))
			return QueryUtil.NOT_BETWEEN_CONST;
		if (QueryUtil.NULL_OP.equals(operator))
			return QueryUtil.NULL_CONST;
		if (QueryUtil.NOT_NULL_OP.equals(operator))
			return QueryUtil.NOT_NULL_CONST;
		if (QueryUtil.IN_OP.equals(operator))
			return QueryUtil.IN_CONST;
		if (QueryUtil.NOT_IN_OP.equals(operator))
			return QueryUtil.NOT_IN_CONST;
		
		// -1 marks an unrecognized operator, and no valid code is negative.
		return -1;
	}

	/**
	 * This is the reverse of getOperatorConst. For example, 7 maps back to "like".
	 */
	public static String getOperatorName(long operatorConstant)
	{
		if (operatorConstant == QueryUtil.EQUAL_CONST)
			return QueryUtil.EQUAL_OP;
		if (operatorConstant == QueryUtil.NOT_EQUAL_CONST)
			return QueryUtil.NOT_EQUAL_OP;
		if (operatorConstant == QueryUtil.LESS_THAN_CONST)
			return QueryUtil.LESS_THAN_OP;
		if (operatorConstant == QueryUtil.LESS_EQUAL_CONST)
			return QueryUtil.LESS_EQUAL_OP;
		if (operatorConstant == QueryUtil.GREATER_THAN_CONST)
			return QueryUtil.GREATER_THAN_OP;
		if (operatorConstant == QueryUtil.GREATER_EQUAL_CONST)
			return QueryUtil.GREATER_EQUAL_OP;
		if (operatorConstant == QueryUtil.LIKE_CONST)
			return QueryUtil.LIKE_OP;
		if (operatorConstant == QueryUtil.NOT_LIKE_CONST)
			return QueryUtil.NOT_LIKE_OP;
		if (operatorConstant == QueryUtil.BETWEEN_CONST)
			return QueryUtil.BETWEEN_OP;
		if (operatorConstant == QueryUtil.NOT_BETWEEN_CONST)
			return QueryUtil.NOT_BETWEEN_OP;
		if (operatorConstant == QueryUtil.NULL_CONST)
			return QueryUtil.NULL_OP;
		if (operatorConstant == QueryUtil.NOT_NULL_CONST)
			return QueryUtil.NOT_NULL_OP;
		if (operatorConstant == QueryUtil.IN_CONST)
			return QueryUtil.IN_OP;
		if (operatorConstant == QueryUtil.NOT_IN_CONST)
			return QueryUtil.NOT_IN_OP;
		
		// Any code outside 1 to 14, such as 0 or -1, gives an empty string rather than null.
		return ""; //$NON-NLS-1$
	}
}

/*
 * Maps query filter operators and aggregate functions between their display strings and numeric
 * constants, and picks which of them a field type may use. The symbolic operators are fixed
 * strings. The like, between, null and in operators and all aggregate names come from Messages, so
 * they follow the loaded message bundle. Static initializers build one list per field category
 * once; getOperators(long, boolean) selects a list by field type, while getOperatorConst and
 * getOperatorName translate a single operator in either direction. The shared lists are returned
 * directly, so every caller works on the same instances.
 */
package com.ibm.rational.clearquest.core.query.util;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import com.ibm.rational.clearquest.core.dctprovider.Constants;

public class QueryUtil {

    // operator names

    /** operator =. */
    public static final String EQUAL_OP = "=";

    /** operator &lt;&gt;. */
    public static final String NOT_EQUAL_OP = "<>";

    /** operator &lt;. */
    public static final String LESS_THAN_OP = "<";

    /** operator &lt;=. */
    public static final String LESS_EQUAL_OP = "<=";

    /** operator &gt;. */
    public static final String GREATER_THAN_OP = ">";

    /** operator &gt;=. */
    public static final String GREATER_EQUAL_OP = ">=";

    /** operator like. */
    public static final String LIKE_OP = Messages.getString("QueryUtil.like"); ///$NON-NLS-1$

    /** operator not like. */
    public static final String NOT_LIKE_OP = Messages.getString("QueryUtil.notLike"); ///$NON-NLS-1$

    /** operator between. */
    public static final String BETWEEN_OP = Messages.getString("QueryUtil.between"); ///$NON-NLS-1$

    /** operator not between. */
    public static final String NOT_BETWEEN_OP =
            Messages.getString("QueryUtil.notBetween"); ///$NON-NLS-1$

    /** operator null. */
    public static final String NULL_OP = Messages.getString("QueryUtil.isNull"); ///$NON-NLS-1$

    /** operator not null. */
    public static final String NOT_NULL_OP =
            Messages.getString("QueryUtil.isNotNull"); ///$NON-NLS-1$

    /** operator in. */
    public static final String IN_OP = Messages.getString("QueryUtil.in"); ///$NON-NLS-1$

    /** operator not in. */
    public static final String NOT_IN_OP =
            Messages.getString("QueryUtil.notIn"); ///$NON-NLS-1$

    /** constant for operator =. */
    public static final long EQUAL_CONST = 1;

    /** constant for operator &lt;&gt;. */
    public static final long NOT_EQUAL_CONST = 2;

    /** constant for operator &lt;. */
    public static final long LESS_THAN_CONST = 3;

    /** constant for operator &lt;=. */
    public static final long LESS_EQUAL_CONST = 4;

    /** constant for operator &gt;. */
    public static final long GREATER_THAN_CONST = 5;

    /** constant for operator &gt;=. */
    public static final long GREATER_EQUAL_CONST = 6;

    /** constant for operator like. */
    public static final long LIKE_CONST = 7;

    /** constant for operator not like. */
    public static final long NOT_LIKE_CONST = 8;

    /** constant for operator between. */
    public static final long BETWEEN_CONST = 9;

    /** constant for operator not between. */
    public static final long NOT_BETWEEN_CONST = 10;

    /** constant for operator null. */
    public static final long NULL_CONST = 11;

    /** constant for operator not null. */
    public static final long NOT_NULL_CONST = 12;

    /** constant for operator in. */
    public static final long IN_CONST = 13;

    /** constant for operator not in. */
    public static final long NOT_IN_CONST = 14;

    /** constant for boolean operator AND. */
    public static final long _BOOL_OP_AND = 1;

    /** constant for boolean operator OR. */
    public static final long _BOOL_OP_OR = 2;

    // attribute names
    /** attribute name: operator. */
    public static final String OPERATOR = "operator"; ///$NON-NLS-1$

    /** attribute name: value. */
    public static final String VALUE = "value"; ///$NON-NLS-1$

    // aggregate functions
    private static List aggregateFunctionNames_ = new Vector();

    static {
        // The list position is the aggregate id: 0 is the empty entry, then count 1, sum 2, avg 3,
        // min 4 and max 5. getAggregateConstant and getAggregateFunctionName read these positions,
        // so reordering them changes the ids.
        aggregateFunctionNames_.add(0, ""); ///$NON-NLS-1$
        aggregateFunctionNames_.add(1, Messages.getString("QueryUtil.aggregateCount")); ///$NON-NLS-1$
        aggregateFunctionNames_.add(2, Messages.getString("QueryUtil.aggregateSum")); ///$NON-NLS-1$
        aggregateFunctionNames_.add(3, Messages.getString("QueryUtil.aggregateAvg")); ///$NON-NLS-1$
        aggregateFunctionNames_.add(4, Messages.getString("QueryUtil.aggregateMin")); ///$NON-NLS-1$
        aggregateFunctionNames_.add(5, Messages.getString("QueryUtil.aggregateMax")); ///$NON-NLS-1$
    }

    /**
     * Stays null until getNonNumericAggregates builds it on the first request.
     */
    private static List nonNumericAggregateFunctionNames_;

    // operators
    private static List multiLineStringOperators_;
    static {
        // These static blocks read the operator fields, which are assigned from Messages in
        // declaration order above. The blocks must stay below those fields, or the lists would be
        // filled with nulls.
        multiLineStringOperators_ = new Vector();

        // Offers only pattern matching and null tests, with no equality, ordering, between or in.
        multiLineStringOperators_.add(0, LIKE_OP);
        multiLineStringOperators_.add(1, NOT_LIKE_OP);
        multiLineStringOperators_.add(2, NULL_OP);
        multiLineStringOperators_.add(3, NOT_NULL_OP);
    }

    private static List referenceOperators_;
    static {
        referenceOperators_ = new Vector();

        // Reference-like fields get equality, in, the comparisons, like and the null tests, but
        // not between.
        referenceOperators_.add(0, EQUAL_OP);
        referenceOperators_.add(1, NOT_EQUAL_OP);
        referenceOperators_.add(2, IN_OP);
        referenceOperators_.add(3, NOT_IN_OP);

        referenceOperators_.add(4, GREATER_THAN_OP);
        referenceOperators_.add(5, LESS_EQUAL_OP);
        referenceOperators_.add(6, LESS_THAN_OP);
        referenceOperators_.add(7, GREATER_EQUAL_OP);

        referenceOperators_.add(8, LIKE_OP);
        referenceOperators_.add(9, NOT_LIKE_OP);

        referenceOperators_.add(10, NULL_OP);
        referenceOperators_.add(11, NOT_NULL_OP);
    }

    private static List shortStringOperators_;
    static {
        shortStringOperators_ = new Vector();

        // The same as the reference set without in and not in.
        shortStringOperators_.add(0, EQUAL_OP);
        shortStringOperators_.add(1, NOT_EQUAL_OP);
        shortStringOperators_.add(2, GREATER_THAN_OP);
        shortStringOperators_.add(3, LESS_EQUAL_OP);
        shortStringOperators_.add(4, LESS_THAN_OP);
        shortStringOperators_.add(5, GREATER_EQUAL_OP);

        shortStringOperators_.add(6, LIKE_OP);
        shortStringOperators_.add(7, NOT_LIKE_OP);

        shortStringOperators_.add(8, NULL_OP);
        shortStringOperators_.add(9, NOT_NULL_OP);
    }

    private static List dateTimeOperators_;
    static {
        dateTimeOperators_ = new Vector();
        // Adds between and not between to equality and the comparisons, with no in or like.
        dateTimeOperators_.add(0, EQUAL_OP);
        dateTimeOperators_.add(1, NOT_EQUAL_OP);
        dateTimeOperators_.add(2, GREATER_THAN_OP);
        dateTimeOperators_.add(3, LESS_EQUAL_OP);
        dateTimeOperators_.add(4, GREATER_EQUAL_OP);
        dateTimeOperators_.add(5, LESS_THAN_OP);

        dateTimeOperators_.add(6, BETWEEN_OP);
        dateTimeOperators_.add(7, NOT_BETWEEN_OP);

        dateTimeOperators_.add(8, NULL_OP);
        dateTimeOperators_.add(9, NOT_NULL_OP);
    }

    private static List dateTimeWithClosedChoiceOperators_;
    static {
        dateTimeWithClosedChoiceOperators_ = new Vector();
        // The date/time set with in and not in placed first.
        dateTimeWithClosedChoiceOperators_.add(0, IN_OP);
        dateTimeWithClosedChoiceOperators_.add(1, NOT_IN_OP);

        dateTimeWithClosedChoiceOperators_.add(2, EQUAL_OP);
        dateTimeWithClosedChoiceOperators_.add(3, NOT_EQUAL_OP);
        dateTimeWithClosedChoiceOperators_.add(4, GREATER_THAN_OP);
        dateTimeWithClosedChoiceOperators_.add(5, LESS_EQUAL_OP);
        dateTimeWithClosedChoiceOperators_.add(6, GREATER_EQUAL_OP);
        dateTimeWithClosedChoiceOperators_.add(7, LESS_THAN_OP);

        dateTimeWithClosedChoiceOperators_.add(8, BETWEEN_OP);
        dateTimeWithClosedChoiceOperators_.add(9, NOT_BETWEEN_OP);

        dateTimeWithClosedChoiceOperators_.add(10, NULL_OP);
        dateTimeWithClosedChoiceOperators_.add(11, NOT_NULL_OP);

    }

    /**
     * The master list is in constant order, so position i holds the operator whose constant is i +
     * 1. For example, position 8 is BETWEEN_OP with BETWEEN_CONST 9.
     */
    private static EList operators = null;
    static {
        operators = new BasicEList();
        operators.add(0, EQUAL_OP);
        operators.add(1, NOT_EQUAL_OP);
        operators.add(2, LESS_THAN_OP);
        operators.add(3, LESS_EQUAL_OP);
        operators.add(4, GREATER_THAN_OP);
        operators.add(5, GREATER_EQUAL_OP);
        operators.add(6, LIKE_OP);
        operators.add(7, NOT_LIKE_OP);
        operators.add(8, BETWEEN_OP);
        operators.add(9, NOT_BETWEEN_OP);
        operators.add(10, NULL_OP);
        operators.add(11, NOT_NULL_OP);
        operators.add(12, IN_OP);
        operators.add(13, NOT_IN_OP);
    }

    /**
     * Operators that take no value operand.
     */
    private static EList noOperandOperators = null;
    static {
        noOperandOperators = new BasicEList();
        noOperandOperators.add(NULL_OP);
        noOperandOperators.add(NOT_NULL_OP);
    }

    /**
     * @return all operators
     */
    public static EList getOperators() {

        // Returns the shared list itself, so a change by one caller is seen by every later caller
        // and by the fallback in getOperators(long, boolean).
        return operators;
    }

    public static EList getNoOperandOperators() {
        return noOperandOperators;
    }

    /**
     * @return long operator constant, or -1 if the operator is unknown
     * @param operator
     */
    public static long getOperatorConst(String operator) {

        // Each known string is compared in turn with equals, so a null or unlisted operator passes
        // every test and ends at -1. The localized operators match only the exact text that
        // Messages returned.
        if (EQUAL_OP.equals(operator))
            return EQUAL_CONST;
        if (NOT_EQUAL_OP.equals(operator))
            return NOT_EQUAL_CONST;
        if (LESS_THAN_OP.equals(operator))
            return LESS_THAN_CONST;
        if (LESS_EQUAL_OP.equals(operator))
            return LESS_EQUAL_CONST;
        if (GREATER_THAN_OP.equals(operator))
            return GREATER_THAN_CONST;
        if (GREATER_EQUAL_OP.equals(operator))
            return GREATER_EQUAL_CONST;
        if (LIKE_OP.equals(operator))
            return LIKE_CONST;
        if (NOT_LIKE_OP.equals(operator))
            return NOT_LIKE_CONST;
        if (BETWEEN_OP.equals(operator))
            return BETWEEN_CONST;
        if (NOT_BETWEEN_OP.equals(operator))
            return NOT_BETWEEN_CONST;
        if (NULL_OP.equals(operator))
            return NULL_CONST;
        if (NOT_NULL_OP.equals(operator))
            return NOT_NULL_CONST;
        if (IN_OP.equals(operator))
            return IN_CONST;
        if (NOT_IN_OP.equals(operator))
            return NOT_IN_CONST;

        return -1;

    }

    /**
     * @return String operatorName
     * @param operatorConstant
     */
    public static String getOperatorName(long operatorConstant) {

        // The inverse of getOperatorConst; for example, 9 gives BETWEEN_OP and 13 gives IN_OP.
        if (operatorConstant == EQUAL_CONST)
            return EQUAL_OP;
        if (operatorConstant == NOT_EQUAL_CONST)
            return NOT_EQUAL_OP;
        if (operatorConstant == LESS_THAN_CONST)
            return LESS_THAN_OP;
        if (operatorConstant == LESS_EQUAL_CONST)
            return LESS_EQUAL_OP;
        if (operatorConstant == GREATER_THAN_CONST)
            return GREATER_THAN_OP;
        if (operatorConstant == GREATER_EQUAL_CONST)
            return GREATER_EQUAL_OP;
        if (operatorConstant == LIKE_CONST)
            return LIKE_OP;
        if (operatorConstant == NOT_LIKE_CONST)
            return NOT_LIKE_OP;
        if (operatorConstant == BETWEEN_CONST)
            return BETWEEN_OP;
        if (operatorConstant == NOT_BETWEEN_CONST)
            return NOT_BETWEEN_OP;
        if (operatorConstant == NULL_CONST)
            return NULL_OP;
        if (operatorConstant == NOT_NULL_CONST)
            return NOT_NULL_OP;
        if (operatorConstant == IN_CONST)
            return IN_OP;
        if (operatorConstant == NOT_IN_CONST)
            return NOT_IN_OP;
        if (operatorConstant == LESS_EQUAL_CONST)
            return LESS_EQUAL_OP;

        // Any constant outside 1 to 14 gives an empty string rather than null.
        return "";
    }

    /**
     * @return List
     * @param fieldType
     * @param isNonChoicesAllowed
     */
    public static List getOperators(long fieldType, boolean isNonChoicesAllowed) {
        // LB_SHORT_STRING gets the short string operators, with comparisons but no between or in.
        if (fieldType == Constants.LB_SHORT_STRING) {
            // As with the other branches, the shared static list is returned, not a copy.
            return shortStringOperators_;
        }

        // LB_MULTILINE_STRING only offers like, not like and the null tests.
        if (fieldType == Constants.LB_MULTILINE_STRING) {
            return multiLineStringOperators_;
        }

        // LB_DATE_TIME and LB_INT share the date/time set. When values outside the choice list are
        // not allowed, the set that leads with in and not in is returned instead.
        if (fieldType == Constants.LB_DATE_TIME
                || fieldType == Constants.LB_INT) {
            if (!isNonChoicesAllowed) {
                return dateTimeWithClosedChoiceOperators_;
            }
            return dateTimeOperators_;
        }
        // Reference, reference list, state, attachment list, journal, record type and dbid fields
        // all share the reference operator set.
        if (fieldType == Constants.LB_REFERENCE
                || fieldType == Constants.LB_REFERENCE_LIST
                || fieldType == Constants.LB_STATE
                || fieldType == Constants.LB_ATTACHMENT_LIST
                || fieldType == Constants.LB_JOURNAL
                || fieldType == Constants.LB_RECORDTYPE
                || fieldType == Constants.LB_DBID) {

            return referenceOperators_;

        }

        // Any field type not matched above gets all fourteen operators, in constant order.
        return getOperators(); // get the rich set of operators

    }

    /**
     * @return all the operators
     */
    public static Collection getAllOperators() {
        // Uses the same order as the shared operators list, but builds a new Vector on each call,
        // so the caller may change it without affecting the shared list.
        List operators = new Vector();
        operators.add(EQUAL_OP);
        operators.add(NOT_EQUAL_OP);
        operators.add(LESS_THAN_OP);
        operators.add(LESS_EQUAL_OP);
        operators.add(GREATER_THAN_OP);
        operators.add(GREATER_EQUAL_OP);
        operators.add(LIKE_OP);
        operators.add(NOT_LIKE_OP);
        operators.add(BETWEEN_OP);
        operators.add(NOT_BETWEEN_OP);
        operators.add(NULL_OP);
        operators.add(NOT_NULL_OP);
        operators.add(IN_OP);
        operators.add(NOT_IN_OP);
        return operators;
    }

    /**
     * get all the aggregate function names
     * 
     * @return List
     */
    public static List getAllAggregateFunctionNames() {
        return aggregateFunctionNames_;
    }

    /**
     * get the aggregate function names usable for a field type
     * 
     * @return List
     * @param fieldType
     */
    public static List getAggregateFunctionNames(long fieldType) {
        // Only LB_INT fields get sum and avg; every other type gets the non-numeric subset.
        if (fieldType == Constants.LB_INT) {
            return getAllAggregateFunctionNames();
        }
        return getNonNumericAggregates();
    }

    private static List getNonNumericAggregates() {
        // Built on first use from entries already in aggregateFunctionNames_, so it reuses the
        // same localized strings.
        if (nonNumericAggregateFunctionNames_ == null) {
            nonNumericAggregateFunctionNames_ = new Vector();
            nonNumericAggregateFunctionNames_.add(0, ""); ///$NON-NLS-1$
            // The order here is empty, count, max, min, so a position in this list is not an
            // aggregate id. For example, max sits at position 3 here, but getAggregateConstant
            // returns 5 for it.
            nonNumericAggregateFunctionNames_.add(aggregateFunctionNames_.get(1)); // count
            nonNumericAggregateFunctionNames_.add(aggregateFunctionNames_.get(5)); // max
            nonNumericAggregateFunctionNames_.add(aggregateFunctionNames_.get(4)); // min
        }
        return nonNumericAggregateFunctionNames_;
    }

    /**
     * get an aggregate function id if it is a string
     * 
     * @return int
     * @param functionName
     */
    public static int getAggregateConstant(String functionName) {
        // Searches the full list, so the result is an id from 0 to 5. The empty string gives 0,
        // and an unknown or null name gives -1.
        return aggregateFunctionNames_.indexOf(functionName);
    }

    /**
     * get an aggregate function if it is a int Id
     * 
     * @return String
     * @param functionId
     */
    public static String getAggregateFunctionName(long functionId) {
        // Casts the id to int and indexes the full list; an id outside 0 to 5 makes Vector.get
        // throw ArrayIndexOutOfBoundsException.
        return (String) aggregateFunctionNames_.get((int) functionId);
    }

}

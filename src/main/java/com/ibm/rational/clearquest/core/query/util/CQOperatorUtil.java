/*
 * Maps between localized operator labels and query operator symbols, and picks which labels a
 * filter editor offers for a field type. getOperators returns one of six shared static lists
 * chosen by type code. getCorrespondingOperatorName turns a label plus a negation flag into a
 * symbol, and getOperatorDisplayName with isNegative reverses that, so a stored symbol round-trips
 * to its label and flag. The lists are built once in static blocks and returned directly, so a
 * caller that changes one changes it for every later caller.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQAttributeType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.dct.artifact.core.AttributeType;

import java.util.List;
import java.util.Vector;

/**
 * Operator Util has static definitions of the operator names that can be used in query
 * filter generation. It also provides a generic method to get all the operator
 * strings that apply to certain field types.
 * 
 * The operator strings are used to produce a human-readable definition of a
 * filter condition. The symbols for the corresponding operators are returned
 * by getCorrespondingOperatorName.
 */
public class CQOperatorUtil {
    /**
     * Labels come from the message bundle, so their text can differ by locale. Every lookup here
     * compares against these constants with equals, never against literal text.
     */
    public static final String EQUAL_OP = Messages.getString("CQOperatorUtil.equal"); //$NON-NLS-1$

    public static final String LESS_THAN_OP = Messages.getString("CQOperatorUtil.lessThan"); //$NON-NLS-1$

    public static final String GREATER_THAN_OP = Messages.getString("CQOperatorUtil.greaterThan"); //$NON-NLS-1$

    public static final String CONTAINS_OP = Messages.getString("CQOperatorUtil.contains"); //$NON-NLS-1$

    public static final String BETWEEN_OP = Messages.getString("CQOperatorUtil.between"); //$NON-NLS-1$

    public static final String NULL_OP = Messages.getString("CQOperatorUtil.isNull"); //$NON-NLS-1$

    public static final String IN_OP = Messages.getString("CQOperatorUtil.in"); //$NON-NLS-1$

    public static final String OPERATOR = Messages.getString("CQOperatorUtil.operator"); //$NON-NLS-1$

    public static final String VALUE = Messages.getString("CQOperatorUtil.value"); //$NON-NLS-1$

    /**
     * Multiline strings offer only containment and null checks, which matches their default of
     * LIKE rather than =.
     */
    private static List multiLineStringOperators_ = new Vector();
    static {
        multiLineStringOperators_.add(0, CONTAINS_OP);
        multiLineStringOperators_.add(1, NULL_OP);
    }

    /**
     * Reference-like types get IN first, then comparisons, containment and null, with no BETWEEN.
     */
    private static List referenceOperators_ = new Vector();
    static {
        referenceOperators_.add(0, IN_OP);
        referenceOperators_.add(1, EQUAL_OP);
        referenceOperators_.add(2, LESS_THAN_OP);
        referenceOperators_.add(3, GREATER_THAN_OP);
        referenceOperators_.add(4, CONTAINS_OP);
        referenceOperators_.add(5, NULL_OP);
    }

    private static List shortStringOperators_ = new Vector();
    static {
        shortStringOperators_.add(0, EQUAL_OP);
        shortStringOperators_.add(1, LESS_THAN_OP);
        shortStringOperators_.add(2, GREATER_THAN_OP);
        shortStringOperators_.add(3, CONTAINS_OP);
        shortStringOperators_.add(4, NULL_OP);
    }

    /**
     * Compared with the short-string list, CONTAINS is replaced by BETWEEN. The closed-choice
     * variant below adds IN in front.
     */
    private static List dateTimeOperators_ = new Vector();
    static {
        dateTimeOperators_.add(0, EQUAL_OP);
        dateTimeOperators_.add(1, LESS_THAN_OP);
        dateTimeOperators_.add(2, GREATER_THAN_OP);
        dateTimeOperators_.add(3, BETWEEN_OP);
        dateTimeOperators_.add(4, NULL_OP);
    }

    private static List dateTimeWithClosedChoiceOperators_ = new Vector();
    static {
        dateTimeWithClosedChoiceOperators_.add(0, IN_OP);
        dateTimeWithClosedChoiceOperators_.add(1, EQUAL_OP);
        dateTimeWithClosedChoiceOperators_.add(2, LESS_THAN_OP);
        dateTimeWithClosedChoiceOperators_.add(3, GREATER_THAN_OP);
        dateTimeWithClosedChoiceOperators_.add(4, BETWEEN_OP);
        dateTimeWithClosedChoiceOperators_.add(5, NULL_OP);
    }

    /**
     * Fallback list holding all seven labels, also returned by getAllNonNegativeOperators. No list
     * holds a negated form, because negation travels as a separate flag.
     */
    private static List allNonNegativeOperators_ = new Vector();
    static {
        allNonNegativeOperators_.add(0, IN_OP);
        allNonNegativeOperators_.add(1, EQUAL_OP);
        allNonNegativeOperators_.add(2, LESS_THAN_OP);
        allNonNegativeOperators_.add(3, GREATER_THAN_OP);
        allNonNegativeOperators_.add(4, CONTAINS_OP);
        allNonNegativeOperators_.add(5, NULL_OP);
        allNonNegativeOperators_.add(6, BETWEEN_OP);
    }

    /**
     * A null label throws and an unknown label returns null. Negation gives the logical
     * complement, not a mirrored operator: LESS_THAN_OP with negation true yields ">=", and
     * GREATER_THAN_OP yields "<=".
     */
    public static String getCorrespondingOperatorName(String displayOperatorName, boolean negation) {
        if (displayOperatorName.equals(EQUAL_OP)) {
            if (negation)
                return "<>"; //$NON-NLS-1$
            else
                return "="; //$NON-NLS-1$
        } else if (displayOperatorName.equals(NULL_OP)) {
            if (negation)
                return QueryUtil.NOT_NULL_OP;
            else
                return QueryUtil.NULL_OP;
        } else if (displayOperatorName.equals(IN_OP)) {
            if (negation)
                return QueryUtil.NOT_IN_OP;
            else
                return QueryUtil.IN_OP;
        } else if (displayOperatorName.equals(LESS_THAN_OP)) {
            if (negation)
                return ">="; //$NON-NLS-1$
            else
                return "<"; //$NON-NLS-1$
        } else if (displayOperatorName.equals(GREATER_THAN_OP)) {
            if (negation)
                return "<="; //$NON-NLS-1$
            else
                return ">"; //$NON-NLS-1$
        } else if (displayOperatorName.equals(CONTAINS_OP)) {
            if (negation)
                return QueryUtil.NOT_LIKE_OP;
            else
                return QueryUtil.LIKE_OP;
        } else if (displayOperatorName.equals(BETWEEN_OP)) {
            if (negation)
                return QueryUtil.NOT_BETWEEN_OP;
            else
                return QueryUtil.BETWEEN_OP;
        }

        return null;
    }

    /**
     * The long is narrowed to int before switching, so a code outside int range wraps. LB_INT
     * shares the date-time list, so integer fields get BETWEEN but not CONTAINS. Unlisted codes
     * fall to the full list.
     */
    public static List getOperators(long fieldType) {
        switch((int)fieldType) {
        case Constants.LB_MULTILINE_STRING:
            return multiLineStringOperators_;
        case Constants.LB_INT:
        case Constants.LB_DATE_TIME:
            return dateTimeOperators_;
        case Constants.LB_REFERENCE:
        case Constants.LB_REFERENCE_LIST:
        case Constants.LB_ATTACHMENT_LIST:
        case Constants.LB_STATE:
        case Constants.LB_JOURNAL:
        case Constants.LB_DBID:
        case Constants.LB_RECORDTYPE:
            return referenceOperators_;
        case Constants.LB_SHORT_STRING:
        case Constants.LB_ID:
            return shortStringOperators_;
        default:
            return allNonNegativeOperators_;
        }
    }

    /**
     * These cases match the attribute type's integer value. For SHORT_STRING, LB_INT and DATE_TIME,
     * allowing non-choice values switches to the free-entry list, which has no IN.
     */
    public static List getOperators(AttributeType attributeType, boolean isNonChoicesAllowed) {
        switch(attributeType.getValue()) {
        case CQAttributeType.SHORT_STRING:
            if (isNonChoicesAllowed)
                return shortStringOperators_;
            else
                return referenceOperators_;
        case CQAttributeType.MULTILINE_STRING:
            return multiLineStringOperators_;
        case CQAttributeType.LB_INT:
        case CQAttributeType.DATE_TIME:
            if (isNonChoicesAllowed)
                return dateTimeOperators_;
            else
                return dateTimeWithClosedChoiceOperators_;
        case CQAttributeType.REFERENCE:
        case CQAttributeType.REFERENCE_LIST:
        case CQAttributeType.ATTACHMENT_LIST:
        case CQAttributeType.STATE:
        case CQAttributeType.JOURNAL:
        case CQAttributeType.DBID:
        case CQAttributeType.RECORDTYPE:
            return referenceOperators_;
        // ID always gets the short-string list whatever the flag, unlike SHORT_STRING.
        case CQAttributeType.ID:
            return shortStringOperators_;
        default:
            return allNonNegativeOperators_;
        }
    }

    /**
     * Only LB_MULTILINE_STRING defaults to LIKE, matching its multiline list, which has no equality
     * operator.
     */
    public static String getDefaultMathematicalOperatorName(long fieldType) {
        if (fieldType == Constants.LB_MULTILINE_STRING)
            return QueryUtil.LIKE_OP;

        return "="; //$NON-NLS-1$
    }

    /**
     * Same rule as the long overload, but compared against the MULTILINE_STRING literal with
     * equals, so a null attributeType throws.
     */
    public static String getDefaultMathematicalOperatorName(AttributeType attributeType) {
        if (attributeType.equals(CQAttributeType.MULTILINE_STRING_LITERAL))
            return QueryUtil.LIKE_OP;

        return "="; //$NON-NLS-1$
    }

    /**
     * Returns the label, not the symbol. Passed to getCorrespondingOperatorName without negation,
     * it gives the same symbol as getDefaultMathematicalOperatorName: CONTAINS_OP becomes LIKE_OP
     * and EQUAL_OP becomes "=".
     */
    public static String getDefaultOperatorName(AttributeType attributeType) {
        if (attributeType.equals(CQAttributeType.MULTILINE_STRING_LITERAL))
            return CONTAINS_OP;

        return EQUAL_OP;
    }

    public static List getAllNonNegativeOperators() {
        return allNonNegativeOperators_;
    }

    /**
     * Reverses getCorrespondingOperatorName but drops the negation: both "<" and ">=" map to
     * LESS_THAN_OP, so call isNegative on the same symbol to recover the flag. Unrecognised
     * symbols give null.
     */
    public static String getOperatorDisplayName(String operator) {
        if (operator.equals("=") || operator.equals("<>")) //$NON-NLS-1$ //$NON-NLS-2$
            return EQUAL_OP;
        else if (operator.equals("<") || operator.equals(">=")) //$NON-NLS-1$ //$NON-NLS-2$
            return LESS_THAN_OP;
        else if (operator.equals(">") || operator.equals("<=")) //$NON-NLS-1$ //$NON-NLS-2$
            return GREATER_THAN_OP;
        else if (operator.equals(QueryUtil.IN_OP) || operator.equals(QueryUtil.NOT_IN_OP))
            return IN_OP;
        else if (operator.equals(QueryUtil.LIKE_OP) || operator.equals(QueryUtil.NOT_LIKE_OP))
            return CONTAINS_OP;
        else if (operator.equals(QueryUtil.NULL_OP) || operator.equals(QueryUtil.NOT_NULL_OP))
            return NULL_OP;
        else if (operator.equals(QueryUtil.BETWEEN_OP) || operator.equals(QueryUtil.NOT_BETWEEN_OP))
            return BETWEEN_OP;
        return null;
    }

    public static boolean isNegative(String operator) {
        // Accepts exactly the seven symbols getCorrespondingOperatorName returns when negation is
        // true. So a symbol such as ">=" reads back as a negated less-than, not as its own
        // operator.
        if (operator.equals(QueryUtil.NOT_BETWEEN_OP) || operator.equals("<>") || operator.equals(QueryUtil.NOT_IN_OP) || operator.equals(QueryUtil.NOT_LIKE_OP) || operator.equals(QueryUtil.NOT_NULL_OP) //$NON-NLS-1$
                || operator.equals(">=") || operator.equals("<=")) //$NON-NLS-1$ //$NON-NLS-2$
            return true;

        return false;
    }

}

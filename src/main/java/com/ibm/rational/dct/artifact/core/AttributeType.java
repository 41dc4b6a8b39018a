/*
 * Defines a fixed EMF enumeration of eight attribute kinds, each pairing an int code from 0 to 7
 * with an upper-case literal name. The two get methods map a name or a code back to the shared
 * singleton literal and return null for anything unrecognized.
 */
package com.ibm.rational.dct.artifact.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * This enum enumerates the different types of attributes supported by the framework.
 * Defined in this stage of framework, we will expand as we get a more broader view of the uses.
 * Used by attribute descriptors, queries, and GUI.
 */
public class AttributeType extends AbstractEnumerator {

    // --------------------------------------------------------------------

    public static final int STRING = 0;

    public static final int INT = 1;

    public static final int FLOAT = 2;

    public static final int DOUBLE = 3;

    public static final int DATE = 4;

    public static final int TEXT = 5;

    public static final int RTF = 6;

    public static final int DATATYPE = 7;

    /**
     * Only the static literals below are known to get and VALUES; an instance built separately
     * through this constructor is never returned by either lookup.
     */
    public AttributeType(int theValue, String theName) {
        super(theValue, theName);
    }

    public static final AttributeType STRING_LITERAL = new AttributeType(0, "STRING");

    public static final AttributeType INT_LITERAL = new AttributeType(1, "INT");

    public static final AttributeType FLOAT_LITERAL = new AttributeType(2, "FLOAT");

    public static final AttributeType DOUBLE_LITERAL = new AttributeType(3, "DOUBLE");

    public static final AttributeType DATE_LITERAL = new AttributeType(4, "DATE");

    public static final AttributeType TEXT_LITERAL = new AttributeType(5, "TEXT");

    public static final AttributeType RTF_LITERAL = new AttributeType(6, "RTF");

    public static final AttributeType DATATYPE_LITERAL = new AttributeType(7, "DATATYPE");

    /**
     * Array order follows the int codes, so index i holds the literal whose value is i (STRING at
     * 0 through DATATYPE at 7).
     */
    private static final AttributeType[] VALUES_ARRAY = new AttributeType[] { STRING_LITERAL, INT_LITERAL, FLOAT_LITERAL, DOUBLE_LITERAL, DATE_LITERAL, TEXT_LITERAL, RTF_LITERAL, DATATYPE_LITERAL, };

    /**
     * Read-only view of the array; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    public static AttributeType get(String theLiteral) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AttributeType result = VALUES_ARRAY[i];
            // toString yields the literal's name, so matching is exact and case-sensitive: "DATE"
            // returns DATE_LITERAL, while "date" falls through to null.
            if (result.toString().equals(theLiteral)) {
                return result;
            }
        }
        return null;
    }

    public static AttributeType get(int theValue) {
        // Each case constant equals its literal's value. For example, 4 returns DATE_LITERAL,
        // while 8 or -1 matches no case and returns null.
        switch (theValue) {
        case STRING:
            return STRING_LITERAL;
        case INT:
            return INT_LITERAL;
        case FLOAT:
            return FLOAT_LITERAL;
        case DOUBLE:
            return DOUBLE_LITERAL;
        case DATE:
            return DATE_LITERAL;
        case TEXT:
            return TEXT_LITERAL;
        case RTF:
            return RTF_LITERAL;
        case DATATYPE:
            return DATATYPE_LITERAL;
        }
        return null;
    }
}

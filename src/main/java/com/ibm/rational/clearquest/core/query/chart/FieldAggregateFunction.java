/*
 * Defines the five aggregate functions a distribution chart's vertical axis can apply, as EMF
 * enumerator literals. The values run from 1 (COUNT) to 5 (MAXIMUM) and there is no literal for 0.
 * VALUES and the name lookup follow the array order, and the value lookup switches on the
 * constants. Both lookups return null for input that matches no literal.
 */
package com.ibm.rational.clearquest.core.query.chart;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Aggregate function of a chart's vertical axis. The values are the database's aggregate codes
 * (Constants.LB_DB_AGGR_*), which are written to and read from the query field definitions.
 */
public final class FieldAggregateFunction extends AbstractEnumerator {
    /**
     * Numbering starts at 1, so an int that is still 0 maps to no literal: get(0) returns null,
     * not COUNT_LITERAL.
     */
    public static final int COUNT = 1;
    public static final int SUM = 2;
    public static final int AVERAGE = 3;
    public static final int MINIMUM = 4;
    public static final int MAXIMUM = 5;
    public static final FieldAggregateFunction COUNT_LITERAL = new FieldAggregateFunction(COUNT, "Count");
    public static final FieldAggregateFunction SUM_LITERAL = new FieldAggregateFunction(SUM, "Sum");
    public static final FieldAggregateFunction AVERAGE_LITERAL = new FieldAggregateFunction(AVERAGE, "Average");
    public static final FieldAggregateFunction MINIMUM_LITERAL = new FieldAggregateFunction(MINIMUM, "Minimum");
    public static final FieldAggregateFunction MAXIMUM_LITERAL = new FieldAggregateFunction(MAXIMUM, "Maximum");
    private static final FieldAggregateFunction[] VALUES_ARRAY = new FieldAggregateFunction[] {
            COUNT_LITERAL, SUM_LITERAL, AVERAGE_LITERAL, MINIMUM_LITERAL, MAXIMUM_LITERAL, };

    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Returns the literal with the given name, or null.
     */
    public static FieldAggregateFunction get(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            FieldAggregateFunction result = VALUES_ARRAY[i];
            // Exact, case-sensitive match on the literal name, for example "Average" gives
            // AVERAGE_LITERAL and "AVG" gives null.
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the literal with the given value, or null.
     */
    public static FieldAggregateFunction get(int value) {
        switch (value) {
        case COUNT:
            return COUNT_LITERAL;
        case SUM:
            return SUM_LITERAL;
        case AVERAGE:
            return AVERAGE_LITERAL;
        case MINIMUM:
            return MINIMUM_LITERAL;
        case MAXIMUM:
            return MAXIMUM_LITERAL;
        }
        // Reached for 0, for negative values and for anything above 5.
        return null;
    }

    /**
     * Private, so callers can only use the five literals above and cannot create new codes.
     */
    private FieldAggregateFunction(int value, String name) {
        super(value, name);
    }

}

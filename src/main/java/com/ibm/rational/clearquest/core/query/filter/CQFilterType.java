/*
 * Defines the filter types Static (0) and Dynamic (1) as shared literal objects. get(String)
 * matches on a literal's text through toString, and get(int) matches on its number. Both return
 * null for anything else, including values 2 and 3 from CQSubFilterType, because those are not in
 * VALUES_ARRAY. VALUES exposes the two base literals as a read-only list.
 */
package com.ibm.rational.clearquest.core.query.filter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class CQFilterType extends AbstractEnumerator {

    public CQFilterType(int value, String name) {
        super(value, name);
    }

    public static final int STATIC = 0;
    public static final CQFilterType STATIC_LITERAL = new CQFilterType(
            STATIC, "Static");

    public static final int DYNAMIC = 1;
    public static final CQFilterType DYNAMIC_LITERAL = new CQFilterType(
            DYNAMIC, "Dynamic");

    private static final CQFilterType[] VALUES_ARRAY = new CQFilterType[] {
            STATIC_LITERAL, DYNAMIC_LITERAL, };

    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    public static CQFilterType get(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            CQFilterType result = VALUES_ARRAY[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    public static CQFilterType get(int value) {
        switch (value) {
        case STATIC:
            return STATIC_LITERAL;
        case DYNAMIC:
            return DYNAMIC_LITERAL;
        }
        return null;
    }

}

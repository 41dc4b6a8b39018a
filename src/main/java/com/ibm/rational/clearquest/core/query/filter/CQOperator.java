/*
 * Extends the generic filter operator with a long operator constant.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.query.core.filter.Operator;

public interface CQOperator extends Operator {
    long getOperatorConstant();

    void setOperatorConstant(long value);

}

/*
 * ClearQuest form of the generic filter operand; it adds no members.
 */
package com.ibm.rational.clearquest.core.query.filter;

import com.ibm.rational.query.core.filter.Operand;

public interface CQOperand extends Operand {
}

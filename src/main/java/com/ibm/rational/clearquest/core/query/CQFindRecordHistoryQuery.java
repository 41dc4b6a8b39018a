/*
 * Declares a local parameterized query type adding no members of its own.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQFindRecordHistoryQuery extends CQLocalParameterizedQuery
{

} // CQFindRecordHistoryQuery

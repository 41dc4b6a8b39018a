/*
 * Joins ParameterizedQuery and CQQuery into one type without adding any members.
 */
package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.ParameterizedQuery;

public interface CQParameterizedQuery extends ParameterizedQuery, CQQuery
{

} // CQParameterizedQuery

/*
 * Combines FreeFormQuery and CQQuery into one type without adding any members.
 */
package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.FreeFormQuery;

public interface CQFreeFormQuery extends FreeFormQuery, CQQuery
{

} // CQFreeFormQuery

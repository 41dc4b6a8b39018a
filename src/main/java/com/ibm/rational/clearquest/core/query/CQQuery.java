/*
 * Extends the generic query and resource types with a ClearQuest query definition, a pair of
 * startup-run toggles that can throw CQException, and execution with an argument list.
 */
package com.ibm.rational.clearquest.core.query;

import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.exception.QueryException;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;

import java.util.List;

public interface CQQuery extends Query, CQQueryResource
{
/**
 * Returns the value of '<em><b>CQ QueryDef</b></em>'.
 */
public CQQueryDef getCQQueryDef();

/**
 * Sets the value of '{@link com.ibm.rational.clearquest.core.query.CQQuery#getCQQueryDef <em>CQ QueryDef</em>}'.
 */
public void setCQQueryDef(CQQueryDef value);

public void runAtStartup() throws CQException;

public void dontrunAtStartup() throws CQException;

/**
 * Takes the query to run as an explicit parameter along with its argument list, and reports
 * failure through QueryException.
 */
public QueryResult execute(Query query, List queryArguments) throws QueryException;

} // CQQuery

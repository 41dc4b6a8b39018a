/*
 * Declares a parameterized query subtype that adds no members to CQParameterizedQuery.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQLocalParameterizedQuery extends CQParameterizedQuery
{

} // CQLocalParameterizedQuery

/*
 * Marker type adding no members to CQLocalParameterizedQuery; it only gives a distinct model
 * class.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQRecentlySubmittedQuery extends CQLocalParameterizedQuery
{
} // CQRecentlySubmittedQuery

/*
 * Declares a query folder subtype that adds no members to CQQueryFolder.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQLocalQueryFolder extends CQQueryFolder
{

} // CQLocalQueryFolder

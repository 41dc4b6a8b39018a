/*
 * Declares a local query folder type that adds no members of its own.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQFindRecordHistoryFolder extends CQLocalQueryFolder
{

} // CQFindRecordHistoryFolder

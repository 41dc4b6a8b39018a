/*
 * Narrows CQFindRecordHistoryQuery to a distinct type, adding no members of its own.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQGroupFindRecordHistoryQuery extends CQFindRecordHistoryQuery
{

} // CQGroupFindRecordHistoryQuery

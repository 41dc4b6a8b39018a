/*
 * Marker type adding no members to CQLocalQueryFolder; it only gives a distinct model class.
 */
package com.ibm.rational.clearquest.core.query;

public interface CQRecentlySubmittedFolder extends CQLocalQueryFolder
{
} // CQRecentlySubmittedFolder

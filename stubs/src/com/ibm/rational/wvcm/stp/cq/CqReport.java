// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a saved report of the query workspace.
package com.ibm.rational.wvcm.stp.cq;

public interface CqReport extends CqQueryFolderItem
{
}

// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a saved report of the query workspace.
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqReport;

final class ReportImpl extends FolderItemImpl implements CqReport
{
    ReportImpl( CqProviderImpl provider, StpLocation location, long dbid )
    {
        super( provider, location, dbid );
    }

    int[] types()
    {
        return new int[] { REPORT };
    }
}

// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: the provider of the record database: database sets, and proxies by location.
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.ProviderFactory;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

public interface CqProvider extends StpProvider
{
    /** The installed database sets (the request may be null). */
    ResourceList<CqDbSet> doGetDbSetList( PropertyRequestItem.PropertyRequest request ) throws WvcmException;

    ProviderFactory.Callback callback();

    /** Parses a location: "cq.dbset:SET", "cq.userdb:DB@SET", "cq.query:Public Queries/Name@SET/DB", ... */
    StpLocation location( String location ) throws WvcmException;

    CqDbSet cqDbSet( StpLocation location );

    CqUserDb cqUserDb( StpLocation location );

    CqQuery cqQuery( StpLocation location );

    CqReport cqReport( StpLocation location );

    void setDefaultDomain( Domain domain );

    void setServerUrl( String serverUrl );

    /** The callback that answers the credentials for the database set (realm) named. */
    void setAuthentication( Domain domain, String realm, ProviderFactory.Callback callback, boolean useCallback );
}

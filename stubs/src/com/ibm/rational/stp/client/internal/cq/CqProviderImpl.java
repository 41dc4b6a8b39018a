// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: the provider, over the native client API stand-in (com.rational.clearquest.cqjni),
// so that both client APIs serve the same database. One session per user database, logged on with
// the credentials the callback answers for its database set.
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqDbSet;
import com.ibm.rational.wvcm.stp.cq.CqProvider;
import com.ibm.rational.wvcm.stp.cq.CqQuery;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;
import com.ibm.rational.wvcm.stp.cq.CqReport;
import com.ibm.rational.wvcm.stp.cq.CqUserDb;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQSession;

import java.util.HashMap;
import java.util.Map;

import javax.wvcm.PropertyRequestItem;
import javax.wvcm.ProviderFactory;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

public class CqProviderImpl implements CqProvider
{
    private final ProviderFactory.Callback callback;
    private final Map<String, ProviderFactory.Callback> authentications = new HashMap<String, ProviderFactory.Callback>();
    private final Map<String, CQSession> sessions = new HashMap<String, CQSession>();

    public CqProviderImpl( ProviderFactory.Callback callback )
    {
        this.callback = callback;
    }

    static WvcmException wvcm( CQException e )
    {
        return new WvcmException( e.getMessage(), e );
    }

    public ResourceList<CqDbSet> doGetDbSetList( PropertyRequestItem.PropertyRequest request ) throws WvcmException
    {
        ResourceListImpl<CqDbSet> l = new ResourceListImpl<CqDbSet>();
        try
        {
            for ( String name : new CQSession().GetInstalledDbSets() )
                l.add( cqDbSet( location( "cq.dbset:" + name ) ) );
        }
        catch ( CQException e )
        {
            throw wvcm( e );
        }
        if ( request != null )
            for ( CqDbSet s : l )
                s.doReadProperties( request );
        return l;
    }

    public ProviderFactory.Callback callback()
    {
        return callback;
    }

    public StpLocation location( String location ) throws WvcmException
    {
        return new LocationImpl( location );
    }

    public CqDbSet cqDbSet( StpLocation location )
    {
        return new DbSetImpl( this, location );
    }

    public CqUserDb cqUserDb( StpLocation location )
    {
        return new UserDbImpl( this, location );
    }

    public CqQuery cqQuery( StpLocation location )
    {
        return new QueryImpl( this, location, 0 );
    }

    public CqReport cqReport( StpLocation location )
    {
        return new ReportImpl( this, location, 0 );
    }

    /** A proxy of a workspace item of the given native type (3 folder, 1 query, 2 chart, 9 report). */
    CqQueryFolderItem item( int type, String path, String repo, long dbid ) throws WvcmException
    {
        switch ( type )
        {
        case FolderItemImpl.FOLDER:
            return new QueryFolderImpl( this, location( "cq.folder:" + path + "@" + repo ), dbid );
        case FolderItemImpl.REPORT:
            return new ReportImpl( this, location( "cq.report:" + path + "@" + repo ), dbid );
        default:
            return new QueryImpl( this, location( "cq.query:" + path + "@" + repo ), dbid );
        }
    }

    public void setDefaultDomain( Domain domain )
    {
        // the stand-in serves the one domain there is
    }

    public void setServerUrl( String serverUrl )
    {
        // the stand-in has no team server: it serves the databases of the local installation
    }

    public void setAuthentication( Domain domain, String realm, ProviderFactory.Callback callback, boolean useCallback )
    {
        // the stand-in has no single sign-on: the callback answers in either case
        authentications.put( realm, callback );
    }

    private ProviderFactory.Callback callback( String dbSet )
    {
        return authentications.containsKey( dbSet ) ? authentications.get( dbSet ) : callback;
    }

    String loginName( String dbSet ) throws WvcmException
    {
        return callback( dbSet ).getAuthentication( dbSet, 0 ).loginName();
    }

    /** The session on a user database, logged on at first use. */
    synchronized CQSession session( String dbSet, String db ) throws WvcmException
    {
        String key = dbSet + "/" + db;
        CQSession s = sessions.get( key );
        if ( s == null )
        {
            ProviderFactory.Callback.Authentication a = callback( dbSet ).getAuthentication( dbSet, 0 );
            s = new CQSession();
            try
            {
                s.WebUserLogon( a.loginName(), a.password(), "", "", db, dbSet );
                // like the client, a restricted user gets no license
                if ( s.IsRestrictedUser() )
                {
                    s.detach();
                    throw new WvcmException( "No license is available." );
                }
            }
            catch ( CQException e )
            {
                throw wvcm( e );
            }
            sessions.put( key, s );
        }
        return s;
    }
}

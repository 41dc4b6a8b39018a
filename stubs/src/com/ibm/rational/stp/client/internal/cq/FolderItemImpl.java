// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: an item of the query workspace, location "cq.<kind>:<path>@<database set>/<database>";
// the item is looked up by its path (from the root folder named by the first segment).
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFolder;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.WvcmException;

abstract class FolderItemImpl extends ResourceImpl implements CqQueryFolderItem
{
    /** Workspace item types of the native client API. */
    static final int QUERY = 1, CHART = 2, FOLDER = 3, REPORT = 9;
    static final int[] ITEM_TYPES = { FOLDER, QUERY, CHART, REPORT };

    private long dbid;

    FolderItemImpl( CqProviderImpl provider, StpLocation location, long dbid )
    {
        super( provider, location );
        this.dbid = dbid;
    }

    /** The native types this kind of item may have. */
    abstract int[] types();

    CQSession session() throws WvcmException
    {
        String repo = location.getRepo();
        int slash = repo.indexOf( '/' );
        if ( slash < 0 )
            throw new WvcmException( "The location " + location + " names no database" );
        return provider.session( repo.substring( 0, slash ), repo.substring( slash + 1 ) );
    }

    CQWorkSpaceMgr workspace() throws WvcmException
    {
        try
        {
            return session().GetWorkSpace();
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
    }

    String path()
    {
        return location.getName();
    }

    /** The dbid of the item, looked up by path the first time. */
    long dbid() throws WvcmException
    {
        if ( dbid != 0 )
            return dbid;
        try
        {
            CQWorkSpaceMgr ws = workspace();
            String[] parts = path().split( "/" );
            CQFolder root = null;
            for ( CQFolder f : new CQFolder[] { ws.GetPublicFolder(), ws.GetPersonalFolder() } )
                if ( f.GetName().equalsIgnoreCase( parts[ 0 ] ) )
                    root = f;
            long id = root == null ? 0 : root.GetDbId();
            for ( int k = 1; k < parts.length && id != 0; k++ )
                id = child( ws, id, parts[ k ] );
            if ( id != 0 )
                for ( int t : types() )
                    if ( ws.GetWorkspaceItemType( id ) == t )
                        return dbid = id;
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
        throw new WvcmException( "There is no " + location.toString().substring( 3, location.toString().indexOf( ':' ) ) + " '"
                + path() + "'" );
    }

    private static long child( CQWorkSpaceMgr ws, long parent, String name ) throws CQException
    {
        for ( int t : ITEM_TYPES )
            for ( String id : ws.GetWorkspaceItemDbIdList( 0, t, parent, "" ) )
                if ( ws.GetWorkspaceItemName( Long.parseLong( id ), 1 ).equals( name ) )
                    return Long.parseLong( id );
        return 0;
    }

    Object read( PropertyName<?> name ) throws WvcmException
    {
        if ( name == DISPLAY_NAME )
        {
            dbid();
            return path().substring( path().lastIndexOf( '/' ) + 1 );
        }
        if ( name == PATHNAME_LOCATION )
        {
            dbid();
            return location;
        }
        return super.read( name );
    }

    public StpLocation getPathnameLocation() throws WvcmException
    {
        return get( PATHNAME_LOCATION );
    }

    public String getDisplayName() throws WvcmException
    {
        return get( DISPLAY_NAME );
    }
}

// Stand-in for the team API of the record-tracking database (com.ibm.rational.wvcm), which no
// registry serves: a folder of the query workspace; its items are folders, queries, charts, reports.
package com.ibm.rational.stp.client.internal.cq;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolder;
import com.ibm.rational.wvcm.stp.cq.CqQueryFolderItem;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import javax.wvcm.PropertyNameList.PropertyName;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

final class QueryFolderImpl extends FolderItemImpl implements CqQueryFolder
{
    QueryFolderImpl( CqProviderImpl provider, StpLocation location, long dbid )
    {
        super( provider, location, dbid );
    }

    int[] types()
    {
        return new int[] { FOLDER };
    }

    Object read( PropertyName<?> name ) throws WvcmException
    {
        if ( name != QUERY_FOLDER_ITEMS )
            return super.read( name );
        ResourceListImpl<CqQueryFolderItem> l = new ResourceListImpl<CqQueryFolderItem>();
        long folder = dbid();
        CQWorkSpaceMgr ws = workspace();
        try
        {
            for ( int t : ITEM_TYPES )
                for ( String s : ws.GetWorkspaceItemDbIdList( 0, t, folder, "" ) )
                {
                    long id = Long.parseLong( s );
                    l.add( provider.item( t, path() + "/" + ws.GetWorkspaceItemName( id, 1 ), location.getRepo(), id ) );
                }
        }
        catch ( CQException e )
        {
            throw CqProviderImpl.wvcm( e );
        }
        return l;
    }

    public ResourceList<CqQueryFolderItem> getQueryFolderItems() throws WvcmException
    {
        return get( QUERY_FOLDER_ITEMS );
    }
}

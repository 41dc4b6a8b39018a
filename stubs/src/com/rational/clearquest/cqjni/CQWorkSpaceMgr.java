// Stand-in for the native client API of the record-tracking database: the workspace of the session
// user (public and personal folders with queries, charts, reports and report formats).
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CQWorkSpaceMgr extends Handle
{
    final CQSession session;
    final Workspace ws;
    /** Permissions set on a folder (by dbid) and not yet committed: the session's, whichever folder handle set them. */
    final Map<Long, CQPermissions> pendingPermissions = new HashMap<Long, CQPermissions>();

    CQWorkSpaceMgr( CQSession session ) throws CQException
    {
        this.session = session;
        this.ws = session.db().workspace;
    }

    String login()
    {
        return session.user.login;
    }

    long root( long kind ) throws CQException
    {
        return ws.root( kind == Workspace.PERSONAL ? Workspace.PERSONAL : Workspace.PUBLIC, login() );
    }

    // ------------------------------------------------------------------ access

    /** {regular permission kind, 1 when the permissions may be changed} of the session user on a folder. */
    int[] access( long folder ) throws CQException
    {
        Workspace.Item i = ws.itemOrFail( folder );
        if ( i.type != Workspace.FOLDER )
            return access( i.parent );
        if ( i.kind == Workspace.PERSONAL )
            return i.owner.equalsIgnoreCase( login() ) ? new int[] { Workspace.READ_WRITE, 0 }
                    : new int[] { Workspace.NO_ACCESS, 0 };
        if ( session.HasUserPrivilege( 2 ) )
            return new int[] { Workspace.READ_WRITE, 1 };
        return ws.effective( folder, session.groupsWithEveryone() );
    }

    void checkWritable( long folder ) throws CQException
    {
        if ( access( folder )[ 0 ] != Workspace.READ_WRITE )
            throw new CQException( "The user '" + login() + "' may not change the workspace folder '"
                    + Workspace.join( ws.path( ws.itemOrFail( folder ).type == Workspace.FOLDER ? folder
                            : ws.itemOrFail( folder ).parent ) ) + "'" );
    }

    Workspace.Item visible( long dbid ) throws CQException
    {
        Workspace.Item i = ws.itemOrFail( dbid );
        if ( access( i.type == Workspace.FOLDER ? i.dbid : i.parent )[ 0 ] == Workspace.NO_ACCESS )
            throw new CQException( "The user '" + login() + "' may not see the workspace item " + dbid );
        return i;
    }

    private Workspace.Item ofType( long dbid, int type ) throws CQException
    {
        Workspace.Item i = visible( dbid );
        if ( i.type != type )
            throw new CQException( "The workspace item " + dbid + " is not a " + typeName( type ) );
        return i;
    }

    private static String typeName( int type )
    {
        switch ( type )
        {
        case Workspace.QUERY:
            return "query";
        case Workspace.CHART:
            return "chart";
        case Workspace.FOLDER:
            return "folder";
        case Workspace.REPORT:
            return "report";
        case Workspace.REPORT_FORMAT:
            return "report format";
        default:
            return "workspace item";
        }
    }

    // ------------------------------------------------------------------ folders

    public CQFolder GetPublicFolder() throws CQException
    {
        return new CQFolder( this, root( Workspace.PUBLIC ) );
    }

    public CQFolder GetPersonalFolder() throws CQException
    {
        return new CQFolder( this, root( Workspace.PERSONAL ) );
    }

    public CQFolder GetFolderByDbId( long dbid ) throws CQException
    {
        ofType( dbid, Workspace.FOLDER );
        return new CQFolder( this, dbid );
    }

    public long CreateWorkspaceFolder( long unused, long kind, String name, long parent ) throws CQException
    {
        long p = parent == 0 ? root( kind ) : parent;
        checkWritable( p );
        return ws.insert( p, Workspace.FOLDER, name, "", "", "" );
    }

    // ------------------------------------------------------------------ items

    public String[] GetWorkspaceItemDbIdList( long kind, long type, long parent, String unused ) throws CQException
    {
        long p = parent == 0 ? root( kind ) : parent;
        List<String> l = new ArrayList<String>();
        if ( access( p )[ 0 ] == Workspace.NO_ACCESS )
            return new String[ 0 ];
        for ( Workspace.Item i : ws.children( p, (int) type ) )
            if ( i.type != Workspace.FOLDER || access( i.dbid )[ 0 ] != Workspace.NO_ACCESS )
                l.add( String.valueOf( i.dbid ) );
        return l.toArray( new String[ 0 ] );
    }

    public long GetWorkspaceItemType( long dbid ) throws CQException
    {
        return visible( dbid ).type;
    }

    /** The name of an item; form 2 adds the master replica ("name<replica>") when the database is replicated. */
    public String GetWorkspaceItemName( long dbid, long form ) throws CQException
    {
        Workspace.Item i = visible( dbid );
        if ( form != 1 && session.IsMultisiteActivated() && i.master.length() > 0 )
            return i.name + "<" + i.master + ">";
        return i.name;
    }

    public String[] GetWorkspaceItemPathName( long dbid, long form ) throws CQException
    {
        // The form argument is ignored in this stub, so path names never carry a replica
        // extension; in the real API it chooses extended names, as the form argument of
        // GetWorkspaceItemName does.
        visible( dbid );
        return ws.path( dbid ).toArray( new String[ 0 ] );
    }

    public String GetWorkspaceItemMasterReplicaName( long dbid ) throws CQException
    {
        return visible( dbid ).master;
    }

    public void SetWorkspaceItemMasterReplica( String replica, long dbid ) throws CQException
    {
        checkWritable( dbid );
        ws.setMaster( dbid, replica == null ? "" : replica );
    }

    public boolean SiteHasMastership( String path ) throws CQException
    {
        long dbid = ws.byPath( path, login() );
        if ( dbid == 0 )
            throw new CQException( "There is no workspace item '" + path + "'" );
        return mastered( dbid );
    }

    /** An item is mastered here when it names no master or names the local replica (the "replica" of the database's data). */
    boolean mastered( long dbid ) throws CQException
    {
        String master = ws.itemOrFail( dbid ).master;
        return master.length() == 0 || master.equalsIgnoreCase( session.db().seed.getAttribute( "replica" ) );
    }

    public boolean DeleteWorkspaceItemByDbId( long dbid ) throws CQException
    {
        Workspace.Item i = ws.itemOrFail( dbid );
        if ( i.parent == 0 )
            throw new CQException( "The workspace root folder '" + i.name + "' cannot be deleted" );
        checkWritable( i.parent );
        return ws.delete( dbid );
    }

    public void RenameWorkspaceItemByDbId( long dbid, String name ) throws CQException
    {
        Workspace.Item i = ws.itemOrFail( dbid );
        if ( i.parent == 0 )
            throw new CQException( "The workspace root folder '" + i.name + "' cannot be renamed" );
        checkWritable( i.parent );
        if ( name == null || name.trim().length() == 0 || name.indexOf( '/' ) >= 0 )
            throw new CQException( "'" + name + "' is not a valid workspace item name" );
        ws.rename( dbid, name );
    }

    // ------------------------------------------------------------------ queries and charts

    private List<Workspace.Item> queries( long kind ) throws CQException
    {
        List<Workspace.Item> l = new ArrayList<Workspace.Item>();
        for ( Workspace.Item i : ws.all( root( kind ), Workspace.QUERY ) )
            if ( access( i.parent )[ 0 ] != Workspace.NO_ACCESS )
                l.add( i );
        return l;
    }

    public String[] GetQueryList( long kind ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Workspace.Item i : queries( kind ) )
            l.add( Workspace.join( ws.path( i.dbid ) ) );
        return l.toArray( new String[ 0 ] );
    }

    public String[] GetQueryDbIdList( long kind ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Workspace.Item i : queries( kind ) )
            l.add( String.valueOf( i.dbid ) );
        return l.toArray( new String[ 0 ] );
    }

    CQQueryDef queryDef( Workspace.Item i ) throws CQException
    {
        CQQueryDef q = QueryXml.read( session, i.data );
        q.name = i.name;
        q.workspaceDbid = i.dbid;
        if ( i.type == Workspace.CHART )
            q.queryType = 3;
        return q;
    }

    public CQQueryDef GetQueryDef( String path ) throws CQException
    {
        long dbid = ws.byPath( path, login() );
        if ( dbid == 0 )
            throw new CQException( "There is a reference to an object that does not exist: no query '" + path + "'" );
        return queryDef( ofType( dbid, Workspace.QUERY ) );
    }

    public CQQueryDef GetQueryDefByDbId( long dbid ) throws CQException
    {
        return queryDef( ofType( dbid, Workspace.QUERY ) );
    }

    public CQQueryDef GetChartDefByDbId( long dbid ) throws CQException
    {
        return queryDef( ofType( dbid, Workspace.CHART ) );
    }

    public long InsertNewQueryDef( String name, long parent, CQQueryDef query ) throws CQException
    {
        checkWritable( parent );
        CQQueryDef q = query.copy();
        q.name = name;
        q.queryType = 1;
        long dbid = ws.insert( parent, Workspace.QUERY, name, q.primary, QueryXml.write( q ), "" );
        query.workspaceDbid = dbid;
        return dbid;
    }

    public long InsertNewChartDef( String name, long parent, CQQueryDef query ) throws CQException
    {
        checkWritable( parent );
        CQQueryDef q = query.copy();
        q.name = name;
        q.queryType = 3;
        long dbid = ws.insert( parent, Workspace.CHART, name, q.primary, QueryXml.write( q ), "" );
        query.workspaceDbid = dbid;
        return dbid;
    }

    public void UpdateQueryDef( long dbid, CQQueryDef query ) throws CQException
    {
        Workspace.Item i = ws.itemOrFail( dbid );
        if ( i.type != Workspace.QUERY && i.type != Workspace.CHART )
            throw new CQException( "The workspace item " + dbid + " is not a query" );
        checkWritable( i.parent );
        CQQueryDef q = query.copy();
        q.name = i.name;
        q.queryType = i.type == Workspace.CHART ? 3 : 1;
        ws.update( dbid, q.primary, QueryXml.write( q ) );
    }

    // ------------------------------------------------------------------ reports

    public CQReportDef BuildReportDef() throws CQException
    {
        return new CQReportDef( this );
    }

    public CQReportDef GetReportDefByDbId( long dbid ) throws CQException
    {
        Workspace.Item i = ofType( dbid, Workspace.REPORT );
        return CQReportDef.read( this, i );
    }

    public long InsertNewReportDef( String name, long parent, CQReportDef report ) throws CQException
    {
        checkWritable( parent );
        report.check();
        return ws.insert( parent, Workspace.REPORT, name, report.entityDef, report.write(), "" );
    }

    public void UpdateReportDef( long dbid, CQReportDef report ) throws CQException
    {
        Workspace.Item i = ofType( dbid, Workspace.REPORT );
        checkWritable( i.parent );
        report.check();
        ws.update( dbid, report.entityDef, report.write() );
    }

    public String GetReportFormatEntityDefName( long dbid ) throws CQException
    {
        return ofType( dbid, Workspace.REPORT_FORMAT ).entityDef;
    }

    public CQReportMgr GetReportMgr( String path ) throws CQException
    {
        long dbid = ws.byPath( path, login() );
        if ( dbid == 0 || ws.item( dbid ).type != Workspace.REPORT )
            throw new CQException( "The report '" + path + "' cannot be run: CQReportMgr::Initialize Failure - Unknown Failure" );
        return GetReportMgrByReportDbId( dbid );
    }

    public CQReportMgr GetReportMgrByReportDbId( long dbid ) throws CQException
    {
        Workspace.Item i = ws.item( dbid );
        if ( i == null || i.type != Workspace.REPORT )
            throw new CQException( "The report " + dbid + " cannot be run: CQReportMgr::Initialize Failure - Unknown Failure" );
        CQReportDef def = CQReportDef.read( this, visible( dbid ) );
        try
        {
            def.GetIsValid();
        }
        catch ( CQException e )
        {
            throw new CQException( "The report '" + i.name + "' cannot be run: CQReportMgr::Initialize Failure - Unknown Failure" );
        }
        return new CQReportMgr( this, i.name, def );
    }

    public CQChartMgr GetChartMgr() throws CQException
    {
        return new CQChartMgr();
    }

    // ------------------------------------------------------------------ startup queries and preferences

    public String[] GetStartUpQueryDbIdList() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Long d : ws.startup( login() ) )
            if ( ws.item( d ) != null )
                l.add( String.valueOf( d ) );
        return l.toArray( new String[ 0 ] );
    }

    public void AddStartUpQueryByDbId( long dbid ) throws CQException
    {
        visible( dbid );
        ws.addStartup( login(), dbid );
    }

    public void RemoveStartUpQueryByDbId( long dbid ) throws CQException
    {
        ws.removeStartup( login(), dbid );
    }

    public String GetUserPreferenceBucket( int bucket, int sub ) throws CQException
    {
        return ws.preference( login(), bucket, sub );
    }

    public void SetUserPreferenceBucket( long bucket, long sub, String data ) throws CQException
    {
        ws.setPreference( login(), bucket, sub, data == null ? "" : data );
    }
}

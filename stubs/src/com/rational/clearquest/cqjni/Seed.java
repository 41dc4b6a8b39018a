// Stand-in for the native client API of the record-tracking database: fills a new user database
// from the shipped data (named lists, records submitted and moved on through their actions,
// workspace folders, queries, charts, report formats, reports, permissions, startup queries).
package com.rational.clearquest.cqjni;

import java.util.List;

import org.w3c.dom.Element;

final class Seed
{
    private Seed()
    {
    }

    static void run( Db db ) throws CQException
    {
        String defaultUser = db.seed.getAttribute( "seed-user" );
        if ( defaultUser.length() == 0 )
            defaultUser = db.set.userLogins().isEmpty() ? "" : db.set.userLogins().get( 0 );
        for ( Element e : Schema.children( db.seed, null ) )
        {
            String tag = e.getTagName();
            String user = e.getAttribute( "user" ).length() > 0 ? e.getAttribute( "user" )
                    : e.getAttribute( "owner" ).length() > 0 ? e.getAttribute( "owner" ) : defaultUser;
            CQSession s = CQSession.internal( db, user );
            if ( tag.equals( "list" ) )
            {
                java.util.List<String> members = new java.util.ArrayList<String>();
                for ( Element m : Schema.children( e, "member" ) )
                    members.add( m.getTextContent() );
                db.setListMembers( e.getAttribute( "name" ), members );
            }
            else if ( tag.equals( "record" ) )
                record( s, e );
            else if ( tag.equals( "folder" ) )
                folder( s, e.getAttribute( "path" ) );
            else if ( tag.equals( "query" ) || tag.equals( "chart" ) )
            {
                CQQueryDef q = QueryXml.read( s, e );
                String path = e.getAttribute( "path" );
                long parent = folder( s, parentOf( path ) );
                CQWorkSpaceMgr ws = s.GetWorkSpace();
                if ( tag.equals( "chart" ) )
                    ws.InsertNewChartDef( nameOf( path ), parent, q );
                else
                    ws.InsertNewQueryDef( nameOf( path ), parent, q );
            }
            else if ( tag.equals( "reportformat" ) )
            {
                String path = e.getAttribute( "path" );
                String data = "<reportformat fields=\"" + CQReportMgr.esc( e.getAttribute( "fields" ) ) + "\" title=\""
                        + CQReportMgr.esc( e.getAttribute( "title" ) ) + "\"/>";
                db.workspace.insert( folder( s, parentOf( path ) ), Workspace.REPORT_FORMAT, nameOf( path ),
                        db.schema.typeOrFail( e.getAttribute( "type" ) ).name, data, "" );
            }
            else if ( tag.equals( "report" ) )
            {
                String path = e.getAttribute( "path" );
                CQWorkSpaceMgr ws = s.GetWorkSpace();
                CQReportDef r = ws.BuildReportDef();
                r.SetQueryDefPath( "", e.getAttribute( "query" ), true );
                r.SetReportFormatPath( "", e.getAttribute( "format" ), false );
                ws.InsertNewReportDef( nameOf( path ), folder( s, parentOf( path ) ), r );
            }
            else if ( tag.equals( "permission" ) )
            {
                long f = folder( s, e.getAttribute( "folder" ) );
                java.util.Map<String, List<Integer>> applied = db.workspace.applied( f );
                java.util.List<String> groups = new java.util.ArrayList<String>();
                java.util.List<Integer> kinds = new java.util.ArrayList<Integer>();
                for ( java.util.Map.Entry<String, List<Integer>> a : applied.entrySet() )
                    for ( int k : a.getValue() )
                    {
                        groups.add( a.getKey() );
                        kinds.add( k );
                    }
                for ( String k : Schema.words( e.getAttribute( "kind" ) ) )
                {
                    groups.add( e.getAttribute( "group" ) );
                    kinds.add( Integer.valueOf( k ) );
                }
                db.workspace.setApplied( f, groups, kinds );
            }
            else if ( tag.equals( "startup" ) )
            {
                long item = db.workspace.byPath( e.getAttribute( "path" ), s.user.login );
                if ( item == 0 )
                    throw new CQException( "Shipped data: no workspace item '" + e.getAttribute( "path" ) + "'" );
                db.workspace.addStartup( s.user.login, item );
            }
        }
    }

    private static String parentOf( String path )
    {
        int i = path.lastIndexOf( '/' );
        return i < 0 ? path : path.substring( 0, i );
    }

    private static String nameOf( String path )
    {
        return path.substring( path.lastIndexOf( '/' ) + 1 );
    }

    /** The folder at a path, made with its parents when missing. */
    private static long folder( CQSession s, String path ) throws CQException
    {
        Workspace ws = s.db.workspace;
        long dbid = ws.byPath( path, s.user.login );
        if ( dbid != 0 )
            return dbid;
        String parent = parentOf( path );
        if ( parent.equals( path ) )
            throw new CQException( "Shipped data: '" + path + "' is not in a workspace" );
        return ws.insert( folder( s, parent ), Workspace.FOLDER, nameOf( path ), "", "", "" );
    }

    private static void record( CQSession s, Element e ) throws CQException
    {
        CQEntity r = s.BuildEntity( e.getAttribute( "type" ) );
        fields( r, e );
        commit( r );
        for ( Element a : Schema.children( e, "action" ) )
        {
            CQSession as = a.getAttribute( "user" ).length() > 0 ? CQSession.internal( s.db, a.getAttribute( "user" ) ) : s;
            CQEntity x = as.GetEntityByDbId( r.GetEntityDefName(), r.GetDbId() );
            if ( a.getAttribute( "duplicate-of" ).length() > 0 )
                as.MarkEntityAsDuplicate( x, as.GetEntity( r.GetEntityDefName(), a.getAttribute( "duplicate-of" ) ),
                        a.getAttribute( "name" ) );
            else
                x.EditEntity( a.getAttribute( "name" ) );
            fields( x, a );
            commit( x );
        }
    }

    private static void fields( CQEntity r, Element e ) throws CQException
    {
        for ( Element f : Schema.children( e, "field" ) )
        {
            String m = r.SetFieldValue( f.getAttribute( "name" ), f.getTextContent() );
            if ( m.length() > 0 )
                throw new CQException( "Shipped data: " + m );
        }
    }

    private static void commit( CQEntity r ) throws CQException
    {
        String m = r.Commit();
        if ( m.length() > 0 )
            throw new CQException( "Shipped data: " + m );
    }
}

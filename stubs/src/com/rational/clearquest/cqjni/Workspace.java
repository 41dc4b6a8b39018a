// Stand-in for the native client API of the record-tracking database: the workspace of a user
// database (public and personal folders with queries, charts, reports and report formats, folder
// permissions, startup queries and user preference buckets), stored in tables of its own.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Workspace
{
    static final int PUBLIC = 1, PERSONAL = 2;
    static final int QUERY = 1, CHART = 2, FOLDER = 3, REPORT = 9, REPORT_FORMAT = 10;
    static final String PUBLIC_ROOT = "Public Queries", PERSONAL_ROOT = "Personal Queries";
    static final int NO_ACCESS = 1, READ_ONLY = 2, READ_WRITE = 3, READ_LIMITED = 4, CHANGE_PERMISSION = 5;
    static final String[] KIND_NAMES = { "", "No Access", "Read Only", "Read/Write", "Read Limited", "Change Permission" };

    static final class Item
    {
        long dbid;
        long parent;
        int kind;
        String owner;
        int type;
        String name;
        String master;
        String entityDef;
        String data;
    }

    private final Db db;
    private final DbSet set;
    private final String t;

    Workspace( Db db )
    {
        this.db = db;
        this.set = db.set;
        this.t = db.sq;
    }

    void createTables() throws CQException
    {
        set.ddl( "CREATE TABLE IF NOT EXISTS " + t + ".WS_ITEM_ (DBID BIGINT PRIMARY KEY, PARENT BIGINT, KIND INT, OWNER VARCHAR, "
                + "TYPE INT, NAME VARCHAR, MASTER VARCHAR, ENTITYDEF VARCHAR, DATA VARCHAR)" );
        set.ddl( "CREATE TABLE IF NOT EXISTS " + t + ".WS_PERM_ (FOLDER BIGINT, GRP VARCHAR, KIND INT)" );
        set.ddl( "CREATE TABLE IF NOT EXISTS " + t + ".WS_STARTUP_ (OWNER VARCHAR, ITEM BIGINT)" );
        set.ddl( "CREATE TABLE IF NOT EXISTS " + t + ".WS_PREF_ (OWNER VARCHAR, BUCKET INT, SUB INT, DATA VARCHAR)" );
    }

    // ------------------------------------------------------------------ items

    private static final String COLS = "DBID, PARENT, KIND, OWNER, TYPE, NAME, MASTER, ENTITYDEF, DATA";

    private static Item item( Object[] r )
    {
        Item i = new Item();
        i.dbid = DbSet.num( r[ 0 ] );
        i.parent = DbSet.num( r[ 1 ] );
        i.kind = (int) DbSet.num( r[ 2 ] );
        i.owner = DbSet.str( r[ 3 ] );
        i.type = (int) DbSet.num( r[ 4 ] );
        i.name = DbSet.str( r[ 5 ] );
        i.master = DbSet.str( r[ 6 ] );
        i.entityDef = DbSet.str( r[ 7 ] );
        i.data = DbSet.str( r[ 8 ] );
        return i;
    }

    Item item( long dbid ) throws CQException
    {
        List<Object[]> rows = set.query( "SELECT " + COLS + " FROM " + t + ".WS_ITEM_ WHERE DBID = ?", dbid );
        return rows.isEmpty() ? null : item( rows.get( 0 ) );
    }

    Item itemOrFail( long dbid ) throws CQException
    {
        Item i = item( dbid );
        if ( i == null )
            throw new CQException( "There is a reference to an object that does not exist: no workspace item " + dbid );
        return i;
    }

    /** The root folder of the public workspace or of the user's personal workspace, made when missing. */
    long root( int kind, String login ) throws CQException
    {
        synchronized ( set )
        {
            String owner = kind == PUBLIC ? "" : login;
            List<Object[]> rows = set.query( "SELECT DBID FROM " + t + ".WS_ITEM_ WHERE PARENT = 0 AND KIND = ? AND OWNER = ?",
                    kind, owner );
            if ( !rows.isEmpty() )
                return DbSet.num( rows.get( 0 )[ 0 ] );
            long dbid = db.nextDbid();
            set.update( "INSERT INTO " + t + ".WS_ITEM_ (" + COLS + ") VALUES (?, 0, ?, ?, ?, ?, '', '', '')", dbid, kind, owner,
                    FOLDER, kind == PUBLIC ? PUBLIC_ROOT : PERSONAL_ROOT );
            return dbid;
        }
    }

    List<Item> children( long parent, int type ) throws CQException
    {
        List<Item> l = new ArrayList<Item>();
        for ( Object[] r : set.query( "SELECT " + COLS + " FROM " + t + ".WS_ITEM_ WHERE PARENT = ? AND TYPE = ? ORDER BY NAME, DBID",
                parent, type ) )
            l.add( item( r ) );
        return l;
    }

    /** Every item of a type under a root, depth first in name order. */
    List<Item> all( long root, int type ) throws CQException
    {
        List<Item> l = new ArrayList<Item>();
        collect( root, type, l );
        return l;
    }

    private void collect( long folder, int type, List<Item> l ) throws CQException
    {
        for ( Object[] r : set.query( "SELECT " + COLS + " FROM " + t + ".WS_ITEM_ WHERE PARENT = ? ORDER BY TYPE DESC, NAME, DBID",
                folder ) )
        {
            Item i = item( r );
            if ( i.type == type )
                l.add( i );
            if ( i.type == FOLDER )
                collect( i.dbid, type, l );
        }
    }

    List<String> path( long dbid ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        Item i = itemOrFail( dbid );
        while ( i != null )
        {
            l.add( 0, i.name );
            i = i.parent == 0 ? null : item( i.parent );
        }
        return l;
    }

    static String join( List<String> path )
    {
        StringBuilder sb = new StringBuilder();
        for ( String s : path )
            sb.append( sb.length() > 0 ? "/" : "" ).append( s );
        return sb.toString();
    }

    /** The item at a path such as "Public Queries/Folder/Name", or 0. */
    long byPath( String path, String login ) throws CQException
    {
        String[] parts = path.replace( '\\', '/' ).split( "/" );
        if ( parts.length == 0 )
            return 0;
        long current;
        if ( parts[ 0 ].equalsIgnoreCase( PUBLIC_ROOT ) )
            current = root( PUBLIC, login );
        else if ( parts[ 0 ].equalsIgnoreCase( PERSONAL_ROOT ) )
            current = root( PERSONAL, login );
        else
            return 0;
        for ( int k = 1; k < parts.length; k++ )
        {
            if ( parts[ k ].length() == 0 )
                continue;
            List<Object[]> rows = set.query( "SELECT DBID FROM " + t + ".WS_ITEM_ WHERE PARENT = ? AND NAME = ? ORDER BY TYPE DESC",
                    current, parts[ k ] );
            if ( rows.isEmpty() )
                return 0;
            current = DbSet.num( rows.get( 0 )[ 0 ] );
        }
        return current;
    }

    long insert( long parent, int type, String name, String entityDef, String data, String master ) throws CQException
    {
        synchronized ( set )
        {
            Item p = itemOrFail( parent );
            if ( p.type != FOLDER )
                throw new CQException( "The workspace item '" + p.name + "' is not a folder" );
            if ( name == null || name.trim().length() == 0 || name.indexOf( '/' ) >= 0 )
                throw new CQException( "'" + name + "' is not a valid workspace item name" );
            if ( !set.query( "SELECT 1 FROM " + t + ".WS_ITEM_ WHERE PARENT = ? AND NAME = ?", parent, name ).isEmpty() )
                throw new CQException( "The folder '" + p.name + "' already holds an item named '" + name + "'" );
            long dbid = db.nextDbid();
            set.update( "INSERT INTO " + t + ".WS_ITEM_ (" + COLS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", dbid, parent, p.kind,
                    p.owner, type, name, master == null ? "" : master, entityDef == null ? "" : entityDef,
                    data == null ? "" : data );
            return dbid;
        }
    }

    void update( long dbid, String entityDef, String data ) throws CQException
    {
        itemOrFail( dbid );
        set.update( "UPDATE " + t + ".WS_ITEM_ SET ENTITYDEF = ?, DATA = ? WHERE DBID = ?", entityDef, data, dbid );
    }

    void rename( long dbid, String name ) throws CQException
    {
        Item i = itemOrFail( dbid );
        if ( !set.query( "SELECT 1 FROM " + t + ".WS_ITEM_ WHERE PARENT = ? AND NAME = ? AND DBID <> ?", i.parent, name, dbid )
                .isEmpty() )
            throw new CQException( "An item named '" + name + "' already exists in that folder" );
        set.update( "UPDATE " + t + ".WS_ITEM_ SET NAME = ? WHERE DBID = ?", name, dbid );
    }

    void setMaster( long dbid, String master ) throws CQException
    {
        itemOrFail( dbid );
        set.update( "UPDATE " + t + ".WS_ITEM_ SET MASTER = ? WHERE DBID = ?", master, dbid );
    }

    boolean delete( long dbid ) throws CQException
    {
        synchronized ( set )
        {
            Item i = item( dbid );
            if ( i == null || i.parent == 0 )
                return false;
            for ( Object[] r : set.query( "SELECT DBID FROM " + t + ".WS_ITEM_ WHERE PARENT = ?", dbid ) )
                delete( DbSet.num( r[ 0 ] ) );
            set.update( "DELETE FROM " + t + ".WS_PERM_ WHERE FOLDER = ?", dbid );
            set.update( "DELETE FROM " + t + ".WS_STARTUP_ WHERE ITEM = ?", dbid );
            return set.update( "DELETE FROM " + t + ".WS_ITEM_ WHERE DBID = ?", dbid ) > 0;
        }
    }

    // ------------------------------------------------------------------ permissions

    /** Applied entries of a folder: group to kinds (regular kind first, change permission last). */
    Map<String, List<Integer>> applied( long folder ) throws CQException
    {
        Map<String, List<Integer>> m = new LinkedHashMap<String, List<Integer>>();
        for ( Object[] r : set.query( "SELECT GRP, KIND FROM " + t + ".WS_PERM_ WHERE FOLDER = ? ORDER BY GRP, KIND", folder ) )
        {
            String g = DbSet.str( r[ 0 ] );
            if ( !m.containsKey( g ) )
                m.put( g, new ArrayList<Integer>() );
            m.get( g ).add( (int) DbSet.num( r[ 1 ] ) );
        }
        return m;
    }

    void setApplied( long folder, List<String> groups, List<Integer> kinds ) throws CQException
    {
        synchronized ( set )
        {
            set.update( "DELETE FROM " + t + ".WS_PERM_ WHERE FOLDER = ?", folder );
            for ( int i = 0; i < groups.size(); i++ )
                set.update( "INSERT INTO " + t + ".WS_PERM_ (FOLDER, GRP, KIND) VALUES (?, ?, ?)", folder, groups.get( i ),
                        kinds.get( i ) );
        }
    }

    /** The folder whose entries rule the given one (itself or its nearest ancestor with entries), or 0. */
    long ruling( long folder ) throws CQException
    {
        Item i = item( folder );
        while ( i != null )
        {
            if ( !applied( i.dbid ).isEmpty() )
                return i.dbid;
            i = i.parent == 0 ? null : item( i.parent );
        }
        return 0;
    }

    /** Effective kinds of a set of groups on a public folder: {regular kind, change permission 0/1}. */
    int[] effective( long folder, List<String> groups ) throws CQException
    {
        long r = ruling( folder );
        if ( r == 0 )
            return new int[] { READ_ONLY, 0 };
        return effective( applied( r ), groups );
    }

    /** Effective kinds of a set of groups under the given applied entries: {regular kind, change permission 0/1}. */
    static int[] effective( Map<String, List<Integer>> applied, List<String> groups )
    {
        int regular = 0;
        int change = 0;
        for ( Map.Entry<String, List<Integer>> e : applied.entrySet() )
        {
            if ( !Values.containsIgnoreCase( groups, e.getKey() ) )
                continue;
            for ( int k : e.getValue() )
            {
                if ( k == CHANGE_PERMISSION )
                    change = 1;
                else if ( rank( k ) > rank( regular ) )
                    regular = k;
            }
        }
        return new int[] { regular == 0 ? NO_ACCESS : regular, change };
    }

    private static int rank( int kind )
    {
        switch ( kind )
        {
        case NO_ACCESS:
            return 1;
        case READ_LIMITED:
            return 2;
        case READ_ONLY:
            return 3;
        case READ_WRITE:
            return 4;
        default:
            return 0;
        }
    }

    // ------------------------------------------------------------------ startup queries and preferences

    List<Long> startup( String login ) throws CQException
    {
        List<Long> l = new ArrayList<Long>();
        for ( Object[] r : set.query( "SELECT ITEM FROM " + t + ".WS_STARTUP_ WHERE OWNER = ? ORDER BY ITEM", login ) )
            l.add( DbSet.num( r[ 0 ] ) );
        return l;
    }

    void addStartup( String login, long item ) throws CQException
    {
        synchronized ( set )
        {
            itemOrFail( item );
            if ( set.query( "SELECT 1 FROM " + t + ".WS_STARTUP_ WHERE OWNER = ? AND ITEM = ?", login, item ).isEmpty() )
                set.update( "INSERT INTO " + t + ".WS_STARTUP_ (OWNER, ITEM) VALUES (?, ?)", login, item );
        }
    }

    void removeStartup( String login, long item ) throws CQException
    {
        set.update( "DELETE FROM " + t + ".WS_STARTUP_ WHERE OWNER = ? AND ITEM = ?", login, item );
    }

    String preference( String login, long bucket, long sub ) throws CQException
    {
        List<Object[]> rows = set.query( "SELECT DATA FROM " + t + ".WS_PREF_ WHERE OWNER = ? AND BUCKET = ? AND SUB = ?", login,
                bucket, sub );
        return rows.isEmpty() ? "" : DbSet.str( rows.get( 0 )[ 0 ] );
    }

    void setPreference( String login, long bucket, long sub, String data ) throws CQException
    {
        synchronized ( set )
        {
            set.update( "DELETE FROM " + t + ".WS_PREF_ WHERE OWNER = ? AND BUCKET = ? AND SUB = ?", login, bucket, sub );
            set.update( "INSERT INTO " + t + ".WS_PREF_ (OWNER, BUCKET, SUB, DATA) VALUES (?, ?, ?, ?)", login, bucket, sub, data );
        }
    }
}

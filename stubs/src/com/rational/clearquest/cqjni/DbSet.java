// Stand-in for the native client API of the record-tracking database: one database set (schema
// repository with its users, groups, schema and user databases), held in an embedded H2 database.
package com.rational.clearquest.cqjni;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.w3c.dom.Element;

final class DbSet
{
    static final class User
    {
        long dbid;
        String login;
        String fullName = "";
        String email = "";
        String phone = "";
        String master = "";
        int authMode = 2;
        boolean restricted;
        boolean superUser;
        boolean active = true;
        Set<Integer> privileges = new LinkedHashSet<Integer>();
        String newPassword;
    }

    final Store store;
    final String name;
    final Element def;
    final Schema schema;
    private Connection conn;
    final LinkedHashMap<String, Db> dbs = new LinkedHashMap<String, Db>();

    DbSet( Store store, String name, Element def ) throws CQException
    {
        this.store = store;
        this.name = name;
        this.def = def;
        this.schema = Schema.load( Schema.child( def, "schema" ) );
        connect();
        boolean fresh = !tableExists( "MASTER", "INFO" );
        if ( fresh )
            createMaster();
        for ( Element e : Schema.children( def, "database" ) )
        {
            Db db = new Db( this, e );
            dbs.put( db.name.toLowerCase( Locale.ROOT ), db );
        }
        for ( Db db : dbs.values() )
            db.open();
    }

    private void connect() throws CQException
    {
        String url;
        if ( store.dir == null )
            url = "jdbc:h2:mem:recorddb-" + name.replaceAll( "[^A-Za-z0-9_]", "_" ) + ";DB_CLOSE_DELAY=-1";
        else
        {
            File folder = store.dbSetFolder( name );
            folder.mkdirs();
            url = "jdbc:h2:file:" + new File( folder, "data" ).getAbsolutePath().replace( '\\', '/' );
        }
        Properties p = new Properties();
        p.setProperty( "user", "sa" );
        p.setProperty( "password", "" );
        try
        {
            conn = new org.h2.Driver().connect( url, p );
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
        if ( conn == null )
            throw new CQException( "The record database could not be opened at " + url );
    }

    synchronized void close()
    {
        try
        {
            if ( conn != null && !conn.isClosed() )
                conn.close();
        }
        catch ( SQLException e )
        {
            // already gone
        }
    }

    Db db( String dbName ) throws CQException
    {
        Db db = dbName == null ? null : dbs.get( dbName.toLowerCase( Locale.ROOT ) );
        if ( db == null )
            throw new CQException( "The user database '" + dbName + "' does not exist in the database set '" + name + "'" );
        return db;
    }

    // ------------------------------------------------------------------ JDBC helpers

    synchronized List<Object[]> query( String sql, Object... params ) throws CQException
    {
        try
        {
            PreparedStatement ps = conn.prepareStatement( sql );
            try
            {
                bind( ps, params );
                ResultSet rs = ps.executeQuery();
                List<Object[]> rows = new ArrayList<Object[]>();
                int n = rs.getMetaData().getColumnCount();
                while ( rs.next() )
                {
                    Object[] row = new Object[ n ];
                    for ( int i = 0; i < n; i++ )
                        row[ i ] = rs.getObject( i + 1 );
                    rows.add( row );
                }
                return rows;
            }
            finally
            {
                ps.close();
            }
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
    }

    /** Runs a query and gives column labels first (as String[]) then the rows. */
    synchronized List<Object[]> queryWithLabels( String schemaName, String sql, List<Object> params ) throws CQException
    {
        try
        {
            Statement st = conn.createStatement();
            try
            {
                st.execute( "SET SCHEMA " + quote( schemaName ) );
            }
            finally
            {
                st.close();
            }
            PreparedStatement ps = conn.prepareStatement( sql );
            try
            {
                bind( ps, params.toArray() );
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                int n = md.getColumnCount();
                List<Object[]> rows = new ArrayList<Object[]>();
                String[] labels = new String[ n ];
                for ( int i = 0; i < n; i++ )
                    labels[ i ] = md.getColumnLabel( i + 1 );
                rows.add( labels );
                while ( rs.next() )
                {
                    Object[] row = new Object[ n ];
                    for ( int i = 0; i < n; i++ )
                        row[ i ] = rs.getObject( i + 1 );
                    rows.add( row );
                }
                return rows;
            }
            finally
            {
                ps.close();
                Statement back = conn.createStatement();
                back.execute( "SET SCHEMA PUBLIC" );
                back.close();
            }
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
    }

    synchronized int update( String sql, Object... params ) throws CQException
    {
        try
        {
            PreparedStatement ps = conn.prepareStatement( sql );
            try
            {
                bind( ps, params );
                return ps.executeUpdate();
            }
            finally
            {
                ps.close();
            }
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
    }

    synchronized void ddl( String sql ) throws CQException
    {
        try
        {
            Statement st = conn.createStatement();
            try
            {
                st.execute( sql );
            }
            finally
            {
                st.close();
            }
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
    }

    synchronized void begin() throws CQException
    {
        try
        {
            conn.setAutoCommit( false );
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
    }

    synchronized void commit() throws CQException
    {
        try
        {
            conn.commit();
            conn.setAutoCommit( true );
        }
        catch ( SQLException e )
        {
            throw CQException.of( e );
        }
    }

    synchronized void rollback()
    {
        try
        {
            conn.rollback();
            conn.setAutoCommit( true );
        }
        catch ( SQLException e )
        {
            // nothing more to undo
        }
    }

    private static void bind( PreparedStatement ps, Object[] params ) throws SQLException
    {
        for ( int i = 0; i < params.length; i++ )
        {
            Object p = params[ i ];
            if ( p instanceof byte[] )
                ps.setBytes( i + 1, (byte[]) p );
            else
                ps.setObject( i + 1, p );
        }
    }

    synchronized boolean tableExists( String schemaName, String table ) throws CQException
    {
        return !query( "SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schemaName,
                table ).isEmpty();
    }

    static String quote( String identifier )
    {
        return "\"" + identifier.replace( "\"", "\"\"" ) + "\"";
    }

    static String str( Object o )
    {
        return o == null ? "" : o.toString();
    }

    static long num( Object o )
    {
        return o == null ? 0L : ( (Number) o ).longValue();
    }

    // ------------------------------------------------------------------ master data

    private void createMaster() throws CQException
    {
        ddl( "CREATE SCHEMA IF NOT EXISTS MASTER" );
        ddl( "CREATE TABLE IF NOT EXISTS MASTER.USERS (DBID BIGINT PRIMARY KEY, LOGIN VARCHAR NOT NULL UNIQUE, "
                + "PASSWORD VARCHAR, FULLNAME VARCHAR, EMAIL VARCHAR, PHONE VARCHAR, AUTHMODE INT, RESTRICTED BOOLEAN, "
                + "SUPERUSER BOOLEAN, PRIVILEGES VARCHAR, ACTIVE INT, MASTER VARCHAR)" );
        ddl( "CREATE TABLE IF NOT EXISTS MASTER.GROUPS (DBID BIGINT PRIMARY KEY, NAME VARCHAR NOT NULL UNIQUE, ACTIVE INT)" );
        ddl( "CREATE TABLE IF NOT EXISTS MASTER.MEMBERS (GRP VARCHAR, LOGIN VARCHAR)" );
        ddl( "CREATE TABLE IF NOT EXISTS MASTER.PROPS (NAME VARCHAR PRIMARY KEY, VAL VARCHAR)" );
        long dbid = 16777216L;
        for ( Element g : Schema.children( def, "group" ) )
            update( "INSERT INTO MASTER.GROUPS (DBID, NAME, ACTIVE) VALUES (?, ?, 1)", ++dbid, g.getAttribute( "name" ) );
        for ( Element u : Schema.children( def, "user" ) )
        {
            String login = u.getAttribute( "login" );
            StringBuilder privileges = new StringBuilder();
            for ( String p : Schema.words( u.getAttribute( "privileges" ) ) )
                privileges.append( p ).append( ' ' );
            update( "INSERT INTO MASTER.USERS (DBID, LOGIN, PASSWORD, FULLNAME, EMAIL, PHONE, AUTHMODE, RESTRICTED, SUPERUSER, "
                    + "PRIVILEGES, ACTIVE, MASTER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?)", ++dbid, login,
                    hash( u.getAttribute( "password" ) ), u.getAttribute( "fullname" ), u.getAttribute( "email" ),
                    u.getAttribute( "phone" ), "1".equals( u.getAttribute( "authmode" ) ) ? 1 : 2,
                    "true".equals( u.getAttribute( "restricted" ) ), "true".equals( u.getAttribute( "superuser" ) ),
                    privileges.toString().trim(), u.getAttribute( "master" ) );
            for ( String g : Schema.words( u.getAttribute( "groups" ) ) )
                update( "INSERT INTO MASTER.MEMBERS (GRP, LOGIN) VALUES (?, ?)", g, login );
        }
        for ( Element p : Schema.children( def, "property" ) )
            update( "INSERT INTO MASTER.PROPS (NAME, VAL) VALUES (?, ?)", p.getAttribute( "name" ), p.getAttribute( "value" ) );
        update( "INSERT INTO MASTER.PROPS (NAME, VAL) VALUES (?, ?)", "_next_user_dbid", String.valueOf( dbid + 1 ) );
        ddl( "CREATE TABLE MASTER.INFO (NAME VARCHAR PRIMARY KEY, VAL VARCHAR)" );
        update( "INSERT INTO MASTER.INFO (NAME, VAL) VALUES (?, ?)", "created", String.valueOf( System.currentTimeMillis() ) );
    }

    String property( String propName ) throws CQException
    {
        List<Object[]> rows = query( "SELECT VAL FROM MASTER.PROPS WHERE UPPER(NAME) = UPPER(?)", propName );
        if ( rows.isEmpty() )
            throw new CQException( "The master property '" + propName + "' is not set" );
        return str( rows.get( 0 )[ 0 ] );
    }

    User user( String login ) throws CQException
    {
        List<Object[]> rows = query( "SELECT DBID, LOGIN, FULLNAME, EMAIL, PHONE, AUTHMODE, RESTRICTED, SUPERUSER, PRIVILEGES, "
                + "ACTIVE, MASTER FROM MASTER.USERS WHERE UPPER(LOGIN) = UPPER(?)", login == null ? "" : login );
        if ( rows.isEmpty() )
            return null;
        Object[] r = rows.get( 0 );
        User u = new User();
        u.dbid = num( r[ 0 ] );
        u.login = str( r[ 1 ] );
        u.fullName = str( r[ 2 ] );
        u.email = str( r[ 3 ] );
        u.phone = str( r[ 4 ] );
        u.authMode = (int) num( r[ 5 ] );
        u.restricted = Boolean.TRUE.equals( r[ 6 ] );
        u.superUser = Boolean.TRUE.equals( r[ 7 ] );
        for ( String p : Schema.words( str( r[ 8 ] ) ) )
            u.privileges.add( Integer.valueOf( p ) );
        u.active = num( r[ 9 ] ) != 0;
        u.master = str( r[ 10 ] );
        return u;
    }

    /** The user whose login and password match, or null. */
    User authenticate( String login, String password ) throws CQException
    {
        List<Object[]> rows = query( "SELECT LOGIN, PASSWORD FROM MASTER.USERS WHERE UPPER(LOGIN) = UPPER(?) AND ACTIVE <> 0",
                login == null ? "" : login );
        if ( rows.isEmpty() || !matches( password == null ? "" : password, str( rows.get( 0 )[ 1 ] ) ) )
            return null;
        return user( str( rows.get( 0 )[ 0 ] ) );
    }

    void saveUser( User u ) throws CQException
    {
        update( "UPDATE MASTER.USERS SET FULLNAME = ?, EMAIL = ?, PHONE = ? WHERE DBID = ?", u.fullName, u.email, u.phone, u.dbid );
        if ( u.newPassword != null )
        {
            update( "UPDATE MASTER.USERS SET PASSWORD = ? WHERE DBID = ?", hash( u.newPassword ), u.dbid );
            u.newPassword = null;
        }
    }

    List<String> userLogins() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Object[] r : query( "SELECT LOGIN FROM MASTER.USERS WHERE ACTIVE <> 0 ORDER BY LOGIN" ) )
            l.add( str( r[ 0 ] ) );
        return l;
    }

    List<String> groupNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Object[] r : query( "SELECT NAME FROM MASTER.GROUPS WHERE ACTIVE <> 0 ORDER BY NAME" ) )
            l.add( str( r[ 0 ] ) );
        return l;
    }

    List<String> groupsOf( String login ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Object[] r : query( "SELECT G.NAME FROM MASTER.MEMBERS M JOIN MASTER.GROUPS G ON UPPER(G.NAME) = UPPER(M.GRP) "
                + "WHERE UPPER(M.LOGIN) = UPPER(?) ORDER BY G.NAME", login ) )
            l.add( str( r[ 0 ] ) );
        return l;
    }

    String everyoneGroup()
    {
        String e = def.getAttribute( "everyone" );
        return e.length() > 0 ? e : "Everyone";
    }

    // ------------------------------------------------------------------ passwords

    static String hash( String password )
    {
        byte[] salt = new byte[ 8 ];
        new SecureRandom().nextBytes( salt );
        return hex( salt ) + ":" + digest( salt, password );
    }

    private static boolean matches( String password, String stored )
    {
        int i = stored.indexOf( ':' );
        if ( i < 0 )
            return false;
        byte[] salt = unhex( stored.substring( 0, i ) );
        return MessageDigest.isEqual( digest( salt, password ).getBytes( StandardCharsets.US_ASCII ),
                stored.substring( i + 1 ).getBytes( StandardCharsets.US_ASCII ) );
    }

    private static String digest( byte[] salt, String password )
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance( "SHA-256" );
            md.update( salt );
            return hex( md.digest( password.getBytes( StandardCharsets.UTF_8 ) ) );
        }
        catch ( NoSuchAlgorithmException e )
        {
            throw new IllegalStateException( e );
        }
    }

    private static String hex( byte[] b )
    {
        StringBuilder sb = new StringBuilder();
        for ( byte x : b )
            sb.append( String.format( "%02x", x & 0xff ) );
        return sb.toString();
    }

    private static byte[] unhex( String s )
    {
        byte[] b = new byte[ s.length() / 2 ];
        for ( int i = 0; i < b.length; i++ )
            b[ i ] = (byte) Integer.parseInt( s.substring( 2 * i, 2 * i + 2 ), 16 );
        return b;
    }
}

// Stand-in for the native client API of the record-tracking database: one user database of a
// database set. Each record type has its own table (one column per stored field) in the H2 schema
// of the database; history and attachments are record types of their own, and the workspace,
// named lists and duplicate links have tables of their own.
package com.rational.clearquest.cqjni;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

final class Db
{
    final DbSet set;
    final Schema schema;
    final String name;
    final String description;
    final String server;
    final String codePage;
    final long timeout;
    final long checkTimeout;
    final long featureLevel;
    final Element seed;
    final String sq;        // quoted H2 schema name
    final String schemaName;
    final Workspace workspace;

    Db( DbSet set, Element e )
    {
        this.set = set;
        this.schema = set.schema;
        this.seed = e;
        this.name = e.getAttribute( "name" );
        this.description = e.getAttribute( "description" );
        this.server = e.getAttribute( "server" ).length() > 0 ? e.getAttribute( "server" ) : "localhost";
        this.codePage = e.getAttribute( "codepage" ).length() > 0 ? e.getAttribute( "codepage" ) : "UTF-8";
        this.timeout = number( e.getAttribute( "timeout" ), 1800000L );
        this.checkTimeout = number( e.getAttribute( "checktimeout" ), 60000L );
        this.featureLevel = number( e.getAttribute( "featurelevel" ), 7L );
        this.schemaName = "DB_" + name.toUpperCase( Locale.ROOT ).replaceAll( "[^A-Z0-9_]", "_" );
        this.sq = DbSet.quote( schemaName );
        this.workspace = new Workspace( this );
    }

    private static long number( String s, long dflt )
    {
        try
        {
            return s.length() == 0 ? dflt : Long.parseLong( s );
        }
        catch ( NumberFormatException e )
        {
            return dflt;
        }
    }

    String table( Schema.TypeDef t )
    {
        return sq + "." + DbSet.quote( t.table() );
    }

    // ------------------------------------------------------------------ tables

    void open() throws CQException
    {
        boolean fresh = !set.tableExists( schemaName, "META_" );
        set.ddl( "CREATE SCHEMA IF NOT EXISTS " + sq );
        for ( Schema.TypeDef t : schema.recordTypes() )
        {
            if ( t.name.equals( Schema.USERS ) )
                set.ddl( "CREATE OR REPLACE VIEW " + table( t ) + " AS SELECT DBID, LOGIN AS KEY_, LOGIN AS LOGIN_NAME, "
                        + "FULLNAME, EMAIL, PHONE, ACTIVE AS IS_ACTIVE, CAST(1 AS BIGINT) AS VERSION FROM MASTER.USERS" );
            else if ( t.name.equals( Schema.GROUPS ) )
                set.ddl( "CREATE OR REPLACE VIEW " + table( t ) + " AS SELECT DBID, NAME AS KEY_, NAME, ACTIVE AS IS_ACTIVE, "
                        + "CAST(1 AS BIGINT) AS VERSION FROM MASTER.GROUPS" );
            else
            {
                set.ddl( "CREATE TABLE IF NOT EXISTS " + table( t ) + " (DBID BIGINT PRIMARY KEY, KEY_ VARCHAR)" );
                for ( Schema.FieldDef f : t.fields.values() )
                    if ( f.stored() && f.type != Schema.RECORDTYPE )
                        set.ddl( "ALTER TABLE " + table( t ) + " ADD COLUMN IF NOT EXISTS " + DbSet.quote( f.column() ) + " "
                                + sqlType( f ) );
                if ( t.name.equals( Schema.ATTACHMENTS ) )
                    set.ddl( "ALTER TABLE " + table( t ) + " ADD COLUMN IF NOT EXISTS DATA_ BLOB" );
                set.ddl( "CREATE INDEX IF NOT EXISTS " + DbSet.quote( "IX_" + schemaName + "_" + t.table() ) + " ON "
                        + table( t ) + " (KEY_)" );
            }
        }
        set.ddl( "CREATE TABLE IF NOT EXISTS " + sq + ".DUPLICATES_ (DUPLICATE BIGINT PRIMARY KEY, ORIGINAL BIGINT, "
                + "DUPLICATE_TYPE VARCHAR, ORIGINAL_TYPE VARCHAR)" );
        set.ddl( "CREATE TABLE IF NOT EXISTS " + sq + ".LISTS_ (NAME VARCHAR, POS INT, MEMBER VARCHAR)" );
        workspace.createTables();
        if ( fresh )
        {
            set.ddl( "CREATE TABLE " + sq + ".META_ (NAME VARCHAR PRIMARY KEY, VAL BIGINT)" );
            set.update( "INSERT INTO " + sq + ".META_ (NAME, VAL) VALUES (?, ?)", "dbid", 33554432L );
            set.update( "INSERT INTO " + sq + ".META_ (NAME, VAL) VALUES (?, ?)", "id", 0L );
            try
            {
                Seed.run( this );
            }
            catch ( CQException e )
            {
                // start afresh next time rather than keep a half-filled database
                set.ddl( "DROP SCHEMA " + sq + " CASCADE" );
                throw e;
            }
        }
    }

    static String sqlType( Schema.FieldDef f )
    {
        switch ( f.type )
        {
        case Schema.INT:
            return "BIGINT";
        case Schema.DATE_TIME:
            return "TIMESTAMP";
        default:
            return "VARCHAR";
        }
    }

    long nextDbid() throws CQException
    {
        return next( "dbid" );
    }

    String nextId() throws CQException
    {
        return String.format( "%s%08d", name, next( "id" ) );
    }

    private long next( String counter ) throws CQException
    {
        synchronized ( set )
        {
            set.update( "UPDATE " + sq + ".META_ SET VAL = VAL + 1 WHERE NAME = ?", counter );
            return DbSet.num( set.query( "SELECT VAL FROM " + sq + ".META_ WHERE NAME = ?", counter ).get( 0 )[ 0 ] );
        }
    }

    // ------------------------------------------------------------------ values

    static Object toSql( Schema.FieldDef f, String v ) throws CQException
    {
        if ( v == null || v.length() == 0 )
            return null;
        switch ( f.type )
        {
        case Schema.INT:
            Long l = Values.parseLong( v );
            if ( l == null )
                throw new CQException( "The value '" + v + "' of field '" + f.name + "' is not a number: invalid values" );
            return l;
        case Schema.DATE_TIME:
            String d = Values.parseDate( v );
            if ( d == null )
                throw new CQException( "The value '" + v + "' of field '" + f.name + "' is not a date: invalid values" );
            return Timestamp.valueOf( d );
        default:
            return v;
        }
    }

    static String fromSql( Object o )
    {
        if ( o == null )
            return "";
        if ( o instanceof Timestamp )
            return Values.format( (Timestamp) o );
        if ( o instanceof java.time.LocalDateTime )
            return Values.format( Timestamp.valueOf( (java.time.LocalDateTime) o ) );
        return o.toString();
    }

    // ------------------------------------------------------------------ records

    /** The stored values of a record (lower-case field name to string), or null. */
    Map<String, String> load( Schema.TypeDef t, long dbid ) throws CQException
    {
        List<Object[]> rows = set.queryWithLabels( "PUBLIC", "SELECT * FROM " + table( t ) + " WHERE DBID = ?",
                java.util.Collections.<Object> singletonList( dbid ) );
        if ( rows.size() < 2 )
            return null;
        String[] labels = (String[]) rows.get( 0 );
        Object[] row = rows.get( 1 );
        Map<String, String> values = new LinkedHashMap<String, String>();
        for ( Schema.FieldDef f : t.fields.values() )
            values.put( f.name.toLowerCase( Locale.ROOT ), "" );
        for ( int i = 0; i < labels.length; i++ )
        {
            for ( Schema.FieldDef f : t.fields.values() )
                if ( f.column().equals( labels[ i ] ) && f.stored() )
                    values.put( f.name.toLowerCase( Locale.ROOT ), fromSql( row[ i ] ) );
        }
        values.put( "dbid", String.valueOf( dbid ) );
        values.put( "record_type", t.name );
        for ( Schema.FieldDef f : t.fields.values() )
            if ( f.backref.length() > 0 )
                values.put( f.name.toLowerCase( Locale.ROOT ),
                        join( backrefKeys( schema.type( f.ref ), f.backref, Schema.keyOf( t, values ) ) ) );
        return values;
    }

    /** The dbid of the record with the given key (display name), or 0. */
    long findDbid( Schema.TypeDef t, String key ) throws CQException
    {
        if ( t.family )
        {
            for ( String m : t.members )
            {
                long d = findDbid( schema.type( m ), key );
                if ( d != 0 )
                    return d;
            }
            return 0;
        }
        List<Object[]> rows = set.query( "SELECT DBID FROM " + table( t ) + " WHERE KEY_ = ?", key );
        if ( rows.isEmpty() && !t.stateful() )
            rows = set.query( "SELECT DBID FROM " + table( t ) + " WHERE UPPER(KEY_) = UPPER(?)", key );
        return rows.isEmpty() ? 0 : DbSet.num( rows.get( 0 )[ 0 ] );
    }

    /** The dbid of the first record of a type whose field holds the value, or 0. */
    long findBy( Schema.TypeDef t, Schema.FieldDef f, String value ) throws CQException
    {
        if ( f == null || value == null || value.length() == 0 )
            return 0;
        if ( f.type == Schema.DBID )
        {
            Long d = Values.parseLong( value );
            return d != null && typeOf( t, d ) != null ? d : 0;
        }
        if ( f.type == Schema.ID )
            return findDbid( t, value );
        if ( !f.stored() || f.type == Schema.RECORDTYPE )
            return 0;
        Object v;
        try
        {
            v = toSql( f, value );
        }
        catch ( CQException e )
        {
            return 0;
        }
        List<Object[]> rows = set.query( "SELECT DBID FROM " + table( t ) + " WHERE " + DbSet.quote( f.column() )
                + " = ? ORDER BY DBID", v );
        return rows.isEmpty() ? 0 : DbSet.num( rows.get( 0 )[ 0 ] );
    }

    /** The record type (of a family's members, or the type itself) holding the dbid, or null. */
    Schema.TypeDef typeOf( Schema.TypeDef t, long dbid ) throws CQException
    {
        List<Schema.TypeDef> candidates = new ArrayList<Schema.TypeDef>();
        if ( t.family )
            for ( String m : t.members )
                candidates.add( schema.type( m ) );
        else
            candidates.add( t );
        for ( Schema.TypeDef c : candidates )
            if ( !set.query( "SELECT 1 FROM " + table( c ) + " WHERE DBID = ?", dbid ).isEmpty() )
                return c;
        return null;
    }

    void store( Schema.TypeDef t, long dbid, Map<String, String> values ) throws CQException
    {
        StringBuilder cols = new StringBuilder( "DBID, KEY_" );
        StringBuilder marks = new StringBuilder( "?, ?" );
        List<Object> params = new ArrayList<Object>();
        params.add( dbid );
        params.add( Schema.keyOf( t, values ) );
        for ( Schema.FieldDef f : t.fields.values() )
        {
            if ( !f.stored() || f.type == Schema.RECORDTYPE )
                continue;
            cols.append( ", " ).append( DbSet.quote( f.column() ) );
            marks.append( ", ?" );
            params.add( toSql( f, values.get( f.name.toLowerCase( Locale.ROOT ) ) ) );
        }
        set.update( "MERGE INTO " + table( t ) + " (" + cols + ") KEY (DBID) VALUES (" + marks + ")", params.toArray() );
    }

    void remove( Schema.TypeDef t, long dbid ) throws CQException
    {
        set.update( "DELETE FROM " + table( t ) + " WHERE DBID = ?", dbid );
    }

    /** The keys of every record of a type (choice list of reference fields). */
    List<String> keys( Schema.TypeDef t ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        if ( t.family )
        {
            for ( String m : t.members )
                l.addAll( keys( schema.type( m ) ) );
            return l;
        }
        String where = t.field( "is_active" ) != null && t.builtIn ? " WHERE IS_ACTIVE <> 0" : "";
        for ( Object[] r : set.query( "SELECT KEY_ FROM " + table( t ) + where + " ORDER BY KEY_" ) )
            l.add( DbSet.str( r[ 0 ] ) );
        return l;
    }

    List<String> backrefKeys( Schema.TypeDef target, String backField, String key ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        Schema.FieldDef f = target.field( backField );
        if ( f == null || key.length() == 0 )
            return l;
        String col = DbSet.quote( f.column() );
        String cond = f.type == Schema.REFERENCE_LIST
                ? "LOCATE(CONCAT(CHAR(10), ?, CHAR(10)), CONCAT(CHAR(10), COALESCE(" + col + ", ''), CHAR(10))) > 0"
                : col + " = ?";
        for ( Object[] r : set.query( "SELECT KEY_ FROM " + table( target ) + " WHERE " + cond + " ORDER BY KEY_", key ) )
            l.add( DbSet.str( r[ 0 ] ) );
        return l;
    }

    static String join( List<String> l )
    {
        StringBuilder sb = new StringBuilder();
        for ( String s : l )
        {
            if ( sb.length() > 0 )
                sb.append( '\n' );
            sb.append( s );
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ history

    void addHistory( long entityDbid, String typeName, String user, String action, String oldState, String newState,
            String timestamp ) throws CQException
    {
        Schema.TypeDef h = schema.type( Schema.HISTORY );
        long dbid = nextDbid();
        Map<String, String> v = new LinkedHashMap<String, String>();
        v.put( "dbid", String.valueOf( dbid ) );
        v.put( "version", "1" );
        v.put( "entity_dbid", String.valueOf( entityDbid ) );
        v.put( "entitydef_name", typeName );
        v.put( "action_timestamp", timestamp );
        v.put( "user_name", user );
        v.put( "action_name", action );
        v.put( "old_state", oldState );
        v.put( "new_state", newState );
        store( h, dbid, v );
    }

    /** History rows of a record: dbid, action_timestamp, user_name, action_name, old_state, new_state. */
    List<String[]> history( long entityDbid ) throws CQException
    {
        List<String[]> l = new ArrayList<String[]>();
        for ( Object[] r : set.query( "SELECT DBID, ACTION_TIMESTAMP, USER_NAME, ACTION_NAME, OLD_STATE, NEW_STATE FROM "
                + table( schema.type( Schema.HISTORY ) ) + " WHERE ENTITY_DBID = ? ORDER BY ACTION_TIMESTAMP, DBID", entityDbid ) )
        {
            String[] row = new String[ r.length ];
            for ( int i = 0; i < r.length; i++ )
                row[ i ] = fromSql( r[ i ] );
            l.add( row );
        }
        return l;
    }

    // ------------------------------------------------------------------ attachments

    /** Attachments of a record's field: dbid, filename, filesize, description. */
    List<Object[]> attachments( long entityDbid, String field ) throws CQException
    {
        return set.query( "SELECT DBID, FILENAME, FILESIZE, DESCRIPTION FROM " + table( schema.type( Schema.ATTACHMENTS ) )
                + " WHERE ENTITY_DBID = ? AND UPPER(FIELD_NAME) = UPPER(?) ORDER BY DBID", entityDbid, field );
    }

    /** Every attachment (dbid) of a record. */
    List<Object[]> attachmentsOfRecord( long entityDbid ) throws CQException
    {
        return set.query( "SELECT DBID FROM " + table( schema.type( Schema.ATTACHMENTS ) ) + " WHERE ENTITY_DBID = ?", entityDbid );
    }

    long addAttachment( long entityDbid, String typeName, String field, String fileName, String desc, byte[] data )
            throws CQException
    {
        long dbid = nextDbid();
        Schema.TypeDef a = schema.type( Schema.ATTACHMENTS );
        Map<String, String> v = new LinkedHashMap<String, String>();
        v.put( "version", "1" );
        v.put( "entity_dbid", String.valueOf( entityDbid ) );
        v.put( "entitydef_name", typeName );
        v.put( "field_name", field );
        v.put( "filename", fileName );
        v.put( "filesize", String.valueOf( data.length ) );
        v.put( "description", desc );
        store( a, dbid, v );
        set.update( "UPDATE " + table( a ) + " SET DATA_ = ? WHERE DBID = ?", data, dbid );
        return dbid;
    }

    void deleteAttachment( long dbid ) throws CQException
    {
        remove( schema.type( Schema.ATTACHMENTS ), dbid );
    }

    void describeAttachment( long dbid, String description ) throws CQException
    {
        set.update( "UPDATE " + table( schema.type( Schema.ATTACHMENTS ) ) + " SET DESCRIPTION = ? WHERE DBID = ?",
                description, dbid );
    }

    byte[] attachmentData( long dbid ) throws CQException
    {
        List<Object[]> rows = set.query( "SELECT DATA_ FROM " + table( schema.type( Schema.ATTACHMENTS ) ) + " WHERE DBID = ?",
                dbid );
        if ( rows.isEmpty() || rows.get( 0 )[ 0 ] == null )
            return new byte[ 0 ];
        Object o = rows.get( 0 )[ 0 ];
        try
        {
            if ( o instanceof java.sql.Blob )
                return ( (java.sql.Blob) o ).getBytes( 1, (int) ( (java.sql.Blob) o ).length() );
        }
        catch ( java.sql.SQLException e )
        {
            throw CQException.of( e );
        }
        return (byte[]) o;
    }

    // ------------------------------------------------------------------ duplicates

    void markDuplicate( long duplicate, String dupType, long original, String origType ) throws CQException
    {
        set.update( "MERGE INTO " + sq + ".DUPLICATES_ (DUPLICATE, ORIGINAL, DUPLICATE_TYPE, ORIGINAL_TYPE) KEY (DUPLICATE) "
                + "VALUES (?, ?, ?, ?)", duplicate, original, dupType, origType );
    }

    void unmarkDuplicate( long duplicate ) throws CQException
    {
        set.update( "DELETE FROM " + sq + ".DUPLICATES_ WHERE DUPLICATE = ?", duplicate );
    }

    /** original dbid and type of a duplicate, or null. */
    Object[] originalOf( long duplicate ) throws CQException
    {
        List<Object[]> rows = set.query( "SELECT ORIGINAL, ORIGINAL_TYPE FROM " + sq + ".DUPLICATES_ WHERE DUPLICATE = ?",
                duplicate );
        return rows.isEmpty() ? null : rows.get( 0 );
    }

    /** duplicates (dbid, type) of an original. */
    List<Object[]> duplicatesOf( long original ) throws CQException
    {
        return set.query( "SELECT DUPLICATE, DUPLICATE_TYPE FROM " + sq + ".DUPLICATES_ WHERE ORIGINAL = ? ORDER BY DUPLICATE",
                original );
    }

    // ------------------------------------------------------------------ named lists

    List<String> listNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Object[] r : set.query( "SELECT DISTINCT NAME FROM " + sq + ".LISTS_ ORDER BY NAME" ) )
            l.add( DbSet.str( r[ 0 ] ) );
        return l;
    }

    List<String> listMembers( String listName ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Object[] r : set.query( "SELECT MEMBER FROM " + sq + ".LISTS_ WHERE UPPER(NAME) = UPPER(?) AND MEMBER IS NOT NULL "
                + "ORDER BY POS", listName ) )
            l.add( DbSet.str( r[ 0 ] ) );
        return l;
    }

    boolean listExists( String listName ) throws CQException
    {
        return !set.query( "SELECT 1 FROM " + sq + ".LISTS_ WHERE UPPER(NAME) = UPPER(?)", listName ).isEmpty();
    }

    void setListMembers( String listName, List<String> members ) throws CQException
    {
        synchronized ( set )
        {
            set.update( "DELETE FROM " + sq + ".LISTS_ WHERE UPPER(NAME) = UPPER(?)", listName );
            // a row without member keeps an emptied list known by name
            set.update( "INSERT INTO " + sq + ".LISTS_ (NAME, POS, MEMBER) VALUES (?, ?, ?)", listName, 0, null );
            int pos = 1;
            for ( String m : members )
                set.update( "INSERT INTO " + sq + ".LISTS_ (NAME, POS, MEMBER) VALUES (?, ?, ?)", listName, pos++, m );
        }
    }
}

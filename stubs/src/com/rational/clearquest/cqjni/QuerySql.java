// Stand-in for the native client API of the record-tracking database: turns a query (display
// fields, filter tree, run-time parameter values) into SQL over the record tables. Values go in as
// parameters; the literal form is only the text shown to the user (GetSQL).
package com.rational.clearquest.cqjni;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class QuerySql
{
    /** Path of the unique key of a record type whose key spans several fields. */
    static final String KEY_PATH = "$key";

    static final class Column
    {
        String label;
        long fieldType;
        String expr;
    }

    private final Db db;
    private final Schema schema;
    private final Schema.TypeDef type;
    private final boolean literal;
    final List<Object> params = new ArrayList<Object>();
    private final StringBuilder joins = new StringBuilder();
    private final Map<String, String> aliases = new HashMap<String, String>();
    private int nextAlias = 1;
    final List<Column> columns = new ArrayList<Column>();
    String user = "";       // login name the keyword [CURRENT_USER] stands for
    int dbidIndex = -1;     // 0-based position of the hidden dbid column, -1 if none
    int typeIndex = -1;     // 0-based position of the hidden record type column, -1 if none

    QuerySql( Db db, Schema.TypeDef type, boolean literal )
    {
        this.db = db;
        this.schema = db.schema;
        this.type = type;
        this.literal = literal;
    }

    // ------------------------------------------------------------------ paths

    /** The fields along a dotted path (references followed to the last field). */
    static List<Schema.FieldDef> chain( Schema schema, Schema.TypeDef type, String path ) throws CQException
    {
        List<Schema.FieldDef> l = new ArrayList<Schema.FieldDef>();
        if ( path == null || path.length() == 0 )
            throw new CQException( "A field path is required" );
        if ( path.equals( KEY_PATH ) )
            return l;
        Schema.TypeDef t = type;
        String[] parts = path.split( "\\." );
        for ( int i = 0; i < parts.length; i++ )
        {
            Schema.FieldDef f = t.fieldOrFail( parts[ i ] );
            l.add( f );
            if ( i < parts.length - 1 )
            {
                if ( f.type != Schema.REFERENCE )
                    throw new CQException( "The field path '" + path + "' goes through '" + f.name
                            + "', which is not a single reference" );
                t = schema.typeOrFail( f.ref );
            }
        }
        return l;
    }

    static long fieldType( Schema schema, Schema.TypeDef type, String path ) throws CQException
    {
        List<Schema.FieldDef> c = chain( schema, type, path );
        return c.isEmpty() ? Schema.SHORT_STRING : c.get( c.size() - 1 ).type;
    }

    private static String safe( String identifier ) throws CQException
    {
        if ( !identifier.matches( "[A-Za-z0-9_]+" ) )
            throw new CQException( "'" + identifier + "' is not a valid name" );
        return identifier;
    }

    private String table( Schema.TypeDef t )
    {
        return DbSet.quote( t.table() );
    }

    /** SQL expression of a path. */
    String expr( String path ) throws CQException
    {
        List<Schema.FieldDef> c = chain( schema, type, path );
        if ( c.isEmpty() )
            return "T1.KEY_";
        String alias = "T1";
        Schema.TypeDef owner = type;
        String prefix = "";
        for ( int i = 0; i < c.size() - 1; i++ )
        {
            Schema.FieldDef f = c.get( i );
            prefix = prefix + "." + Rec.low( f.name );
            Schema.TypeDef target = schema.type( f.ref );
            String a = aliases.get( prefix );
            if ( a == null )
            {
                a = "T" + ( ++nextAlias );
                aliases.put( prefix, a );
                joins.append( " LEFT OUTER JOIN " ).append( table( target ) ).append( ' ' ).append( a ).append( " ON " )
                        .append( a ).append( ".KEY_ = " ).append( alias ).append( '.' )
                        .append( DbSet.quote( f.column() ) );
            }
            alias = a;
            owner = target;
        }
        return column( alias, owner, c.get( c.size() - 1 ) );
    }

    private String column( String alias, Schema.TypeDef owner, Schema.FieldDef f ) throws CQException
    {
        switch ( f.type )
        {
        case Schema.DBID:
            return alias + ".DBID";
        case Schema.RECORDTYPE:
            if ( owner.family )
                return alias + ".RT_";
            return "'" + safe( owner.name ) + "'";
        case Schema.JOURNAL:
            return "CAST(NULL AS VARCHAR)";
        case Schema.ATTACHMENT_LIST:
            return "(SELECT LISTAGG(A_.FILENAME, CHAR(10)) WITHIN GROUP (ORDER BY A_.DBID) FROM "
                    + table( schema.type( Schema.ATTACHMENTS ) ) + " A_ WHERE A_.ENTITY_DBID = " + alias
                    + ".DBID AND UPPER(A_.FIELD_NAME) = '" + safe( f.name ).toUpperCase( Locale.ROOT ) + "')";
        default:
            if ( f.system && f.name.equals( Schema.IS_DUPLICATE ) )
                return "(SELECT COUNT(*) FROM " + db.sq + ".DUPLICATES_ D_ WHERE D_.DUPLICATE = " + alias + ".DBID)";
            if ( f.backref.length() > 0 )
            {
                Schema.TypeDef target = schema.type( f.ref );
                Schema.FieldDef back = target.fieldOrFail( f.backref );
                String col = "B_." + DbSet.quote( back.column() );
                String match = back.type == Schema.REFERENCE_LIST
                        ? "LOCATE(CONCAT(CHAR(10), " + alias + ".KEY_, CHAR(10)), CONCAT(CHAR(10), COALESCE(" + col
                                + ", ''), CHAR(10))) > 0"
                        : col + " = " + alias + ".KEY_";
                return "(SELECT LISTAGG(B_.KEY_, CHAR(10)) WITHIN GROUP (ORDER BY B_.KEY_) FROM " + table( target )
                        + " B_ WHERE " + match + ")";
            }
            return alias + "." + DbSet.quote( f.column() );
        }
    }

    // ------------------------------------------------------------------ building

    private String from() throws CQException
    {
        if ( !type.family )
            return table( type ) + " T1";
        StringBuilder sb = new StringBuilder( "(" );
        for ( String m : type.members )
        {
            Schema.TypeDef mt = schema.type( m );
            if ( sb.length() > 1 )
                sb.append( " UNION ALL " );
            sb.append( "SELECT DBID, KEY_, '" ).append( safe( mt.name ) ).append( "' AS RT_" );
            for ( Schema.FieldDef f : type.fields.values() )
                if ( f.stored() && f.type != Schema.RECORDTYPE )
                    sb.append( ", " ).append( DbSet.quote( f.column() ) );
            sb.append( " FROM " ).append( table( mt ) );
        }
        return sb.append( ") T1" ).toString();
    }

    /** The SQL of a query; overrides maps run-time parameters to {operator, values}. */
    String build( CQQueryDef q, Map<CQFieldFilter, Object[]> overrides ) throws CQException
    {
        List<String> select = new ArrayList<String>();
        List<String> groupBy = new ArrayList<String>();
        final List<CQQueryFieldDef> shown = new ArrayList<CQQueryFieldDef>();
        boolean aggregate = false;
        for ( CQQueryFieldDef d : q.fields.items )
            if ( d.shown && d.path.length() > 0 )
            {
                shown.add( d );
                if ( d.aggregate > 0 )
                    aggregate = true;
            }
        for ( CQQueryFieldDef d : shown )
        {
            String e = expr( d.path );
            Column c = new Column();
            c.label = d.label.length() > 0 ? d.label : d.path;
            c.fieldType = d.aggregate > 0 && d.aggregate != 4 && d.aggregate != 5 ? Schema.INT : fieldType( schema, type, d.path );
            if ( d.aggregate > 0 )
                e = new String[] { "", "COUNT", "SUM", "AVG", "MIN", "MAX" }[ (int) d.aggregate ] + "(" + e + ")";
            else if ( aggregate )
                groupBy.add( e );
            c.expr = e;
            columns.add( c );
            select.add( e );
        }
        if ( !aggregate )
        {
            dbidIndex = select.size();
            select.add( "T1.DBID" );
            typeIndex = select.size();
            select.add( type.family ? "T1.RT_" : "'" + safe( type.name ) + "'" );
        }
        if ( select.isEmpty() )
            throw new CQException( "The query has no field to show" );
        String where = node( q.root, overrides );
        StringBuilder sql = new StringBuilder( "SELECT " );
        for ( int i = 0; i < select.size(); i++ )
            sql.append( i > 0 ? ", " : "" ).append( select.get( i ) );
        String fromText = from();
        sql.append( " FROM " ).append( fromText ).append( joins );
        if ( where != null )
            sql.append( " WHERE " ).append( where );
        if ( !groupBy.isEmpty() )
        {
            sql.append( " GROUP BY " );
            for ( int i = 0; i < groupBy.size(); i++ )
                sql.append( i > 0 ? ", " : "" ).append( groupBy.get( i ) );
        }
        List<Integer> sorted = new ArrayList<Integer>();
        for ( int i = 0; i < shown.size(); i++ )
            if ( shown.get( i ).sortType == 1 || shown.get( i ).sortType == 2 )
                sorted.add( i );
        Collections.sort( sorted, new Comparator<Integer>()
        {
            public int compare( Integer a, Integer b )
            {
                return Long.compare( shown.get( a ).sortOrder, shown.get( b ).sortOrder );
            }
        } );
        if ( sorted.isEmpty() && aggregate && !groupBy.isEmpty() )
            for ( int i = 0; i < shown.size(); i++ )
                if ( shown.get( i ).aggregate == 0 )
                    sorted.add( i );
        if ( !sorted.isEmpty() || dbidIndex >= 0 )
        {
            sql.append( " ORDER BY " );
            for ( int k = 0; k < sorted.size(); k++ )
                sql.append( k > 0 ? ", " : "" ).append( sorted.get( k ) + 1 )
                        .append( shown.get( sorted.get( k ) ).sortType == 2 ? " DESC" : " ASC" );
            if ( dbidIndex >= 0 )
                sql.append( sorted.isEmpty() ? "" : ", " ).append( dbidIndex + 1 );
        }
        return sql.toString();
    }

    private String node( CQFilterNode n, Map<CQFieldFilter, Object[]> overrides ) throws CQException
    {
        List<String> parts = new ArrayList<String>();
        for ( CQFieldFilter f : n.filters.items )
        {
            String c = condition( f, overrides == null ? null : overrides.get( f ) );
            if ( c != null )
                parts.add( c );
        }
        for ( CQFilterNode child : n.children )
        {
            String c = node( child, overrides );
            if ( c != null )
                parts.add( c );
        }
        if ( parts.isEmpty() )
            return null;
        StringBuilder sb = new StringBuilder( "(" );
        for ( int i = 0; i < parts.size(); i++ )
            sb.append( i > 0 ? ( n.boolOp == 2 ? " OR " : " AND " ) : "" ).append( parts.get( i ) );
        return sb.append( ")" ).toString();
    }

    private String value( Object v )
    {
        if ( !literal )
        {
            params.add( v );
            return "?";
        }
        if ( v instanceof Number )
            return v.toString();
        if ( v instanceof Timestamp )
            return "TIMESTAMP '" + Values.format( (Timestamp) v ) + "'";
        return "'" + v.toString().replace( "'", "''" ) + "'";
    }

    private static Object convert( long ft, String v, String path ) throws CQException
    {
        String s = v == null ? "" : v.trim();
        if ( ft == Schema.INT || ft == Schema.DBID )
        {
            Long l = Values.parseLong( s );
            if ( l == null )
                throw new CQException( "The filter value '" + v + "' of '" + path + "' is not a number" );
            return l;
        }
        if ( ft == Schema.DATE_TIME )
        {
            String d = Values.parseDate( s );
            if ( d == null )
                throw new CQException( "The filter value '" + v + "' of '" + path + "' is not a date" );
            return Timestamp.valueOf( d );
        }
        return v == null ? "" : v;
    }

    /** The value a query keyword ([TODAY], [YESTERDAY], [TOMORROW], [CURRENT_USER]) stands for. */
    private String keyword( String s )
    {
        String k = s == null ? "" : s.trim().toUpperCase( Locale.ROOT );
        if ( k.equals( "[CURRENT_USER]" ) )
            return user;
        int days = k.equals( "[TODAY]" ) ? 0 : k.equals( "[YESTERDAY]" ) ? -1 : k.equals( "[TOMORROW]" ) ? 1 : 2;
        return days == 2 ? s : LocalDate.now().plusDays( days ).toString();
    }

    private static boolean midnight( Object o )
    {
        return o instanceof Timestamp && Values.format( (Timestamp) o ).endsWith( "00:00:00" );
    }

    private static Timestamp nextDay( Object o )
    {
        return new Timestamp( ( (Timestamp) o ).getTime() + 24L * 3600 * 1000 );
    }

    private String condition( CQFieldFilter f, Object[] override ) throws CQException
    {
        long op = override != null && override[ 0 ] != null ? ( (Long) override[ 0 ] ).longValue() : f.op;
        String[] vals = override != null && override[ 1 ] != null ? (String[]) override[ 1 ] : f.values;
        if ( f.prompt.length() > 0 && vals.length == 0 && op != 11 && op != 12 )
            return null;   // a run-time parameter nobody answered
        String e = expr( f.path );
        long ft = fieldType( schema, type, f.path );
        boolean list = ft == Schema.REFERENCE_LIST || ft == Schema.ATTACHMENT_LIST;
        List<Object> v = new ArrayList<Object>();
        for ( String s : vals )
            v.add( list ? s : convert( ft, keyword( s ), f.path ) );
        switch ( (int) op )
        {
        case 1:
        case 13:
            return v.isEmpty() ? e + " IS NULL" : anyOf( e, v, list );
        case 2:
        case 14:
            return v.isEmpty() ? e + " IS NOT NULL" : "(" + e + " IS NULL OR NOT " + anyOf( e, v, list ) + ")";
        case 3:
        case 4:
        case 5:
        case 6:
            if ( v.isEmpty() )
                throw new CQException( "The filter on '" + f.path + "' has no value" );
            Object x = v.get( 0 );
            if ( op == 4 && midnight( x ) )
                return e + " < " + value( nextDay( x ) );
            if ( op == 5 && midnight( x ) )
                return e + " >= " + value( nextDay( x ) );
            return e + " " + new String[] { "", "", "", "<", "<=", ">", ">=" }[ (int) op ] + " " + value( x );
        case 7:
        case 8:
        {
            List<String> like = new ArrayList<String>();
            for ( String s : vals )
            {
                String p = s.indexOf( '%' ) >= 0 || s.indexOf( '_' ) >= 0 ? s : "%" + s + "%";
                like.add( "UPPER(CAST(" + e + " AS VARCHAR)) LIKE " + value( p.toUpperCase( Locale.ROOT ) ) );
            }
            if ( like.isEmpty() )
                return null;
            String any = "(" + String.join( " OR ", like ) + ")";
            return op == 7 ? any : "(" + e + " IS NULL OR NOT " + any + ")";
        }
        case 9:
        case 10:
        {
            if ( v.size() < 2 )
                throw new CQException( "The filter on '" + f.path + "' needs two values" );
            Object hi = v.get( 1 );
            String range = midnight( hi ) ? "(" + e + " >= " + value( v.get( 0 ) ) + " AND " + e + " < "
                    + value( nextDay( hi ) ) + ")" : "(" + e + " BETWEEN " + value( v.get( 0 ) ) + " AND " + value( hi ) + ")";
            return op == 9 ? range : "(" + e + " IS NULL OR NOT " + range + ")";
        }
        case 11:
            return e + " IS NULL";
        case 12:
            return e + " IS NOT NULL";
        default:
            throw new CQException( "The comparison operator " + op + " is not valid" );
        }
    }

    private String anyOf( String e, List<Object> v, boolean list )
    {
        List<String> parts = new ArrayList<String>();
        for ( Object x : v )
        {
            if ( list )
                parts.add( "LOCATE(CONCAT(CHAR(10), " + value( x ) + ", CHAR(10)), CONCAT(CHAR(10), COALESCE(" + e
                        + ", ''), CHAR(10))) > 0" );
            else if ( midnight( x ) )
                parts.add( "(" + e + " >= " + value( x ) + " AND " + e + " < " + value( nextDay( x ) ) + ")" );
            else
                parts.add( e + " = " + value( x ) );
        }
        return "(" + String.join( " OR ", parts ) + ")";
    }

    // ------------------------------------------------------------------ user SQL

    /** SQL written by a user must be one query (SELECT or WITH). */
    static void checkUserSql( String text ) throws CQException
    {
        String s = text == null ? "" : text.trim();
        while ( s.endsWith( ";" ) )
            s = s.substring( 0, s.length() - 1 ).trim();
        String head = s.toLowerCase( Locale.ROOT );
        if ( !( head.startsWith( "select" ) || head.startsWith( "with" ) ) || s.indexOf( ';' ) >= 0 )
            throw new CQException( "Only a single SELECT statement can be run as the SQL of a query" );
    }

    static String trimUserSql( String text )
    {
        String s = text.trim();
        while ( s.endsWith( ";" ) )
            s = s.substring( 0, s.length() - 1 ).trim();
        return s;
    }
}

// Stand-in for the native client API of the record-tracking database: a record as a session holds
// it, with the rules of editing it through an action (field checks, requiredness, choice lists,
// validation) and of committing it (state change, history row, attachments, duplicate links).
package com.rational.clearquest.cqjni;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rec
{
    static final class Att
    {
        long dbid;
        String field;
        String fileName;
        String description;
        long size;
        byte[] data;        // pending (not yet committed) attachments only
        boolean pending;
    }

    final CQSession session;
    final Db db;
    final Schema.TypeDef type;
    final long dbid;
    boolean stored;
    boolean deleted;
    Map<String, String> values = new LinkedHashMap<String, String>();
    Map<String, String> original = new LinkedHashMap<String, String>();
    Schema.ActionDef action;
    final Map<String, Long> reqOverride = new LinkedHashMap<String, Long>();
    final Map<String, String> invalid = new LinkedHashMap<String, String>();
    final LinkedHashSet<String> updatedAction = new LinkedHashSet<String>();
    final List<String> updatedLastSet = new ArrayList<String>();
    final List<Att> addedAtt = new ArrayList<Att>();
    final LinkedHashSet<Long> deletedAtt = new LinkedHashSet<Long>();
    final Map<Long, String> describedAtt = new LinkedHashMap<Long, String>();
    long pendingOriginal;
    String pendingOriginalType;
    boolean pendingUnmark;
    boolean keepState;

    private Rec( CQSession session, Schema.TypeDef type, long dbid )
    {
        this.session = session;
        this.db = session.db;
        this.type = type;
        this.dbid = dbid;
    }

    static Rec load( CQSession session, Schema.TypeDef type, long dbid ) throws CQException
    {
        Map<String, String> v = session.db.load( type, dbid );
        if ( v == null )
            throw new CQException( "There is a reference to an object that does not exist: no record of type '" + type.name
                    + "' with dbid " + dbid );
        Rec r = new Rec( session, type, dbid );
        r.values = v;
        r.original = new LinkedHashMap<String, String>( v );
        r.stored = true;
        return r;
    }

    /** A new record in the submit action, with its dbid, id and default values. */
    static Rec create( CQSession session, Schema.TypeDef type ) throws CQException
    {
        if ( type.family || !type.submit )
            throw new CQException( "Records of the type '" + type.name + "' cannot be submitted" );
        Schema.ActionDef submit = type.actionOfType( Schema.SUBMIT );
        Rec r = new Rec( session, type, session.db.nextDbid() );
        for ( Schema.FieldDef f : type.fields.values() )
            r.values.put( low( f.name ), "" );
        r.values.put( "dbid", String.valueOf( r.dbid ) );
        r.values.put( "record_type", type.name );
        r.values.put( "version", "0" );
        if ( type.stateful() )
            r.values.put( "id", session.db.nextId() );
        for ( Schema.FieldDef f : type.fields.values() )
            if ( f.defaultValue.length() > 0 )
                r.values.put( low( f.name ), r.expand( f.defaultValue ) );
        r.original = new LinkedHashMap<String, String>( r.values );
        r.start( submit );
        return r;
    }

    static String low( String s )
    {
        return s.toLowerCase( Locale.ROOT );
    }

    String expand( String v ) throws CQException
    {
        if ( v.equals( "$user" ) )
            return session.user.login;
        if ( v.equals( "$now" ) )
            return Values.now();
        if ( v.equals( "$date" ) )
            return Values.now().substring( 0, 10 ) + " 00:00:00";
        return v;
    }

    String key()
    {
        return Schema.keyOf( type, values );
    }

    String get( String field ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        if ( f.type == Schema.ATTACHMENT_LIST )
        {
            StringBuilder sb = new StringBuilder();
            for ( Att a : attachments( f.name ) )
                sb.append( sb.length() > 0 ? "\n" : "" ).append( a.fileName );
            return sb.toString();
        }
        if ( f.type == Schema.JOURNAL )
        {
            StringBuilder sb = new StringBuilder();
            for ( String[] h : db.history( dbid ) )
                sb.append( sb.length() > 0 ? "\n" : "" ).append( String.join( "\t", h ) );
            return sb.toString();
        }
        if ( f.backref.length() > 0 )
            return Db.join( db.backrefKeys( db.schema.type( f.ref ), f.backref, key() ) );
        if ( f.system && f.name.equals( Schema.IS_DUPLICATE ) )
            return stored && db.originalOf( dbid ) != null ? "1" : "0";
        String v = values.get( low( f.name ) );
        return v == null ? "" : v;
    }

    String state()
    {
        String s = values.get( "state" );
        return s == null ? "" : s;
    }

    boolean editing()
    {
        return action != null;
    }

    // ------------------------------------------------------------------ actions

    List<String> legalActions() throws CQException
    {
        List<String> l = new ArrayList<String>();
        if ( deleted )
            return l;
        boolean duplicate = stored && db.originalOf( dbid ) != null;
        for ( Schema.ActionDef a : type.actions )
        {
            if ( a.type == Schema.SUBMIT || a.type == Schema.IMPORT || a.type == Schema.BASE )
                continue;
            if ( type.stateful() && !a.from.isEmpty() && !a.from.contains( low( state() ) ) )
                continue;
            if ( a.type == Schema.UNDUPLICATE && !duplicate )
                continue;
            if ( a.type == Schema.DUPLICATE && duplicate )
                continue;
            l.add( a.name );
        }
        return l;
    }

    Schema.ActionDef legalAction( String actionName ) throws CQException
    {
        Schema.ActionDef a = type.action( actionName );
        if ( a == null )
            throw new CQException( "The action '" + actionName + "' is not defined for the record type '" + type.name + "'" );
        if ( !Values.containsIgnoreCase( legalActions(), a.name ) )
            throw new CQException( "The action '" + a.name + "' cannot be run on the record '" + key() + "' in the state '"
                    + state() + "'" );
        return a;
    }

    void edit( String actionName ) throws CQException
    {
        if ( editing() )
            throw new CQException( "The record '" + key() + "' is already being edited by the action '" + action.name + "'" );
        Schema.ActionDef a = legalAction( actionName );
        if ( a.type == Schema.DELETE )
            throw new CQException( "The action '" + a.name + "' deletes the record; it is run by DeleteEntity" );
        if ( a.type == Schema.DUPLICATE || a.type == Schema.UNDUPLICATE )
            throw new CQException( "The action '" + a.name + "' is run by MarkEntityAsDuplicate or UnmarkEntityAsDuplicate" );
        start( a );
    }

    void start( Schema.ActionDef a ) throws CQException
    {
        if ( stored )
        {
            Map<String, String> fresh = db.load( type, dbid );
            if ( fresh == null )
                throw new CQException( "There is a reference to an object that does not exist: the record '" + key()
                        + "' was deleted" );
            values = fresh;
            original = new LinkedHashMap<String, String>( fresh );
        }
        action = a;
        reqOverride.clear();
        invalid.clear();
        updatedAction.clear();
        updatedLastSet.clear();
        for ( Map.Entry<String, String> e : a.sets.entrySet() )
        {
            Schema.FieldDef f = type.fieldOrFail( e.getKey() );
            values.put( low( f.name ), expand( e.getValue() ) );
            updatedAction.add( f.name );
        }
    }

    void revert()
    {
        action = null;
        values = new LinkedHashMap<String, String>( original );
        reqOverride.clear();
        invalid.clear();
        updatedAction.clear();
        updatedLastSet.clear();
        addedAtt.clear();
        deletedAtt.clear();
        describedAtt.clear();
        pendingOriginal = 0;
        pendingUnmark = false;
        keepState = false;
    }

    // ------------------------------------------------------------------ fields

    long requiredness( String field ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        String n = low( f.name );
        if ( f.system || f.readOnly || f.type == Schema.JOURNAL || f.type == Schema.DBID )
        {
            if ( reqOverride.containsKey( n ) && !f.system )
                return reqOverride.get( n );
            return 3;
        }
        if ( reqOverride.containsKey( n ) )
            return reqOverride.get( n );
        if ( action != null && action.readOnly.contains( n ) )
            return 3;
        if ( f.required || ( action != null && action.required.contains( n ) ) )
            return 1;
        return 2;
    }

    void checkEditing() throws CQException
    {
        if ( !editing() )
            throw new CQException( "The record '" + key() + "' of type '" + type.name
                    + "' is not being edited: it must be opened with an action first" );
    }

    /** Sets a field; "" when the value is accepted, else the reason it is not. */
    String set( String field, String value, boolean check ) throws CQException
    {
        checkEditing();
        Schema.FieldDef f = type.fieldOrFail( field );
        String n = low( f.name );
        if ( f.type == Schema.ATTACHMENT_LIST )
            return "The attachment field '" + f.name + "' is changed through its attachments";
        if ( check && requiredness( f.name ) == 3 )
            return "The field '" + f.name + "' is read-only for the action '" + action.name + "'";
        String v = value == null ? "" : value;
        if ( f.type == Schema.REFERENCE )
            v = keyOfDbid( db.schema.type( f.ref ), v );
        updatedLastSet.clear();
        updatedLastSet.add( f.name );
        updatedAction.add( f.name );
        String error = check( f, v );
        if ( error.length() == 0 )
        {
            values.put( n, normalize( f, v ) );
            invalid.remove( n );
        }
        else
        {
            values.put( n, v );
            invalid.put( n, error );
        }
        return error;
    }

    /** A reference may also name its record by dbid: the key of that record, else the value as given. */
    private String keyOfDbid( Schema.TypeDef t, String v ) throws CQException
    {
        Long d = Values.parseLong( v );
        if ( d == null || db.findDbid( t, v ) != 0 )
            return v;
        Schema.TypeDef holder = db.typeOf( t, d );
        return holder == null ? v : Schema.keyOf( holder, db.load( holder, d ) );
    }

    private static String normalize( Schema.FieldDef f, String v )
    {
        if ( v.length() == 0 )
            return v;
        if ( f.type == Schema.DATE_TIME )
            return Values.parseDate( v );
        if ( f.type == Schema.INT )
            return String.valueOf( Values.parseLong( v ) );
        if ( f.type == Schema.REFERENCE_LIST )
            return Db.join( Values.split( v ) );
        return v;
    }

    /** "" when the value suits the field, else the message telling why not. */
    String check( Schema.FieldDef f, String v ) throws CQException
    {
        if ( v.length() == 0 )
            return "";
        switch ( f.type )
        {
        case Schema.INT:
            if ( Values.parseLong( v ) == null )
                return "The field '" + f.name + "' has invalid values: '" + v + "' is not a whole number";
            break;
        case Schema.DATE_TIME:
            if ( Values.parseDate( v ) == null )
                return "The field '" + f.name + "' has invalid values: '" + v + "' is not a date and time";
            break;
        case Schema.REFERENCE:
            if ( !exists( f.ref, v ) )
                return "The field '" + f.name + "' has invalid values: there is no '" + f.ref + "' record '" + v + "'";
            break;
        case Schema.REFERENCE_LIST:
            for ( String item : Values.split( v ) )
                if ( !exists( f.ref, item ) )
                    return "The field '" + f.name + "' has invalid values: there is no '" + f.ref + "' record '" + item + "'";
            break;
        default:
            break;
        }
        if ( f.closed && f.type != Schema.REFERENCE && f.type != Schema.REFERENCE_LIST )
        {
            List<String> choices = choices( f.name );
            if ( !choices.isEmpty() && !Values.contains( choices, v ) )
                return "The field '" + f.name + "' has invalid values: '" + v + "' is not in its choice list";
        }
        return "";
    }

    private boolean exists( String typeName, String key ) throws CQException
    {
        Schema.TypeDef t = db.schema.type( typeName );
        return db.findDbid( t, key ) != 0 || session.pendingKey( t, key );
    }

    String addValue( String field, String value ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        if ( f.type != Schema.REFERENCE_LIST )
            return set( field, value, true );
        List<String> l = Values.split( get( f.name ) );
        if ( !Values.contains( l, value ) )
            l.add( value );
        return set( f.name, Db.join( l ), true );
    }

    String deleteValue( String field, String value ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        if ( f.type != Schema.REFERENCE_LIST )
            return get( f.name ).equals( value ) ? set( field, "", true ) : "The field '" + f.name + "' does not hold '" + value + "'";
        List<String> l = Values.split( get( f.name ) );
        if ( !l.remove( value ) )
            return "The field '" + f.name + "' does not hold '" + value + "'";
        return set( f.name, Db.join( l ), true );
    }

    List<String> choices( String field ) throws CQException
    {
        return choicesOf( db, type, type.fieldOrFail( field ) );
    }

    static List<String> choicesOf( Db db, Schema.TypeDef type, Schema.FieldDef f ) throws CQException
    {
        if ( !f.choices.isEmpty() )
            return new ArrayList<String>( f.choices );
        if ( f.list.length() > 0 )
            return db.listMembers( f.list );
        if ( f.type == Schema.REFERENCE || f.type == Schema.REFERENCE_LIST )
            return db.keys( db.schema.type( f.ref ) );
        if ( f.type == Schema.STATE )
        {
            List<String> l = new ArrayList<String>();
            for ( Schema.StateDef s : type.states )
                l.add( s.name );
            return l;
        }
        return new ArrayList<String>();
    }

    /** "" when the record may be committed, else every reason it may not. */
    String validate() throws CQException
    {
        // Only field types, choice lists, requiredness and key uniqueness are checked here;
        // ClearQuest also runs the schema's validation hooks at this point, which this stub never
        // does.
        checkEditing();
        List<String> problems = new ArrayList<String>( invalid.values() );
        for ( Schema.FieldDef f : type.fields.values() )
        {
            if ( f.type == Schema.ATTACHMENT_LIST || f.type == Schema.JOURNAL || invalid.containsKey( low( f.name ) ) )
                continue;
            if ( requiredness( f.name ) == 1 && get( f.name ).trim().length() == 0 )
                problems.add( "The field '" + f.name + "' is mandatory for the action '" + action.name + "'" );
        }
        if ( !type.stateful() && problems.isEmpty() )
        {
            String k = key();
            if ( k.trim().length() == 0 )
                problems.add( "The record has no value for its unique key " + type.key );
            else
            {
                long other = db.findDbid( type, k );
                if ( other != 0 && other != dbid )
                    problems.add( "A record of type '" + type.name + "' with the key '" + k + "' already exists" );
            }
        }
        if ( problems.isEmpty() )
            return "";
        StringBuilder sb = new StringBuilder( "The record '" + key() + "' of type '" + type.name + "' has invalid values:" );
        for ( String p : problems )
            sb.append( "\n  " ).append( p );
        return sb.toString();
    }

    /** Writes the record with its action; "" on success, else why it was not written. */
    String commit() throws CQException
    {
        checkEditing();
        String problems = validate();
        if ( problems.length() > 0 )
            return problems;
        String oldState = type.stateful() && stored ? state() : "no_value";
        if ( type.stateful() && !keepState )
        {
            if ( action.to.length() > 0 )
                values.put( "state", type.state( action.to ) != null ? type.state( action.to ).name : action.to );
            else if ( !stored && state().length() == 0 && !type.states.isEmpty() )
                values.put( "state", type.states.get( 0 ).name );
        }
        String newState = type.stateful() ? state() : "no_value";
        long version = Values.parseLong( values.get( "version" ) == null || values.get( "version" ).length() == 0 ? "0"
                : values.get( "version" ) );
        values.put( "version", String.valueOf( version + 1 ) );
        DbSet set = db.set;
        synchronized ( set )
        {
            set.begin();
            try
            {
                db.store( type, dbid, values );
                db.addHistory( dbid, type.name, session.user.login, action.name, oldState, newState, Values.now() );
                for ( Long d : deletedAtt )
                    db.deleteAttachment( d );
                for ( Map.Entry<Long, String> e : describedAtt.entrySet() )
                    db.describeAttachment( e.getKey(), e.getValue() );
                for ( Att a : addedAtt )
                {
                    long id = db.addAttachment( dbid, type.name, a.field, a.fileName, a.description, a.data );
                    a.dbid = id;
                }
                if ( pendingOriginal != 0 )
                    db.markDuplicate( dbid, type.name, pendingOriginal, pendingOriginalType );
                if ( pendingUnmark )
                    db.unmarkDuplicate( dbid );
                // The write ends without running any action or notification hooks; ClearQuest runs
                // the schema's hooks around a commit.
                set.commit();
            }
            catch ( CQException e )
            {
                set.rollback();
                values.put( "version", String.valueOf( version ) );
                return "The record '" + key() + "' could not be committed: " + e.getMessage();
            }
        }
        stored = true;
        action = null;
        Map<String, String> fresh = db.load( type, dbid );
        values = fresh != null ? fresh : values;
        original = new LinkedHashMap<String, String>( values );
        reqOverride.clear();
        invalid.clear();
        updatedAction.clear();
        updatedLastSet.clear();
        addedAtt.clear();
        deletedAtt.clear();
        describedAtt.clear();
        pendingOriginal = 0;
        pendingUnmark = false;
        keepState = false;
        return "";
    }

    /** Deletes the record through a delete action; "" on success. */
    String delete( String actionName ) throws CQException
    {
        if ( editing() )
            return "The record '" + key() + "' is being edited and cannot be deleted";
        Schema.ActionDef a = legalAction( actionName );
        if ( a.type != Schema.DELETE )
            return "The action '" + a.name + "' is not a delete action";
        if ( !stored )
            return "The record '" + key() + "' was never committed";
        DbSet set = db.set;
        synchronized ( set )
        {
            set.begin();
            try
            {
                for ( Object[] att : db.attachmentsOfRecord( dbid ) )
                    db.deleteAttachment( DbSet.num( att[ 0 ] ) );
                db.unmarkDuplicate( dbid );
                db.remove( type, dbid );
                db.addHistory( dbid, type.name, session.user.login, a.name, type.stateful() ? state() : "no_value",
                        "no_value", Values.now() );
                set.commit();
            }
            catch ( CQException e )
            {
                set.rollback();
                return "The record '" + key() + "' could not be deleted: " + e.getMessage();
            }
        }
        deleted = true;
        return "";
    }

    // ------------------------------------------------------------------ attachments

    List<Att> attachments( String field ) throws CQException
    {
        List<Att> l = new ArrayList<Att>();
        if ( stored )
            for ( Object[] r : db.attachments( dbid, field ) )
            {
                Att a = new Att();
                a.dbid = DbSet.num( r[ 0 ] );
                if ( deletedAtt.contains( a.dbid ) )
                    continue;
                a.field = field;
                a.fileName = DbSet.str( r[ 1 ] );
                a.size = DbSet.num( r[ 2 ] );
                a.description = describedAtt.containsKey( a.dbid ) ? describedAtt.get( a.dbid ) : DbSet.str( r[ 3 ] );
                l.add( a );
            }
        for ( Att a : addedAtt )
            if ( a.field.equalsIgnoreCase( field ) )
                l.add( a );
        return l;
    }

    Schema.FieldDef attachmentField( String field ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        if ( f.type != Schema.ATTACHMENT_LIST )
            throw new CQException( "The field '" + f.name + "' is not an attachment field" );
        return f;
    }

    String addAttachment( String field, String path, String description ) throws CQException
    {
        checkEditing();
        Schema.FieldDef f = attachmentField( field );
        File file = new File( path );
        if ( !file.isFile() )
            return "The file '" + path + "' does not exist";
        Att a = new Att();
        try
        {
            a.data = Files.readAllBytes( file.toPath() );
        }
        catch ( IOException e )
        {
            return "The file '" + path + "' could not be read: " + e.getMessage();
        }
        a.pending = true;
        a.dbid = db.nextDbid();
        a.field = f.name;
        a.fileName = file.getName();
        a.description = description == null ? "" : description;
        a.size = a.data.length;
        addedAtt.add( a );
        updatedAction.add( f.name );
        return "";
    }

    Att findAttachment( String field, String displayName ) throws CQException
    {
        for ( Att a : attachments( field ) )
            if ( String.valueOf( a.dbid ).equals( displayName ) || a.fileName.equals( displayName ) )
                return a;
        return null;
    }

    String deleteAttachment( String field, String displayName ) throws CQException
    {
        checkEditing();
        Schema.FieldDef f = attachmentField( field );
        Att a = findAttachment( f.name, displayName );
        if ( a == null )
            return "The field '" + f.name + "' has no attachment '" + displayName + "'";
        if ( a.pending )
            addedAtt.remove( a );
        else
            deletedAtt.add( a.dbid );
        updatedAction.add( f.name );
        return "";
    }

    String describeAttachment( String field, String displayName, String description ) throws CQException
    {
        checkEditing();
        Schema.FieldDef f = attachmentField( field );
        Att a = findAttachment( f.name, displayName );
        if ( a == null )
            return "The field '" + f.name + "' has no attachment '" + displayName + "'";
        if ( a.pending )
            a.description = description;
        else
            describedAtt.put( a.dbid, description );
        updatedAction.add( f.name );
        return "";
    }

    byte[] attachmentData( Att a ) throws CQException
    {
        return a.pending ? a.data : db.attachmentData( a.dbid );
    }
}

// Stand-in for the native client API of the record-tracking database: the import of records,
// history and attachments. It takes the XML the client's import tool writes: first the settings
//   <import><configuration><record_type name=".."/><duplicate_id name=".."/><original_id name=".."/>
//     <record_reference_mapping_list><reference_mapping target_field=".." reference_field=".."/>..
//     <import_data name="Record|History|Attachments"/><replacereflist name="true|false"/>
//     <updateinsert name=".."/><updaterecord name=".."/><importstate name=".."/></configuration></import>
// then one record at a time
//   <import><records><record><field name="..">value</field>..</record></records></import>
// where a history field holds tab-separated rows (dbid, time, user, action, old state, new state)
// and an attachment field holds groups of four lines (dbid, file name, size, description).
package com.rational.clearquest.cqjni;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

final class Importer
{
    private final CQSession session;
    private Schema.TypeDef type;
    private String duplicateField = "";
    private String originalField = "";
    private final Map<String, String> recordRefs = new LinkedHashMap<String, String>();
    private final Map<String, String> historyRefs = new LinkedHashMap<String, String>();
    private final Map<String, String> attachmentRefs = new LinkedHashMap<String, String>();
    private String data = "Record";
    private boolean replaceLists;
    private boolean createNew = true;
    private boolean update;
    private boolean importState;

    Importer( CQSession session )
    {
        this.session = session;
    }

    String run( String xml ) throws CQException
    {
        Element root;
        try
        {
            root = Store.parse( new ByteArrayInputStream( ( xml == null ? "" : xml ).getBytes( StandardCharsets.UTF_8 ) ) )
                    .getDocumentElement();
        }
        catch ( CQException e )
        {
            return e.getMessage();
        }
        if ( !root.getTagName().equals( "import" ) )
            return "The import data has no <import> element";
        Element config = Schema.child( root, "configuration" );
        if ( config != null )
            return configure( config );
        Element records = Schema.child( root, "records" );
        if ( records == null )
            return "The import data holds neither settings nor records";
        if ( type == null )
            return "The import settings must come before the records";
        StringBuilder errors = new StringBuilder();
        for ( Element record : Schema.children( records, "record" ) )
        {
            Map<String, String> fields = new LinkedHashMap<String, String>();
            for ( Element f : Schema.children( record, "field" ) )
                fields.put( f.getAttribute( "name" ).toLowerCase( Locale.ROOT ), f.getTextContent() );
            String r;
            try
            {
                r = data.equalsIgnoreCase( "History" ) ? history( fields )
                        : data.equalsIgnoreCase( "Attachments" ) ? attachments( fields ) : record( fields );
            }
            catch ( CQException e )
            {
                r = e.getMessage();
            }
            if ( r.length() > 0 )
                errors.append( errors.length() > 0 ? "\n" : "" ).append( r );
        }
        return errors.toString();
    }

    private String configure( Element c ) throws CQException
    {
        Element t = Schema.child( c, "record_type" );
        Schema.TypeDef td = t == null ? null : session.schema().type( t.getAttribute( "name" ) );
        if ( td == null || td.family || td.builtIn )
            return "Records of the type '" + ( t == null ? "" : t.getAttribute( "name" ) ) + "' cannot be imported";
        duplicateField = name( c, "duplicate_id" );
        originalField = name( c, "original_id" );
        for ( String f : new String[] { duplicateField, originalField } )
            if ( f.length() > 0 && td.field( f ) == null )
                return "The field '" + f + "' is not a field of '" + td.name + "'";
        mappings( c, "record_reference_mapping_list", recordRefs );
        mappings( c, "history_reference_mapping_list", historyRefs );
        mappings( c, "attachment_reference_mapping_list", attachmentRefs );
        data = name( c, "import_data" ).length() > 0 ? name( c, "import_data" ) : "Record";
        replaceLists = "true".equals( name( c, "replacereflist" ) );
        createNew = !"false".equals( name( c, "updateinsert" ) );
        update = "true".equals( name( c, "updaterecord" ) );
        importState = "true".equals( name( c, "importstate" ) );
        type = td;
        return "";
    }

    private static String name( Element c, String tag )
    {
        Element e = Schema.child( c, tag );
        return e == null ? "" : e.getAttribute( "name" );
    }

    private static void mappings( Element c, String tag, Map<String, String> into )
    {
        into.clear();
        Element list = Schema.child( c, tag );
        for ( Element m : Schema.children( list, "reference_mapping" ) )
            into.put( m.getAttribute( "target_field" ).toLowerCase( Locale.ROOT ), m.getAttribute( "reference_field" ) );
    }

    /** The dbid of the record whose original-id field holds the value of this import record, or 0. */
    private long existing( Map<String, String> fields ) throws CQException
    {
        if ( originalField.length() == 0 )
            return 0;
        String v = fields.get( originalField.toLowerCase( Locale.ROOT ) );
        if ( v == null || v.length() == 0 )
            return 0;
        return session.db().findBy( type, type.field( originalField ), v );
    }

    private String describe( Map<String, String> fields )
    {
        return originalField.length() > 0 ? originalField + " '" + fields.get( originalField.toLowerCase( Locale.ROOT ) ) + "'"
                : "the record";
    }

    /** A value of a reference field given through another field of the referenced record. */
    private String reference( Schema.FieldDef f, String value, Map<String, String> refs ) throws CQException
    {
        String via = refs.get( Rec.low( f.name ) );
        if ( via == null || via.length() == 0 || value.length() == 0 )
            return value;
        Schema.TypeDef target = session.schema().typeOrFail( f.ref );
        Schema.FieldDef vf = target.fieldOrFail( via );
        long d = session.db().findBy( target, vf, value );
        if ( d == 0 )
            throw new CQException( "There is no '" + target.name + "' record whose '" + vf.name + "' is '" + value + "'" );
        Map<String, String> v = session.db().load( target, d );
        return Schema.keyOf( target, v );
    }

    // ------------------------------------------------------------------ records

    private String record( Map<String, String> fields ) throws CQException
    {
        long dbid = existing( fields );
        Rec r;
        if ( dbid != 0 )
        {
            if ( !update )
                return "A '" + type.name + "' record with " + describe( fields ) + " already exists";
            r = session.rec( type, dbid, true );
            if ( r.editing() )
                return "The record '" + r.key() + "' is being edited";
            Schema.ActionDef a = type.actionOfType( Schema.IMPORT );
            if ( a == null )
                a = type.actionOfType( Schema.MODIFY );
            if ( a == null )
                return "The record type '" + type.name + "' has no action to update records with";
            r.start( a );
        }
        else
        {
            if ( !createNew )
                return "There is no '" + type.name + "' record with " + describe( fields );
            r = Rec.create( session, type );
            Schema.ActionDef a = type.actionOfType( Schema.IMPORT );
            if ( a != null )
                r.start( a );
            session.live.put( r.dbid, r );
        }
        String state = null;
        StringBuilder errors = new StringBuilder();
        for ( Map.Entry<String, String> e : fields.entrySet() )
        {
            Schema.FieldDef f = type.field( e.getKey() );
            if ( f == null )
            {
                errors.append( "The field '" ).append( e.getKey() ).append( "' is not a field of '" ).append( type.name )
                        .append( "'\n" );
                continue;
            }
            if ( f.type == Schema.STATE )
            {
                if ( importState && e.getValue().length() > 0 )
                    state = e.getValue();
                continue;
            }
            if ( f.system || f.backref.length() > 0 || f.type == Schema.ATTACHMENT_LIST || f.type == Schema.JOURNAL )
                continue;
            String value = e.getValue();
            if ( f.type == Schema.REFERENCE_LIST )
            {
                List<String> items = new ArrayList<String>();
                if ( !replaceLists && r.stored )
                    items.addAll( Values.split( r.get( f.name ) ) );
                for ( String item : Values.split( value ) )
                {
                    String k = reference( f, item, recordRefs );
                    if ( !items.contains( k ) )
                        items.add( k );
                }
                value = Db.join( items );
            }
            else if ( f.type == Schema.REFERENCE )
                value = reference( f, value, recordRefs );
            String m = r.set( f.name, value, false );
            if ( m.length() > 0 )
                errors.append( m ).append( '\n' );
        }
        if ( state != null )
        {
            Schema.StateDef s = type.state( state );
            if ( s == null )
                errors.append( "'" ).append( state ).append( "' is not a state of '" ).append( type.name ).append( "'\n" );
            else
                r.values.put( "state", s.name );
        }
        if ( errors.length() > 0 )
        {
            abandon( r );
            return "The record with " + describe( fields ) + " was not imported:\n" + errors.toString().trim();
        }
        r.keepState = state != null;
        String m = r.commit();
        if ( m.length() > 0 )
        {
            abandon( r );
            return m;
        }
        session.live.remove( r.dbid );
        return duplicate( r, fields );
    }

    private void abandon( Rec r )
    {
        r.revert();
        if ( !r.stored )
            session.live.remove( r.dbid );
    }

    /** Links an imported record to its original when the duplicate-id field names one. */
    private String duplicate( Rec r, Map<String, String> fields ) throws CQException
    {
        if ( duplicateField.length() == 0 || originalField.length() == 0 )
            return "";
        String orig = fields.get( duplicateField.toLowerCase( Locale.ROOT ) );
        if ( orig == null || orig.length() == 0 )
            return "";
        long o = session.db().findBy( type, type.field( originalField ), orig );
        if ( o == 0 )
            return "The original '" + orig + "' of the imported record '" + r.key() + "' does not exist";
        if ( o != r.dbid )
            session.db().markDuplicate( r.dbid, type.name, o, type.name );
        return "";
    }

    // ------------------------------------------------------------------ history

    private String history( Map<String, String> fields ) throws CQException
    {
        long dbid = existing( fields );
        if ( dbid == 0 )
            return "There is no '" + type.name + "' record with " + describe( fields ) + " to import history for";
        String h = fields.get( Schema.HISTORY );
        if ( h == null || h.trim().length() == 0 )
            return "";
        DbSet set = session.db().set;
        synchronized ( set )
        {
            set.begin();
            try
            {
                for ( String line : h.split( "\r?\n" ) )
                {
                    if ( line.trim().length() == 0 )
                        continue;
                    String[] c = line.split( "\t", -1 );
                    if ( c.length < 6 )
                        throw new CQException( "The history row '" + line + "' does not have six columns" );
                    String when = Values.parseDate( c[ 1 ] );
                    if ( when == null )
                        throw new CQException( "'" + c[ 1 ] + "' in the history row '" + line + "' is not a date" );
                    session.db().addHistory( dbid, type.name, user( c[ 2 ] ), c[ 3 ], c[ 4 ], c[ 5 ], when );
                }
                set.commit();
            }
            catch ( CQException e )
            {
                set.rollback();
                return e.getMessage();
            }
        }
        return "";
    }

    private String user( String name ) throws CQException
    {
        String via = historyRefs.get( "user_name" );
        if ( via == null || via.length() == 0 )
            return name;
        Schema.TypeDef users = session.schema().type( Schema.USERS );
        long d = session.db().findBy( users, users.fieldOrFail( via ), name );
        return d == 0 ? name : Schema.keyOf( users, session.db().load( users, d ) );
    }

    // ------------------------------------------------------------------ attachments

    private String attachments( Map<String, String> fields ) throws CQException
    {
        long dbid = existing( fields );
        if ( dbid == 0 )
            return "There is no '" + type.name + "' record with " + describe( fields ) + " to attach files to";
        DbSet set = session.db().set;
        synchronized ( set )
        {
            set.begin();
            try
            {
                for ( Map.Entry<String, String> e : fields.entrySet() )
                {
                    Schema.FieldDef f = type.field( e.getKey() );
                    if ( f == null || f.type != Schema.ATTACHMENT_LIST )
                        continue;
                    String[] lines = e.getValue().split( "\r?\n", -1 );
                    for ( int i = 0; i + 1 < lines.length; i += 4 )
                    {
                        String path = lines[ i + 1 ].trim();
                        String description = i + 3 < lines.length ? lines[ i + 3 ] : "";
                        if ( path.length() == 0 )
                            continue;
                        File file = new File( path );
                        if ( !file.isFile() )
                            throw new CQException( "The attachment file '" + path + "' does not exist" );
                        byte[] bytes;
                        try
                        {
                            bytes = Files.readAllBytes( file.toPath() );
                        }
                        catch ( IOException io )
                        {
                            throw new CQException( "The attachment file '" + path + "' could not be read: " + io.getMessage() );
                        }
                        session.db().addAttachment( dbid, type.name, f.name, file.getName(), description, bytes );
                    }
                }
                set.commit();
            }
            catch ( CQException e )
            {
                set.rollback();
                return e.getMessage();
            }
        }
        return "";
    }
}

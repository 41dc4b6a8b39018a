// Stand-in for the native client API of the record-tracking database: the schema of a database set
// (record types, fields, states, actions, hooks, families, packages) read from the shipped data.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class Schema
{
    // field types
    static final int SHORT_STRING = 1, MULTILINE_STRING = 2, INT = 3, DATE_TIME = 4, REFERENCE = 5,
            REFERENCE_LIST = 6, ATTACHMENT_LIST = 7, ID = 8, STATE = 9, JOURNAL = 10, DBID = 11,
            STATETYPE = 12, RECORDTYPE = 13;
    // action types
    static final int SUBMIT = 1, MODIFY = 2, CHANGE_STATE = 3, DUPLICATE = 4, UNDUPLICATE = 5, IMPORT = 6,
            DELETE = 7, BASE = 8, RECORD_SCRIPT_ALIAS = 9;

    static final String[] FIELD_TYPE_NAMES = { "", "SHORT_STRING", "MULTILINE_STRING", "INT", "DATE_TIME",
            "REFERENCE", "REFERENCE_LIST", "ATTACHMENT_LIST", "ID", "STATE", "JOURNAL", "DBID", "STATETYPE",
            "RECORDTYPE" };
    static final String[] ACTION_TYPE_NAMES = { "", "SUBMIT", "MODIFY", "CHANGE_STATE", "DUPLICATE",
            "UNDUPLICATE", "IMPORT", "DELETE", "BASE", "RECORD_SCRIPT_ALIAS" };

    static final String HISTORY = "history", ATTACHMENTS = "attachments", USERS = "users", GROUPS = "groups";
    /** System field of stateful types: 1 when the record is a duplicate, computed from the duplicate links. */
    static final String IS_DUPLICATE = "is_duplicate";

    static final class FieldDef
    {
        String name;
        int type;
        String ref = "";          // referenced record type (5, 6)
        String backref = "";      // 6: computed from the records of ref whose field backref names this one
        String help = "";
        List<String> choices = new ArrayList<String>();
        String list = "";         // named (dynamic) list giving the choices
        boolean closed;
        boolean required;
        boolean readOnly;
        boolean system;
        boolean hidden;
        String defaultValue = "";

        String column()
        {
            return name.toUpperCase( Locale.ROOT );
        }

        boolean stored()
        {
            return type != ATTACHMENT_LIST && type != JOURNAL && type != DBID && backref.length() == 0
                    && !( system && name.equals( IS_DUPLICATE ) );
        }
    }

    static final class StateDef
    {
        String name;
        String defaultAction = "";
    }

    static final class ActionDef
    {
        String name;
        int type;
        Set<String> from = new LinkedHashSet<String>();  // lower-case state names; empty = any state
        String to = "";
        Set<String> required = new LinkedHashSet<String>();  // lower-case field names
        Set<String> readOnly = new LinkedHashSet<String>();
        Map<String, String> sets = new LinkedHashMap<String, String>();
        String hook = "";
    }

    static final class HookDef
    {
        String name;
        Map<String, String> vars = new LinkedHashMap<String, String>();
        Map<String, String> fields = new LinkedHashMap<String, String>();
        String result = "";
    }

    static final class TypeDef
    {
        String name;
        int kind;                  // 1 stateful, 2 stateless
        boolean submit;
        boolean builtIn;
        boolean family;
        List<String> members = new ArrayList<String>();
        List<String> key = new ArrayList<String>();  // stateless: key field names
        LinkedHashMap<String, FieldDef> fields = new LinkedHashMap<String, FieldDef>();
        List<StateDef> states = new ArrayList<StateDef>();
        List<ActionDef> actions = new ArrayList<ActionDef>();
        Map<String, HookDef> hooks = new LinkedHashMap<String, HookDef>();
        List<String[]> buttons = new ArrayList<String[]>();  // form buttons: caption, hook they run

        String table()
        {
            return name.toUpperCase( Locale.ROOT );
        }

        boolean stateful()
        {
            return kind == 1;
        }

        FieldDef field( String fieldName )
        {
            return fieldName == null ? null : fields.get( fieldName.toLowerCase( Locale.ROOT ) );
        }

        FieldDef fieldOrFail( String fieldName ) throws CQException
        {
            FieldDef f = field( fieldName );
            if ( f == null )
                throw new CQException( "The field '" + fieldName + "' is not a field of record type '" + name + "'" );
            return f;
        }

        ActionDef action( String actionName )
        {
            for ( ActionDef a : actions )
                if ( a.name.equalsIgnoreCase( actionName ) )
                    return a;
            return null;
        }

        ActionDef actionOfType( int type )
        {
            for ( ActionDef a : actions )
                if ( a.type == type )
                    return a;
            return null;
        }

        StateDef state( String stateName )
        {
            for ( StateDef s : states )
                if ( s.name.equalsIgnoreCase( stateName ) )
                    return s;
            return null;
        }

        void add( FieldDef f )
        {
            fields.put( f.name.toLowerCase( Locale.ROOT ), f );
        }
    }

    final LinkedHashMap<String, TypeDef> types = new LinkedHashMap<String, TypeDef>();
    final Map<String, String> packages = new LinkedHashMap<String, String>();
    String defaultType = "";

    TypeDef type( String name )
    {
        return name == null ? null : types.get( name.toLowerCase( Locale.ROOT ) );
    }

    TypeDef typeOrFail( String name ) throws CQException
    {
        TypeDef t = type( name );
        if ( t == null )
            throw new CQException( "The record type '" + name + "' is not defined in the schema" );
        return t;
    }

    /** Record types that hold records (no families). */
    List<TypeDef> recordTypes()
    {
        List<TypeDef> list = new ArrayList<TypeDef>();
        for ( TypeDef t : types.values() )
            if ( !t.family )
                list.add( t );
        return list;
    }

    /** Key (display name) of a type: id for stateful types, the key fields for stateless ones. */
    static String keyOf( TypeDef t, Map<String, String> values )
    {
        if ( t.stateful() )
            return nz( values.get( "id" ) );
        StringBuilder sb = new StringBuilder();
        for ( String k : t.key )
        {
            if ( sb.length() > 0 )
                sb.append( ' ' );
            sb.append( nz( values.get( k.toLowerCase( Locale.ROOT ) ) ) );
        }
        if ( t.key.isEmpty() )
            return nz( values.get( "dbid" ) );
        return sb.toString();
    }

    static String nz( String s )
    {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ loading

    static Schema load( Element schemaElement ) throws CQException
    {
        Schema s = new Schema();
        s.addBuiltIns();
        for ( Element e : children( schemaElement, null ) )
        {
            String tag = e.getTagName();
            if ( tag.equals( "package" ) )
                s.packages.put( e.getAttribute( "name" ), e.getAttribute( "rev" ) );
            else if ( tag.equals( "recordtype" ) )
                s.addType( e );
        }
        for ( Element e : children( schemaElement, "family" ) )
        {
            TypeDef f = new TypeDef();
            f.name = e.getAttribute( "name" );
            f.family = true;
            f.members.addAll( words( e.getAttribute( "members" ) ) );
            TypeDef first = null;
            for ( String m : f.members )
            {
                TypeDef mt = s.typeOrFail( m );
                if ( first == null )
                    first = mt;
            }
            f.kind = first == null ? 1 : first.kind;
            if ( first != null )
                for ( FieldDef fd : first.fields.values() )
                {
                    boolean common = true;
                    for ( String m : f.members )
                        if ( s.type( m ).field( fd.name ) == null || s.type( m ).field( fd.name ).type != fd.type )
                            common = false;
                    if ( common )
                        f.add( fd );
                }
            s.types.put( f.name.toLowerCase( Locale.ROOT ), f );
        }
        for ( TypeDef t : s.types.values() )
            for ( FieldDef f : t.fields.values() )
                if ( ( f.type == REFERENCE || f.type == REFERENCE_LIST ) && s.type( f.ref ) == null )
                    throw new CQException( "Field '" + f.name + "' of '" + t.name + "' refers to the unknown record type '"
                            + f.ref + "'" );
        return s;
    }

    private void addType( Element e ) throws CQException
    {
        TypeDef t = new TypeDef();
        t.name = e.getAttribute( "name" );
        t.kind = "false".equals( e.getAttribute( "stateful" ) ) ? 2 : 1;
        t.submit = !"false".equals( e.getAttribute( "submit" ) );
        if ( "true".equals( e.getAttribute( "default" ) ) )
            defaultType = t.name;
        t.key.addAll( words( e.getAttribute( "key" ) ) );
        addSystemFields( t );
        for ( Element fe : children( e, "field" ) )
        {
            FieldDef f = new FieldDef();
            f.name = fe.getAttribute( "name" );
            f.type = code( fe.getAttribute( "type" ), FIELD_TYPE_NAMES );
            f.ref = fe.getAttribute( "ref" );
            f.backref = fe.getAttribute( "backref" );
            f.help = fe.getAttribute( "help" );
            if ( fe.getAttribute( "choices" ).length() > 0 )
                f.choices.addAll( Arrays.asList( fe.getAttribute( "choices" ).split( "\\|" ) ) );
            f.list = fe.getAttribute( "list" );
            f.closed = "true".equals( fe.getAttribute( "closed" ) ) || f.type == REFERENCE || f.type == REFERENCE_LIST;
            f.required = "true".equals( fe.getAttribute( "required" ) );
            f.readOnly = "true".equals( fe.getAttribute( "readonly" ) ) || f.backref.length() > 0;
            f.hidden = "true".equals( fe.getAttribute( "hidden" ) );
            f.defaultValue = fe.getAttribute( "default" );
            if ( t.field( f.name ) != null )
                throw new CQException( "Field '" + f.name + "' is defined twice in '" + t.name + "'" );
            t.add( f );
        }
        if ( t.key.isEmpty() && !t.stateful() )
            throw new CQException( "The stateless record type '" + t.name + "' names no key field" );
        for ( Element se : children( e, "state" ) )
        {
            StateDef st = new StateDef();
            st.name = se.getAttribute( "name" );
            st.defaultAction = se.getAttribute( "default-action" );
            t.states.add( st );
        }
        for ( Element ae : children( e, "action" ) )
        {
            ActionDef a = new ActionDef();
            a.name = ae.getAttribute( "name" );
            a.type = code( ae.getAttribute( "type" ), ACTION_TYPE_NAMES );
            for ( String w : words( ae.getAttribute( "from" ) ) )
                a.from.add( w.toLowerCase( Locale.ROOT ) );
            a.to = ae.getAttribute( "to" );
            for ( String w : words( ae.getAttribute( "required" ) ) )
                a.required.add( w.toLowerCase( Locale.ROOT ) );
            for ( String w : words( ae.getAttribute( "readonly" ) ) )
                a.readOnly.add( w.toLowerCase( Locale.ROOT ) );
            for ( Element set : children( ae, "set" ) )
                a.sets.put( set.getAttribute( "field" ), set.getAttribute( "value" ) );
            a.hook = ae.getAttribute( "hook" );
            t.actions.add( a );
        }
        if ( !t.stateful() && t.actions.isEmpty() )
        {
            t.actions.add( action( "Submit", SUBMIT ) );
            t.actions.add( action( "Modify", MODIFY ) );
            t.actions.add( action( "Delete", DELETE ) );
        }
        if ( t.actionOfType( SUBMIT ) == null && t.submit )
            throw new CQException( "The record type '" + t.name + "' has no submit action" );
        for ( Element be : children( e, "button" ) )
            t.buttons.add( new String[] { be.getAttribute( "caption" ), be.getAttribute( "hook" ) } );
        for ( Element he : children( e, "hook" ) )
        {
            HookDef h = new HookDef();
            h.name = he.getAttribute( "name" );
            for ( Element v : children( he, "setvar" ) )
                h.vars.put( v.getAttribute( "name" ), v.getAttribute( "value" ) );
            for ( Element v : children( he, "setfield" ) )
                h.fields.put( v.getAttribute( "name" ), v.getAttribute( "value" ) );
            h.result = he.getAttribute( "result" );
            t.hooks.put( h.name.toLowerCase( Locale.ROOT ), h );
        }
        if ( type( t.name ) != null )
            throw new CQException( "The record type '" + t.name + "' is defined twice" );
        types.put( t.name.toLowerCase( Locale.ROOT ), t );
    }

    private static ActionDef action( String name, int type )
    {
        ActionDef a = new ActionDef();
        a.name = name;
        a.type = type;
        return a;
    }

    private static FieldDef sys( TypeDef t, String name, int type, boolean hidden )
    {
        FieldDef f = new FieldDef();
        f.name = name;
        f.type = type;
        f.system = true;
        f.readOnly = true;
        f.hidden = hidden;
        t.add( f );
        return f;
    }

    private static FieldDef plain( TypeDef t, String name, int type )
    {
        FieldDef f = new FieldDef();
        f.name = name;
        f.type = type;
        t.add( f );
        return f;
    }

    private static void addSystemFields( TypeDef t )
    {
        if ( t.stateful() )
        {
            sys( t, "id", ID, false );
            sys( t, "State", STATE, false );
            sys( t, IS_DUPLICATE, INT, true );
        }
        sys( t, "dbid", DBID, true );
        sys( t, "version", INT, true );
        sys( t, "record_type", RECORDTYPE, false );
        if ( !t.name.equalsIgnoreCase( HISTORY ) && !t.name.equalsIgnoreCase( ATTACHMENTS ) )
            sys( t, HISTORY, JOURNAL, false ).ref = HISTORY;
    }

    /** System-owned types every database has: users, groups, history, attachments. */
    private void addBuiltIns()
    {
        TypeDef users = builtIn( USERS, "login_name" );
        plain( users, "login_name", SHORT_STRING ).required = true;
        plain( users, "fullname", SHORT_STRING );
        plain( users, "email", SHORT_STRING );
        plain( users, "phone", SHORT_STRING );
        plain( users, "is_active", INT );
        TypeDef groups = builtIn( GROUPS, "name" );
        plain( groups, "name", SHORT_STRING ).required = true;
        plain( groups, "is_active", INT );
        TypeDef history = builtIn( HISTORY, "" );
        plain( history, "entity_dbid", INT );
        plain( history, "entitydef_name", SHORT_STRING );
        plain( history, "action_timestamp", DATE_TIME );
        plain( history, "user_name", SHORT_STRING );
        plain( history, "action_name", SHORT_STRING );
        plain( history, "old_state", SHORT_STRING );
        plain( history, "new_state", SHORT_STRING );
        TypeDef attachments = builtIn( ATTACHMENTS, "" );
        plain( attachments, "entity_dbid", INT );
        plain( attachments, "entitydef_name", SHORT_STRING );
        plain( attachments, "field_name", SHORT_STRING );
        plain( attachments, "filename", SHORT_STRING );
        plain( attachments, "filesize", INT );
        plain( attachments, "description", MULTILINE_STRING );
        for ( TypeDef t : new TypeDef[] { users, groups, history, attachments } )
            for ( FieldDef f : t.fields.values() )
                f.readOnly = true;
    }

    private TypeDef builtIn( String name, String key )
    {
        TypeDef t = new TypeDef();
        t.name = name;
        t.kind = 2;
        t.builtIn = true;
        t.submit = false;
        if ( key.length() > 0 )
            t.key.add( key );
        addSystemFields( t );
        types.put( name, t );
        return t;
    }

    // ------------------------------------------------------------------ XML helpers

    static int code( String value, String[] names ) throws CQException
    {
        if ( value.matches( "\\d+" ) )
            return Integer.parseInt( value );
        for ( int i = 1; i < names.length; i++ )
            if ( names[ i ].equalsIgnoreCase( value ) )
                return i;
        throw new CQException( "Unknown code '" + value + "' in the schema" );
    }

    static List<String> words( String s )
    {
        if ( s == null || s.trim().length() == 0 )
            return Collections.emptyList();
        return Arrays.asList( s.trim().split( "[\\s,]+" ) );
    }

    static List<Element> children( Element parent, String tag )
    {
        List<Element> list = new ArrayList<Element>();
        if ( parent == null )
            return list;
        NodeList nl = parent.getChildNodes();
        for ( int i = 0; i < nl.getLength(); i++ )
        {
            Node n = nl.item( i );
            if ( n.getNodeType() == Node.ELEMENT_NODE && ( tag == null || n.getNodeName().equals( tag ) ) )
                list.add( (Element) n );
        }
        return list;
    }

    static Element child( Element parent, String tag )
    {
        List<Element> l = children( parent, tag );
        return l.isEmpty() ? null : l.get( 0 );
    }
}

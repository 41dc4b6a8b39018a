// Stand-in for the native client API of the record-tracking database: a record type (or family of
// record types) of the schema: its fields, states, actions and forms.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;

public class CQEntityDef extends Handle
{
    final CQSession session;
    final Schema.TypeDef type;

    CQEntityDef( CQSession session, Schema.TypeDef type )
    {
        this.session = session;
        this.type = type;
    }

    public String GetName() throws CQException
    {
        return type.name;
    }

    /** 1 stateful, 2 stateless. */
    public long GetType() throws CQException
    {
        return type.kind;
    }

    public boolean IsFamily() throws CQException
    {
        return type.family;
    }

    public boolean IsBuiltInSystemOwned() throws CQException
    {
        return type.builtIn;
    }

    public String[] GetFieldDefNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.FieldDef f : type.fields.values() )
            l.add( f.name );
        return l.toArray( new String[ 0 ] );
    }

    /** Field names for queries: all of them, or only those a user sees. */
    public String[] GetLocalFieldPathNames( boolean visibleOnly ) throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.FieldDef f : type.fields.values() )
            if ( !visibleOnly || !f.hidden )
                l.add( f.name );
        return l.toArray( new String[ 0 ] );
    }

    public long GetFieldDefType( String field ) throws CQException
    {
        return type.fieldOrFail( field ).type;
    }

    public String GetFieldHelpText( String field ) throws CQException
    {
        return type.fieldOrFail( field ).help;
    }

    public CQEntityDef GetFieldReferenceEntityDef( String field ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        String target;
        if ( f.type == Schema.ATTACHMENT_LIST )
            target = Schema.ATTACHMENTS;
        else if ( f.type == Schema.JOURNAL )
            target = Schema.HISTORY;
        else if ( f.ref.length() > 0 )
            target = f.ref;
        else
            throw new CQException( "The field '" + f.name + "' of '" + type.name + "' is not a reference field" );
        return new CQEntityDef( session, session.schema().typeOrFail( target ) );
    }

    public boolean IsFieldDefEditable( String field ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        return !type.builtIn && !f.system && !f.readOnly;
    }

    public boolean IsFieldDefOkToImport( String field ) throws CQException
    {
        Schema.FieldDef f = type.fieldOrFail( field );
        return !f.system && f.backref.length() == 0;
    }

    public boolean IsSystemOwnedFieldDefName( String field ) throws CQException
    {
        Schema.FieldDef f = type.field( field );
        return f != null && f.system;
    }

    public String[] GetStateDefNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.StateDef s : type.states )
            l.add( s.name );
        return l.toArray( new String[ 0 ] );
    }

    public String[] GetActionDefNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.ActionDef a : type.actions )
            l.add( a.name );
        return l.toArray( new String[ 0 ] );
    }

    public long GetActionDefType( String action ) throws CQException
    {
        Schema.ActionDef a = type.action( action );
        if ( a == null )
            throw new CQException( "The record type '" + type.name + "' has no action '" + action + "'" );
        return a.type;
    }

    /** The form of an action ("" for the base form). */
    public CQForm GetActionDefForm( String action ) throws CQException
    {
        if ( action != null && action.length() > 0 && type.action( action ) == null )
            throw new CQException( "The record type '" + type.name + "' has no action '" + action + "'" );
        return new CQForm( this, action == null ? "" : action );
    }

    @Override
    public boolean equals( Object o )
    {
        return o instanceof CQEntityDef && ( (CQEntityDef) o ).type == type;
    }

    @Override
    public int hashCode()
    {
        return type.name.hashCode();
    }
}

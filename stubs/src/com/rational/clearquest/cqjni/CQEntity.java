// Stand-in for the native client API of the record-tracking database: a handle on a record of the
// session (reading and editing its fields, running actions, attachments, history, duplicates).
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CQEntity extends Handle
{
    private final Rec rec;

    CQEntity( Rec rec )
    {
        this.rec = rec;
    }

    Rec rec() throws CQException
    {
        if ( rec.deleted )
            throw new CQException( "There is a reference to an object that does not exist: the record '" + rec.key()
                    + "' was deleted" );
        return rec;
    }

    // ------------------------------------------------------------------ identity

    public CQSession GetSession() throws CQException
    {
        return rec.session;
    }

    public long GetDbId() throws CQException
    {
        return rec.dbid;
    }

    public String GetDisplayName() throws CQException
    {
        return rec.key();
    }

    public String GetEntityDefName() throws CQException
    {
        return rec.type.name;
    }

    public long GetType() throws CQException
    {
        return rec.type.kind;
    }

    public String LookupStateName() throws CQException
    {
        return rec.state();
    }

    public String GetActionName() throws CQException
    {
        return rec.editing() ? rec.action.name : "";
    }

    public boolean IsEditable() throws CQException
    {
        return rec.editing();
    }

    public boolean SiteHasMastership() throws CQException
    {
        // This stub always gives true, unlike the real API, which gives false when another replica
        // site holds mastership of the record.
        return true;
    }

    // ------------------------------------------------------------------ fields

    public String[] GetFieldNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.FieldDef f : rec.type.fields.values() )
            l.add( f.name );
        return l.toArray( new String[ 0 ] );
    }

    public long GetFieldType( String field ) throws CQException
    {
        return rec.type.fieldOrFail( field ).type;
    }

    public String GetFieldReferencedEntityDefName( String field ) throws CQException
    {
        Schema.FieldDef f = rec.type.fieldOrFail( field );
        if ( f.type == Schema.ATTACHMENT_LIST )
            return Schema.ATTACHMENTS;
        if ( f.type == Schema.JOURNAL )
            return Schema.HISTORY;
        if ( f.ref.length() == 0 )
            throw new CQException( "The field '" + f.name + "' is not a reference field" );
        return rec.db.schema.type( f.ref ).name;
    }

    public String GetFieldStringValue( String field ) throws CQException
    {
        return rec().get( field );
    }

    public String[] GetFieldStringValueAsList( String field ) throws CQException
    {
        return Values.split( rec().get( field ) ).toArray( new String[ 0 ] );
    }

    public CQFieldInfo GetFieldValue( String field ) throws CQException
    {
        return info( rec.type.fieldOrFail( field ), false );
    }

    public CQFieldInfo GetFieldOriginalValue( String field ) throws CQException
    {
        return info( rec.type.fieldOrFail( field ), true );
    }

    private CQFieldInfo info( Schema.FieldDef f, boolean original ) throws CQException
    {
        String n = Rec.low( f.name );
        String value;
        if ( original && f.stored() )
            value = rec.original.get( n ) == null ? "" : rec.original.get( n );
        else
            value = rec.get( f.name );
        String message = rec.invalid.get( n );
        return new CQFieldInfo( f.name, f.type, value, message == null || original ? 1 : 2,
                message == null || original ? "" : message, rec.requiredness( f.name ) );
    }

    private CQFieldInfos infos( Iterable<String> names ) throws CQException
    {
        List<CQFieldInfo> l = new ArrayList<CQFieldInfo>();
        for ( String n : names )
            l.add( info( rec.type.fieldOrFail( n ), false ) );
        return new CQFieldInfos( l );
    }

    public CQFieldInfos GetFieldsUpdatedThisSetValue() throws CQException
    {
        return infos( new ArrayList<String>( rec.updatedLastSet ) );
    }

    public CQFieldInfos GetFieldsUpdatedThisEntireAction() throws CQException
    {
        return infos( new ArrayList<String>( rec.updatedAction ) );
    }

    public CQFieldInfos GetInvalidFieldValues() throws CQException
    {
        List<String> names = new ArrayList<String>();
        for ( Schema.FieldDef f : rec.type.fields.values() )
            if ( rec.invalid.containsKey( Rec.low( f.name ) ) )
                names.add( f.name );
            else if ( rec.editing() && f.type != Schema.JOURNAL && f.type != Schema.ATTACHMENT_LIST
                    && rec.requiredness( f.name ) == 1 && rec.get( f.name ).trim().length() == 0 )
                names.add( f.name );
        List<CQFieldInfo> l = new ArrayList<CQFieldInfo>();
        for ( String n : names )
        {
            Schema.FieldDef f = rec.type.fieldOrFail( n );
            String message = rec.invalid.get( Rec.low( f.name ) );
            l.add( new CQFieldInfo( f.name, f.type, rec.get( f.name ), 2,
                    message != null ? message : "The field '" + f.name + "' is mandatory", rec.requiredness( f.name ) ) );
        }
        return new CQFieldInfos( l );
    }

    public long GetFieldRequiredness( String field ) throws CQException
    {
        return rec.requiredness( field );
    }

    public void SetFieldRequirednessForCurrentAction( String field, long requiredness ) throws CQException
    {
        rec.checkEditing();
        Schema.FieldDef f = rec.type.fieldOrFail( field );
        if ( requiredness < 1 || requiredness > 4 )
            throw new CQException( "The requiredness " + requiredness + " is not valid" );
        rec.reqOverride.put( Rec.low( f.name ), requiredness == 4 ? 2 : requiredness );
    }

    public String[] GetFieldChoiceList( String field ) throws CQException
    {
        return rec.choices( field ).toArray( new String[ 0 ] );
    }

    public long GetFieldChoiceType( String field ) throws CQException
    {
        return rec.type.fieldOrFail( field ).closed ? 1 : 2;
    }

    public String SetFieldValue( String field, String value ) throws CQException
    {
        return rec().set( field, value, true );
    }

    public void SetFieldValueWithoutValidatingFields( String field, String value ) throws CQException
    {
        rec().set( field, value, true );
    }

    public String AddFieldValue( String field, String value ) throws CQException
    {
        return rec().addValue( field, value );
    }

    public String DeleteFieldValue( String field, String value ) throws CQException
    {
        return rec().deleteValue( field, value );
    }

    public String AddFieldValues( String field, String[] values, boolean unused ) throws CQException
    {
        StringBuilder sb = new StringBuilder();
        for ( String v : values )
        {
            String r = rec().addValue( field, v );
            if ( r.length() > 0 )
                sb.append( sb.length() > 0 ? "\n" : "" ).append( r );
        }
        return sb.toString();
    }

    public String DeleteFieldValues( String field, String[] values, boolean unused ) throws CQException
    {
        StringBuilder sb = new StringBuilder();
        for ( String v : values )
        {
            String r = rec().deleteValue( field, v );
            if ( r.length() > 0 )
                sb.append( sb.length() > 0 ? "\n" : "" ).append( r );
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ actions

    public String[] GetLegalActionDefNames() throws CQException
    {
        return rec().legalActions().toArray( new String[ 0 ] );
    }

    public String GetDefaultActionName() throws CQException
    {
        Schema.StateDef s = rec.type.state( rec.state() );
        if ( s != null && s.defaultAction.length() > 0 )
            return s.defaultAction;
        return "";
    }

    public void EditEntity( String actionName ) throws CQException
    {
        rec().edit( actionName );
    }

    public String Validate() throws CQException
    {
        return rec().validate();
    }

    public String Commit() throws CQException
    {
        return rec().commit();
    }

    public void Revert() throws CQException
    {
        rec.revert();
        if ( !rec.stored )
            rec.session.live.remove( rec.dbid );
    }

    public void Reload() throws CQException
    {
        if ( rec.editing() || !rec.stored )
            return;
        Map<String, String> fresh = rec.db.load( rec.type, rec.dbid );
        if ( fresh == null )
        {
            rec.deleted = true;
            return;
        }
        rec.values = fresh;
        rec.original = new java.util.LinkedHashMap<String, String>( fresh );
    }

    public String FireNamedHook( String hookName, String parameter ) throws CQException
    {
        // This stub runs no hook script code, unlike the real API: it applies the session
        // variables and field values the schema declares for the hook, with $param replaced by the
        // argument.
        Schema.HookDef h = rec.type.hooks.get( Rec.low( hookName ) );
        if ( h == null )
            throw new CQException( "The record type '" + rec.type.name + "' has no named hook '" + hookName + "'" );
        String param = parameter == null ? "" : parameter;
        for ( Map.Entry<String, String> e : h.vars.entrySet() )
            rec.session.nameValues.put( e.getKey(), e.getValue().replace( "$param", param ) );
        StringBuilder result = new StringBuilder( h.result );
        // a hook that changes fields of a record nobody edits runs them through a modify action
        boolean own = !h.fields.isEmpty() && !rec().editing();
        if ( own )
        {
            Schema.ActionDef modify = null;
            for ( String a : rec.legalActions() )
                if ( rec.type.action( a ).type == Schema.MODIFY )
                    modify = rec.type.action( a );
            if ( modify == null )
                return "The record '" + rec.key() + "' cannot be modified in the state '" + rec.state() + "'";
            rec.start( modify );
        }
        StringBuilder errors = new StringBuilder();
        for ( Map.Entry<String, String> e : h.fields.entrySet() )
        {
            String r = rec().set( e.getKey(), rec.expand( e.getValue().replace( "$param", param ) ), false );
            if ( r.length() > 0 )
                errors.append( errors.length() > 0 ? "\n" : "" ).append( r );
        }
        if ( own )
        {
            if ( errors.length() > 0 )
                rec.revert();
            else
                errors.append( rec.commit() );
        }
        if ( errors.length() > 0 )
            result.append( result.length() > 0 ? "\n" : "" ).append( errors );
        return result.toString();
    }

    // ------------------------------------------------------------------ history and attachments

    public CQHistoryFields GetHistoryFields() throws CQException
    {
        List<CQHistoryField> l = new ArrayList<CQHistoryField>();
        for ( Schema.FieldDef f : rec.type.fields.values() )
            if ( f.type == Schema.JOURNAL )
                l.add( new CQHistoryField( rec ) );
        return new CQHistoryFields( l );
    }

    public CQAttachmentFields GetAttachmentFields() throws CQException
    {
        List<CQAttachmentField> l = new ArrayList<CQAttachmentField>();
        for ( Schema.FieldDef f : rec.type.fields.values() )
            if ( f.type == Schema.ATTACHMENT_LIST )
                l.add( new CQAttachmentField( rec, f.name ) );
        return new CQAttachmentFields( l );
    }

    public String AddAttachmentFieldValue( String field, String fileName, String description ) throws CQException
    {
        return rec().addAttachment( field, fileName, description );
    }

    public String DeleteAttachmentFieldValue( String field, String displayName ) throws CQException
    {
        return rec().deleteAttachment( field, displayName );
    }

    public String EditAttachmentFieldDescription( String field, String displayName, String description ) throws CQException
    {
        return rec().describeAttachment( field, displayName, description );
    }

    // ------------------------------------------------------------------ duplicates

    public boolean IsDuplicate() throws CQException
    {
        return rec.stored && rec.db.originalOf( rec.dbid ) != null;
    }

    public CQEntity GetOriginal() throws CQException
    {
        Object[] o = rec.db.originalOf( rec.dbid );
        if ( o == null )
            throw new CQException( "The record '" + rec.key() + "' is not a duplicate" );
        return new CQEntity( rec.session.rec( rec.db.schema.typeOrFail( DbSet.str( o[ 1 ] ) ), DbSet.num( o[ 0 ] ), false ) );
    }

    public String GetOriginalId() throws CQException
    {
        Object[] o = rec.db.originalOf( rec.dbid );
        if ( o == null )
            return "";
        return rec.session.rec( rec.db.schema.typeOrFail( DbSet.str( o[ 1 ] ) ), DbSet.num( o[ 0 ] ), false ).key();
    }

    public CQLinks GetDuplicates() throws CQException
    {
        List<CQLink> l = new ArrayList<CQLink>();
        for ( Object[] d : rec.db.duplicatesOf( rec.dbid ) )
            l.add( link( d ) );
        return new CQLinks( l );
    }

    public CQLinks GetAllDuplicates() throws CQException
    {
        List<CQLink> l = new ArrayList<CQLink>();
        List<Long> todo = new ArrayList<Long>();
        todo.add( rec.dbid );
        for ( int i = 0; i < todo.size() && i < 10000; i++ )
            for ( Object[] d : rec.db.duplicatesOf( todo.get( i ) ) )
            {
                if ( todo.contains( DbSet.num( d[ 0 ] ) ) )
                    continue;
                todo.add( DbSet.num( d[ 0 ] ) );
                l.add( link( d ) );
            }
        return new CQLinks( l );
    }

    private CQLink link( Object[] d ) throws CQException
    {
        Schema.TypeDef t = rec.db.schema.typeOrFail( DbSet.str( d[ 1 ] ) );
        Map<String, String> v = rec.db.load( t, DbSet.num( d[ 0 ] ) );
        return new CQLink( t.name, v == null ? "" : Schema.keyOf( t, v ) );
    }

    // ------------------------------------------------------------------ object

    @Override
    public boolean equals( Object o )
    {
        return o instanceof CQEntity && ( (CQEntity) o ).rec.db == rec.db && ( (CQEntity) o ).rec.dbid == rec.dbid;
    }

    @Override
    public int hashCode()
    {
        return (int) ( rec.dbid ^ ( rec.dbid >>> 32 ) );
    }

    @Override
    public String toString()
    {
        return rec.key();
    }
}

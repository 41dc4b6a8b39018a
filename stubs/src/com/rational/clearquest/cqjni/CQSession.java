// Stand-in for the native client API of the record-tracking database: a user session on one user
// database of a database set (login, schema, records, queries, workspace, named lists, import).
package com.rational.clearquest.cqjni;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CQSession extends Handle
{
    DbSet set;
    Db db;
    DbSet.User user;
    String authenticationLogin = "";
    final Map<String, String> nameValues = new ConcurrentHashMap<String, String>();
    final Map<Long, Rec> live = new ConcurrentHashMap<Long, Rec>();
    String locale = "";
    String timeZone = "";
    Importer importer;
    private CQWorkSpaceMgr workspace;

    public CQSession()
    {
    }

    /** A session of the given user, opened without password by the stand-in itself (seeding). */
    static CQSession internal( Db db, String login ) throws CQException
    {
        CQSession s = new CQSession();
        s.set = db.set;
        s.db = db;
        s.user = db.set.user( login );
        if ( s.user == null )
            throw new CQException( "The user '" + login + "' does not exist" );
        s.authenticationLogin = s.user.login;
        return s;
    }

    Db db() throws CQException
    {
        if ( db == null )
            throw new CQException( "The session is not logged on to a user database" );
        return db;
    }

    Schema schema() throws CQException
    {
        return db().schema;
    }

    // ------------------------------------------------------------------ logon and installation

    public void WebUserLogon( String login, String password, String unused1, String unused2, String dbName, String dbSetName )
            throws CQException
    {
        DbSet s = Store.get().dbSet( dbSetName );
        Db d;
        if ( ( dbName == null || dbName.length() == 0 ) && s.dbs.size() == 1 )
            d = s.dbs.values().iterator().next();
        else
            d = s.db( dbName );
        DbSet.User u = s.authenticate( login, password );
        if ( u == null )
            throw new CQException( "The login '" + login + "' or its password is not valid for the database '" + d.name
                    + "' of the database set '" + s.name + "'" );
        set = s;
        db = d;
        user = u;
        authenticationLogin = login;
        live.clear();
        workspace = null;
    }

    public String ValidateUserCredentials( String login, String password ) throws CQException
    {
        DbSet.User u = set == null ? null : set.authenticate( login, password );
        return u == null ? "" : u.login;
    }

    public String[] GetInstalledDbSets() throws CQException
    {
        return Store.get().dbSetNames();
    }

    public CQDatabaseDescs GetAccessibleDatabases( String masterDbName, String login, String dbSetName ) throws CQException
    {
        DbSet s = Store.get().dbSet( dbSetName );
        List<CQDatabaseDesc> l = new ArrayList<CQDatabaseDesc>();
        for ( Db d : s.dbs.values() )
            l.add( new CQDatabaseDesc( d, login == null ? "" : login ) );
        return new CQDatabaseDescs( l );
    }

    public CQDatabaseDesc GetSessionDatabase() throws CQException
    {
        return new CQDatabaseDesc( db(), user.login );
    }

    public CQDatabase GetDatabase( String dbName ) throws CQException
    {
        if ( set == null )
            throw new CQException( "The session is not logged on" );
        return new CQDatabase( set.db( dbName ) );
    }

    public String GetMasterPropertyValue( String name ) throws CQException
    {
        db();
        return set.property( name );
    }

    public long GetSessionFeatureLevel() throws CQException
    {
        return db().featureLevel;
    }

    public boolean IsMultisiteActivated() throws CQException
    {
        return "true".equals( db().seed.getAttribute( "multisite" ) );
    }

    public CQEntity GetLocalReplica() throws CQException
    {
        if ( !IsMultisiteActivated() )
            throw new CQException( "The database '" + db().name + "' is not replicated: it has no local replica" );
        // In this stub the call always fails, even when multisite is activated; the real API
        // returns the entity of the local replica for a replicated database.
        throw new CQException( "The local replica record is not available" );
    }

    public void SetNameValue( String name, String value ) throws CQException
    {
        nameValues.put( name, value == null ? "" : value );
    }

    public void SetUserLocale( String localeId ) throws CQException
    {
        locale = localeId == null ? "" : localeId;
    }

    public void SetUserTimeZone( String zone ) throws CQException
    {
        timeZone = zone == null ? "" : zone;
    }

    // ------------------------------------------------------------------ user

    public String GetUserLoginName() throws CQException
    {
        db();
        return user.login;
    }

    public String GetAuthenticationLoginName() throws CQException
    {
        db();
        return authenticationLogin;
    }

    public long GetUserAuthenticationMode() throws CQException
    {
        db();
        return user.authMode;
    }

    public boolean IsRestrictedUser() throws CQException
    {
        db();
        return user.restricted;
    }

    public boolean IsUserSuperUser() throws CQException
    {
        db();
        return user.superUser;
    }

    public boolean HasUserPrivilege( long privilege ) throws CQException
    {
        db();
        return user.superUser || user.privileges.contains( (int) privilege );
    }

    public String[] GetUserGroups() throws CQException
    {
        db();
        return set.groupsOf( user.login ).toArray( new String[ 0 ] );
    }

    /** Groups of the session user with the everyone group. */
    List<String> groupsWithEveryone() throws CQException
    {
        List<String> l = new ArrayList<String>( set.groupsOf( user.login ) );
        l.add( set.everyoneGroup() );
        return l;
    }

    public String[] GetAllUsers( long selector ) throws CQException
    {
        db();
        return set.userLogins().toArray( new String[ 0 ] );
    }

    public String[] GetAllGroups( long selector ) throws CQException
    {
        db();
        List<String> l = set.groupNames();
        if ( !Values.containsIgnoreCase( l, set.everyoneGroup() ) )
            l.add( 0, set.everyoneGroup() );
        return l.toArray( new String[ 0 ] );
    }

    public String GetEveryoneGroupName() throws CQException
    {
        db();
        return set.everyoneGroup();
    }

    // ------------------------------------------------------------------ code pages

    public String GetCQDataCodePage() throws CQException
    {
        return db().codePage;
    }

    public boolean IsClientCodePageCompatibleWithCQDataCodePage() throws CQException
    {
        Charset data = charset();
        return data.equals( StandardCharsets.UTF_8 ) || data.equals( Charset.defaultCharset() )
                || data.contains( Charset.defaultCharset() );
    }

    private Charset charset() throws CQException
    {
        try
        {
            return Charset.forName( db().codePage );
        }
        catch ( IllegalArgumentException e )
        {
            return StandardCharsets.UTF_8;
        }
    }

    public boolean IsStringInCQDataCodePage( String text ) throws CQException
    {
        return text == null || charset().newEncoder().canEncode( text );
    }

    public String ValidateStringInCQDataCodePage( String text ) throws CQException
    {
        if ( IsStringInCQDataCodePage( text ) )
            return "";
        return "The text '" + text + "' holds characters the data code page " + db().codePage + " of the database cannot store";
    }

    // ------------------------------------------------------------------ schema

    public String[] GetEntityDefNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.TypeDef t : schema().recordTypes() )
            l.add( t.name );
        return l.toArray( new String[ 0 ] );
    }

    public String[] GetSubmitEntityDefNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.TypeDef t : schema().recordTypes() )
            if ( t.submit )
                l.add( t.name );
        return l.toArray( new String[ 0 ] );
    }

    public String[] GetEntityDefFamilyNames() throws CQException
    {
        List<String> l = new ArrayList<String>();
        for ( Schema.TypeDef t : schema().types.values() )
            if ( t.family )
                l.add( t.name );
        return l.toArray( new String[ 0 ] );
    }

    public CQEntityDef GetEntityDef( String name ) throws CQException
    {
        Schema.TypeDef t = schema().typeOrFail( name );
        if ( t.family )
            throw new CQException( "'" + name + "' is a family of record types, not a record type" );
        return new CQEntityDef( this, t );
    }

    public CQEntityDef GetEntityDefFamily( String name ) throws CQException
    {
        Schema.TypeDef t = schema().typeOrFail( name );
        if ( !t.family )
            throw new CQException( "'" + name + "' is not a family of record types" );
        return new CQEntityDef( this, t );
    }

    public CQEntityDef GetDefaultEntityDef() throws CQException
    {
        Schema s = schema();
        Schema.TypeDef t = s.type( s.defaultType );
        if ( t == null )
            for ( Schema.TypeDef c : s.recordTypes() )
                if ( c.submit )
                {
                    t = c;
                    break;
                }
        if ( t == null )
            throw new CQException( "The schema has no record type to submit" );
        return new CQEntityDef( this, t );
    }

    public boolean CanSubmit( String typeName ) throws CQException
    {
        Schema.TypeDef t = schema().type( typeName );
        return t != null && t.submit && !t.family && !user.restricted;
    }

    /** The record type (of the given ones, or of all) holding a record with the given id. */
    public CQEntityDef GetEntityDefOfName( String id, String[] typeNames, long selector ) throws CQException
    {
        List<Schema.TypeDef> candidates = new ArrayList<Schema.TypeDef>();
        if ( typeNames == null || typeNames.length == 0 )
            candidates.addAll( schema().recordTypes() );
        else
            for ( String n : typeNames )
                candidates.add( schema().typeOrFail( n ) );
        for ( Schema.TypeDef t : candidates )
            if ( !t.builtIn && db.findDbid( t, id ) != 0 )
                return new CQEntityDef( this, t );
        throw new CQException( "There is a reference to an object that does not exist: no record with the id '" + id + "'" );
    }

    public CQPackageRevs GetEnabledPackageRevs() throws CQException
    {
        return new CQPackageRevs( schema().packages );
    }

    // ------------------------------------------------------------------ records

    Rec rec( Schema.TypeDef t, long dbid, boolean fresh ) throws CQException
    {
        Rec r = live.get( dbid );
        if ( r != null && !r.deleted )
        {
            if ( fresh && !r.editing() )
            {
                Rec reloaded = Rec.load( this, r.type, dbid );
                live.put( dbid, reloaded );
                return reloaded;
            }
            return r;
        }
        Schema.TypeDef actual = t.family ? db().typeOf( t, dbid ) : t;
        if ( actual == null )
            throw new CQException( "There is a reference to an object that does not exist: no record of type '" + t.name
                    + "' with dbid " + dbid );
        r = Rec.load( this, actual, dbid );
        live.put( dbid, r );
        return r;
    }

    Rec recByKey( Schema.TypeDef t, String key ) throws CQException
    {
        long dbid = db().findDbid( t, key );
        if ( dbid == 0 )
        {
            for ( Rec r : live.values() )
                if ( !r.stored && r.type.name.equalsIgnoreCase( t.name ) && r.key().equals( key ) )
                    return r;
            throw new CQException( "There is a reference to an object that does not exist: no record '" + key + "' of type '"
                    + t.name + "'" );
        }
        return rec( t, dbid, false );
    }

    /** Whether a record not yet committed in this session has the given key. */
    boolean pendingKey( Schema.TypeDef t, String key )
    {
        for ( Rec r : live.values() )
            if ( !r.stored && r.editing() && r.type.name.equalsIgnoreCase( t.name ) && r.key().equals( key ) )
                return true;
        return false;
    }

    public CQEntity BuildEntity( String typeName ) throws CQException
    {
        Schema.TypeDef t = schema().typeOrFail( typeName );
        if ( user.restricted )
            throw new CQException( "The user '" + user.login + "' may not submit records" );
        Rec r = Rec.create( this, t );
        live.put( r.dbid, r );
        return new CQEntity( r );
    }

    public CQEntity GetEntity( String typeName, String displayName ) throws CQException
    {
        return new CQEntity( recByKey( schema().typeOrFail( typeName ), displayName ) );
    }

    public CQEntity GetEntityByDbId( String typeName, long dbid ) throws CQException
    {
        return new CQEntity( rec( schema().typeOrFail( typeName ), dbid, false ) );
    }

    public CQEntity LoadEntityByDbId( String typeName, long dbid ) throws CQException
    {
        return new CQEntity( rec( schema().typeOrFail( typeName ), dbid, true ) );
    }

    public String DeleteEntity( CQEntity entity, String actionName ) throws CQException
    {
        Rec rec = entity.rec();
        String r = rec.delete( actionName );
        if ( r.length() == 0 )
            live.remove( rec.dbid );
        return r;
    }

    public void MarkEntityAsDuplicate( CQEntity duplicate, CQEntity original, String actionName ) throws CQException
    {
        Rec d = duplicate.rec();
        Rec o = original.rec();
        if ( d.dbid == o.dbid )
            throw new CQException( "A record cannot be a duplicate of itself" );
        if ( d.editing() )
            throw new CQException( "The record '" + d.key() + "' is already being edited" );
        Schema.ActionDef a = d.legalAction( actionName );
        if ( a.type != Schema.DUPLICATE )
            throw new CQException( "The action '" + a.name + "' is not a duplicate action" );
        if ( !o.stored )
            throw new CQException( "The original record '" + o.key() + "' has not been committed" );
        Object[] chain = db().originalOf( o.dbid );
        if ( chain != null && DbSet.num( chain[ 0 ] ) == d.dbid )
            throw new CQException( "The record '" + o.key() + "' is itself a duplicate of '" + d.key() + "'" );
        d.start( a );
        d.pendingOriginal = o.dbid;
        d.pendingOriginalType = o.type.name;
    }

    public void UnmarkEntityAsDuplicate( CQEntity duplicate, String actionName ) throws CQException
    {
        Rec d = duplicate.rec();
        if ( d.editing() )
            throw new CQException( "The record '" + d.key() + "' is already being edited" );
        Schema.ActionDef a = d.legalAction( actionName );
        if ( a.type != Schema.UNDUPLICATE )
            throw new CQException( "The action '" + a.name + "' is not an unduplicate action" );
        d.start( a );
        d.pendingUnmark = true;
    }

    public String FireRecordScriptAlias( CQEntity entity, String actionName ) throws CQException
    {
        Rec r = entity.rec();
        Schema.ActionDef a = r.type.action( actionName );
        if ( a == null || a.type != Schema.RECORD_SCRIPT_ALIAS )
            throw new CQException( "'" + actionName + "' is not a record script action of the record type '" + r.type.name + "'" );
        return entity.FireNamedHook( a.hook.length() > 0 ? a.hook : a.name, "" );
    }

    // ------------------------------------------------------------------ batches of records

    public CQEntities CopyEntity( CQEntity source, String[] copyRules, String[] skipRules ) throws CQException
    {
        return new Copier( this, Store.list( copyRules ), Store.list( skipRules ) ).copy( source.rec() );
    }

    public String[] ValidateEntities( CQEntities entities ) throws CQException
    {
        String[] r = new String[ (int) entities.Count() ];
        for ( int i = 0; i < r.length; i++ )
            r[ i ] = entities.Item( i ).Validate();
        return r;
    }

    public String[] CommitEntities( CQEntities entities ) throws CQException
    {
        String[] r = new String[ (int) entities.Count() ];
        for ( int i = 0; i < r.length; i++ )
        {
            CQEntity e = entities.Item( i );
            r[ i ] = e.IsEditable() ? e.Commit() : "";
        }
        return r;
    }

    public void RevertEntities( CQEntities entities ) throws CQException
    {
        for ( int i = 0; i < entities.Count(); i++ )
        {
            Rec r = entities.Item( i ).rec();
            if ( r.editing() )
                r.revert();
            if ( !r.stored )
                live.remove( r.dbid );
        }
    }

    // ------------------------------------------------------------------ queries and workspace

    public CQQueryDef BuildQuery( String typeName ) throws CQException
    {
        return new CQQueryDef( this, schema().typeOrFail( typeName ).name );
    }

    public CQResultSet BuildResultSet( CQQueryDef query ) throws CQException
    {
        db();
        return new CQResultSet( this, query );
    }

    public CQQueryDef OpenQueryDef( String fileName ) throws CQException
    {
        return QueryXml.read( this, Store.parseFile( new File( fileName ) ) );
    }

    public CQWorkSpaceMgr GetWorkSpace() throws CQException
    {
        db();
        if ( workspace == null )
            workspace = new CQWorkSpaceMgr( this );
        return workspace;
    }

    public CQPermission BuildPermission() throws CQException
    {
        return new CQPermission( "", 0 );
    }

    public CQPermissions BuildPermissions() throws CQException
    {
        return new CQPermissions( new ArrayList<CQPermission>() );
    }

    // ------------------------------------------------------------------ named lists

    public String[] GetListDefNames() throws CQException
    {
        return db().listNames().toArray( new String[ 0 ] );
    }

    public String[] GetListMembers( String listName ) throws CQException
    {
        if ( !db().listExists( listName ) )
            throw new CQException( "There is no named list '" + listName + "'" );
        return db.listMembers( listName ).toArray( new String[ 0 ] );
    }

    public void SetListMembers( String listName, String[] members ) throws CQException
    {
        if ( !HasUserPrivilege( 1 ) )
            throw new CQException( "The user '" + user.login + "' may not edit named lists" );
        db().setListMembers( listName, Store.list( members ) );
    }

    public void AddListMember( String listName, String member ) throws CQException
    {
        List<String> l = db().listMembers( listName );
        if ( !Values.contains( l, member ) )
            l.add( member );
        db.setListMembers( listName, l );
    }

    // ------------------------------------------------------------------ import

    public String Import( String xml ) throws CQException
    {
        db();
        if ( importer == null )
            importer = new Importer( this );
        return importer.run( xml );
    }

    // ------------------------------------------------------------------ handle

    @Override
    public void detach()
    {
        super.detach();
        for ( Rec r : live.values() )
            if ( r.editing() )
                r.revert();
        live.clear();
    }
}

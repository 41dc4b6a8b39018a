// Stand-in for the native client API of the record-tracking database: an administration session
// on the schema repository of a database set (users, databases, database set installation).
package com.rational.clearquest.cqjni;

public class CQAdminSession extends CQSession
{
    private DbSet adminSet;
    private DbSet.User admin;
    private boolean loadAllUsers = true;

    public CQAdminSession()
    {
    }

    public void Logon( String login, String password, String dbSetName ) throws CQException
    {
        DbSet s = Store.get().dbSet( dbSetName );
        DbSet.User u = s.authenticate( login, password );
        if ( u == null )
            throw new CQException( "The login '" + login + "' or its password is not valid for the schema repository of '"
                    + s.name + "'" );
        adminSet = s;
        admin = u;
    }

    private DbSet adminSet() throws CQException
    {
        if ( adminSet == null )
            throw new CQException( "The administration session is not logged on" );
        return adminSet;
    }

    /**
     * The flag is only stored and nothing in this stub reads it, so logon behaves the same either
     * way, whereas the real session uses it to decide whether all users are loaded at logon.
     */
    public void SetLoadAllUsersAtLogon( boolean load ) throws CQException
    {
        loadAllUsers = load;
    }

    @Override
    public CQDatabase GetDatabase( String dbName ) throws CQException
    {
        return new CQDatabase( adminSet().db( dbName ) );
    }

    public CQUser GetUser( String login ) throws CQException
    {
        DbSet.User u = adminSet().user( login );
        if ( u == null )
            throw new CQException( "There is no user '" + login + "' in the database set '" + adminSet.name + "'" );
        return new CQUser( adminSet, u, admin );
    }

    /** The user field the directory login maps to: 0 none (no directory authentication here). */
    public long GetCQLDAPMap() throws CQException
    {
        adminSet();
        // This stub always gives 0 once logged on, whatever the repository holds, whereas the real
        // session reports the user field its directory mapping is configured for.
        return 0;
    }

    /** The replicas of the set's replicated user databases (the "replicas" named in their data). */
    public String[] GetReplicaNames() throws CQException
    {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for ( org.w3c.dom.Element e : Schema.children( adminSet().def, "database" ) )
            for ( String r : Schema.words( e.getAttribute( "replicas" ) ) )
                if ( !names.contains( r ) )
                    names.add( r );
        return names.toArray( new String[ 0 ] );
    }

    /**
     * This stub ignores the vendor, login and password and only records the set in its local
     * store, whereas the real call uses them to connect to the vendor database; InstallAddDbSetEx
     * also ignores its options.
     */
    public String InstallAddDbSet( String name, String vendor, String server, String physicalDb, String login,
            String password ) throws CQException
    {
        return Store.get().add( name, server, physicalDb );
    }

    public String InstallAddDbSetEx( String name, String vendor, String server, String physicalDb, String login,
            String password, String options ) throws CQException
    {
        return Store.get().add( name, server, physicalDb );
    }

    public String InstallDropDbSetEx( String name ) throws CQException
    {
        return Store.get().drop( name );
    }

    public void InstallRefreshDbSetEx( String name ) throws CQException
    {
        Store.get().refresh( name );
    }

    public String RegisterSchemaRepoFromFile( String fileName ) throws CQException
    {
        return Store.get().register( fileName );
    }
}

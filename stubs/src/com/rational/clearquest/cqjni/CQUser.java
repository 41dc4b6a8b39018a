// Stand-in for the native client API of the record-tracking database: a user account of a
// database set as the administration session sees it; changes are saved by UpgradeInfo.
package com.rational.clearquest.cqjni;

public class CQUser extends Handle
{
    private final DbSet set;
    private final DbSet.User user;
    private final DbSet.User admin;

    CQUser( DbSet set, DbSet.User user, DbSet.User admin )
    {
        this.set = set;
        this.user = user;
        this.admin = admin;
    }

    public String GetFullName() throws CQException
    {
        return user.fullName;
    }

    public String GetEmail() throws CQException
    {
        return user.email;
    }

    public String GetPhone() throws CQException
    {
        return user.phone;
    }

    public long GetAuthenticationMode() throws CQException
    {
        return user.authMode;
    }

    public String GetMasterReplicaName() throws CQException
    {
        return user.master;
    }

    public boolean SiteHasMastership() throws CQException
    {
        // This stub always answers true; the real API reports whether the local replica has
        // mastership of this user account.
        return true;
    }

    public void SetFullName( String name ) throws CQException
    {
        user.fullName = name == null ? "" : name;
    }

    public void SetEmail( String email ) throws CQException
    {
        user.email = email == null ? "" : email;
    }

    public void SetPhone( String phone ) throws CQException
    {
        user.phone = phone == null ? "" : phone;
    }

    public void SetPassword( String password ) throws CQException
    {
        if ( user.authMode == 1 )
            throw new CQException( "The password of the LDAP user '" + user.login + "' is kept by the directory" );
        user.newPassword = password == null ? "" : password;
    }

    /** Saves the changed account. */
    public void UpgradeInfo() throws CQException
    {
        if ( !admin.login.equalsIgnoreCase( user.login ) && !admin.superUser && !admin.privileges.contains( 9 ) )
        {
            user.newPassword = null;
            throw new CQException( "The user '" + admin.login + "' may not change the account of '" + user.login + "'" );
        }
        set.saveUser( user );
    }
}

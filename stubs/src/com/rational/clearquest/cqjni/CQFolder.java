// Stand-in for the native client API of the record-tracking database: a workspace folder and its
// permissions (entries group to kind; a folder without entries takes those of its nearest parent
// with entries; the public workspace admits administrators to everything).
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CQFolder extends Handle
{
    private final CQWorkSpaceMgr mgr;
    private final long dbid;

    CQFolder( CQWorkSpaceMgr mgr, long dbid )
    {
        this.mgr = mgr;
        this.dbid = dbid;
    }

    private Workspace.Item item() throws CQException
    {
        return mgr.ws.itemOrFail( dbid );
    }

    public long GetDbId() throws CQException
    {
        return dbid;
    }

    public String GetName() throws CQException
    {
        return item().name;
    }

    public String GetMasterReplicaName() throws CQException
    {
        return item().master;
    }

    public boolean SiteHasMastership() throws CQException
    {
        return mgr.mastered( dbid );
    }

    public void Refresh() throws CQException
    {
        item();
    }

    public boolean IsReadable() throws CQException
    {
        return mgr.access( dbid )[ 0 ] != Workspace.NO_ACCESS;
    }

    public boolean IsWritable() throws CQException
    {
        return mgr.access( dbid )[ 0 ] == Workspace.READ_WRITE;
    }

    public boolean CanChangePermissions() throws CQException
    {
        return item().kind == Workspace.PUBLIC && mgr.access( dbid )[ 1 ] == 1;
    }

    // ------------------------------------------------------------------ effective permissions

    public CQPermission GetPermission() throws CQException
    {
        return new CQPermission( "", mgr.access( dbid )[ 0 ] );
    }

    public CQPermission GetPermissionForUser( String login ) throws CQException
    {
        DbSet.User u = mgr.session.set.user( login );
        if ( u == null )
            throw new CQException( "There is no user '" + login + "'" );
        if ( item().kind == Workspace.PERSONAL )
            return new CQPermission( "", item().owner.equalsIgnoreCase( u.login ) ? Workspace.READ_WRITE : Workspace.NO_ACCESS );
        if ( u.superUser || u.privileges.contains( 2 ) )
            return new CQPermission( "", Workspace.READ_WRITE );
        return new CQPermission( "", mgr.ws.effective( dbid, groups( u.login ) )[ 0 ] );
    }

    public CQPermission GetPermissionForGroup( String group ) throws CQException
    {
        List<String> g = new ArrayList<String>();
        g.add( group );
        return new CQPermission( group, effective( g )[ 0 ] );
    }

    private List<String> groups( String login ) throws CQException
    {
        List<String> g = new ArrayList<String>( mgr.session.set.groupsOf( login ) );
        g.add( mgr.session.set.everyoneGroup() );
        return g;
    }

    /** For every group: its name, its applied kinds and its effective kinds (kinds tab-separated). */
    public String[] GetAllGroupPermissions( boolean unused ) throws CQException
    {
        Map<String, List<Integer>> applied = pendingApplied();
        if ( applied == null )
            applied = mgr.ws.applied( dbid );
        List<String> out = new ArrayList<String>();
        for ( String group : mgr.session.GetAllGroups( 3 ) )
        {
            List<Integer> kinds = null;
            for ( Map.Entry<String, List<Integer>> e : applied.entrySet() )
                if ( e.getKey().equalsIgnoreCase( group ) )
                    kinds = e.getValue();
            List<String> g = new ArrayList<String>();
            g.add( group );
            int[] eff = effective( g );
            out.add( group );
            out.add( join( kinds ) );
            out.add( eff[ 1 ] == 1 ? eff[ 0 ] + "\t" + Workspace.CHANGE_PERMISSION : String.valueOf( eff[ 0 ] ) );
        }
        return out.toArray( new String[ 0 ] );
    }

    private static String join( List<Integer> kinds )
    {
        StringBuilder sb = new StringBuilder();
        if ( kinds != null )
            for ( int k : kinds )
                sb.append( sb.length() > 0 ? "\t" : "" ).append( k );
        return sb.toString();
    }

    /** The entries (of this folder, or inherited) that apply to a user through the user's groups. */
    public CQPermissions GetAppliedPermissionsForUser( String login ) throws CQException
    {
        List<String> g = groups( login );
        List<CQPermission> l = new ArrayList<CQPermission>();
        long ruling = mgr.ws.ruling( dbid );
        if ( ruling != 0 )
            for ( Map.Entry<String, List<Integer>> e : mgr.ws.applied( ruling ).entrySet() )
                if ( Values.containsIgnoreCase( g, e.getKey() ) )
                    for ( int k : e.getValue() )
                        l.add( new CQPermission( e.getKey(), k ) );
        return new CQPermissions( l );
    }

    // ------------------------------------------------------------------ changing permissions

    /** The entries set on this folder and not yet committed (group to kinds), or null when none are. */
    private Map<String, List<Integer>> pendingApplied() throws CQException
    {
        CQPermissions pending = mgr.pendingPermissions.get( dbid );
        if ( pending == null )
            return null;
        Map<String, List<Integer>> applied = new LinkedHashMap<String, List<Integer>>();
        for ( int i = 0; i < pending.Count(); i++ )
            if ( pending.Item( i ).GetKind() >= 1 && pending.Item( i ).GetKind() <= 5 )
                applied.computeIfAbsent( pending.Item( i ).GetGroup( 3 ), k -> new ArrayList<Integer>() )
                        .add( (int) pending.Item( i ).GetKind() );
        return applied;
    }

    /** Effective kinds of groups on this folder, the entries not yet committed included (a preview of the change). */
    private int[] effective( List<String> groups ) throws CQException
    {
        Map<String, List<Integer>> pending = pendingApplied();
        if ( pending == null )
            return mgr.ws.effective( dbid, groups );
        if ( !pending.isEmpty() )
            return Workspace.effective( pending, groups );
        return item().parent == 0 ? new int[] { Workspace.READ_ONLY, 0 } : mgr.ws.effective( item().parent, groups );
    }

    public void SetPermissions( CQPermissions permissions ) throws CQException
    {
        if ( !CanChangePermissions() )
            throw new CQException( "The user '" + mgr.login() + "' may not change the permissions of '" + GetName() + "'" );
        mgr.pendingPermissions.put( dbid, permissions );
    }

    public void CommitPermissions() throws CQException
    {
        CQPermissions pending = mgr.pendingPermissions.get( dbid );
        if ( pending == null )
            return;
        if ( !CanChangePermissions() )
            throw new CQException( "The user '" + mgr.login() + "' may not change the permissions of '" + GetName() + "'" );
        List<String> groups = new ArrayList<String>();
        List<Integer> kinds = new ArrayList<Integer>();
        for ( int i = 0; i < pending.Count(); i++ )
        {
            CQPermission p = pending.Item( i );
            if ( p.GetKind() < 1 || p.GetKind() > 5 || p.GetGroup( 3 ).length() == 0 )
                continue;
            groups.add( p.GetGroup( 3 ) );
            kinds.add( (int) p.GetKind() );
        }
        mgr.ws.setApplied( dbid, groups, kinds );
        mgr.pendingPermissions.remove( dbid );
    }

    public void RevertPermissions() throws CQException
    {
        mgr.pendingPermissions.remove( dbid );
    }
}

/*
 * Walks a query folder's tree to collect queries, check whether the folder may move and whether
 * its contents are valid, recursing into each subfolder by wrapping it in a new helper of this
 * class. The folder is the queryResource_ inherited from CQQueryResourceHelper, cast to
 * CQQueryFolder or QueryFolder as each method needs. It also makes default names for new queries
 * and reports by trying indexes 0, 2, 3, ... against the folder's direct children. getQueryList
 * climbs the container chain until it reaches a CQQueryList.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.query.core.QueryFolder;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CQQueryFolderHelper extends CQQueryResourceHelper
{

    public CQQueryFolderHelper( CQQueryFolder queryFolder )
    {
        super( queryFolder );
    }

    /**
     * Collects, depth-first in child order, the folders and leaf resources that still need saving;
     * a folder is added only when it is created, so a folder that is merely changed does not
     * appear itself.
     */
    public List getAllUnsavedQueries()
    {
        CQQueryFolder queryFolder = (CQQueryFolder) queryResource_;
        List unsavedQueries = new Vector();

        // An unmodifiable folder hides its whole subtree, even children that report changes.
        if ( !queryFolder.isModifiable() )
            return unsavedQueries;

        if ( queryFolder.isCreated() )
            unsavedQueries.add( queryFolder );

        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();

            if ( queryResource instanceof CQQueryFolder )
            {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
                        (CQQueryFolder) queryResource );
                unsavedQueries.addAll( queryFolderHelper.getAllUnsavedQueries() );
            }
            else if ( queryResource.isChanged() || queryResource.isCreated() )
            {
                unsavedQueries.add( queryResource );
            }
        }

        return unsavedQueries;
    }

    /**
     * Flattens the subtree into its leaf resources only; folders themselves, including this one,
     * never appear in the result.
     */
    public List getAllQueries()
    {
        QueryFolder queryFolder = (QueryFolder) queryResource_;
        List queries = new Vector();
        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();
            if ( queryResource instanceof CQQueryFolder )
            {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
                        (CQQueryFolder) queryResource );
                queries.addAll( queryFolderHelper.getAllQueries() );
            }
            else
            {
                queries.add( queryResource );
            }
        }

        return queries;
    }

    /**
     * Keeps only leaves that are CQQuery and report isDefault; any other leaf type is skipped
     * without error.
     */
    public List getAllDefaultQueries()
    {
        QueryFolder queryFolder = (QueryFolder) queryResource_;
        List queries = new Vector();
        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();
            if ( queryResource instanceof CQQueryFolder )
            {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
                        (CQQueryFolder) queryResource );
                queries.addAll( queryFolderHelper.getAllDefaultQueries() );
            }
            else if ( queryResource instanceof CQQuery && ( (CQQuery) queryResource ).isDefault() )
            {

                queries.add( queryResource );
            }
        }

        return queries;
    }

    /**
     * Compares against direct children only, ignoring case, and trims the candidate but not the
     * children's names; for example, " Report A " clashes with a child named "report a".
     */
    public boolean isUnique( String queryName )
    {
        QueryFolder queryFolder = (QueryFolder) queryResource_;
        queryName = queryName.trim();
        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();
            if ( queryResource.getName().equalsIgnoreCase( queryName ) )
                return false;
        }

        return true;
    }

    /**
     * Tries at most as many names as the folder has children, using indexes 0, 2, 3, ...; with two
     * children holding the index 0 and 2 names, both tries fail and the index 3 name is returned
     * untested. An empty folder returns the index 0 name without any check.
     */
    public String createUniqueParameterizedQueryName()
    {
        QueryFolder queryFolder = (QueryFolder) queryResource_;
        int maxTries = queryFolder.getQueryResource().size();
        int index = 0;

        String name = null;
        while ( maxTries > 0 )
        {
            name = createQueryName( index );
            if ( isUnique( name ) )
                return name;
            maxTries--;
            // When n tries all collide, the n children hold exactly those n names, so the next
            // index gives a name that cannot match a child as long as the candidates differ from
            // each other.
            index = incrementIndexForNewParameterizedQuery( index );
        }

        return createQueryName( index );
    }

    /**
     * Uses the same index sequence and bounded tries as createUniqueParameterizedQueryName, but
     * with report names.
     */
    public String createUniqueReportName()
    {
        QueryFolder queryFolder = (QueryFolder) queryResource_;
        int maxTries = queryFolder.getQueryResource().size();
        int index = 0;

        String name = null;
        while ( maxTries > 0 )
        {
            name = createReportName( index );
            if ( isUnique( name ) )
                return name;
            maxTries--;
            index = incrementIndexForNewParameterizedQuery( index );
        }

        return createReportName( index );
    }

    /**
     * Skips 1, so after the bare name the first numbered candidate carries "(2)".
     */
    private int incrementIndexForNewParameterizedQuery( int index )
    {
        if ( index == 0 ) return 2;
        return ++index;
    }

    private int testingIt( int index )
    {
        if ( index == 0 ) return 2;
        return ++index;
    }

    /**
     * Index 0 takes the newQuery message and every other index the newQuery2 message. The
     * localized text is used only when the session accepts it for the data code page; a false
     * answer, a CQException or a ProviderException falls through to the getEnglishString variant.
     */
    public String createQueryName( int index )
    {
        String resourceName = ( index == 0 ) ? Messages.getString( "CQQueryFolderHelper.newQuery" )
                : Messages.getString( "CQQueryFolderHelper.newQuery2" ); //$NON-NLS-1$
        try
        {
            if ( getCQSession().IsStringInCQDataCodePage( resourceName ) )
                return handleResourceNameIndex( resourceName, index );
        }
        catch ( CQException e )
        {}
        catch ( ProviderException e )
        {}

        resourceName = ( index == 0 ) ? Messages.getEnglishString( "CQQueryFolderHelper.newQuery" )
                : Messages.getEnglishString( "CQQueryFolderHelper.newQuery2" ); //$NON-NLS-1$

        return handleResourceNameIndex( resourceName, index );
    }

    /**
     * Index 0 yields the bare name; index 3 yields the name followed by " (3)".
     */
    private String handleResourceNameIndex( String bareResourceName, int index )
    {
        if ( index == 0 ) return bareResourceName;
        return bareResourceName + " (" + index + ")";
    }

    /**
     * Uses the newReport message for every index, so report names differ only by the suffix; the
     * localized-or-English choice follows createQueryName.
     */
    public String createReportName( int index )
    {
        String resourceName = ( index == 0 ) ? Messages.getString( "CQQueryFolderHelper.newReport" ) : Messages.getString( "CQQueryFolderHelper.newReport" );//$NON-NLS-1$
        try
        {
            if ( getCQSession().IsStringInCQDataCodePage( resourceName ) )
                return handleResourceNameIndex( resourceName, index );
        }
        catch ( CQException e )
        {}
        catch ( ProviderException e )
        {}

        resourceName = ( index == 0 ) ? Messages.getEnglishString( "CQQueryFolderHelper.newReport" ) : Messages.getEnglishString( "CQQueryFolderHelper.newReport" );//$NON-NLS-1$

        return handleResourceNameIndex( resourceName, index );
    }

    /**
     * Recurses once per folder level; the container must be either a CQQueryList or a
     * CQQueryFolder, since any other type fails the cast.
     */
    @Override
    public CQQueryList getQueryList()
    {
        CQQueryFolder queryFolder = (CQQueryFolder) queryResource_;
        Object container = queryFolder.getContainer();
        if ( container instanceof CQQueryList )
            return (CQQueryList) container;

        CQQueryFolderHelper parentHelper = new CQQueryFolderHelper((CQQueryFolder) container );
        return parentHelper.getQueryList();
    }

    /**
     * A folder sitting directly in the query list, or one not modifiable or not mastered locally,
     * cannot move. Otherwise every descendant must be movable too, subfolders through this method
     * and leaves through CQQueryResourceHelper.canMove; an empty folder that passes the first
     * checks returns true.
     */
    @Override
    public boolean canMove()
    {
        CQQueryFolder queryFolder = (CQQueryFolder) queryResource_;
        if ( !( queryFolder.getContainer() instanceof CQQueryFolder ) ) return false;
        if ( !queryFolder.isModifiable() || !queryFolder.isMasteredLocally() )
            return false;

        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();
            if ( queryResource instanceof QueryFolder )
            {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
                        (CQQueryFolder) queryResource );
                if ( !queryFolderHelper.canMove() )
                    return false;
            }
            else
            {
                CQQueryResourceHelper queryResourceHelper = new CQQueryResourceHelper(
                        queryResource );
                if ( !queryResourceHelper.canMove() )
                    return false;
            }
        }
        return true;
    }

    /**
     * Lists the subtree in pre-order, each folder directly before its contents, leaving out this
     * folder itself.
     */
    public List getAllQueryResources()
    {
        List queryResources = new Vector();
        CQQueryFolder queryFolder = (CQQueryFolder) queryResource_;
        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();
            queryResources.add( queryResource );
            if ( queryResource instanceof CQQueryFolder )
            {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
                        (CQQueryFolder) queryResource );
                queryResources.addAll( queryFolderHelper.getAllQueryResources() );
            }
        }
        return queryResources;
    }

    /**
     * Ends at the first invalid child, since the loop condition tests context. The folder's own
     * state is not checked, so an empty folder is always valid.
     */
    @Override
    public boolean isValid()
    {
        CQQueryFolder queryFolder = (CQQueryFolder) queryResource_;

        boolean context = true;
        Iterator i = queryFolder.getQueryResource().iterator();
        while ( i.hasNext() && context )
        {
            CQQueryResource queryResource = (CQQueryResource) i.next();
            if ( queryResource instanceof QueryFolder )
            {
                CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
                        (CQQueryFolder) queryResource );
                context = queryFolderHelper.isValid();
            }
            else
            {
                context = queryResource.isValid();
            }
        }

        return context;
    }
}

package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.CQQueryResource;

import java.util.Iterator;

import org.eclipse.emf.common.util.TreeIterator;

/**
 * Builds the folder structure for a slash-separated query path inside a query list.
 */
public class CQQueryFolderConstructionUtil
{

    /**
     * The query list whose whole tree is searched for the first folder of a path.
     */
    private CQQueryList cqQueryList_;

    public CQQueryFolderConstructionUtil( CQQueryList cqQueryList )
    {
        cqQueryList_ = cqQueryList;
    }

    /**
     * Walks the folders named in pathName, reusing the existing ones and
     * creating the missing ones, and adds a parameterized query named after
     * the last path segment.
     * 
     * @param pathName slash-separated path; the last segment is the query name
     * @return the new query, or null if pathName ends with a folder
     */
    public CQParameterizedQuery createFolder( String pathName )
    {
        CQQueryFolder cqQueryFolder = null;
        int indx;
        CQQueryFolder tcqQueryFolder = null;

        // Each pass strips one leading folder segment; a path ending in "/" empties the string and
        // the method returns null.
        while ( pathName.length() != 0 )
        {
            indx = pathName.indexOf( "/" );
            if ( indx == -1 )
                return createParameterizedQuery( cqQueryFolder, pathName );

            String cqQueryFolderName = pathName.substring( 0, indx );
            tcqQueryFolder = null;
            if ( cqQueryFolder != null )
            {
                tcqQueryFolder = getCQFolder( cqQueryFolder, cqQueryFolderName );
            }
            else
            {
                // The first segment is matched anywhere in the list, not only at the top level,
                // and the first folder found by name wins.
                tcqQueryFolder = getCQFolder( cqQueryFolderName );
            }

            if ( tcqQueryFolder == null )
            {
                // From the first missing segment on, the rest of the path is created rather than
                // searched; for "A/B/C/Q" with only A existing, B and C are created under A.
                return createFolder( cqQueryFolder, pathName );
            }
            cqQueryFolder = tcqQueryFolder;

            pathName = pathName.substring( indx + 1 );

        }

        return null;
    }

    private CQParameterizedQuery createParameterizedQuery( CQQueryFolder cqQueryFolder, String pathName )
    {
        CQParameterizedQuery cqParametrizedQuery = null;

        cqParametrizedQuery = CQQueryFactory.eINSTANCE
                .createCQParameterizedQuery();
        cqParametrizedQuery.setName( pathName );
        // cqQueryFolder must not be null here; a bare name reaching this point from the public
        // method fails.
        cqQueryFolder.getQueryResource().add( cqParametrizedQuery );

        return cqParametrizedQuery;
    }

    /**
     * Creates every folder named in pathName below cqQueryFolder and adds a
     * parameterized query named after the last path segment.
     * 
     * @param cqQueryFolder folder to create the path under, or null for the top of the query list
     * @param pathName slash-separated path; the last segment is the query name
     * @return the new query, or null if pathName ends with a folder
     */
    private CQParameterizedQuery createFolder( CQQueryFolder cqQueryFolder, String pathName )
    {

        int indx;

        while ( pathName.length() != 0 )
        {
            indx = pathName.indexOf( "/" );
            if ( indx == -1 )
                return createParameterizedQuery( cqQueryFolder, pathName );

            String cqQueryFolderName = pathName.substring( 0, indx );
            CQQueryFolder tcqQueryFolder = CQQueryFactory.eINSTANCE
                    .createCQQueryFolder();

            // The new folder takes over the location info of its parent; a top folder takes the
            // name of the query list's location.
            tcqQueryFolder.setProviderLocationInfo( cqQueryFolder != null ? cqQueryFolder.getProviderLocationInfo()
                    : new CQQueryListHelper( cqQueryList_ ).getProviderLocation().getName() );

            tcqQueryFolder.setName( cqQueryFolderName );
            // The folder is attached before descending, so later segments land inside it; a top
            // folder goes straight into the query list.
            ( cqQueryFolder != null ? cqQueryFolder.getQueryResource() : cqQueryList_.getQueryResource() )
                    .add( tcqQueryFolder );

            cqQueryFolder = tcqQueryFolder;

            pathName = pathName.substring( indx + 1 );

        }
        return null;
    }

    /**
     * Searches the whole query list for a folder with the given name.
     * 
     * @param folderName name of the folder
     * @return the first matching folder, or null if there is none
     */
    private CQQueryFolder getCQFolder( String folderName )
    {
        TreeIterator iter = cqQueryList_.eAllContents();
        Object obj;
        while ( iter.hasNext() )
        {
            obj = iter.next();
            if ( ( obj instanceof CQQueryFolder )
                    && ( (CQQueryFolder) obj ).getName().equals( folderName ) )
            {
                return (CQQueryFolder) obj;
            }
        }

        return null;
    }

    /**
     * Searches the direct children of cqQueryFolder for a folder with the given name.
     * 
     * @param cqQueryFolder folder to search in
     * @param folderName name of the folder
     * @return the matching folder, or null if there is none
     */
    private CQQueryFolder getCQFolder( CQQueryFolder cqQueryFolder, String folderName )
    {
        Iterator i = cqQueryFolder.getQueryResource().iterator();

        CQQueryResource resource;

        while ( i.hasNext() )
        {
            resource = (CQQueryResource) ( i.next() );

            if ( ( resource instanceof CQQueryFolder )
                    && ( (CQQueryFolder) resource ).getName().equals( folderName ) )
            {
                return (CQQueryFolder) resource;
            }

        }

        return null;

    }
}

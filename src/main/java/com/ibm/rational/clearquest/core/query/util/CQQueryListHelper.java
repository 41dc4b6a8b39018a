/*
 * Collects queries across a whole query list by wrapping each top-level resource in a
 * CQQueryFolderHelper, and reaches the session through the list's parent provider location.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.util.CQSessionHelper;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQSession;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CQQueryListHelper
{
  private CQQueryList queryList_;

  public CQQueryListHelper(CQQueryList queryList)
  {
    queryList_ = queryList;
  }

  /**
   * Every top-level resource is cast to CQQueryFolder, so a non-folder at the top of the list
   * would throw ClassCastException here and in the other collectors.
   */
  public List getAllQueries()
  {
    List queries = new Vector();

    Iterator i = queryList_.getQueryResource().iterator();
    while (i.hasNext())
    {
      QueryResource resource = (QueryResource) i.next();
      CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
          (CQQueryFolder) resource);
      queries.addAll( queryFolderHelper.getAllQueries() );
    }
    return queries;
  }

  public List getAllUnsavedQueries()
  {
    List unsavedQueries = new Vector();
    Iterator i = queryList_.getQueryResource().iterator();
    while (i.hasNext())
    {
      QueryResource resource = (QueryResource) i.next();

      // Skips unmodifiable top folders before descending; the folder helper repeats the same check
      // itself.
      if (resource.isModifiable())
      {
        CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
            (CQQueryFolder) resource);
        unsavedQueries.addAll(queryFolderHelper.getAllUnsavedQueries());
      }
    }
    return unsavedQueries;
  }
  
  public List getAllDefaultQueries()
  {
    List defaultQueries = new Vector();

    Iterator i = queryList_.getQueryResource().iterator();
    while (i.hasNext())
    {
      QueryResource resource = (QueryResource) i.next();
      CQQueryFolderHelper queryFolderHelper = new CQQueryFolderHelper(
          (CQQueryFolder) resource);
 
      defaultQueries.addAll(queryFolderHelper.getAllDefaultQueries());
    }
    return defaultQueries;
  }
  
  /**
   * The list's parent must be a CQProviderLocation; CQQueryFolderConstructionUtil reads its name
   * as the location info for new top-level folders.
   */
  public CQProviderLocation getProviderLocation()
  {
    return ((CQProviderLocation) queryList_.getParent());
  }


  /**
   * Delegates the lookup to CQSessionHelper with the same parent, and any ProviderException
   * propagates to the caller.
   */
  public CQSession getCQSession() throws ProviderException
  {
    CQProviderLocation providerLocation = (CQProviderLocation) queryList_
        .getParent();
    return CQSessionHelper.getCQSession(providerLocation);
  }


}

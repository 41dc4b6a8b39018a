/*
 * Wraps one query definition and, on first request, looks up and caches the first field definition
 * of its display list and the first field filter of its top filter node. detach releases the
 * cached native objects, children before the query definition.
 */
package com.ibm.rational.clearquest.core.export.impl;

import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;

public class CQExportReferenceQuery 
{
  public CQExportReferenceQuery(CQQueryDef queryDef)
  {
    queryDef_ = queryDef;
  }
  
  private CQQueryDef queryDef_ = null;
  private CQQueryFieldDef queryFieldDef_ = null;
  private CQFieldFilter dbIdFieldFilter_ = null;
  
  public CQQueryDef getQueryDef()
  {
    return queryDef_;
  }
  
  /**
   * Item(0L) takes the first column; later calls return the cached object without going back to
   * the query.
   */
  public CQQueryFieldDef getQueryFieldDef() throws CQException
  {
    if(queryFieldDef_ == null)
    {
      CQQueryFieldDefs fieldDefs = queryDef_.GetQueryFieldDefs();
      queryFieldDef_ = fieldDefs.Item(0L);
    }
    return queryFieldDef_;
    
  }
  
  public CQFieldFilter getDbIdFieldFilter() throws CQException
  {
    if(dbIdFieldFilter_ == null)
    {
      CQFilterNode filterNode = queryDef_.GetQueryFilter();
      CQFieldFilters fieldFilters = filterNode.GetFieldFilters();
      dbIdFieldFilter_ = fieldFilters.Item(0L);
    }
    return dbIdFieldFilter_;
  }
  
  /**
   * Once queryDef_ is detached and cleared, a getter whose field is null has no query to read
   * from, so call the getters only before detach.
   */
  public void detach()
  {
    if(queryFieldDef_ != null && !queryFieldDef_.isDetached())
    {
      queryFieldDef_.detach();
      queryFieldDef_ = null;
    }
    if(dbIdFieldFilter_ != null && !dbIdFieldFilter_.isDetached())
    {
      dbIdFieldFilter_.detach();
      dbIdFieldFilter_ = null;
    }
    if(queryDef_ != null && !queryDef_.isDetached())
    {
      queryDef_.detach();
      queryDef_ = null;
    }
  }

}

/*
 * Exports each artifact's history as delimited text by querying the "history" artifact type,
 * filtered by the artifact's dbid, and splicing the parent's unique key into every result row. The
 * query definition, its filter and both name lists are built on first use and cached, so later
 * artifacts only swap the filter value before rerunning. Headers are printed once per formatter
 * context, tracked by a context property, and dispose releases the cached native query objects.
 */
package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.util.CQHistoryHelper;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.report.core.ClientReport;
import com.ibm.rational.report.core.ReportOutput;
import com.ibm.rational.report.core.impl.ReportFormatterContext;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQFieldFilters;
import com.rational.clearquest.cqjni.CQFilterNode;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CQHistoryFormatter extends CQDelimitedTextFormatter
{
  private List queryFieldNames_ = null; 
  private List exportFieldNames_ = null; 
  private CQQueryDef historyQueryDef_ = null;
  private CQFieldFilter fieldFilter_ = null;
  
  private static String DISPLAY_NAME = "display_name";
  private static String PARENT_ARTIFACT_KEY = "ParentArtifact";

  /**
   * The artifact's dbid is the only filter value; any failure, native query errors included, is
   * rethrown as a ProviderException keeping only the message.
   */
  protected List getHistoryRecords(CQArtifact artifact) throws ProviderException 
  {
    CQArtifactType type = (CQArtifactType)artifact.getProviderLocation().getArtifactType(
        "history");

    List fieldPaths = getHistoryQueryNames(artifact);
    List filterValues = new ArrayList();
    filterValues.add(artifact.getAttributeAsString("dbid"));

    try 
    {
      return retrieveHistoryRecords(type, ENTITY_DBID, filterValues, fieldPaths, artifact);
    } 
    catch (Exception e) 
    {
      throw new ProviderException(e.getMessage(), ProviderException.ERROR);
    }
  }

  /**
   * Helper names [A, B, C] become [A, display_name, B, C]; the inserted name heads the parent-key
   * column that retrieveHistoryRecords adds to every row.
   */
  protected List getHistoryExportNames(CQArtifact artifact)
  {
    if(exportFieldNames_ == null)
    {
      exportFieldNames_ = CQHistoryHelper.getExportFieldNames(artifact);
      exportFieldNames_.add(1, DISPLAY_NAME);
    }
    return exportFieldNames_;
  }
  
  /**
   * The first helper name is swapped for ENTITY_DBID so the query returns the dbid first, e.g. [A,
   * B, C] becomes [ENTITY_DBID, B, C].
   */
  protected List getHistoryQueryNames(CQArtifact artifact)
  {
    if(queryFieldNames_ == null)
    {
      queryFieldNames_ = CQHistoryHelper.getExportFieldNames(artifact);
      queryFieldNames_.remove(0);
      queryFieldNames_.add(0,ENTITY_DBID);
    }
    return queryFieldNames_;
  }
  
  private boolean getPrintedHeaders(ReportFormatterContext context)
  {
    return context.getBooleanProperty(PRINTED_HISTORY_HEADERS_KEY);
  }
  
  private void setPrintedHeaders(ReportFormatterContext context, boolean b)
  {
    context.setProperty(PRINTED_HISTORY_HEADERS_KEY, new Boolean(b));
  }
  
  /**
   * An artifact with no history rows prints nothing, not even headers. The parent artifact sits in
   * the context only while its own rows are formatted.
   */
  protected void format(CQArtifact artifact, ReportFormatterContext context) throws ProviderException
  {
    List historyRecords = getHistoryRecords(artifact);
    { 
      if (!historyRecords.isEmpty())
      {
        Collection exportNames = getHistoryExportNames(artifact);
        // Print headers if we haven't yet
        if (!getPrintedHeaders(context))
        {
          printHeadings(exportNames, context.getReportOutput(), context);
          setPrintedHeaders(context, true);
        }
        context.setProperty(PARENT_ARTIFACT_KEY, artifact);
        format(historyRecords.iterator(), exportNames, context);
        context.setProperty(PARENT_ARTIFACT_KEY, null);
      }
    }
  }  
  
  private List retrieveHistoryRecords(ArtifactType type, String searchFieldName,
                              List searchFieldValues, List fieldPaths, CQArtifact parentArtifact)
      throws Exception 
  {
    // Built from the first call's type and field paths and reused for every later artifact; only
    // the filter values change per call.
    if (historyQueryDef_ == null)
    {
      historyQueryDef_ = createHistoryQueryDef(type, searchFieldName, fieldPaths);
    }
    CQFieldFilter fieldFilter = getQueryFieldFilter(historyQueryDef_);
    
    //Execute query to return values.
    CQResultSet resultSet = null;
    ProviderLocation location = type.getProviderLocation();
    // The index is made 1-based to match GetColumnValue; with export names [A, display_name, B, C]
    // it becomes 2.
    int displayNameIndex = getHistoryExportNames(parentArtifact).indexOf(DISPLAY_NAME);
    // Compensate for zero origin
    displayNameIndex += 1;
    String parentKey = parentArtifact.getAttributeAsString("CQUNIQUEKEY_CQEC");

    try 
    {
      String[] filters = new String[searchFieldValues.size()];
      for (int i = 0; i < searchFieldValues.size(); i++) 
      {
        filters[i] = ((String) searchFieldValues.get(i)).trim();
      }
      fieldFilter.SetValues(filters);
      resultSet = ((CQAuth) location.getAuthentication()).getCQSession().BuildResultSet(
          historyQueryDef_);
      resultSet.Execute();
      List rows = new ArrayList();
      // collect all data for this artifact
      while (resultSet.MoveNext() == Constants.LB_SUCCESS) 
      {
        // gather data
        List newRow = new ArrayList();
        // The parent key goes in just before column displayNameIndex, so query names [ENTITY_DBID,
        // B, C] yield rows [dbid, parentKey, B, C], lining up with the header names.
        for (int i = 1; i <= fieldPaths.size(); i++) 
        {
          if(i== displayNameIndex)
          {
            newRow.add(parentKey);
          }
          newRow.add(resultSet.GetColumnValue(i));
        }
        rows.add(newRow);
      }
      return rows;
    } 
    finally 
    {
      // Runs on success and on failure, so the native result set is released either way.
      if(resultSet != null && !resultSet.isDetached())
      {
        resultSet.detach();
        resultSet = null;
      }
    }
  }

  /**
   * Item(0L) is the ENTITY_DBID IN filter made by createHistoryQueryDef; it is cached alongside
   * the query definition.
   */
  private CQFieldFilter getQueryFieldFilter(CQQueryDef historyQueryDef) throws CQException
  {
    if(fieldFilter_ == null)
    {
      CQFilterNode filterNode = historyQueryDef.GetQueryFilter();
      CQFieldFilters fieldFilters = filterNode.GetFieldFilters();
      fieldFilter_ = fieldFilters.Item(0L);
    }
    return fieldFilter_;
  }

  private CQQueryDef createHistoryQueryDef(ArtifactType type, String searchFieldName,
      List fieldPaths) throws Exception 
  {
    CQQueryDef qDef = null;
    CQQueryFilterNode filterNode = null;
    ProviderLocation location = type.getProviderLocation();

    qDef = ((CQAuth) location.getAuthentication()).getCQSession().BuildQuery(type.getTypeName());
    String[] filters = new String[1];
    // The IN filter gets one value here; retrieveHistoryRecords sets the real values through
    // SetValues before every execution.
    filters[0] = "0";
    filterNode = qDef.CreateTopNode(Constants.LB_BOOL_OP_AND);
    filterNode.BuildFilter(searchFieldName, Constants.LB_COMP_OP_IN, filters);

    // Build default query editor field list
    String sortField = (String)fieldPaths.get(1);
    Iterator fieldPathIterator = fieldPaths.iterator();
    // add defitions of the fields to show data from
    while(fieldPathIterator.hasNext())
    {
      String current = (String)fieldPathIterator.next();
      // the second field defines the sort order
      if(current.equals(sortField))
      {
        CQQueryFieldDefs fieldDefs = qDef.GetQueryFieldDefs();
        CQQueryFieldDef queryFieldDef = fieldDefs.AddNew();
        queryFieldDef.SetSortOrder(1L);
        queryFieldDef.SetFieldPathName(current);
        queryFieldDef.SetLabel(current);
        queryFieldDef.SetSortType(Constants.LB_SORT_ASC);
        queryFieldDef.SetIsShown(true);
      }
      else
      {
        qDef.BuildField(current);
      }
    }
    return qDef;
  }

  /**
   * Detaches the filter before its query and clears both, so the next retrieval rebuilds them; the
   * cached name lists are kept.
   */
  protected void dispose() 
  {
    if(fieldFilter_ != null && !fieldFilter_.isDetached())
    {
      fieldFilter_.detach();
      fieldFilter_ = null;
    }
    if(historyQueryDef_ != null && !historyQueryDef_.isDetached())
    {
      historyQueryDef_.detach();
      historyQueryDef_ = null;
    }
  }

  protected void dispose(Object current, ReportFormatterContext context) 
  {
  
  }
  
  /**
   * Each cell must be a String; separators go only between cells, so a row [a, b, c] writes a,
   * separator, b, separator, c.
   */
  protected void formatRow(Object current, Collection attributeNames,
                           ReportFormatterContext context) throws ProviderException
  {
    List row = (List) current;
    Iterator iterator = row.iterator();
    ClientReport report = context.getReport();
    ReportOutput reportOutput = context.getReportOutput();
    while (iterator.hasNext())
    {
      append((String) iterator.next(), context.getReportOutput());
      if (iterator.hasNext())
        addColumnSeparator(report, reportOutput);
    }
  }

}

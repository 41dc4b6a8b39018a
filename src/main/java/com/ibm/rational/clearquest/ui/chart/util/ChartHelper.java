/*
 * Runs a ClearQuest chart through the cqjni API and renders it to a JPEG file. execute resolves a
 * session, picks the chart's query definition and builds a result set. If the definition has
 * dynamic filter parameters, it asks the user for values through a dialog on the UI thread and
 * copies the chosen operators and values into the result set. It then configures the chart manager
 * from global preferences and, holding a job-manager lock, executes the query and writes the image
 * into the chart temp directory; every method reads the chart_ given at construction.
 */
package com.ibm.rational.clearquest.ui.chart.util;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.chart.util.CQChartResult;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.core.query.filter.CQSubFilterType;
import com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper;
import com.ibm.rational.clearquest.core.query.util.MetaDataLocation;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.clearquest.ui.query.dialog.DynamicFilterDialog;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.core.util.ArtifactJobManager;
import com.ibm.rational.dct.core.util.LoggerTracingEventConstructionFactory;
import com.ibm.rational.query.core.Query;
import com.rational.clearquest.cqjni.CQChartMgr;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQResultSet;
import com.rational.clearquest.cqjni.CQSession;
import com.rational.clearquest.cqjni.CQWorkSpaceMgr;

import java.io.File;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Display;

public class ChartHelper 
{
  /**
   * Placeholder tokens an operand value may hold; checkAndProcessOperandValue swaps an exact match
   * for a concrete midnight timestamp before it is sent to the result set.
   */
  public static String TODAY = "[TODAY]"; //$NON-NLS-1$
  public static String TOMORROW = "[TOMORROW]";	//$NON-NLS-1$
  public static String YESTERDAY = "[YESTERDAY]"; //$NON-NLS-1$
  private Chart chart_;
  /**
   * Assigned inside the UI-thread runnable in showDynamicFilterDialog and read back on the calling
   * thread afterwards to get the dialog's return code.
   */
  protected DynamicFilterDialog dynamicFilterDialog_;

  
  public ChartHelper(Chart chart) 
  {
	chart_ = chart;
  }

  public CQSession getCQSession(ProviderLocation providerLocation) 
  {
	return ((CQAuth) providerLocation.getAuthentication()).getCQSession();
  }  
  
  /**
   * Returns null when the user cancels the filter dialog. Otherwise it returns a result for chart_
   * that carries the JPEG path only when MakeJPEG reports success, and a record count of 0 when it
   * does not. A null providerLocation is replaced by the one resolved from the chart itself, and
   * CQException from any cqjni call propagates to the caller.
   */
  public CQChartResult execute(ProviderLocation providerLocation) throws CQException 
  {
	if (providerLocation == null) {
	  QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(chart_);
	  providerLocation = queryResourceDctHelper.getProviderLocation();
	}
	CQSession session = getCQSession(providerLocation);
    LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... calling session.GetWorkSpace()", null);
	CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... calling workSpaceMgr.GetChartMgr()", null);
	CQChartMgr chartMgr = workSpaceMgr.GetChartMgr();
	
	CQQueryDef chartDef = getCQQueryDef(chart_, workSpaceMgr);
	CQResultSet resultSet;
	resultSet = session.BuildResultSet(chartDef);

	long parameters = resultSet.GetNumberOfParams();
	// does the chart have any dynamic filters ?
	if (parameters > 0) {
	  // YES ... lets get the query to obtain the filters from
	  RetrieveQueryUtil queryUtil = new RetrieveQueryUtil(providerLocation);
	  // The query is rebuilt from the chart's db id and workspace type so its filter resources can
	  // be replaced by the result set's parameter filters; all edits below are made on the clone,
	  // not on query.
	  Query query = queryUtil.createQuery(workSpaceMgr, chart_.getWorkspaceType().getValue(), String.valueOf(chart_.getDbId()), chart_.isModifiable(), false, session.IsMultisiteActivated());
	  try {
		Query clonedQuery = (Query) query.clone();
		if (clonedQuery instanceof CQParameterizedQuery) {
	      CQParameterizedQuery cqParamQuery = (CQParameterizedQuery) clonedQuery;
          new CQParameterizedQueryHelper(cqParamQuery);
	        
          // create the CQFilter list with the CQFieldFilters
          cqParamQuery.getFilterResourceSet().getFilterResource().clear();
          
  		  // Result-set parameters are numbered from 1, so with 3 parameters this fetches filters
  		  // 1, 2 and 3 and appends them in that order, making list index i-1 match parameter i.
  		  for (long i=1; i <= parameters; i++)
		  {
	        CQFieldFilter fieldFilter = resultSet.GetParamFieldFilter(i);
	        CQFilter filter = queryUtil.createCQFilter(fieldFilter);
            cqParamQuery.getFilterResourceSet().getFilterResource().add(filter);
	      }
		  boolean returnCode = showDynamicFilterDialog(cqParamQuery, providerLocation);
		  if (!returnCode) {	// User cancelled the operation
		    return null;
		  }

		  // Walks the list by 0-based index and writes to parameter i+1, relying on the order
		  // built above: with 3 parameters, list entry 0 feeds parameter 1 and entry 2 feeds
		  // parameter 3. Filters of any other type get no operator or values here.
		  for (int i = 0; i < parameters; ++i)
		  {
			  CQFilter filter = (CQFilter) cqParamQuery.getFilterResourceSet().getFilterResource().get(i);
              if (filter.getFilterType() == CQFilterType.STATIC_LITERAL || filter.getFilterType() == CQSubFilterType.DYNAMIC_SET_LITERAL)
              {
                CQOperator operator = (CQOperator) filter.getOperator();
                resultSet.SetParamComparisonOperator(i+1, QueryUtil.getOperatorConst(operator.getName()));

                // Each operand becomes a separate value of the same parameter, added after any
                // date token is resolved.
                for (int k = 0; k < operator.getOperand().size(); k++) 
                {
                  CQOperand operand = (CQOperand) operator.getOperand().get(k);
                  String value = checkAndProcessOperandValue(operand.getOperandValue());
                  resultSet.AddParamValue(i+1, value);
                }
              }
		  }
		}				    	
	  } catch (CloneNotSupportedException e) 	  
      {
  		e.printStackTrace();
	  }
	}

	resultSet.EnableRecordCount();
	String directoryName = MetaDataLocation.getChartTempDirectory();
	// Example: a chart named A<B>:C is written as A_B__C.jpg inside the chart temp directory.
	StringBuffer fileName = new StringBuffer(directoryName);
	fileName.append(File.separator);
	String chartName = chart_.getName();
	// Replace characters that are not allowed in file names with '_'
	chartName = chartName.replace('<', '_');
	chartName = chartName.replace('>', '_');
	chartName = chartName.replace(':', '_');
	chartName = chartName.replace('"', '_');
	chartName = chartName.replace('*', '_');
	chartName = chartName.replace('?', '_');
	chartName = chartName.replace('|', '_');
	fileName.append(chartName);
	fileName.append(".jpg");	 //$NON-NLS-1$
	LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... setting CQChartManager fields", null);
	chartMgr.SetGrayScale(false);
	chartMgr.SetInterlaced(true);
	chartMgr.SetResultSet(resultSet);
	chartMgr.SetWidth(CQGlobalPreferencesUtil.getIntPreference("CHART_WIDTH")); //$NON-NLS-1$
	chartMgr.SetHeight(CQGlobalPreferencesUtil.getIntPreference("CHART_HEIGHT")); //$NON-NLS-1$
	// The compression preference is inverted into quality, so a CHART_COMPRESSION of 20 gives
	// quality 80 and 0 gives 100.
	chartMgr.SetQuality(100 - CQGlobalPreferencesUtil.getIntPreference("CHART_COMPRESSION")); //$NON-NLS-1$
	
	// The lock is requested with the runtime class as its key and is held only around Execute and
	// MakeJPEG; the finally block releases it even when one of those cqjni calls throws.
	ILock lock = ArtifactJobManager.getJobManager().getLock(this.getClass());
	try
	{
  	  lock.acquire();
      LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... calling cqResultSet.Execute()", null);
	  resultSet.Execute();
      LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... calling cqResultSet.MakeJPEG()", null);
	  if (chartMgr.MakeJPEG(fileName.toString())) 
	  {
		CQChartResult chartResult = new CQChartResult();
		chartResult.setChart(chart_);
		chartResult.setFileName(fileName.toString());
		chartResult.setNoOfRecords(100);
		return chartResult;
	  } else {
		CQChartResult chartResult = new CQChartResult();
		chartResult.setChart(chart_);
		chartResult.setNoOfRecords(0);
		return chartResult;
	  }
	} finally
	{
	  LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... calling lock.release()", null);
  	  lock.release();
	}
  }  
  
  /**
   * Matches only the exact, case-sensitive tokens; any other value, including an ordinary date
   * string, is returned unchanged. Resolved dates use the default Calendar instance and always
   * carry a 00:00:00 time, and DATE arithmetic rolls over month and year ends, so YESTERDAY on the
   * first of a month yields the last day of the previous month.
   */
  private String checkAndProcessOperandValue(String operandValue)
  {
	if (operandValue.equals(TODAY) || operandValue.equals(YESTERDAY) || operandValue.equals(TOMORROW)) {
	  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00"); //$NON-NLS-1$
      Calendar calendar = Calendar.getInstance();
      if (operandValue.equals(TODAY)) {
    	return simpleDateFormat.format(calendar.getTime());
      } else if (operandValue.equals(YESTERDAY)) {
    	calendar.add(java.util.Calendar.DATE, -1);
    	return simpleDateFormat.format(calendar.getTime());
      } else if (operandValue.equals(TOMORROW)) {
    	calendar.add(java.util.Calendar.DATE, 1);
    	return simpleDateFormat.format(calendar.getTime());
      }
	}
	return operandValue;
  }

  /**
   * Uses the chart's in-memory definition only when the chart was changed or newly created and
   * that definition is non-null and still attached; otherwise it loads the saved definition from
   * the workspace by the chart's db id.
   */
  private CQQueryDef getCQQueryDef(Chart chart, CQWorkSpaceMgr workSpaceMgr) throws CQException 
  {
    LoggerTracingEventConstructionFactory.fireLoggerTracingEvent("Executing a chart... workSpaceMgr.GetChartDefByDbId()", null);
    if (chart.isChanged() || chart.isCreated()) {
      CQQueryDef queryDef = chart.getCQQueryDef();
      if (queryDef != null && !queryDef.isDetached()) {
        return queryDef;
      }
    }
    return workSpaceMgr.GetChartDefByDbId(chart.getDbId());
  }
  
  /**
   * Resolves the provider location from chart_ instead of taking one, then applies the same
   * definition choice as execute.
   */
  public CQQueryDef getCQQueryDef() throws CQException 
  {
    ProviderLocation providerLocation = getProviderLocation();
	CQSession session = getCQSession(providerLocation);
	CQWorkSpaceMgr workSpaceMgr = session.GetWorkSpace();
    return getCQQueryDef(chart_, workSpaceMgr);
  }
  
  public ProviderLocation getProviderLocation() 
  {
	QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(chart_);
	return queryResourceDctHelper.getProviderLocation();
  }
  
  /**
   * syncExec blocks the calling thread until the runnable finishes on the UI thread, so a
   * background job can open the dialog and then read its return code; any code other than CANCEL
   * counts as confirmation.
   */
  private boolean showDynamicFilterDialog(final CQParameterizedQuery query, final ProviderLocation providerLocation){
	Display.getDefault().syncExec(new Runnable(){
	  public void run(){
		// Open the dynamic filter dialog, showing a wait cursor meanwhile
		try {
	  	  WorkbenchUtils.setWaitCursor();
	  	  dynamicFilterDialog_ = new DynamicFilterDialog(WorkbenchUtils.getDefaultShell(), query, providerLocation);
		  Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), dynamicFilterDialog_);
		} finally {
		  // Restores the arrow cursor even if creating or opening the dialog throws.
		  WorkbenchUtils.setArrowCursor();
		}
	  }
	});
	if(dynamicFilterDialog_.getReturnCode() == InputDialog.CANCEL){
	  return false;
	}
	else
	  return true;
  }

}

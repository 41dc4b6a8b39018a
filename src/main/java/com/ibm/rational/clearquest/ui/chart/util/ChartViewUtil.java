/*
 * Configures the generic view-management helper it extends for chart views, supplying the view ID,
 * the multiple-view preference and a type check for CQChartView. A single shared instance is
 * created on the first getInstance call and reused afterwards. getChartView looks a view up
 * through the inherited getView and casts it to CQChartView.
 */
package com.ibm.rational.clearquest.ui.chart.util;

import com.ibm.rational.clearquest.ui.chart.CQChartView;
import com.ibm.rational.clearquest.ui.prefs.CQGlobalPreferencesUtil;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.ui.util.GenericViewUtil;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;

public class ChartViewUtil extends GenericViewUtil
{
  private static ChartViewUtil instance_;

  public static ChartViewUtil getInstance() 
  {
	if (instance_ == null) {
	  instance_ = new ChartViewUtil();
	}
	return instance_;
  }  

  protected boolean hidePrimaryView(ProviderLocation providerLocation)
  {
    // Returns true for every provider location, since the argument is never read.
    return true;
  }

  protected String getViewID()
  {
    // Same value as CQChartView.VIEW_ID; the two must stay equal for lookups to find chart views.
    return "com.ibm.rational.clearquest.ui.chart.ChartView";  //$NON-NLS-1$
  }

  protected boolean getMultipleViewPreference()
  {
	// Read on each call, so a change to MULTI_CHART_VIEW takes effect without recreating this
	// helper.
	return CQGlobalPreferencesUtil.getBooleanPreference("MULTI_CHART_VIEW"); //$NON-NLS-1$
  }

  protected boolean checkViewInstance(IViewPart viewPart)
  {
    return viewPart instanceof CQChartView;
  }

  protected boolean shouldHideView(IWorkbenchWindow workbenchWindow)
  {
    return true;
  }

  public int providerLocationChanged(ProviderLocationChangeEvent event)
  {
    // Provider location changes are ignored here and always return CONTINUE_EXECUTION.
    return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
  }

  public CQChartView getChartView(QueryResourceInfo queryResourceInfo, ProviderLocation providerLocation)
  {
    // Throws ClassCastException if getView returns a non-null view that is not a CQChartView.
    return (CQChartView)getView(queryResourceInfo, providerLocation);
  }
}

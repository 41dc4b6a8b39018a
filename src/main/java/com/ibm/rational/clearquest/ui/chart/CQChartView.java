/*
 * Browser-based view that displays a rendered chart image and supplies chart-specific localized
 * strings to the CQBrowserView base it extends. showChart points the browser at the chart's image
 * file and labels the view with the provider location's name, while setChart passes the chart's
 * resource info to the base class, whose resourceInfo_ later feeds the panel message.
 */
package com.ibm.rational.clearquest.ui.chart;

import com.ibm.rational.clearquest.core.query.chart.util.CQChartResult;
import com.ibm.rational.clearquest.ui.CQBrowserView;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.query.core.QueryResource;

public class CQChartView extends CQBrowserView
{
  /** The plug-in view ID. */
  public static final String VIEW_ID = "com.ibm.rational.clearquest.ui.chart.ChartView"; //$NON-NLS-1$

  public static final String TITLE_BASE = Messages.getString("_VIEW_CLEARQUEST_CHARTS"); //$NON-NLS-1$

  public void showChart(CQChartResult chartResult) 
  {
	show(chartResult.getFileName());
	// For a provider location named Prod, the description reads the localized title followed by "
	// (Prod)".
	setContentDescription(TITLE_BASE + " (" + providerLocation_.getName() + ")");     //$NON-NLS-1$ //$NON-NLS-2$
  }  

  public void setChart(QueryResourceInfo chartInfo) 
  {
	setQueryResource(chartInfo);
  }  

  
  protected String findPartName(QueryResource queryResource)
  {
	return Messages.getString("CQ.Charts.title", new String[] { queryResource.getName() }); //$NON-NLS-1$
  }  
  
  protected String getPanelMessage()
  {
    return Messages.getString("CQChartView.pathName", new String[] { resourceInfo_.getPathName() }); //$NON-NLS-1$
  }

  protected String getShowInNavigatorText()
  {
    return Messages.getString("ShowInQueryNavigatorViewAction.name"); //$NON-NLS-1$
  }

  protected String getRefreshHelpString()
  {
    return Messages.getString("CQChartView.RefreshString"); //$NON-NLS-1$
  }
  
}

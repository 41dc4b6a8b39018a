/*
 * Wraps a QueryResultView as an IPanelContainer so panel code can reach the view and ask it to
 * refresh. Refreshes go through DataUpdateAfterActionUtil. The no-argument form always forces a
 * refresh.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;

public class QueryResultsViewContainer implements IPanelContainer
{
  private QueryResultView queryResultView_;
  
  public QueryResultsViewContainer(QueryResultView queryResultView)
  {
    queryResultView_ = queryResultView;
  }
  
  public QueryResultView getQueryResultsView()
  {
    return queryResultView_;
  }
  
  public void refresh(boolean force)
  {
    DataUpdateAfterActionUtil.refresh(queryResultView_, force);
  }
  
  public void refresh()
  {
    refresh(true);
  }
  
  public void refresh(Object object)
  {
    
  }
  
  public void selectObject(Object object)
  {
    
  }
}

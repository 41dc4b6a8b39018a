/*
 * Listens for query data deletion and closes the results view that shows the deleted resource.
 * Plain queries, charts and reports each have their own view utility. getInstance lazily builds
 * one shared instance.
 */
package com.ibm.rational.clearquest.ui.query.util;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.clearquest.ui.chart.util.ChartViewUtil;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;

/**
 * Closes the results view of a CQ query resource when that resource is deleted.
 */
public class CloseResultsViewOnQueryDelete implements IQueryDataChangeListener
{
    public static CloseResultsViewOnQueryDelete instance_ = null;

    private CloseResultsViewOnQueryDelete()
    {
    }

    public static CloseResultsViewOnQueryDelete getInstance()
    {
        // The first call builds the instance; later calls return the same one.
        if (instance_ == null)
        {
            instance_ = new CloseResultsViewOnQueryDelete();
        }
        return instance_;
    }
    
    /**
     * Changes need no view update, so only deletions are handled.
     */
    public void fireQueryDataChangeEvent(QueryDataChangeEvent event)
    {
        
    }

    public void fireQueryDataDeleteEvent(QueryDataChangeEvent event)
    {
        // The event's object must be a CQQueryResource or the cast throws; a resource of none of
        // the three kinds below is left alone.
        CQQueryResource queryResource = (CQQueryResource)event.getObject();
        if (queryResource instanceof CQQuery)
        {
            QueryResultsViewUtil.getInstance().closeView(queryResource);
        }
        else if (queryResource instanceof Chart)
        {
            ChartViewUtil.getInstance().closeView(queryResource);
        }
        else if (queryResource instanceof Report)
        {
            ReportViewUtil.getInstance().closeView(queryResource);
        }
    }
}

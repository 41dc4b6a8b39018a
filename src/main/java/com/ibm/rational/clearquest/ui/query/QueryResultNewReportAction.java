/*
 * Report-creation action started from a query result view. It takes its provider location from
 * that view and builds a wizard preloaded with the view's query. The report is saved into the
 * query's own folder when that folder can take new children, and otherwise under the location.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFolder;
import com.ibm.rational.clearquest.ui.report.wizard.CQQueryResultViewReportWizard;
import com.ibm.rational.clearquest.ui.report.wizard.CQReportWizard;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.query.core.Query;

public class QueryResultNewReportAction extends NewReportAction {
    private QueryResultView queryResultView_;

    /**
     * The implicit NewReportAction() call sets the text, images and disabled state before the
     * view's location is stored.
     */
    public QueryResultNewReportAction(QueryResultView queryResultView) {
        this.setProviderLocation(queryResultView.getProviderLocation());
        queryResultView_ = queryResultView;
    }
    /**
     * @return Returns the queryResultView.
     */
    public QueryResultView getQueryResultView() {
        return queryResultView_;
    }

    /**
     * @param queryResultView
     *            The queryResultView to set.
     */
    public void setQueryResultView(QueryResultView queryResultView) {
        queryResultView_ = queryResultView;
    }

    protected CQReportWizard createReportWizard() {
        CQQueryResultViewReportWizard reportWizard = null;
        Object tempContainer = getContainer();
        if (tempContainer == null) {
            reportWizard = new CQQueryResultViewReportWizard(getProviderLocation());
        } else {
            CQQueryFolder containerFolder = (CQQueryFolder) tempContainer;
            // A folder that cannot take new children falls back to the view's provider location
            // instead of the folder.
            if(containerFolder.isChildrenModifiable()) {
                reportWizard = new CQQueryResultViewReportWizard(containerFolder);
            } else {
                reportWizard = new CQQueryResultViewReportWizard(getProviderLocation());
            }
        }
        Query query = getQueryResultView().getQuery();
        // The view's query is cast to CQQuery, so a query of any other type throws
        // ClassCastException here.
        reportWizard.setQuery((CQQuery)query);
        return reportWizard;
    }

    /**
     * While a view is set, the container is the container of the view's query, and any selection
     * is ignored. Once the view is set to null, the container from the base class is used.
     */
    protected Object getContainer() {
        if (getQueryResultView() != null) {
            return getQueryResultView().getQuery().getContainer();
        }
        return super.getContainer();
    }
}

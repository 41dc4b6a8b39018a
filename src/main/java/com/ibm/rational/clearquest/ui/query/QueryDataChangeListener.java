/*
 * Reacts to query data change and delete events by keeping open query result views and the shared
 * changed-resource store in step with CQQueryResource objects. On a change event, any open result
 * view for the resource is flagged first. After that, session queries and report formats stop, the
 * resource's created and changed flags are copied from the event, and the resource is added to or
 * removed from ChangedQueryResourceStore. Delete events only remove the resource from the store,
 * and reports and charts reach the store only on Windows.
 */
package com.ibm.rational.clearquest.ui.query;

import com.ibm.rational.clearquest.core.query.CQLocalParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.util.ChangedQueryResourceStore;
import com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceDctHelper;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.ibm.rational.query.core.QueryResource;

import org.eclipse.core.runtime.Platform;

public class QueryDataChangeListener implements IQueryDataChangeListener {

    /*
     * @see com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener#fireQueryDataChangeEvent(com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent)
     */
    public void fireQueryDataChangeEvent(QueryDataChangeEvent event) {
        Object obj = event.getObject();
        // Events whose object is not a CQQueryResource are ignored.
        if (obj instanceof CQQueryResource) {
            CQQueryResource queryResource = (CQQueryResource) obj;
            // The view lookup happens before the session-query and report-format checks, so open
            // result views for those resources are still marked as changed.
            if (event.isChanged()) {
                // if a result view is open for this query, mark its query copy as changed
                QueryResourceInfo queryInfo = new QueryResourceInfo();
                queryInfo.setQueryResource(queryResource);
                QueryResourceDctHelper queryResourceDctHelper = new QueryResourceDctHelper(queryResource);
                ProviderLocation providerLocation = queryResourceDctHelper.getProviderLocation();
                // hasView and getQueryResultsView are both looked up with the same info and
                // location, so the view is only fetched once it is known to exist.
                boolean hasView = QueryResultsViewUtil.getInstance().hasView(queryInfo, providerLocation);
                if (hasView) {
                    QueryResultView queryResultView = QueryResultsViewUtil.getInstance().getQueryResultsView(queryInfo, providerLocation);
                    queryResultView.setQueryCopyChanged(true);
                }
            }
            // do not add session queries to store
            if (queryResource instanceof CQLocalParameterizedQuery) {
                return;
            }

            // do not add report formats to store
            if (queryResource instanceof ReportFormat) {
                return;
            }
            // Each flag is copied only when the event says it was set, so the other flag keeps its
            // current value.
            if (event.isCreatedFlagSet()) {
                queryResource.setCreated(event.isCreated());
            }
            if (event.isChangedFlagSet()) {
                queryResource.setChanged(event.isChanged());
            }
            // Reports and charts on other systems still get their flags updated, but are neither
            // added to nor removed from the store.
            if (!isValidForOperatingSystem(queryResource)) {
                return;
            }
            // This decision uses the event's isCreated and isChanged values even when their
            // set-flags are false. For example, created=false and changed=false removes the
            // resource, while either one true adds it.
            if (!event.isCreated() && !event.isChanged()) {
                ChangedQueryResourceStore.getInstance().removeChangedQueryResource(queryResource);
            } else {
                ChangedQueryResourceStore.getInstance().addChangedQueryResource(queryResource);
            }
        }
    }
    /**
     * Reports and charts qualify only when Platform.getOS() equals OS_WIN32. Every other resource
     * qualifies on any system.
     */
    private boolean isValidForOperatingSystem(QueryResource queryResource) {
     
        if(queryResource instanceof Report || queryResource instanceof Chart)
        {
            return Platform.getOS().equals(Platform.OS_WIN32);
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rational.clearquest.core.query.util.IQueryDataChangeListener#fireQueryDataDeleteEvent(com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent)
     */
    public void fireQueryDataDeleteEvent(QueryDataChangeEvent event) {
        // A delete removes the resource from the store whatever its type or the operating system,
        // and touches no result view.
        Object obj = event.getObject();
        if (obj instanceof CQQueryResource) {
            CQQueryResource queryResource = (CQQueryResource) obj;
            ChangedQueryResourceStore.getInstance().removeChangedQueryResource(queryResource);
        }

    }

};

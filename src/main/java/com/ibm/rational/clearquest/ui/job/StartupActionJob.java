package com.ibm.rational.clearquest.ui.job;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.util.RetrieveQueryUtil;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.CQQueryList;
import com.ibm.rational.clearquest.core.query.chart.Chart;
import com.ibm.rational.clearquest.core.query.report.Report;
import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.clearquest.ui.query.CQPTExecuteQueryAction;
import com.ibm.rational.clearquest.ui.query.CQQueryMessages;
import com.ibm.rational.clearquest.ui.report.util.ReportHelper;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;
import com.ibm.rational.dct.core.util.ArtifactJob;
import com.ibm.rational.query.core.QueryResource;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Runs the queries, charts and reports that are configured to run at startup.
 */

public class StartupActionJob extends ArtifactJob {
    
    /**
     * Type of query resource.
     */
    private static final int QUERY = 0;
    private static final int CHART = 1;
    private static final int REPORT  = 2;
    
    public StartupActionJob(ProviderLocation providerLocation) {
       super (CQQueryMessages.getString("RunAtStartupQueryAction.Name"), providerLocation);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.dct.core.util.ArtifactJob#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IStatus run(IProgressMonitor monitor) {
        
        // The cast assumes this location's query list is a CQQueryList.
        CQQueryList cqQueryList = (CQQueryList)providerLocation_.getQueryList();
        List startupDbIdList = cqQueryList.getStartupDbId();
               
        // Just return an ok status if there aren't any startup queries.
        if(startupDbIdList == null || startupDbIdList.size() == 0) {
            return createOkStatus();
        }
        
        ExecuteQuerySchedulingRule executeQuerySchedulingRule = null;

        // Get the CQ session
        ((CQAuth)providerLocation_.getAuthentication()).getCQSession();

        
        // Queries, charts and reports run in separate passes over the same id list, in that order,
        // with pauses between passes. An interrupt ends the remaining passes and still returns OK.
        // A CQException becomes a status with code CQ_EXCEPTION, which the change listener reports.
        try {
            // Give the CQ client some time before running the startup resources.
            Thread.sleep(2000);
                
            // .. now run the queries
            runStartupQueryResource(cqQueryList, startupDbIdList, executeQuerySchedulingRule, QUERY);
            
            Thread.sleep(1000);
                
            // .. now run the charts
            runStartupQueryResource(cqQueryList, startupDbIdList, executeQuerySchedulingRule, CHART);
            
            Thread.sleep(1000);

            // ... now run the reports
            runStartupQueryResource(cqQueryList, startupDbIdList, executeQuerySchedulingRule, REPORT);

        } catch (CQException x) {
            
            // CQ_EXCEPTION is the value StartupActionJobChangeListener handles by firing an exception
            // event.
            return new StartupActionJobStatus(IStatus.OK, CQUIPlugin.getDefault().getId(), StartupActionJobStatus.CQ_EXCEPTION, "", x);
            
        } catch (InterruptedException x) {}
        
        return createOkStatus();
    }
    
    
    /**
     * 
     * @param cqQueryList the list from which we can get the DB IDs
     * @param startupDbIdList this is a List of Strings representing the CQ DB IDs
     * @param executeQuerySchedulingRule
     * @param queryResourceType
     * @throws CQException
     * @throws InterruptedException
     * 
     * @see StartupActionJob#QUERY
     * @see StartupActionJob#CHART
     * @see StartupActionJob#REPORT
     */
    private void runStartupQueryResource(CQQueryList cqQueryList, List startupDbIdList, ExecuteQuerySchedulingRule executeQuerySchedulingRule, int queryResourceType)
    throws CQException, InterruptedException {

        // creates the startup queries from startup db id
        Iterator j = (new ArrayList(startupDbIdList)).iterator();
        // Iterates over a copy, so the list given in can change while this runs without breaking
        // the iteration.
        while (j.hasNext()) {

            String startupQueryDbId = (String) j.next();

            // Retrieve the info and populate the query.
            RetrieveQueryUtil retrieveQueryUtil =  new RetrieveQueryUtil(providerLocation_);

            QueryResourceInfo queryResourceInfo = null;

            try {
                queryResourceInfo =  retrieveQueryUtil.createQueryResourceInfo(cqQueryList, startupQueryDbId);
            } catch (ProviderException x) {
            }
                
            if (queryResourceInfo != null) {

                QueryResource queryResource = queryResourceInfo.getQueryResourceReference();
                    
                switch(queryResourceType) {
                    // Every launched resource is marked as a startup resource, and each launch is
                    // followed by a one second pause.
                    case QUERY:
                        if (queryResource instanceof CQQuery) {
                            queryResourceInfo.setProviderLocation(providerLocation_);
                            queryResourceInfo.setStartupQueryResource(true);
                            CQQuery startupQuery = (CQQuery) queryResource;
                            CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
                            executeQueryAction.executeQuery(queryResourceInfo, startupQuery, providerLocation_, executeQuerySchedulingRule);
                            Thread.sleep(1000);
                        }
                        break;
                    case CHART:
                        if (queryResource instanceof Chart)
                        {
                            queryResourceInfo.setProviderLocation(providerLocation_);
                            queryResourceInfo.setStartupQueryResource(true);
                            Chart startupChart = (Chart) queryResource;
                            CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
                            executeQueryAction.executeChart(queryResourceInfo, startupChart, providerLocation_, executeQuerySchedulingRule);
                            Thread.sleep(1000);
                        }
                        break;
                    case REPORT:
                        // Reports run only when report running is configured.
                        if (queryResource instanceof Report && ReportHelper.isConfiguredToRunReports())
                        {
                            queryResourceInfo.setProviderLocation(providerLocation_);
                            queryResourceInfo.setStartupQueryResource(true);
                            Report startupReport = (Report) queryResource;
                            ReportViewUtil.getInstance().launch(queryResourceInfo, startupReport, providerLocation_, executeQuerySchedulingRule);
                            Thread.sleep(1000);
                        }
                        break;
                    default:
                        break;
                } //end switch
            }
        }
    }
    
    /**
     * Code 0 is the value the change listener treats as nothing to report.
     */
    private StartupActionJobStatus createOkStatus(){
        return new StartupActionJobStatus(IStatus.OK, CQUIPlugin.getDefault().getId(), 0, "", null);
    }
}

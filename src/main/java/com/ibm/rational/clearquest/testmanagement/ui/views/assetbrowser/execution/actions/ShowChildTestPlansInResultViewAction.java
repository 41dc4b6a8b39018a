package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.QueryExecutionCache;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action that lists the child test plans of a test plan in the query results view, reusing one
 * cached query per plan.
 */
public class ShowChildTestPlansInResultViewAction extends ShowResultsInResultsViewAction{
	
	/**
	 * Constructor to create a new ShowChildTestPlansInResultViewAction.
	 */
	public ShowChildTestPlansInResultViewAction(CQArtifact testArtifact,  CQProviderLocation providerLocation)
	{
		super(testArtifact, providerLocation);		
	}	
	
	/**
	 * @param text
	 */
	public ShowChildTestPlansInResultViewAction(String text)
	{
		super(text);
	}

	/**
	 * @param text
	 * @param image
	 */
	public ShowChildTestPlansInResultViewAction(String text, ImageDescriptor image)
	{
		super(text, image);
	}

	/**
	 * @param text
	 * @param style
	 */
	public ShowChildTestPlansInResultViewAction(String text, int style)
	{
		super(text, style);
	}
	
    /**
     * Set action text.
     */
	protected void setActionText(CQArtifact testArtifact){
		// The label changes only for test plans; for any other artifact it keeps whatever text was
		// set before.
		if(TestAssetBrowserUtil.isTestPlan(testArtifact)){
    		this.setText(ExecutionActionMessages.getString("ShowResultsInResultsViewAction.show_test_plans_in_query_results_view"));
    	}
	}
	
	 /**
	 * Creates a query to display in query results view and executes the query.
	 */
	 public void run()
	    {
		 	String queryNamePrefixId = null;
	        CQQuery query = null;
	        String parentArtifactDisplayName = TestAssetBrowserUtil.getDisplayName(parentTestArtifact_, false);
	        // For an artifact that is not a test plan, query and queryNamePrefixId stay null and
	        // are passed that way to executeQuery.
	        if(TestAssetBrowserUtil.isTestPlan(parentTestArtifact_))
	    	{
	    		// The cache key is the provider location, the dbid and the test plan artifact
	    		// type, so each plan has one cached query per location.
	    		String dbid = TestAssetBrowserUtil.getAttributeValue(parentTestArtifact_, "dbid");
	    		
	    		// look into cache to get an existing query for given test plan artifact
		   		query = (CQQuery)QueryExecutionCache.getInstance().getEntryFromCache(providerLocation_, 
		   				dbid, 
		   				TestAssetBrowserQueryUtil.getTestPlanArtifactType(providerLocation_));
		   		
		   		// When the cache misses, the query is built once and stored, and later runs for
		   		// the same plan reuse that same query object.
		   		if(query == null) // create query and add it to the cache.
		   		{
		   			query = TestAssetBrowserQueryUtil.createChildTestPlansUnderTestPlanQuery(parentTestArtifact_, providerLocation_);
		   			// add query to cache
		   			QueryExecutionCache.getInstance().addEntryToCache(providerLocation_, 
		   				dbid,
		   				TestAssetBrowserQueryUtil.getTestPlanArtifactType(providerLocation_),
		   				query);
		   		}
			   		
		   		queryNamePrefixId = "ShowResultsInResultsViewAction.test_plans_under_test_plan_query_name";	
	    	}	        
	        
	    	executeQuery(parentArtifactDisplayName, query, queryNamePrefixId);
	    	
	   }


}

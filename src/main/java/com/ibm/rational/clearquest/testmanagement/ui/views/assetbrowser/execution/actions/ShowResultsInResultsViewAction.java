/*
 * Opens, in the query results view, the logs recorded under a selected test artifact. The
 * two-argument constructor picks the label and icon by whether the artifact is a test suite. run
 * reads the artifact's display name, dbid and type, then gets a query from QueryExecutionCache,
 * keyed by provider location, dbid and parent type; on a miss it builds the query and caches it.
 * Suites use a suite-log query from TestAssetBrowserQueryUtil, while other artifacts get a
 * test-log query that addFilter restricts to the parent's dbid. executeQuery names the query after
 * the artifact and runs it through CQPTExecuteQueryAction.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.Messages;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.CQOperand;
import com.ibm.rational.clearquest.core.query.filter.CQOperator;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.QueryExecutionCache;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.query.CQPTExecuteQueryAction;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class ShowResultsInResultsViewAction extends Action {

	/**
	 * ConfiguredTestCase/TestSuite 
	 */
	protected CQArtifact parentTestArtifact_;
	/**
	 * Location used three ways: to look up artifact types, as part of the cache key, and as the
	 * target when the query is executed.
	 */
	protected CQProviderLocation providerLocation_;

	/**
	 * @param testArtifact
	 * @param providerLocation
	 */
	public ShowResultsInResultsViewAction(CQArtifact testArtifact, CQProviderLocation providerLocation) {
		// Both fields must be set before run, which reads them without null checks; the text-only
		// constructors below leave them null.
		this.parentTestArtifact_ = testArtifact;
		this.providerLocation_ = providerLocation;
		setActionText(testArtifact);
		setImage(testArtifact);
	}
	
    public ShowResultsInResultsViewAction(String text) {
        super(text);
    }

    /**
     * Icons are loaded from image files placed next to this class, so a suite and any other
     * artifact show different pictures.
     */
    private void setImage(CQArtifact artifact) {
		ImageDescriptor descriptor = null;
		if(TestAssetBrowserUtil.isTestSuite(artifact)) {
			descriptor = ImageDescriptor.createFromFile(ShowResultsInResultsViewAction.class, "show_suite_test_logs.gif"); //$NON-NLS-1$
		}
		else {
			descriptor = ImageDescriptor.createFromFile(ShowResultsInResultsViewAction.class, "show_test_logs.gif"); //$NON-NLS-1$
		}
		setImageDescriptor(descriptor);
	}

	/**
     * @param text
     * @param image
     */
    public ShowResultsInResultsViewAction(String text, ImageDescriptor image) {
        super(text, image);
    }

    /**
     * @param text
     * @param style
     */
    public ShowResultsInResultsViewAction(String text, int style) {
        super(text, style);
    }

    /**
	 * @param testArtifact
	 */
	protected void setActionText(CQArtifact testArtifact) {
		// The label is chosen by the same suite test that run uses, so text and behaviour stay
		// matched.
		if(TestAssetBrowserUtil.isTestSuite(testArtifact)) {
			setText(ExecutionActionMessages.getString("ShowResultsInResultsViewAction.show_suite_logs_in_query_results_view")); //$NON-NLS-1$
		}
		else {
			setText(ExecutionActionMessages.getString("ShowResultsInResultsViewAction.show_test_logs_in_query_results_view")); //$NON-NLS-1$
		}
	}

	public void run() {
    	
    	// get local display name, dbid and parent artifact type.
		String displayName = TestAssetBrowserUtil.getDisplayName(parentTestArtifact_, false);
		// The dbid is the key into the query cache and the value the log filters compare against.
		String dbid =  TestAssetBrowserUtil.getAttributeValue(parentTestArtifact_, "dbid"); //$NON-NLS-1$

		// NOTE validation: No validation on dirty entity
		CQArtifactTypeImpl parentArtifactType = TestAssetBrowserQueryUtil.getArtifactType(providerLocation_, parentTestArtifact_.getArtifactType().getTypeName());

		String messageFormatString = null;
		CQQuery query = null;
		if(TestAssetBrowserUtil.isTestSuite(parentTestArtifact_)) {
			// first check if query exists in cache, if yes, use that.
			query = (CQQuery)QueryExecutionCache.getInstance().getEntryFromCache(providerLocation_, dbid, parentArtifactType);
			if(query == null) {
				// TestSuite
				query = TestAssetBrowserQueryUtil.getChildrenSuiteLogsOfTestSuiteQuery(parentTestArtifact_, providerLocation_);
				// add query to cache
				QueryExecutionCache.getInstance().addEntryToCache(providerLocation_, dbid, parentArtifactType, query);
			}
			messageFormatString = "ShowResultsInResultsViewAction.suite_logs_under_test_suite_query_name"; //$NON-NLS-1$
		}
		else {
			// ConfiguredTestCase
			query = constructChildrenTestLogsQuery(parentTestArtifact_, parentArtifactType, dbid, providerLocation_);
			// The message key is resolved only in executeQuery, where the display name is
			// substituted as {0}.
			messageFormatString = "ShowResultsInResultsViewAction.test_logs_under_configured_test_case_query_name"; //$NON-NLS-1$
		}
		executeQuery(displayName, query, messageFormatString);
	}

    /**
	 * For ConfiguredTestCase, construct query to obtain TestLogs under it.
	 * - ConfiguredTestCase.dbid equals dbid of parent TestArtifact.
	 * If query already exists in map, reuse it.
	 * 
	 * @param parentTestArtifact
	 * @param parentArtifactType
	 * @param dbIdOfParentTestArtifact
	 * @param providerLocation
	 * @return
	 */
	private CQQuery constructChildrenTestLogsQuery(CQArtifact parentTestArtifact, CQArtifactTypeImpl parentArtifactType, String dbIdOfParentTestArtifact, CQProviderLocation providerLocation) {
		// Uses the same cache key as run, so one cached query serves each parent artifact; on a
		// hit, no type lookup, display fields or filter are rebuilt.
		CQParameterizedQuery parameterizedQuery = (CQParameterizedQuery)QueryExecutionCache.getInstance().getEntryFromCache(providerLocation, dbIdOfParentTestArtifact, parentArtifactType);
		if(parameterizedQuery == null) {
			CQArtifactTypeImpl testLogArtifactType = TestAssetBrowserQueryUtil.getTestLogArtifactType(providerLocation);
			parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(providerLocation, testLogArtifactType);
			//add display fields with column titles.
			TestAssetBrowserQueryUtil.addDisplayFieldsWithColumnTitles(providerLocation, testLogArtifactType, parameterizedQuery);
			//add filter.
			addFilter(parameterizedQuery, parentTestArtifact, dbIdOfParentTestArtifact);

			// add query to map.
			QueryExecutionCache.getInstance().addEntryToCache(providerLocation, dbIdOfParentTestArtifact, parentArtifactType, parameterizedQuery);
		}
		return parameterizedQuery;
	}

	private void addFilter(CQParameterizedQuery parameterizedQuery, CQArtifact parentTestArtifact, String dbIdOfParentTestArtifact) {
		String filterName = null;
		
		// Test plans are matched through up to five ParentPlan levels above the test case; a plan
		// nested deeper than that produces no match.
		if(TestAssetBrowserUtil.isTestPlan(parentTestArtifact)) {
			String endString = "dbid"; //$NON-NLS-1$
			
			filterName = "ConfiguredTestCase.TestCase."; //$NON-NLS-1$
	    	CQGroupFilter groupFilter = CQFilterFactory.eINSTANCE.createCQGroupFilter();
	    	groupFilter.setName(Messages.getString("RetrieveQueryUtil.OrGroupFilter")); //$NON-NLS-1$
	    	// create 5 filters under this, one per nesting depth of parent plans.
			for (int i = 0; i < 5; i++) {
				// The prefix grows on each pass: the first filter is
				// "ConfiguredTestCase.TestCase.ParentPlan.dbid" and the fifth has five ParentPlan
				// segments before dbid.
				filterName += "ParentPlan."; //$NON-NLS-1$
				CQFilter filter = CQFilterFactory.eINSTANCE.createCQFilter();
				filter.setName(filterName+endString);
				CQOperator operator = CQFilterFactory.eINSTANCE.createCQOperator();
				operator.setName("="); //$NON-NLS-1$
				CQOperand operand=CQFilterFactory.eINSTANCE.createCQOperand();
				operand.setOperandValue(dbIdOfParentTestArtifact);
				operator.getOperand().add(operand);
				filter.setOperator(operator);
				groupFilter.getFilterResource().add(filter);
			}
			// The whole group is added as one filter resource, and the early return keeps the
			// single-filter path below from also running.
			parameterizedQuery.getFilterResourceSet().getFilterResource().add(groupFilter);
			return;
		}
		else if(TestAssetBrowserUtil.isTestCase(parentTestArtifact)) {
			filterName = "ConfiguredTestCase.TestCase.dbid"; //$NON-NLS-1$
		}
		else if(TestAssetBrowserUtil.isConfiguredTestCase(parentTestArtifact)) {
			filterName = "ConfiguredTestCase.dbid"; //$NON-NLS-1$
		}
		// When the artifact is none of plan, test case or configured test case, filterName stays
		// null and no filter is added.
		if(filterName != null) {
			TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, filterName, dbIdOfParentTestArtifact);
		}
	}
	
	/**
	 * Name query as "All Test Logs under configured test {0}"/"All Suite Logs under test suite {0}".
	 * @param displayName
	 * @param query
	 * @param messageFormatString
	 */
	protected void executeQuery(String displayName, CQQuery query, String messageFormatString) {
		// When either argument is null the method does nothing, so nothing is shown.
		if(query != null && messageFormatString != null) {
			//set query name.
			query.setName(MessageFormat.format(ExecutionActionMessages.getString(messageFormatString), new String[] {displayName}));
		
			// create query resource to be able to run the Query (CQPTExecuteQueryAction).
			QueryResourceInfo queryResourceInfo = new QueryResourceInfo();
			queryResourceInfo.setQueryResource(query);
	
			// execute query.
			CQPTExecuteQueryAction executeQueryAction = new CQPTExecuteQueryAction();
			executeQueryAction.executeQuery(queryResourceInfo, query, providerLocation_);
		}
	}

}

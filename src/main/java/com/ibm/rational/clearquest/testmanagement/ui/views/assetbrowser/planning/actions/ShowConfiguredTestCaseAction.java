/*
 * Builds and runs a query for the configured test cases of one parent test artifact, which may be
 * an iteration, a configuration or a test suite. run creates a query over the configured test case
 * record type at the stored location and adds its display fields. addFilterAndExecuteQuery then
 * adds a filter chosen by the parent's kind and picks the message key for the query name.
 * executeQuery names the query from that key and the parent's display name and hands it to the
 * ClearQuest query runner.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.ui.query.CQPTExecuteQueryAction;
import com.ibm.rational.dct.artifact.query.util.QueryResourceInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class represents the "Show Configured Test Cases" action.
 *
 */
public class ShowConfiguredTestCaseAction extends Action {	
	
	/**
	 * The parent artifact supplies both the filter value and the name shown for the query.
	 */
	protected CQArtifact parentTestArtifact_;	
	protected CQProviderLocation providerLocation_;	
	
	/**
	 * Only this constructor sets parentTestArtifact_ and providerLocation_, which run and
	 * executeQuery both read; the other constructors leave them null.
	 */
	public ShowConfiguredTestCaseAction(CQArtifact testArtifact, CQProviderLocation location) {
		super(PlanningActionMessages.getString("ShowConfiguredTestCaseAction.name"),		
				ImageDescriptor.createFromFile(TestAssetBrowserConstants.class, "show_ctc.gif")); //$NON-NLS-1$
		parentTestArtifact_ = testArtifact;		
		providerLocation_ = location;
	}

	/**
	 * Constructor
	 */
	public ShowConfiguredTestCaseAction(String text) {
		super(text);		
	}

	/**
	 * Constructor
	 */
	public ShowConfiguredTestCaseAction(String text, ImageDescriptor image) {
		super(text, image);		
	}

	/**
	 * Constructor
	 */
	public ShowConfiguredTestCaseAction(String text, int style) {
		super(text, style);		
	}

	/**
	 * Show configured test cases.
	 */
	public void run() {
		CQArtifactTypeImpl artifactType = TestAssetBrowserQueryUtil.getConfiguredTestCaseArtifactType(providerLocation_);
		CQParameterizedQuery query = TestAssetBrowserQueryUtil.createQuery(providerLocation_, artifactType);
		TestAssetBrowserQueryUtil.addDisplayFieldsWithColumnTitles(providerLocation_, artifactType, query);
		
		addFilterAndExecuteQuery(query);		
	}
	
	private void addFilterAndExecuteQuery(CQParameterizedQuery query) {
		String queryNameValue = null;
		String messageString = null;		
		
		// Determine the display name of the parent test artifact
		queryNameValue = TestAssetBrowserUtil.getDisplayName(parentTestArtifact_, false);
		
		// Determine whether the parent test artifact is an iteration, a configuration or a test suite
		if (TestAssetBrowserUtil.isIteration(parentTestArtifact_)) {
			Collection filterValues = new ArrayList();
			// Iterations are matched on registry name, a space, then iteration name: an
			// AssetRegistry of R1 and a Name of Sprint2 give R1 Sprint2, which is used in an
			// in-filter on the Iterations field.
			filterValues.add(TestAssetBrowserUtil.getAttributeValue(parentTestArtifact_, "AssetRegistry") + " " //$NON-NLS-1$
					+ TestAssetBrowserUtil.getAttributeValue(parentTestArtifact_, "Name"));			
			TestAssetBrowserQueryUtil.addInFilter(query, "Iterations", filterValues);
			messageString = "ShowConfiguredTestCaseAction.query_name_iteration_configuration"; //$NON-NLS-1$
		} else if (TestAssetBrowserUtil.isConfiguration(parentTestArtifact_)) {
			// A configuration is matched by plain equality on its Name rather than by an
			// in-filter.
			TestAssetBrowserQueryUtil.addFilter(query, "Configuration", TestAssetBrowserUtil.getAttributeValue(parentTestArtifact_, "Name"));
			messageString = "ShowConfiguredTestCaseAction.query_name_iteration_configuration"; //$NON-NLS-1$			
		} else if (TestAssetBrowserUtil.isTestSuite(parentTestArtifact_)) {
			Collection filterValues = new ArrayList();
			// A test suite is matched by its id attribute; if none of the three checks hold, no
			// filter is added.
			filterValues.add(TestAssetBrowserUtil.getAttributeValue(parentTestArtifact_, "id"));
			TestAssetBrowserQueryUtil.addInFilter(query, "TestSuites", filterValues);			
			// Test suites use a different name-format key from iterations and configurations.
			messageString = "ShowConfiguredTestCaseAction.query_name"; //$NON-NLS-1$
		}			

		// Execute the query
		executeQuery(query, queryNameValue, messageString);
	}
	
	/**
	 * Execute the specified query.
	 * 
	 * @param query         Query definition (CQQuery)
	 * @param nameValue     Value specific to the parent artifact type
	 * @param messageString Name of the message string which defines the query name format
	 */
	protected void executeQuery(CQQuery query, String nameValue, String messageString) {		
		// A null query does nothing.
		if (query != null) {
			// The message looked up by messageString is a format whose {0} is replaced by
			// nameValue, so the result set is titled after the parent artifact.
			query.setName(MessageFormat.format(PlanningActionMessages.getString(messageString), new String[] {nameValue}));						
			QueryResourceInfo resource = new QueryResourceInfo();
			resource.setQueryResource(query);			
			CQPTExecuteQueryAction runQueryAction = new CQPTExecuteQueryAction();
			runQueryAction.executeQuery(resource, query, providerLocation_);
		}	
	}

}

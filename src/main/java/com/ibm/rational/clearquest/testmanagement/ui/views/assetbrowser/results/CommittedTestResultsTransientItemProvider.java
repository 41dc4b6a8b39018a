/*
 * Tree node for a committed test results folder under a test asset artifact. Its children are two
 * new providers, one for test plans and one for test suites, both built on the same asset
 * artifact. It also runs two queries that list the test suite logs and the test logs of an asset
 * registry. Each query is filtered on the registry's Name and is executed with this provider
 * passed along.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestPlanTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestSuiteTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A transient item provider for the committed test results folder.
 */
public class CommittedTestResultsTransientItemProvider extends TestRecordTransientItemProvider{

	public CommittedTestResultsTransientItemProvider(CQArtifact testAssetArtifact) {
		super(TestAssetBrowserConstants.TM_COMMITTED_TEST_RESULTS_FOLDER_DISPLAY_NAME, testAssetArtifact);		
	}

	/**
	 * Returns null: the folder's content comes from getChildren rather than from a query over a
	 * type of its own.
	 */
	protected String getArtifactTypeName() {
		return null;
	}

	protected Collection getDisplayFieldNames() {
		return null;
	}

	/**
	 * The element argument is ignored, and new provider objects are created on each call.
	 */
	public Collection getChildren(Object element) {
		Collection children = new ArrayList();		
		children.add(new TestPlanTransientItemProvider(testAssetArtifact_));
		children.add(new TestSuiteTransientItemProvider(testAssetArtifact_));
		return children;
	}
	
	public Collection getTestSuiteLogInAssetRegistry(CQArtifact testAssetRegistryArtifact, CQProviderLocation location) {
		CQArtifactTypeImpl artifactType = TestAssetBrowserQueryUtil.getSuiteLogArtifactType(location);
		CQParameterizedQuery query = TestAssetBrowserQueryUtil.createQuery(location, artifactType);
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "Description");
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "Build");
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "Headline");	
		// Keeps only the suite logs whose suite's asset registry has a Name equal to the given
		// registry's Name attribute.
		TestAssetBrowserQueryUtil.addFilter(query, "Suite.AssetRegistry.Name", TestAssetBrowserUtil.getAttributeValue(testAssetRegistryArtifact, "Name"));
		return TestAssetBrowserQueryUtil.executeQuery(query, artifactType, this);
	}
	
	public Collection getTestLogsInAssetRegistry(CQArtifact testAssetRegistryArtifact, CQProviderLocation location) {
		CQArtifactTypeImpl artifactType = TestAssetBrowserQueryUtil.getTestLogArtifactType(location);
		CQParameterizedQuery query = TestAssetBrowserQueryUtil.createQuery(location, artifactType);
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "Verdict");
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "Build");
		// These columns reach through the ConfiguredTestCase reference, so each log shows its
		// configured test case's headline and id beside its verdict and build.
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "ConfiguredTestCase.Headline");
		TestAssetBrowserQueryUtil.addDisplayField(location, artifactType, query, "ConfiguredTestCase.id");
		// Test logs are limited to configured test cases whose test case's plan has an asset registry
		// name equal to this registry's Name attribute.
		TestAssetBrowserQueryUtil.addFilter(query, "ConfiguredTestCase.TestCase.ParentPlan.AssetRegistry.Name", TestAssetBrowserUtil.getAttributeValue(testAssetRegistryArtifact, "Name"));
		return TestAssetBrowserQueryUtil.executeQuery(query, artifactType, this);		
	}
}

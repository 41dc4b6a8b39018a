/*
 * Builds the folder node for recently committed results under one asset registry. Each call to
 * getChildren reads the dbids that RecentlyCommittedCache holds for this node's provider location
 * and registry dbid. It then runs two queries filtered to those dbids, one over the test log type
 * and one over the suite log type, and returns their combined results. Nothing is kept between
 * calls, so entries added to the cache after an earlier expansion appear on the next one.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * model element never to be put into the model. Serves as a virtual parent for
 * the test and suite logs recently committed for an asset registry.
 */
public class RecentlyCommittedTestResultsTransientItemProvider extends TestRecordTransientItemProvider {

	public RecentlyCommittedTestResultsTransientItemProvider(CQArtifact testAssetArtifact) {		
		// The folder's label comes from a constant, and the asset registry artifact is handed to
		// the superclass; getChildren reads that artifact's dbid to find the cache entries.
		super(TestAssetBrowserConstants.TM_RECENTLY_COMMITTED_TEST_RESULTS_FOLDER_DISPLAY_NAME, testAssetArtifact);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.CommandWrapper#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
		List entries = null;
		// The children are queried every time just in case there are new test results 
		// added to the cache since the last time.
		entries = RecentlyCommittedCache.getInstance().getEntries(getProviderLocation(),TestAssetBrowserUtil.getAttributeValue(testAssetArtifact_, "dbid"));

		// getEntries returns a new empty list when nothing is cached for the location or dbid, so
		// an empty folder runs no queries and returns the shared immutable empty list.
		if(entries != null && !entries.isEmpty()){
			CQProviderLocation providerLocation = getProviderLocation();
			CQArtifactTypeImpl testLogArtifactType = TestAssetBrowserQueryUtil.getTestLogArtifactType(providerLocation);
			CQArtifactTypeImpl suiteLogArtifactType = TestAssetBrowserQueryUtil.getSuiteLogArtifactType(providerLocation);
			// The suite log results are added into the collection returned for the test logs, so
			// this step needs executeQuery to return a collection that can be changed.
			Collection results =  getChildren(entries, providerLocation, testLogArtifactType);
			results.addAll(getChildren(entries, providerLocation, suiteLogArtifactType));
			return results;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * This method is called with both the test log type and the suite log type, despite the
	 * parameter name. It builds a query of that type with its display fields and filters dbid to
	 * any value in the entries list. It passes this node to executeQuery for the results.
	 */
	protected Collection getChildren(List entries, CQProviderLocation providerLocation, CQArtifactTypeImpl testLogArtifactType) {
		CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(providerLocation, testLogArtifactType);
		TestAssetBrowserQueryUtil.addDisplayFields(providerLocation, testLogArtifactType, parameterizedQuery);
		TestAssetBrowserQueryUtil.addInFilter(parameterizedQuery, "dbid", entries);
		return TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, testLogArtifactType, this);
	}


	/**
	 * Returns null because the children are of two artifact types, test log and suite log.
	 */
	protected String getArtifactTypeName() {
		return null;
	}

}

/*
 * Supplies the label, icon and children for ClearQuest artifacts in the results tree. getChildren
 * chooses by the record's kind. An asset registry gets three folder nodes: committed, uncommitted
 * and recently committed results. Plans, cases, configured cases and suites go to
 * TestAssetBrowserQueryUtil. A suite log queries its test logs, and any other kind has no
 * children. The uncommitted and recently committed folders are stored in their caches as they are
 * made, so other code can look them up.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.dctprovider.provider.CQArtifactItemProvider;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.UncommittedResultsItemProviderCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.graphics.Image;

public class TestRecordResultsArtifactItemProvider extends CQArtifactItemProvider {

    public TestRecordResultsArtifactItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		// The cast requires every object passed in to be a CQArtifact; any other object throws
		// ClassCastException.
		CQArtifact testArtifact = (CQArtifact) object;
		return TestAssetBrowserUtil.getDisplayName(testArtifact, false);
	}


    public Object getImage(Object object) {
        CQArtifact testArtifact = (CQArtifact) object;
        // When the utility has no image for this kind of record, the superclass image is used
        // instead.
        Image image = TestAssetBrowserUtil.getImage(testArtifact);
        if (image != null) {
            return image;
        }
        return super.getImage(object);
    }

    public boolean hasChildren(Object object) {
        // Any record that is not a test log shows as expandable, even if its children query later
        // returns nothing.
        CQArtifact artifact = (CQArtifact)object;
        // Test logs are leaves; every other node is assumed to have children.
        return !(TestAssetBrowserUtil.isTestLog(artifact));
    }

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildren(java.lang.Object)
	 */
	public Collection getChildren(Object object) {
		CQArtifact testArtifact = (CQArtifact) object;
        CQProviderLocation cqProviderLocation = (CQProviderLocation) testArtifact.getProviderLocation(); 
		// The kind checks run in order and the first match decides; each query helper is passed
		// this provider for the results.
		if (TestAssetBrowserUtil.isAssetRegistry(testArtifact)) {
			return getChildrenForAssetRegistry(testArtifact);
		} else if (TestAssetBrowserUtil.isTestPlan(testArtifact)) {
            return TestAssetBrowserQueryUtil.getChildrenForTestPlan(testArtifact, cqProviderLocation, this);
        } else if (TestAssetBrowserUtil.isTestCase(testArtifact)) {
			return TestAssetBrowserQueryUtil.getChildrenForTestCase(testArtifact, cqProviderLocation, this, true);
		} else if (TestAssetBrowserUtil.isConfiguredTestCase(testArtifact)) {
			return TestAssetBrowserQueryUtil.getChildrenForConfiguredTestCase(testArtifact, cqProviderLocation, this);
        } else if (TestAssetBrowserUtil.isTestSuite(testArtifact)) {
            return TestAssetBrowserQueryUtil.getChildrenForTestSuite(testArtifact, cqProviderLocation, this);
        } else if (TestAssetBrowserUtil.isSuiteLog(testArtifact)) {
            // A suite log's children are the test logs that point back to it.
            return getChildrenForSuiteLog(testArtifact, cqProviderLocation);
		} else {
			// Test logs and any kind not matched above have no children.
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * New folder nodes are made on every call. In RecentlyCommittedCache the HashMap put replaces
	 * any provider already stored under the same location and dbid key.
	 */
	private Collection getChildrenForAssetRegistry(CQArtifact testAssetRegistryArtifact) {
		Collection children = new ArrayList();
		children.add(new CommittedTestResultsTransientItemProvider(testAssetRegistryArtifact));
		
		// This is for uncommitted results. 
		UncommittedTestResultsTransientItemProvider uncommittedTestResultsTransientItemProvider = new UncommittedTestResultsTransientItemProvider(testAssetRegistryArtifact);
		// The uncommitted folder is cached under the registry's Name attribute, not its dbid.
		UncommittedResultsItemProviderCache.getInstance().addUncommittedResultsItemProvider(TestAssetBrowserUtil.getAttributeValue(testAssetRegistryArtifact, "Name"), uncommittedTestResultsTransientItemProvider);
		children.add(uncommittedTestResultsTransientItemProvider);
		
		// This is for recently committed results. 
		RecentlyCommittedTestResultsTransientItemProvider recentlyCommittedTestResultsTransientItemProvider = new RecentlyCommittedTestResultsTransientItemProvider(testAssetRegistryArtifact);
        // The recently committed folder is keyed by the location name and the registry dbid, which
        // is the same key form that cleanupOnLogout matches by prefix to remove it.
        RecentlyCommittedCache.getInstance().addTransientItemProviderToCache(testAssetRegistryArtifact.getProviderLocation(), TestAssetBrowserUtil.getAttributeValue(testAssetRegistryArtifact, "dbid"), recentlyCommittedTestResultsTransientItemProvider);
		children.add(recentlyCommittedTestResultsTransientItemProvider);
		return children;
	}

    /**
     * The query returns only test logs whose SuiteLog.dbid equals this suite log's dbid, and
     * fetches only the six fields listed.
     */
    private Collection getChildrenForSuiteLog(CQArtifact artifact, CQProviderLocation location) {
        CQArtifactTypeImpl testLogArtifactType = TestAssetBrowserQueryUtil.getTestLogArtifactType(location);
        CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(location, testLogArtifactType);
        TestAssetBrowserQueryUtil.addDisplayField(location, testLogArtifactType, parameterizedQuery, "Verdict");
        TestAssetBrowserQueryUtil.addDisplayField(location, testLogArtifactType, parameterizedQuery, "Build");
        TestAssetBrowserQueryUtil.addDisplayField(location, testLogArtifactType, parameterizedQuery, "ConfiguredTestCase.id");
        TestAssetBrowserQueryUtil.addDisplayField(location, testLogArtifactType, parameterizedQuery, "StartTime");
        TestAssetBrowserQueryUtil.addDisplayField(location, testLogArtifactType, parameterizedQuery, "EndTime");
        TestAssetBrowserQueryUtil.addDisplayField(location, testLogArtifactType, parameterizedQuery, "TestType.Name");
        TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "SuiteLog.dbid", TestAssetBrowserUtil.getAttributeValue(artifact, "dbid"));
        return TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, testLogArtifactType, this);
    }

    private Collection getChildrenForTestLog(CQArtifact artifact, CQProviderLocation location) {
        CQArtifactTypeImpl configuredTestCaseArtifactType = TestAssetBrowserQueryUtil.getConfiguredTestCaseArtifactType(location);
        CQParameterizedQuery parameterizedQuery = TestAssetBrowserQueryUtil.createQuery(location, configuredTestCaseArtifactType);
        TestAssetBrowserQueryUtil.addDisplayField(location, configuredTestCaseArtifactType, parameterizedQuery, "Headline");
        TestAssetBrowserQueryUtil.addDisplayField(location, configuredTestCaseArtifactType, parameterizedQuery, "id");
        TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "id", TestAssetBrowserUtil.getAttributeValue(artifact, "ConfiguredTestCase.id"));
        return TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, configuredTestCaseArtifactType, this);
    }
}

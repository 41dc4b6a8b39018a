package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactTypeImpl;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.Collection;

/**
 * Looks up test suites and configured test cases by id and reads the asset registry name they
 * belong to.
 */
public class UncommittedTestResultsUtil {

	public UncommittedTestResultsUtil() {
		super();
	}

	public static CQArtifact getConfiguredTestCaseArtifact(
			CQProviderLocation providerLocation, String id) {
		//get the CQArtifactTypeImpl for this configured test case 
		//(prerequisite so we can query DCT for related artifacts)
		CQArtifactTypeImpl artifactTypeImpl = 
			TestAssetBrowserQueryUtil.getArtifactType(providerLocation, "TMConfiguredTestCase"); //$NON-NLS-1$

		return findArtifact(artifactTypeImpl, id);		
	}

	public static String getConfiguredTestCaseAssetRegistryName(
			CQProviderLocation providerLocation, String id) {
		
		CQArtifact artifact=getConfiguredTestCaseArtifact(providerLocation, id);

		if(artifact!=null){
			// A configured test case reaches its registry through its test case's parent plan.
			return TestAssetBrowserUtil.getAttributeValue(artifact, "TestCase.ParentPlan.AssetRegistry.Name"); //$NON-NLS-1$
		}
		
		return null;
	}

	public static CQArtifact getTestSuiteArtifact(
			CQProviderLocation providerLocation, String id) {
		//get the CQArtifactTypeImpl for this test suite 
		//(prerequisite so we can query DCT for related artifacts)
		CQArtifactTypeImpl artifactTypeImpl = 
			TestAssetBrowserQueryUtil.getArtifactType(providerLocation, "TMTestSuite"); //$NON-NLS-1$

		return findArtifact(artifactTypeImpl, id);		
	}

	public static String getTestSuiteAssetRegistryName(
			CQProviderLocation providerLocation, String id) {
		
		CQArtifact artifact=getTestSuiteArtifact(providerLocation, id);
		
		if(artifact!=null){
			// A test suite names its asset registry directly.
			return TestAssetBrowserUtil.getAttributeValue(artifact, "AssetRegistry.Name"); //$NON-NLS-1$
		}
		
		return null;
	}

	/**
	 * Returns the single artifact of the given type with the given id, or null
	 * if there is no unique match.
	 */
	public static CQArtifact findArtifact(CQArtifactTypeImpl artifactTypeImpl,
			String id) {

		CQProviderLocation providerLocation=(CQProviderLocation)artifactTypeImpl.getProviderLocation();
		
		CQParameterizedQuery parameterizedQuery=TestAssetBrowserQueryUtil.createQuery(providerLocation, artifactTypeImpl);
		TestAssetBrowserQueryUtil.addDisplayFields(providerLocation, artifactTypeImpl, parameterizedQuery);
		TestAssetBrowserQueryUtil.addFilter(parameterizedQuery, "id", id);  //$NON-NLS-1$
		
		Collection results=TestAssetBrowserQueryUtil.executeQuery(parameterizedQuery, artifactTypeImpl, null);
		
		// Zero or several matches give null, as does a null result from the query.
		if(results!=null && results.size()==1){
			return (CQArtifact)results.iterator().next();
		}
		else{
			return null;
		}
	}

}

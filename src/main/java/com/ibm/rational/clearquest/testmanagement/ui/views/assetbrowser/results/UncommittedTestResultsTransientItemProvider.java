/*
 * Folder node under an asset registry artifact that lists uncommitted test results. On its first
 * getChildren call it scans every log from LogManager, keeps those whose executable's
 * authentication equals the artifact's provider location name and whose suite or configured test
 * case belongs to this asset registry, and stores them in the shared UncommittedResultsCache keyed
 * by location name and registry name. Every call, the first included, then builds fresh child
 * nodes from the cache: a suite node for SuiteLog records and a test log node otherwise. Entries
 * added to the cache after the scan still appear, since children are read from the cache each
 * time.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestSuite;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
	This is an item provider for asset registries with uncommitted test
	results.
 * 
 */
public class UncommittedTestResultsTransientItemProvider extends
		TestRecordTransientItemProvider {

	/**
	 * Per instance, so each new folder node scans again; addEntryToCache replaces an equal entry
	 * rather than adding it twice.
	 */
	private boolean firstTime_= true;

	public UncommittedTestResultsTransientItemProvider(CQArtifact artifact) {
		super(TestAssetBrowserConstants.TM_UNCOMMITTED_TEST_RESULTS_FOLDER_DISPLAY_NAME, artifact); 
	}

	protected String getArtifactTypeName() {
		return null;
	}

	public Collection getChildren(Object object) {
		
		// Each log's resolved registry name must equal this value exactly to be cached under this
		// folder.
		String assetRegistryName=TestAssetBrowserUtil.getAttributeValue(testAssetArtifact_, "Name");
		CQProviderLocation providerLocation=(CQProviderLocation)testAssetArtifact_.getProviderLocation();
		
		if(firstTime_){
			handleFirstTime(assetRegistryName, providerLocation, this.children);
		}
		
		Collection children=new ArrayList();
		
		// getEntries gives an empty list when nothing is cached, so a registry with no uncommitted
		// results has no children.
		List entries=UncommittedResultsCache.getInstance().getEntries(providerLocation.getName(), assetRegistryName);
		
		Iterator i=entries.iterator();
		
		while(i.hasNext()){
			BaseLog logRecord=(BaseLog)i.next();
			
			if(logRecord instanceof SuiteLog){
				children.add(new UncommittedSuiteLogRecordTransientItemProvider(logRecord));
			}
			else{
				children.add(new UncommittedTestLogRecordTransientItemProvider(logRecord));
			}
		}

		return children;
	}
	
	private void handleFirstTime(String assetRegistryName, CQProviderLocation providerLocation, Collection children) {
		// Each matching log costs a query through UncommittedTestResultsUtil to resolve its
		// registry, and running the scan once per node keeps later expansions from repeating those
		// queries.
		BaseLog[] logRecords=LogManager.getManager().getLogs();
		
		for(int i=0;i<logRecords.length;i++){
			BaseLog logRecord=logRecords[i];
			
			ICQExecutable exe=logRecord.getExecutable();
			
			String id=exe.getID();
			
			String providerLocationInfo=exe.getAuthentication();
			
			// Logs from other provider locations are skipped before any query is made.
			if(providerLocation.getName().equals(providerLocationInfo)){
				// Suites resolve their registry through AssetRegistry.Name and other executables
				// through TestCase.ParentPlan.AssetRegistry.Name; either lookup gives null unless
				// the id finds exactly one artifact, and such logs are skipped.
				if(exe instanceof TestSuite){
					
					String queriedArtifactAssetRegistryName=UncommittedTestResultsUtil.getTestSuiteAssetRegistryName(providerLocation,id);
					
					if(queriedArtifactAssetRegistryName!=null && queriedArtifactAssetRegistryName.equals(assetRegistryName)){
						UncommittedResultsCache.getInstance().addEntryToCache(providerLocation.getName(), queriedArtifactAssetRegistryName, logRecord);
					}
				}
				else{	
					String queriedArtifactAssetRegistryName=UncommittedTestResultsUtil.getConfiguredTestCaseAssetRegistryName(providerLocation,id);
					
					if(queriedArtifactAssetRegistryName!=null && queriedArtifactAssetRegistryName.equals(assetRegistryName)){
						UncommittedResultsCache.getInstance().addEntryToCache(providerLocation.getName(), queriedArtifactAssetRegistryName, logRecord);
					}
				}
			}
		}
		
		// Set only after the loop, so if a lookup throws, the next call scans again.
		firstTime_=false;
		
	}
	
}

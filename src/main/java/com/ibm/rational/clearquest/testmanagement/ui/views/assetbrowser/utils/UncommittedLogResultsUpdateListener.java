package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewEvent;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewManagerListener;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestSuite;
import com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedResultsCache;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedTestResultsUtil;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;

import org.eclipse.swt.widgets.Display;

/**
 * Keeps the uncommitted results cache and folder in step with log records added to or removed from
 * the log view.
 */
public class UncommittedLogResultsUpdateListener implements LogViewManagerListener
{
	private static UncommittedLogResultsUpdateListener instance_ = null;

	private UncommittedLogResultsUpdateListener() 
	{
  }
	
	/**
	 * Lazy creation without synchronization, so it gives one instance only when called from a
	 * single thread.
	 */
	public static UncommittedLogResultsUpdateListener getInstance() 
	{
		if (instance_ == null) 
		{
			instance_ = new UncommittedLogResultsUpdateListener();
	  }

		return instance_;
  }
	
	public void logViewChanged(LogViewEvent event) 
	{
		// Handle records
		Provider provider = ProviderFactory.getProvider("ClearQuest");
		// Additions are handled before removals. Each record's update is queued separately on the
		// display thread.
		handleRecords(provider, event.getRecordsAdded(), true);
		handleRecords(provider, event.getRecordsRemoved(), false);
	}

	protected void handleRecords(Provider provider, final BaseLog[] records, final boolean add) 
	{
		for (int i=0; i<records.length; i++) 
		{
			final ICQExecutable exe = records[i].getExecutable();
			final String id = exe.getID(); // Has dependency on exe
			String providerLocationInfo = exe.getAuthentication(); // Has dependency on exe
			// The authentication string is split at its first comma. The part after it is passed
			// first and the part before it second. With no comma the index is -1, so the whole
			// string becomes the first argument and the second is empty.
			int index = providerLocationInfo.indexOf(",");
			final CQProviderLocation providerLocation = (CQProviderLocation) provider.getLocation(providerLocationInfo.substring(index+1), index < 0 ? "" : providerLocationInfo.substring(0, index));	
			// The index is copied to a final variable so the runnable can read this record from
			// the array later.
			final int arrayIndex = i;
			if (providerLocation != null) 
			{
				Display.getDefault().asyncExec(new Runnable() 
				{
					public void run() 
					{
						String assetRegistryName = null;
						if (exe instanceof ConfiguredTestCase) 
							assetRegistryName = UncommittedTestResultsUtil.getConfiguredTestCaseAssetRegistryName(providerLocation, id);
						else if (exe instanceof TestSuite) 
							assetRegistryName = UncommittedTestResultsUtil.getTestSuiteAssetRegistryName(providerLocation, id);
						// Records whose executable is neither a configured test case nor a test
						// suite, or that have no registry name, leave the cache and tree
						// untouched.
						if (assetRegistryName != null) 
				    {
							if (add)
								// Add asset id to the asset registry corresponding to the provider location
								UncommittedResultsCache.getInstance().addEntryToCache(providerLocation.getName(), assetRegistryName, records[arrayIndex]);
							else
								// Remove asset id from the asset registry corresponding to the provider location
								UncommittedResultsCache.getInstance().removeEntryFromCache(providerLocation.getName(), assetRegistryName, records[arrayIndex]);
							// Now fire off an event to refresh the Uncommitted Test Results folder with the correct subset
							ResourceChangedEventDispatcher.getInstance().fireRefreshFolderEvent(new FolderRefreshEvent(providerLocation, TestAssetBrowserConstants.TM_UNCOMMITTED_TEST_RESULTS_FOLDER_DISPLAY_NAME, assetRegistryName));
				    }
				  }
				});
		  }
	  }
  }
}

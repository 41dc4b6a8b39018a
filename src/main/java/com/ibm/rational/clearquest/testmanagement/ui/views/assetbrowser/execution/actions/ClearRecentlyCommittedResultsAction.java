/*
 * Context action that empties the recently committed results kept for one asset registry and then
 * asks the UI to redraw that folder. It uses the same cache the artifact item provider fills,
 * addressing entries by provider location and the registry's dbid. It then fires a folder refresh
 * event carrying the recently committed folder's display name and the registry's name, so
 * listeners can find the node to refresh.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.RecentlyCommittedCache;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class ClearRecentlyCommittedResultsAction extends Action
{
    /**
     * Both fields are set once by the constructor and read only in run.
     */
    private ProviderLocation providerLocation_ = null;
    private CQArtifact artifact_ = null;

    public ClearRecentlyCommittedResultsAction(ProviderLocation providerLocation,CQArtifact artifact)
    {     
        artifact_ = artifact;
        providerLocation_ = providerLocation;
        
        this.setText(ExecutionActionMessages.getString("ClearRecentlyCommittedResults.actionName"));
        this.setImageDescriptor(ImageDescriptor.createFromFile(ClearRecentlyCommittedResultsAction.class,"delete_obj.gif"));
       
    } 

    public void run()
    {   
       final String dbid = TestAssetBrowserUtil.getAttributeValue(artifact_, "dbid");
       final String assetRegistryName = TestAssetBrowserUtil.getAttributeValue(artifact_, "Name");
       // Without a dbid there is no cache key, so nothing is removed and no event is fired.
       if(dbid != null){
    	   // Removal runs before the event so listeners that refresh on it already see the emptied
    	   // cache.
    	   RecentlyCommittedCache.getInstance().removeEntries(providerLocation_,dbid);
    	   // notify listeners that the recently committed test results folder under this asset registry must be refreshed so that 
    	   // clients can refresh the UI.
           ResourceChangedEventDispatcher.getInstance().fireRefreshFolderEvent(new FolderRefreshEvent(providerLocation_, TestAssetBrowserConstants.TM_RECENTLY_COMMITTED_TEST_RESULTS_FOLDER_DISPLAY_NAME, assetRegistryName));
       }
       
    }

}

package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

/**
 * This class determines if we should activate the Test Manager Asset Browser View
 * based on the preference state and whether the location supports test management.
 *
 */
public class ProviderLocationChangedEventHandler implements IProviderLocationChangeListener
{
	public int providerLocationChanged(ProviderLocationChangeEvent event)
	{
		// Only POST_PROVIDER_LOCATION_CHANGE_EVENT can open the view, and only if the preference is
		// on and the location has test management.
		if(event.getEventType() == ProviderLocationChangeEvent.POST_PROVIDER_LOCATION_CHANGE_EVENT &&
				UiPlugin.getDefault().getPreferenceStore().getBoolean(IConstants.CQTM_SHOW_TESTMANAGER_VIEW) &&
				isTMEnabled(event.getProviderLocation()))
		{
			openTestAssetBrowser();
		}
		// Always returns CONTINUE_EXECUTION whatever the outcome.
		return ProviderLocationChangeDispatcher.CONTINUE_EXECUTION;
	}//end providerLocationChanged

	/**
	 * Shows the test asset browser view if it is not already open.
	 */
	private void openTestAssetBrowser() {
		IViewPart part;
		IWorkbenchPage page;

		try
		{
			page = WorkbenchUtils.getActiveWorkbenchPage();
			if (page == null)
			{
				return;
			}

			part = page.findView("com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView");
			if(part == null)
			{
				IWorkbenchPart activePart = page.getActivePart();
				// showView activates the asset browser; the query list view is activated instead
				// if open, else the previous part.
				part = page.showView("com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView");
				// Reset back the active part, preferring the query list view if open
				IViewPart activeNav = page.findView("com.ibm.rational.dct.ui.querylist.PTQueryListView");	
				if(activeNav != null)
					activePart = activeNav;
				page.activate(activePart);
			}		
		}
		catch (PartInitException e)
		{
			// report the failure as a provider exception event
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, e);
			
		}		
	}
	//cleanupOnLogout() required by interface
	public void cleanupOnLogout(ProviderLocation providerLocation) {
		return;		
	}
	private boolean isTMEnabled(ProviderLocation location) {
		// A location counts as test-management enabled when it defines the TMConfiguredTestCase
		// artifact type.
		ArtifactType tmTestCase = location.getArtifactType("TMConfiguredTestCase");
		if(tmTestCase == null)
			return false;
				
		return true;
	}
	 private boolean isTestAssetBrowserShowing()
	  {
	    return
	      null != WorkbenchUtils.getActiveWorkbenchPage().findView(
	        "com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserTreeView");
	  }
}

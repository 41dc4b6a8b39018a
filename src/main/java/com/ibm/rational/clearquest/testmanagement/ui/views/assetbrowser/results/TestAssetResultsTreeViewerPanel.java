/*
 * Provides the tree panel that shows test results: a multi-select TreeViewer with the results item
 * provider factory, a menu helper and a CQQueryViewerFilter. The constructor wires the panel into
 * two global flows. Resource-changed and folder-refresh events from ResourceChangedEventDispatcher
 * go to TestAssetRefreshUtil, along with this panel. The RecentlyCommittedCache singleton is
 * registered for provider output events and for logout cleanup, and that is how committed logs get
 * recorded. Key presses, double clicks, sorting and log view changes are left as empty hooks.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results;

import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewEvent;
import com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewManagerListener;
import com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.IResourceChangedListener;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.IArtifactMenuHelper;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetRefreshUtil;
import com.ibm.rational.clearquest.ui.query.CQQueryViewerFilter;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Tree viewer panel for test asset results.
 */
public class TestAssetResultsTreeViewerPanel extends ArtifactViewerPanel implements
LogViewManagerListener {

	/**
	 * Each panel adds a new anonymous listener to the global dispatcher and removes it when the
	 * parent composite is disposed.
	 */
	public TestAssetResultsTreeViewerPanel(Composite parent, PropertySheetPage propertySheetPage){
		// The superclass is built first; the listeners below refer to this panel through
		// TestAssetResultsTreeViewerPanel.this.
		super(parent, propertySheetPage);
		// Just registering ourselves
		final IResourceChangedListener resourceListener = 
				new IResourceChangedListener() {

					public void resourceChanged(ResourceChangedEvent event) {
						// Every resource change is handed on together with this panel, so the
						// refresh utility can update this panel's viewer.
						TestAssetRefreshUtil.refresh(TestAssetResultsTreeViewerPanel.this, event);
					}

					public void refreshFolder(FolderRefreshEvent event) {
						TestAssetRefreshUtil.refreshFolder(TestAssetResultsTreeViewerPanel.this, event);
					}

				};
		// The listener is held in a final local so the dispose listener below can remove the same
		// instance.
		ResourceChangedEventDispatcher.getInstance().addListener(resourceListener);
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Removing the listener when the parent composite is disposed stops dispatched
				// events from reaching a panel whose widgets are gone.
				ResourceChangedEventDispatcher.getInstance().removeListener(resourceListener);
			}
		});
		
		// For recently committed test results
		ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(RecentlyCommittedCache.getInstance());
		// Each panel registers the same cache singleton. Output events let it record committed
		// logs, and the logout listener role lets cleanupOnLogout drop a location's cached entries
		// and folder nodes.
		ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(RecentlyCommittedCache.getInstance());

	}

    protected void handleKeyPressedEvent(KeyEvent keyEvent, Object source) {
    }


	protected void constructViewer(Composite parent) {
        // The style comes from getTreeSytle, so a subclass can change the SWT style by overriding
        // that method.
        structuredViewer_ = new TreeViewer(parent,getTreeSytle());
    }

	protected int getTreeSytle(){
		// SWT.MULTI lets the user select several result nodes at once.
		return SWT.MULTI;
	}
	
    protected Collection getOtherItemProviderFactories() {
		Collection otherItemProviderFactories = new Vector();
		// This factory supplies the results-specific adapters for provider locations, artifacts
		// and providers.
		otherItemProviderFactories.add(new TestRecordResultsItemProviderAdapterFactory());
		return otherItemProviderFactories;
	}
    
    protected IArtifactMenuHelper createArtifactMenuHelper() {
		return new TestResultArtifactMenuHelper(this);
	}

    protected void createAndAddFilter() {
        // CQQueryViewerFilter is the only viewer filter this panel adds.
        getStructuredViewer().addFilter(new CQQueryViewerFilter());
    }
    
    protected void createAndAddSorter() {
    }

    protected void handleDoubleClickEvent(Object source) {
    }

    protected List getToolBarContributionItems() {
        return null;
    }

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewManagerListener#logViewChanged(com.ibm.rational.clearquest.testmanagement.services.model.logview.LogViewEvent)
	 */
	public void logViewChanged(LogViewEvent event) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#expandViewer(int)
	 */
	public void expandViewer(int expandAllNode) {
		((TreeViewer)structuredViewer_).expandToLevel(expandAllNode);
	}
}

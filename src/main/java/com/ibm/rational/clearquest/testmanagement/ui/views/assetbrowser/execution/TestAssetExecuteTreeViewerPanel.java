/*
 * A tree view panel for executing test assets. Its constructor subscribes the panel to
 * resource-changed events and unsubscribes it when the parent composite is disposed, so that a
 * change or a folder refresh redraws the tree through TestAssetRefreshUtil. It also registers
 * RecentlyCommittedCache for provider output events and for logout cleanup. The base
 * ArtifactViewerPanel calls the protected overrides to build a multi-select tree, add the
 * execution item providers, add the provider-location filter and add a sorter that lists test
 * plans before test cases. Context menus come from TestExecutionArtifactMenuHelper.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.IResourceChangedListener;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.IArtifactMenuHelper;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserProviderLocationFilter;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.RecentlyCommittedCache;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetRefreshUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderOutputEventDispatcher;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class TestAssetExecuteTreeViewerPanel extends ArtifactViewerPanel {

    /**
     * Construcotr: Create a viewer panel for a test record.
     * 
     */
    public TestAssetExecuteTreeViewerPanel(
            Composite parent,
            PropertySheetPage propertySheetPage ) {
        super(parent, propertySheetPage);
        
        // listen to cache changes so we can refresh the view accordingly
        final IResourceChangedListener resourceListener = new IResourceChangedListener() {
            public void resourceChanged(ResourceChangedEvent event) {
                // Change events are passed on with this panel as the target, so the shared refresh
                // logic can update this panel's viewer.
                TestAssetRefreshUtil.refresh(TestAssetExecuteTreeViewerPanel.this, event);
            }

            /* (non-Javadoc)
             * @see com.ibm.rational.clearquest.testmanagement.ui.cache.IResourceChangedListener#refreshFolder(com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent)
             */
            public void refreshFolder(FolderRefreshEvent event) {
                TestAssetRefreshUtil.refreshFolder(TestAssetExecuteTreeViewerPanel.this, event);
            }
        };
        ResourceChangedEventDispatcher.getInstance().addListener(resourceListener);
        // removed when the parent composite is disposed
        parent.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                // The listener is held by the singleton dispatcher, so this removal is the only
                // thing that ends its callbacks once the widgets are gone.
                ResourceChangedEventDispatcher.getInstance().removeListener(resourceListener);
            }
        });
        // These registrations run on every construction and go to shared singletons; nothing in
        // this class removes them.
        ProviderOutputEventDispatcher.getInstance().addProviderOutputEventListener(RecentlyCommittedCache.getInstance());
        ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(RecentlyCommittedCache.getInstance());
    }

    protected void handleKeyPressedEvent( KeyEvent keyEvent, Object selectedElement ) {
    }

    protected void constructViewer( Composite parent ) {
        // The tree is created with the style from getTreeSytle, so a subclass can change the
        // selection mode by overriding that method alone.
        structuredViewer_ = new CustomTreeView(parent, getTreeSytle());        
    }

    protected int getTreeSytle() {
        // SWT.MULTI allows several rows to be selected at once, which the menu helper's multi-item
        // commit and delete actions rely on.
        return SWT.MULTI;
    }
    
    protected Collection getOtherItemProviderFactories() {
        Collection otherItemProviderFactories = new Vector();
        // The execution item provider factory is added alongside the base factories, so tree nodes
        // for test records are adapted for execution.
        otherItemProviderFactories.add(new TestRecordExecuteItemProviderAdapterFactory());
        return otherItemProviderFactories;
    }

    protected void createAndAddFilter() {
        getStructuredViewer().addFilter(new TestAssetBrowserProviderLocationFilter());
    }

    protected void createAndAddSorter() {
        structuredViewer_.setSorter(new ViewerSorter(){
            public int compare(Viewer viewer,Object e1,Object e2) {
                // Transient item providers are reported equal to any element, so this sorter gives
                // them no order of their own.
                if (e1 instanceof TestRecordTransientItemProvider
                        || e2 instanceof TestRecordTransientItemProvider) {
                    return 0;
                }
                if(e1 instanceof CQArtifactImpl 
                        && e2 instanceof CQArtifactImpl) {
                    String type1 = ((CQArtifactImpl)e1).getArtifactType().getTypeName();
                    String type2 = ((CQArtifactImpl)e2).getArtifactType().getTypeName();
                    // Type names are compared without regard to case. For example, a "TMTestPlan"
                    // artifact against a "tmtestcase" artifact returns -1 and sorts first. Any
                    // other pair of types falls through to the default comparison.
                    if(type1.equalsIgnoreCase("tmtestplan") && type2.equalsIgnoreCase("tmtestcase"))
                        return -1;
                    else if(type1.equalsIgnoreCase("tmtestcase") && type2.equalsIgnoreCase("tmtestplan"))
                        return 1;
                }
                // Pairs that reach here include mixed kinds of nodes and artifacts of the same
                // type. They use ViewerSorter's default category-then-label ordering.
                return super.compare(viewer, e1, e2);
            }
        });
    }

    protected void handleDoubleClickEvent( Object doubleClickedSelection ) {
    }

    protected List getToolBarContributionItems() {
        return null;
    }

    protected IArtifactMenuHelper createArtifactMenuHelper() {
        return new TestExecutionArtifactMenuHelper(this);
    }

    /**
     * The cast assumes that constructViewer created a TreeViewer, as this class does.
     */
    public void expandViewer(int level) {
        ((TreeViewer)structuredViewer_).expandToLevel(level);
    }
}

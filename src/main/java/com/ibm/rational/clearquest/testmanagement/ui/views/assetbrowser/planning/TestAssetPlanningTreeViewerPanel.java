/*
 * Tree panel for the test-planning view, built on ArtifactViewerPanel's template methods. It
 * creates a multi-select CustomTreeView with a provider-location filter and adds the planning item
 * providers. Its sorter keeps folder nodes in their given order and places test plans ahead of
 * test cases. A listener on the shared ResourceChangedEventDispatcher refreshes the panel through
 * TestAssetRefreshUtil and is removed when the parent composite is disposed. F2 triggers a rename
 * action that setViewerAttributes creates and wires to both the viewer and the menu helper.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning;

import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.IResourceChangedListener;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEventDispatcher;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.IArtifactMenuHelper;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserProviderLocationFilter;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.RenameTestRecordAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetRefreshUtil;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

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

public class TestAssetPlanningTreeViewerPanel extends ArtifactViewerPanel {

    /**
     * Created in setViewerAttributes; the key handler and the menu helper both use this one
     * instance.
     */
    private RenameTestRecordAction renameAction_;

    /** 
     * @param parent
     */
    public TestAssetPlanningTreeViewerPanel(Composite parent, PropertySheetPage propertySheetPage) {
        super(parent, propertySheetPage);
        
        // add IResourceChangedListener to listen to IResourceChangedEvents.
        final IResourceChangedListener resourceListener = new IResourceChangedListener() {

            // The listener is registered with a singleton dispatcher and removed when the parent
            // composite is disposed.
            public void resourceChanged(ResourceChangedEvent event) {
                TestAssetRefreshUtil.refresh( TestAssetPlanningTreeViewerPanel.this, event);
            }
            
            public void refreshFolder( FolderRefreshEvent event) {
                TestAssetRefreshUtil.refreshFolder(TestAssetPlanningTreeViewerPanel.this, event);
            }
        };
        // The dispatcher is a singleton, so without the dispose hook it would keep calling this
        // panel after its widgets are gone.
        ResourceChangedEventDispatcher.getInstance().addListener(resourceListener);
        parent.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                ResourceChangedEventDispatcher.getInstance().removeListener(resourceListener);
            }
        });
    }

    protected void handleKeyPressedEvent(KeyEvent keyEvent, Object selection) {
        switch(keyEvent.keyCode) {
        case SWT.F2 :
            // Only a bare F2 with no modifier keys renames, and only when the action is enabled
            // for the current selection; this relies on setViewerAttributes having already created
            // renameAction_.
            if(keyEvent.stateMask == 0 && renameAction_.isEnabled()) {
                renameAction_.run();
            }
            break;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#constructViewer(org.eclipse.swt.widgets.Composite)
     */
    protected void constructViewer(Composite parent) {
        structuredViewer_ = new CustomTreeView(parent, getTreeSytle()) ;
    }

    /**
     * @return
     */
    protected int getTreeSytle() {
        // Allows more than one tree item to be selected; a subclass can override this to change
        // the style passed to CustomTreeView.
        return SWT.MULTI;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#getOtherItemProviderFactories()
     */
    protected Collection getOtherItemProviderFactories() {
        Collection otherItemProviderFactories = new Vector();
        // Adds the planning-specific item provider factory on top of whatever factories the base
        // panel composes.
        otherItemProviderFactories.add(new TestRecordPlanningItemProviderAdapterFactory());
        return otherItemProviderFactories;
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#createAndAddFilter()
     */
    protected void createAndAddFilter() {
        getStructuredViewer().addFilter(new TestAssetBrowserProviderLocationFilter());
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#createAndAddSorter()
     */
    protected void createAndAddSorter() {
        structuredViewer_.setSorter(new ViewerSorter() {
            /*
             * (non-Javadoc)
             * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object,
             *      java.lang.Object)
             */
            public int compare(Viewer viewer, Object e1, Object e2) {
                // folders, columns should be first. Do not change the ordering.
                if (e1 instanceof TestRecordTransientItemProvider || e2 instanceof TestRecordTransientItemProvider) {
                    return 0;
                }
                if (e1 instanceof CQArtifactImpl && e2 instanceof CQArtifactImpl) {
                    String e1TypeName = ((CQArtifactImpl) e1).getArtifactType().getTypeName();
                    String e2TypeName = ((CQArtifactImpl) e2).getArtifactType().getTypeName();
                    // Type names are compared case-insensitively: a test plan sorts before a test
                    // case; for example "TMTestPlan" vs "tmtestcase" gives -1.
                    if (e1TypeName.equalsIgnoreCase("tmtestplan") && e2TypeName.equalsIgnoreCase("tmtestcase")) { //$NON-NLS-1$ //$NON-NLS-2$
                        return -1;
                    }
                    if (e1TypeName.equalsIgnoreCase("tmtestcase") && e2TypeName.equalsIgnoreCase("tmtestplan")) { //$NON-NLS-1$ //$NON-NLS-2$
                        return 1;
                    }
                }
                // Any other pair, including two plans or two cases, uses ViewerSorter's default
                // comparison.
                return super.compare(viewer, e1, e2);
            }});

    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#handleDoubleClickEvent(java.lang.Object)
     */
    protected void handleDoubleClickEvent(Object selection) {
        // Do not honor double click.
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#getToolBarContributionItems()
     */
    protected List getToolBarContributionItems() {
        // Contributes no toolbar items and returns null rather than an empty list.
        return null;
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#createArtifactMenuHelper()
	 */
	protected IArtifactMenuHelper createArtifactMenuHelper() {
		return new TestPlanningArtifactMenuHelper(this);
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel#setViewerAttributes()
     */
    protected void setViewerAttributes() {
        super.setViewerAttributes();
        // The viewer is cast to TreeViewer, which holds because constructViewer creates a
        // CustomTreeView.
        renameAction_ = new RenameTestRecordAction((TreeViewer)structuredViewer_, composedAdapterFactory_);
        // Registered as a selection listener so the action sees selection changes, which the F2
        // handler's isEnabled check depends on.
        structuredViewer_.addSelectionChangedListener(renameAction_);
        ((TestPlanningArtifactMenuHelper )artifactMenuHelper_).setRenameAction(renameAction_);
    }

    /**
     * Expands the tree to the given depth; only depth 2 also triggers refresh events.
     */
    public void expandViewer(int level) {
        ((TreeViewer) structuredViewer_).expandToLevel(level);
        if (level == 2) {
            // refresh the test asset registry folder of each expanded provider location.
            Object[] elements=((TreeViewer) structuredViewer_).getVisibleExpandedElements();
            for (int i = 0; i < elements.length; i++) {
                // For each provider location that is visible and expanded, a refresh event for its
                // test asset registry folder is sent through the shared dispatcher; listeners,
                // including this panel's own, handle it.
                if (elements[i] instanceof ProviderLocation) {
                   FolderRefreshEvent event = new FolderRefreshEvent((ProviderLocation) elements[i], TestAssetBrowserConstants.TM_TEST_ASSET_REGISTRY_FOLDER_DISPLAY_NAME);
                   ResourceChangedEventDispatcher.getInstance().fireRefreshFolderEvent(event);
                }
              }   
        }
        
   }
    
}

/*
 * Abstract workbench view whose content lives in an ArtifactViewerPanel built by the subclass.
 * createPartControl creates the panel, registers its structured viewer as the site's selection
 * provider and fills the view toolbar from the panel's contribution items. One PropertySheetPage
 * is created lazily and shared between the panel and the workbench's adapter lookup. findView
 * locates a view by id, or opens it if needed.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

public abstract class ArtifactView extends ViewPart {
    protected ArtifactViewerPanel artifactViewerPanel_;
    private PropertySheetPage propertySheetPage_;

    protected abstract ArtifactViewerPanel createArtifactViewerPanel(Composite composite, PropertySheetPage propertySheetPage);

    public ArtifactViewerPanel getArtifactViewerPanel() {
        return this.artifactViewerPanel_;
    }

    public void createPartControl(Composite parent) {
        // The panel must exist before createToolBar runs, since that method reads the panel's
        // toolbar items without a null check.
        this.artifactViewerPanel_ = createArtifactViewerPanel(parent, getPropertySheetPage());
        // Registering the viewer makes its selection visible to other workbench parts, such as the
        // property sheet.
        getSite().setSelectionProvider(this.artifactViewerPanel_.getStructuredViewer());
        createToolBar();
    }

    public void setViewerInput(Object input) {
        // Calls made before createPartControl are ignored rather than queued.
        if (this.artifactViewerPanel_ != null) {
            this.artifactViewerPanel_.setViewerInput(input);
        }
    }

    public void setFocus() {
        StructuredViewer viewer = getStructuredViewer();
        // Focus requests that arrive before the panel exists are ignored.
        if (viewer != null) {
            viewer.getControl().setFocus();
        }
    }

    public StructuredViewer getStructuredViewer() {
        if (this.artifactViewerPanel_ == null) {
            return null;
        }
        return this.artifactViewerPanel_.getStructuredViewer();
    }

    public Object getAdapter(Class adapter) {
        if (adapter.equals(IPropertySheetPage.class)) {
            // Returns the same page instance that was handed to the panel, so both work on one
            // property sheet.
            return getPropertySheetPage();
        }
        return super.getAdapter(adapter);
    }

    protected PropertySheetPage getPropertySheetPage() {
        if (this.propertySheetPage_ == null) {
            this.propertySheetPage_ = new PropertySheetPage();
        }
        return this.propertySheetPage_;
    }

    protected void createToolBar() {
        List contributionItems = this.artifactViewerPanel_.getToolBarContributionItems();
        if (contributionItems != null && !contributionItems.isEmpty()) {
            Iterator iteratorContributionItem = contributionItems.iterator();
            while (iteratorContributionItem.hasNext()) {
                getViewSite().getActionBars().getToolBarManager().add((IContributionItem) iteratorContributionItem.next());
            }
        }
    }

    public static ArtifactView findView(String viewId) {
        try {
            IWorkbenchPage activePage = WorkbenchUtils.getActiveWorkbenchPage();
            if (activePage == null) {
                return null;
            }
            IViewPart part = activePage.findView(viewId);
            if (part == null) {
                // Open the view, then give focus back to the previously active part before activating it
                IWorkbenchPart activeWorkbenchPart = activePage.getActivePart();
                part = activePage.showView(viewId);
                activePage.activate(activeWorkbenchPart);
                activePage.activate(activePage.findView(viewId));
            }
            // The id must name a view of this class, or the cast throws ClassCastException; a
            // PartInitException yields null.
            return (ArtifactView) part;
        } catch (PartInitException e) {
            return null;
        }
    }

    public void refresh() {
        // Needs createPartControl to have run, as the panel is used without a null check.
        this.artifactViewerPanel_.refreshViewer();
    }
}

/*
 * Toolbar action that refreshes a set of objects in a structured viewer and then notifies the
 * refresh listeners supplied by ExtensionActionLoader. The viewer and objects come from the
 * constructor or, since the action is also a selection listener, from each selection change, which
 * replaces both. The no-argument constructor leaves them null, so run does nothing until a
 * selection arrives.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.ExtensionActionLoader;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetRefreshUtil;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class ArtifactStructuredViewerRefreshAction extends Action implements ISelectionChangedListener {
    private List objects_ = null;
    private StructuredViewer viewer_ = null;

    public ArtifactStructuredViewerRefreshAction(StructuredViewer viewer, List objects) {
        super(ArtifactViewMessages.getString("ArtifactStructuredViewerRefreshAction.name"), ImageDescriptor.createFromFile(ArtifactStructuredViewerRefreshAction.class, "refresh.gif"));
        setToolTipText(ArtifactViewMessages.getString("ArtifactStructuredViewerRefreshAction.name"));
        this.viewer_ = viewer;
        this.objects_ = objects;
    }

    public ArtifactStructuredViewerRefreshAction() {
        super(ArtifactViewMessages.getString("ArtifactStructuredViewerRefreshAction.name"), ImageDescriptor.createFromFile(ArtifactStructuredViewerRefreshAction.class, "refresh.gif"));
        setToolTipText(ArtifactViewMessages.getString("ArtifactStructuredViewerRefreshAction.name"));
    }

    public void run() {
        if (this.objects_ != null && this.viewer_ != null) {
            for (int i = 0; i < this.objects_.size(); i++) {
                Object o = this.objects_.get(i);
                // Refreshes the element and its children with label updates, then sets a JVM-wide
                // system property flag.
                this.viewer_.refresh(o, true);
                System.setProperty("CQTM.iconRefresh", "true");
                if (o instanceof CQArtifact) {
                    try {
                        // A ProviderException here is ignored, so the loop continues and the
                        // viewer label is still updated for this element.
                        TestAssetRefreshUtil.refreshArtifact((CQArtifact) o);
                    } catch (ProviderException e) {
                    }
                    this.viewer_.update(o, null);
                }
            }
            // Listeners are notified once, after all objects are refreshed, and each gets its own
            // event carrying the viewer and the object list.
            fireRefreshEvent();
        }
    }

    private void fireRefreshEvent() {
        Iterator ii = ExtensionActionLoader.getRefreshListeners().iterator();
        while (ii.hasNext()) {
            ((IRefreshActionListener) ii.next()).refreshActionPerformed(new RefreshActionEvent(this.viewer_, this.objects_));
        }
    }

    public void selectionChanged(SelectionChangedEvent event) {
        System.setProperty("CQTM.iconRefresh", "true");
        // Assumes the event comes from a StructuredViewer with a StructuredSelection; otherwise
        // the casts fail.
        this.viewer_ = (StructuredViewer) event.getSource();
        this.objects_ = ((StructuredSelection) event.getSelection()).toList();
    }
}

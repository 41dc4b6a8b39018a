/*
 * Refreshes the artifacts behind the nodes selected in a query result view's tree. run() does not
 * refresh anything itself: it fires a refresh-selected event for the view through a shared
 * dispatcher, while refreshSelected does the work synchronously on the display thread. That work
 * collects the selected non-type nodes and saves the viewer's expanded elements. It then refreshes
 * one artifact through doRefresh, or several through the first one's artifact type, and reacts to
 * the returned reason code. It ends by collapsing and redrawing each refreshed node and restoring
 * the saved expansion without them, all through state held on view_: its viewer, data list and
 * current provider location.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactHierarchy;
import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.AuthenticationException;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingUtil;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeEvent;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.queryresult.AbstractNode;
import com.ibm.rational.dct.ui.queryresult.NodeElement;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.RefreshSelectionEventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;

/**
 * This is a refresh action that works on one or more selected artifacts.
 */
public class SingleRefreshAction extends Action {

    /**
     * The view whose tree viewer, data list and current location every refresh path reads and
     * changes; the constructor sets it and nothing reassigns it.
     */
    private QueryResultView view_;

    /**
     * Takes the action's label and icon plus the view it acts on; refreshSelected dereferences
     * view without a null check, so it must be set.
     */
    public SingleRefreshAction(String text, ImageDescriptor descriptor, QueryResultView view) {
        super(text, descriptor);
        this.view_ = view;
    }

    /**
     * Run the refresh action.
     * 
     */
    public void run() {
        // Fires a refresh-selected event for this view with the flag true instead of calling
        // refreshSelected directly, so whatever listens on the dispatcher decides what runs; the
        // cursor is reset to the arrow once the fire call returns.
        RefreshSelectionEventDispatcher dispatcher = RefreshSelectionEventDispatcher.getInstance();
        dispatcher.fireRefreshSelectedEvent(view_, true);
        WorkbenchUtils.setArrowCursor();
    }

    /**
     * Refresh the selected artifact in the query results.
     */
    public void refreshSelected() {
        // Uses 0 as the reload id, which the multi-selection path also passes on as 0, since -1 *
        // 0 is 0.
        refreshSelected(0);
    }

    /**
     * The reload id goes to doRefresh unchanged for a single node and negated for several, so 7
     * reaches refreshArtifactAttributes as -7. syncExec runs the body on the display thread and
     * blocks the caller until it ends, so the selection and viewer are read and changed only on
     * that thread.
     */
    public void refreshSelected(final long _reloadId) {
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                view_.getViewSite().getShell();
                WorkbenchUtils.setWaitCursor();
                ISelection selection = view_.viewer_.getSelection();
                // An absent or empty selection returns at once after restoring the arrow cursor.
                if ((selection == null) || selection.isEmpty()) {
                    WorkbenchUtils.setArrowCursor();
                    return;
                }

                // selectedNodes and selectedAssociables are filled in the same order, one entry
                // per selected NodeElement, so position i in one matches position i in the other.
                final List selectedNodes = new Vector();
                EList selectedAssociables = new BasicEList();
                // Each selected item is cast to AbstractNode; items for which isType is true are
                // skipped and the rest are cast to NodeElement.
                for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
                    AbstractNode an = (AbstractNode) i.next();
                    if (an.isType()) {
                        continue;
                    }
                    NodeElement ele = (NodeElement) an;
                    selectedNodes.add(ele);
                    selectedAssociables.add(ele.getAssociable());
                }

                // If only type nodes were selected, nothing is left to refresh and the method
                // returns here.
                if (selectedNodes.size() == 0) {
                    return;
                }

                // The expanded elements are copied before any change so the tree's expansion can
                // be put back at the end; each refreshed node is taken out of this copy so it
                // comes back collapsed.
                Object[] expanded = view_.viewer_.getExpandedElements();
                List expandedNodes = new Vector();
                for (int n = 0; n < expanded.length; n++) {
                    expandedNodes.add(expanded[n]);
                }

                if (selectedNodes.size() == 1) {
                    NodeElement ele = (NodeElement) selectedNodes.get(0);
                    Associable associable = ele.getAssociable();
                    try {
                        // result starts as a new ActionResult so the reason-code checks below
                        // still have an object when the artifact is already deleted and doRefresh
                        // is skipped.
                        ActionResult result = CoreFactory.eINSTANCE.createActionResult();
                        if (associable instanceof Artifact) {
                            try {
                                if (!((Artifact) associable).isDeleted()) {
                                    result = ((Artifact) associable).doRefresh(_reloadId);
                                    // Only nodes that are not top level take the artifact UI's
                                    // label as their new display name.
                                    if (!ele.isTopLevelNode()) {
                                        ele.setDisplayName((associable.getUi().getLabel()));
                                    }
                                }
                            } catch (AuthenticationException ex) {
                                // The exception message is handed to the provider callback, which
                                // is then asked for fresh credentials for the current location; a
                                // null answer fires a POST_LOGOUT event for the location and stops
                                // the refresh.
                                ProviderLocation location = view_.getCurrentLocation();
                                location.getProvider().getCallback().setMessage(ex.getMessage());
                                Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
                                if (newauth == null) {
                                    if (view_ != null) {
                                        ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
                                                ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location);
                                        ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(
                                                dEvt);
                                    }
                                    WorkbenchUtils.setArrowCursor();
                                    return;
                                }
                                // this is the anonymous Runnable, not the action, so this.run()
                                // repeats the whole refresh body at once on the same thread with
                                // the same reload id.
                                this.run();
                                return;
                            }

                            // REAUTHENTICATE is handled like an AuthenticationException: the user
                            // is prompted again, then the refresh either gives up or retries.
                            if (result.getReasonCode() == ActionResult.REAUTHENTICATE) {
                                ProviderLocation location = view_.getCurrentLocation();
                                location.getProvider().getCallback().setMessage(result.getMessage());
                                Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
                                if (newauth == null) {
                                    ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
                                            ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location);
                                    ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt);
                                    WorkbenchUtils.setArrowCursor();
                                    return;
                                }
                                this.run();
                                return;
                            } else if (result.getReasonCode() == ActionResult.ERROR) {
                                // An ERROR result is reported as a command-result event built from
                                // the single associable, and the method returns before columns,
                                // nodes or the expansion are refreshed.
                                List l = new Vector();
                                l.add(associable);
                                ProviderOutputEventConstructionFactory.fireCommandResultEvent(com.ibm.rational.dct.ui.queryresult.Messages.getString("SingleRefreshAction.command"), //$NON-NLS-1$
                                        LoggingUtil.composeCommandInfo(view_.getCurrentLocation(), com.ibm.rational.dct.ui.queryresult.Messages.getString("SingleRefreshAction.command"), //$NON-NLS-1$
                                                l, 0), 0, result);
                                WorkbenchUtils.setArrowCursor();
                                return;
                            } else if (result.getReasonCode() == ActionResult.ARTIFACT_NOT_FOUND) {
                                // The cast to Artifact holds because this branch runs only when
                                // the associable is an Artifact; besides leaving its parent, a
                                // removed node is dropped from the view's data list only when
                                // containsNodeElementNoCascadeSearching finds it there.
                                AbstractNode parent = (AbstractNode) ele.getParent();
                                Artifact art = (Artifact) ele.getAssociable();
                                if (art.getArtifactHierarchy().getValue() != ArtifactHierarchy.TOP_LEVEL_ARTIFACT) // if deleted
                                // artifact
                                // is not top
                                // level, remove
                                // node from
                                // view; if it's
                                // top level,
                                // leave it in
                                // view
                                {
                                    parent.delete(ele);
                                    if (view_.dataList_.containsNodeElementNoCascadeSearching(ele) != null) {
                                        view_.dataList_.removeDataFromList(ele);
                                    }
                                }
                            } else {
                                // Any other reason code just clears the node's contents through
                                // the view.
                                view_.clearNodeContents(ele);
                            }
                        } else {
                            // An associable that is not an Artifact is not refreshed at all; only
                            // its node's contents are cleared.
                            view_.clearNodeContents(ele);
                        }

                        // Runs for every single-node outcome that did not return earlier, so the
                        // node stays collapsed when the saved expansion is restored.
                        expandedNodes.remove(ele);
                    } catch (ProviderException e) {
                        // A ProviderException from any call in the block is logged as an exception
                        // event for the one associable, and the refresh stops.
                        List l = new Vector();
                        l.add(associable);
                        ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(view_
                                .getCurrentLocation(), com.ibm.rational.dct.ui.queryresult.Messages.getString("SingleRefreshAction.command"), l, 0), //$NON-NLS-1$
                                0, e);
                        WorkbenchUtils.setArrowCursor();
                        return;
                    }
                } else // more than 1 selected
                {
                    // The first associable decides the path: if it is an Artifact, its artifact
                    // type refreshes the whole list in one call; otherwise nothing is refreshed
                    // and control goes straight to the final viewer updates.
                    Associable associable = (Associable) selectedAssociables.iterator().next();
                    ActionResult result = null;

                    if (associable instanceof Artifact) {
                        try {
                            result = ((Artifact) associable).getArtifactType().refreshArtifactAttributes(
                                    selectedAssociables, -1 * _reloadId);

                            // After the batch call, every selected node whose associable is a
                            // non-deleted Artifact gets its label renewed, top-level nodes
                            // included, unlike the single-node path.
                            for (Iterator iterNodes = selectedNodes.iterator(); iterNodes.hasNext();) {
                                NodeElement n = (NodeElement) iterNodes.next();
                                Associable a = n.getAssociable();
                                if ((a instanceof Artifact) && !((Artifact) a).isDeleted()) {
                                    n.setDisplayName((a.getUi().getLabel()));
                                }
                            }
                        } catch (AuthenticationException ex) {
                            // Handled as in the single-node path: a null Authentication fires
                            // POST_LOGOUT and stops, anything else repeats the Runnable's body
                            // through this.run().
                            ProviderLocation location = view_.getCurrentLocation();
                            location.getProvider().getCallback().setMessage(ex.getMessage());
                            Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
                            if (newauth == null) {
                                if (view_ != null) {
                                    ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
                                            ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location);
                                    ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(
                                            dEvt);
                                }
                                WorkbenchUtils.setArrowCursor();
                                return;
                            }
                            this.run();
                            return;
                        } catch (ProviderException e) {
                            // The exception event lists every selected associable, not just the
                            // first.
                            ProviderOutputEventConstructionFactory.fireExceptionEvent(LoggingUtil.composeCommandInfo(
                                    view_.getCurrentLocation(), com.ibm.rational.dct.ui.queryresult.Messages.getString("SingleRefreshAction.command"), selectedAssociables, 0), 0, e); //$NON-NLS-1$
                            WorkbenchUtils.setArrowCursor();
                            return;
                        }

                        // result is set by this point, since both catch blocks return;
                        // REAUTHENTICATE prompts again the same way as the exception above.
                        if (result.getReasonCode() == ActionResult.REAUTHENTICATE) {
                            ProviderLocation location = view_.getCurrentLocation();
                            location.getProvider().getCallback().setMessage(result.getMessage());
                            Authentication newauth = location.getProvider().getCallback().getAuthentication(location);
                            if (newauth == null) {
                                ProviderLocationChangeEvent dEvt = new ProviderLocationChangeEvent(
                                        ProviderLocationChangeEvent.POST_LOGOUT_EVENT, location);
                                ProviderLocationChangeDispatcher.getInstance().fireProviderLocationChangedEvent(dEvt);
                                WorkbenchUtils.setArrowCursor();
                                return;
                            }
                            this.run();
                            return;
                        } else if (result.getReasonCode() == ActionResult.ERROR) {
                            // Unlike the single-node path, an ERROR is logged for all selected
                            // associables and the code goes on to clear and refresh the nodes.
                            ProviderOutputEventConstructionFactory.fireCommandResultEvent(com.ibm.rational.dct.ui.queryresult.Messages.getString("SingleRefreshAction.command"), //$NON-NLS-1$
                                    LoggingUtil.composeCommandInfo(view_.getCurrentLocation(), com.ibm.rational.dct.ui.queryresult.Messages.getString("SingleRefreshAction.command"), //$NON-NLS-1$
                                            selectedAssociables, 0),
                                    0, result);
                        } else if (result.getReasonCode() == ActionResult.ARTIFACT_NOT_FOUND) {
                            // Nodes to delete are gathered first and deleted in a second pass;
                            // only nodes whose associable is an Artifact below top level are
                            // chosen, so non-artifact nodes and top-level artifacts stay in the
                            // tree.
                            List toRemove = new ArrayList();
                            for (Iterator iter = selectedNodes.iterator(); iter.hasNext();) {
                                NodeElement ele = (NodeElement) iter.next();
                                if (ele.getAssociable() instanceof Artifact) {
                                    Artifact art = (Artifact) ele.getAssociable();
                                    if (art.getArtifactHierarchy().getValue() != ArtifactHierarchy.TOP_LEVEL_ARTIFACT) {
                                        toRemove.add(ele);
                                    }
                                }
                            }
                            for (Iterator ii = toRemove.iterator(); ii.hasNext();) {
                                NodeElement ele = (NodeElement) ii.next();
                                AbstractNode parent = (AbstractNode) ele.getParent();
                                parent.delete(ele);
                                // As in the single-node path, the node leaves the data list only
                                // when the list reports holding it.
                                if (view_.dataList_.containsNodeElementNoCascadeSearching(ele) != null) {
                                    view_.dataList_.removeDataFromList(ele);
                                }
                            }
                        }

                        // Every selected node is cleared and collapsed, including nodes just
                        // deleted under ARTIFACT_NOT_FOUND.
                        for (Iterator it = selectedNodes.iterator(); it.hasNext();) {
                            NodeElement e = (NodeElement) it.next();
                            view_.clearNodeContents(e);
                            expandedNodes.remove(e);
                        }
                    }
                }

                // Steps shared by both paths: columns are packed, then each selected node reloads
                // its property descriptors and is collapsed and refreshed in the viewer.
                view_.packColumns();
                for (Iterator iter = selectedNodes.iterator(); iter.hasNext();) {
                    NodeElement ele = (NodeElement) iter.next();
                    ele.refreshPropertyDescriptors();
                    view_.viewer_.collapseToLevel(ele, 0);
                    view_.viewer_.refresh(ele);
                }

                // Nodes removed from expandedNodes above stay collapsed; in the multi-selection
                // path that happens only when the first associable is an Artifact. The whole
                // viewer, the property page and the cursor are then refreshed.
                view_.viewer_.setExpandedElements(expandedNodes.toArray());
                view_.viewer_.refresh();
                view_.refreshPropertyPage();
                WorkbenchUtils.setArrowCursor();
            }
        });
    }
}

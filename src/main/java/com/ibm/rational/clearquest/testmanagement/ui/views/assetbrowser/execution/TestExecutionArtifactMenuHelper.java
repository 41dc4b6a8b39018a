/*
 * Builds the right-click menu for the execution tree from the current selection.
 * addActionsToContextMenu is the only entry point. It calls the private add methods in a fixed
 * order, so the menu reads: submit actions, then artifact-only actions, then commit and delete,
 * log and script, refresh, expand, and properties. Several decisions depend on where an item sits
 * in the tree. getParentItem asks the panel's tree viewer for the displayed parent, so an
 * uncommitted test log shown under an uncommitted suite log is handled as part of that suite.
 * extractLogRecords gathers the records that commit and delete work on. Both the results folder
 * actions and the selection actions use it.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.ui.actions.SubmitActionUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactMenuHelper;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactStructuredViewerRefreshAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.ExpandAllAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestAssetBrowserPanelContainer;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.ClearRecentlyCommittedResultsAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.CommitTestResultsAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.DeleteTestResultsAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.ExecutionActionMessages;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.OpenLogAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.OpenScriptAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions.ShowResultsInResultsViewAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.actions.TestRecordCreateAction;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.RecentlyCommittedTestResultsTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedSuiteLogRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedTestLogRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.results.UncommittedTestResultsTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.emfcommandhelper.PropertyAction;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;

public class TestExecutionArtifactMenuHelper extends ArtifactMenuHelper {

    /**
     * This panel supplies the tree viewer used for parent lookups, refresh and expand, and it is
     * handed to every panel container created for extension providers.
     */
    protected ArtifactViewerPanel artifactViewerPanel_;

    public TestExecutionArtifactMenuHelper(ArtifactViewerPanel artifactViewerPanel) {
        this.artifactViewerPanel_ = artifactViewerPanel;
    }

    /**
     * Add actions that are appropriate in the context menu menu for the selected objects.
     * 
     * @param selectedObjects A Collection of objects that are currently selected in the UI.
     * @param mgr The context menu for which appropriate action are added to the context menu.
     */
    public void addActionsToContextMenu(Collection selectedObjects, IMenuManager mgr) {

        // A null or empty selection produces no entries at all, not even Refresh or Expand All.
        if (selectedObjects == null || selectedObjects.size() == 0) {
            return;
        }

        // The inherited artifact check decides whether the show-in-results, create and extension
        // actions are offered. The commit, delete, log, refresh and expand actions are considered
        // for every selection.
        boolean isArtifacts = isSelectedItemArtifacts(selectedObjects);
        
        addSubmitActions(mgr, selectedObjects);
        
        if (isArtifacts) {
            addShowChildrenInQueryResultsViewAction(mgr, selectedObjects);
            addCreateAction (mgr, selectedObjects);
            addActionExtensions(mgr, selectedObjects);
        }

        addTestResultActionForFolder(mgr, selectedObjects);
        addRecentlyCommittedClearAction(mgr, selectedObjects);
        addTestResultActions(mgr, selectedObjects);
        addOpenLogAndScriptAction (mgr, selectedObjects);
        addRefreshAction(mgr, selectedObjects);
        addExpandAllAction(mgr, selectedObjects);

        // Properties are offered only for a single selection. With two or more items selected the
        // menu ends at Expand All.
        if (selectedObjects.size() == 1) {
            mgr.add(new Separator());
            mgr.add(new PropertyAction(WorkbenchUtils.getActiveWorkbenchPage()));
        }
    }

    private void addSubmitActions(IMenuManager mgr, Collection selectedObjects) {
        List actions = null;
        
        // Submit actions are built only for a single selection. For any other selection, or an
        // item that is not a test log, actions stays null and nothing is added.
        if (selectedObjects.size() == 1) {
            Object selectedObject = selectedObjects.iterator().next();
            if (selectedObject instanceof UncommittedTestLogRecordTransientItemProvider) {
                UncommittedTestLogRecordTransientItemProvider testLogItemProvider = (UncommittedTestLogRecordTransientItemProvider) selectedObject;
                // The tree is asked for the item's parent, so the selection must be visible in the
                // tree. A null parent is treated as a standalone test log.
                TreeItem parentItem = getParentItem(testLogItemProvider); 
                if ((parentItem != null) && (parentItem.getData () instanceof UncommittedSuiteLogRecordTransientItemProvider)) {
                    UncommittedSuiteLogRecordTransientItemProvider suiteLogItemProvider = (UncommittedSuiteLogRecordTransientItemProvider) parentItem.getData ();
                    // A test log nested in a suite gets submit actions built from both the suite
                    // record and the test record, so the submission can carry the suite context.
                    actions = SubmitActionUtil.getActions ((SuiteLog) suiteLogItemProvider.getLogRecord (), (TestLog) testLogItemProvider.getLogRecord ());
                } else {
                    actions = SubmitActionUtil.getActions ((TestLog) testLogItemProvider.getLogRecord ());
                }
            } else if (selectedObject instanceof CQArtifact) {
                CQArtifact artifact = (CQArtifact) selectedObject;
                // Only CQ artifacts that are test logs get submit actions. Other committed
                // artifacts fall through with actions still null.
                if (TestAssetBrowserUtil.isTestLog (artifact)) {
                    actions = SubmitActionUtil.getActions (artifact);
                }
            }
            
            // The separator is added only when at least one submit action exists, so the menu
            // never starts with an empty group.
            if ((actions != null) && (!actions.isEmpty ())) {
                SubmitActionUtil.addSubmitActions(mgr, actions);
                mgr.add(new Separator());
            }
        }
    }
    
    /**
     * Based on the selected object, pupulate the create action for creating child IDs. Create action is only available
     * when a configured test case is selected.
     * 
     * @param mgr menu manager
     * @param selectedObjects
     */
    private void addCreateAction(IMenuManager mgr, Collection selectedObjects) {
        if (selectedObjects.size() == 1) {
            Object selectedObject = selectedObjects.iterator().next();
            if (selectedObject instanceof CQArtifact) {
                CQArtifact artifact = (CQArtifact) selectedObject;
                if (TestAssetBrowserUtil.isConfiguredTestCase(artifact)) {
                    new TestAssetBrowserPanelContainer(artifactViewerPanel_);
                    // The new record is of type "TMTestLog" and is created under the selected
                    // configured test case, at that case's provider location.
                    mgr.add(new TestRecordCreateAction(artifact.getProviderLocation(), selectedObject, null,
                            "TMTestLog",
                            TestAssetBrowserConstants.TM_TEST_LOG_CREATOR_DISPLAY_NAME));
                    mgr.add(new Separator());                    
                }
            }
        }
    }

    private void addOpenLogAndScriptAction(IMenuManager mgr, Collection selectedObjects) {
        // Open Log and Open Script both work on the log record of the single selected uncommitted
        // test log. A multi-selection gets neither.
        if (selectedObjects.size() == 1 && selectedObjects.iterator().next() instanceof UncommittedTestLogRecordTransientItemProvider) {
            UncommittedTestLogRecordTransientItemProvider itemProvider = (UncommittedTestLogRecordTransientItemProvider) selectedObjects.iterator().next();
            BaseLog logRecord = itemProvider.getLogRecord ();
            mgr.add(new Separator());
            mgr.add(new OpenLogAction (logRecord));
            mgr.add(new OpenScriptAction (logRecord));
        }        
    }

    private void addRecentlyCommittedClearAction(IMenuManager mgr, Collection selectedObjects) {
        if (selectedObjects.size() == 1 && selectedObjects.iterator().next() instanceof RecentlyCommittedTestResultsTransientItemProvider) {
            RecentlyCommittedTestResultsTransientItemProvider itemProvider = (RecentlyCommittedTestResultsTransientItemProvider) selectedObjects.iterator().next();
            // The clear action is bound to the provider location and parent artifact of the
            // recently committed results node, not to the node itself.
            mgr.add (new ClearRecentlyCommittedResultsAction (itemProvider.getProviderLocation ( ), itemProvider.getParentArtifact ()));
        }        
    }

    private void addTestResultActionForFolder(IMenuManager mgr, Collection selectedObjects) {
        if (selectedObjects.size() == 1 && selectedObjects.iterator().next() instanceof UncommittedTestResultsTransientItemProvider) {
            UncommittedTestResultsTransientItemProvider itemProvider = (UncommittedTestResultsTransientItemProvider) selectedObjects.iterator().next();
            // The children of the uncommitted results folder are filtered through
            // extractLogRecords. If any child is not a test or suite log item, or any test log
            // child sits under a suite, the list is empty.
            Collection children = itemProvider.getChildren(null);
            Collection logRecords = extractLogRecords(children);
            CommitTestResultsAction commitTestResultsAction = new CommitTestResultsAction(logRecords);
            commitTestResultsAction.setText(ExecutionActionMessages.getString("CommitAllResults.actionName"));
            // Both folder actions are always added but are disabled when there is nothing to
            // commit or delete, so the menu keeps the same shape for an empty folder.
            commitTestResultsAction.setEnabled (!logRecords.isEmpty());
            mgr.add (commitTestResultsAction);
            DeleteTestResultsAction deleteTestResultsAction = new DeleteTestResultsAction(logRecords, ImageDescriptor.createFromFile(DeleteTestResultsAction.class, "delete_all.gif"));
            deleteTestResultsAction.setText(ExecutionActionMessages.getString("RemoveAllResults.actionName"));
            deleteTestResultsAction.setEnabled(!logRecords.isEmpty());
            mgr.add (deleteTestResultsAction);
        }
    }

    /**
     * Add Expand All action.
     * 
     * @param mgr
     * @param artifacts
     */
    private void addExpandAllAction(IMenuManager mgr, Collection artifacts) {

        // The selection is copied into a List because the action takes a List, not a Collection.
        List selectedObjectsAsList = new Vector();
        selectedObjectsAsList.addAll(artifacts);

        // The viewer is cast to TreeViewer, which the execution panel's tree satisfies.
        ExpandAllAction refreshAction = new ExpandAllAction(selectedObjectsAsList,
                (TreeViewer) artifactViewerPanel_.getStructuredViewer());
        mgr.add(refreshAction);
    }

    /**
     * Add Refresh action.
     * 
     * @param mgr
     * @param artifacts
     */
    private void addRefreshAction(IMenuManager mgr, Collection artifacts) {

        List selectedObjectsAsList = new Vector();
        selectedObjectsAsList.addAll(artifacts);

        ArtifactStructuredViewerRefreshAction refreshAction = new ArtifactStructuredViewerRefreshAction(artifactViewerPanel_.getStructuredViewer(),
                selectedObjectsAsList);
        // The separator placed here, before Refresh, marks off the view commands from the result
        // and log actions above it.
        mgr.add(new Separator());
        mgr.add(refreshAction);
    }

    private void addTestResultActions(IMenuManager mgr, Collection selectedObjects) {
        // When a results folder is selected, extractLogRecords returns empty because the folder is
        // neither log kind. That keeps these per-item actions from duplicating the folder's Commit
        // All and Remove All.
        Collection logRecords = extractLogRecords(selectedObjects);
        if (!logRecords.isEmpty()) {
            mgr.add (new CommitTestResultsAction(logRecords));
            mgr.add (new DeleteTestResultsAction(logRecords, ImageDescriptor.createFromFile(DeleteTestResultsAction.class, "delete_obj.gif")));
        }
    }

    /**
     * Load an additional context menu item that loads the currently selected object's related artifacts into the
     * Result View. The object must be a complete asset record, ie, not a trasient item.
     * 
     * @param mgr
     * @param selectedObjects
     */
    private void addShowChildrenInQueryResultsViewAction(IMenuManager mgr, Collection selectedObjects) {

        // This optional context menu item loads the source asset's related artifacts into the
        // Query Result View. Asset registries, test logs and suite logs are excluded.
        if (selectedObjects == null || selectedObjects.size() != 1) {
            return;
        }
        Object firstElement = selectedObjects.iterator().next();
        if (firstElement instanceof CQArtifact) {
            CQArtifact artifact = (CQArtifact) firstElement;
            // Asset registries, test logs and suite logs return early, so they get neither the
            // action nor its trailing separator.
            if (TestAssetBrowserUtil.isAssetRegistry(artifact) || TestAssetBrowserUtil.isTestLog(artifact)
                    || TestAssetBrowserUtil.isSuiteLog(artifact)) {
                return;
            }

            // The provider location is looked up from the element and cast to CQProviderLocation,
            // which the action's constructor requires.
            CQProviderLocation providerLocation = (CQProviderLocation) TestAssetBrowserUtil.getProviderLocation(firstElement);
            mgr.add(new ShowResultsInResultsViewAction(artifact, providerLocation));
            mgr.add(new Separator());
        }
    }

    private void addActionExtensions(IMenuManager mgr, Collection selectedObjects) {

        List actionExtensionProviders = ProblemTrackingUIPlugin.getDefault().getArtifactActionProviderList();

        boolean addSeparator = false;
        if (actionExtensionProviders != null && actionExtensionProviders.size() > 0) {
            Iterator i = actionExtensionProviders.iterator();
            while (i.hasNext()) {
                // addSeparator is set to true on every pass, so a separator follows each
                // provider's group, even when the provider returned no actions.
                addSeparator = true;
                ActionExtensionProvider actionExtensionProvider = (ActionExtensionProvider) i.next();
                // Each provider receives its own panel container and its own copy of the
                // selection. Changes one provider makes to its list cannot reach the next
                // provider.
                TestAssetBrowserPanelContainer testAssetBrowserActionExtensionsPanelContainer = new TestAssetBrowserPanelContainer(artifactViewerPanel_);
                List selectedObjectsAsList = new Vector();
                selectedObjectsAsList.addAll(selectedObjects);
                List actions = actionExtensionProvider.getActions(testAssetBrowserActionExtensionsPanelContainer, selectedObjectsAsList);

                if (actions != null) {
                    Iterator actionIterator = actions.iterator();
                    while (actionIterator.hasNext()) {
                        Object object = actionIterator.next();
                        // Only contribution items and actions are added. Other objects a provider
                        // returns are ignored.
                        if (object instanceof IContributionItem) {
                            mgr.add((IContributionItem) object);
                        } else if (object instanceof IAction) {
                            mgr.add((IAction) object);
                        }

                    }
                }
                if (addSeparator) {
                    mgr.add(new Separator());
                    addSeparator = false;
                }
            }
        }
    }

    /**
     * All-or-nothing rules apply. If any object is neither an uncommitted test log item nor an
     * uncommitted suite log item, or any test log item is shown under a suite, the result is an
     * empty list. Otherwise the standalone test log records come first, followed by each suite's
     * record. Example: selecting standalone T3 and suite S gives [T3, S]. Selecting S and its
     * displayed child T1 gives [], because T1 is part of a suite.
     */
    private Collection extractLogRecords (Collection objects) {
        Collection logRecords = new ArrayList ();
        Collection suiteTransientItemProviders = new java.util.ArrayList ();
        
        for (Iterator i = objects.iterator (); i.hasNext ();) {
            Object selectedObject = i.next ();
            if (selectedObject instanceof UncommittedTestLogRecordTransientItemProvider) {
                if (!checkPartOfSuite (selectedObject)) {
                    logRecords.add (((UncommittedTestLogRecordTransientItemProvider) selectedObject).getLogRecord ());
                } else {
                    // Returning an empty list here makes the callers offer no commit or delete,
                    // rather than committing a test log apart from its suite.
                    return new ArrayList ();
                }
            } else if (selectedObject instanceof UncommittedSuiteLogRecordTransientItemProvider) {
                // Suite items are held back until every object has been checked, so an invalid
                // object later in the list still empties the whole result.
                suiteTransientItemProviders.add (selectedObject);
            } else {
                // Selected other types of items, for example: results folder, don't perform any commit
                return new ArrayList ();
            }
        }

        // Add the suite logs and drop their child test logs from the list
        for (Iterator i = suiteTransientItemProviders.iterator (); i.hasNext ();) {
            UncommittedSuiteLogRecordTransientItemProvider uncommittedSuiteLogRecordTransientItemProvider = (UncommittedSuiteLogRecordTransientItemProvider) i.next ();
            logRecords.add (uncommittedSuiteLogRecordTransientItemProvider.getLogRecord ());
            // Any collected test log that is one of this suite's child records is dropped, so it
            // is not handled both alone and through its suite.
            logRecords.removeAll (uncommittedSuiteLogRecordTransientItemProvider.getChildrenLogRecords ());
        }
        
        return logRecords;
    }
    
    private boolean checkPartOfSuite (Object selectedObject) {
        // An item that is not displayed in the tree has no parent item here and counts as not part
        // of a suite.
        TreeItem item = getParentItem (selectedObject);
        if ((item != null) && (item.getData () instanceof UncommittedSuiteLogRecordTransientItemProvider)) {
            return true;
        }
        
        return false;
    }
    
    private TreeItem getParentItem (Object selectedObject) {
        TreeViewer treeViewer = (TreeViewer) artifactViewerPanel_.getStructuredViewer();
        // testFindItem finds the widget that currently shows the element. The lookup gives null
        // for elements not displayed, and a top-level item's getParentItem also gives null.
        TreeItem item = (TreeItem) treeViewer.testFindItem (selectedObject);
        if (item != null) {
            return item.getParentItem ();
        }
            
        return null;
    }    
}

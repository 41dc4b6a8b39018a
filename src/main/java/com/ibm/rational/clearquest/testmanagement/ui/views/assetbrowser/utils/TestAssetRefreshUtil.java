/*
 * Keeps the asset browser tree in step with ClearQuest record changes. refresh runs a resource
 * event on the UI thread and hands it to an add, delete or modify handler, while refreshFolder
 * queues a refresh of named folders. Each handler finds the changed artifact's tree item or its
 * parent, which is either the parent record reported by TMQueryUtil.findParent or a folder picked
 * by artifact kind under its asset registry or provider location. It then reloads that parent from
 * ClearQuest, refreshes, expands and selects nodes. Specialty bits on a
 * SpecialResourceChangedEvent can suppress the expand and the selection.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.impl.ParameterHelper;
import com.ibm.rational.clearquest.testmanagement.ui.cache.FolderRefreshEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.ResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.cache.SpecialResourceChangedEvent;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.ArtifactViewerPanel;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class TestAssetRefreshUtil 
{	
  /**
   * The runnable runs synchronously on the default display, so the caller waits until the tree has
   * been updated. It stops early if the tree widget is already disposed, because SWT calls on a
   * disposed widget throw.
   */
  public static void refresh(final ArtifactViewerPanel artifactViewerPanel, final ResourceChangedEvent event)
  {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Tree tree = ((TreeViewer)artifactViewerPanel.getStructuredViewer()).getTree();
				if (tree.isDisposed()){
					return;
				}
				TreeViewer treeViewer = (TreeViewer)artifactViewerPanel.getStructuredViewer();
				// Types without a case below fall through to the modify path.
				switch (event.getType()) {
					case ResourceChangedEvent.NEW_RESOURCE:
						handleResourceAdded(treeViewer, event);
						break;
					case ResourceChangedEvent.RESOURCE_DELETED:
						handleResourceDelete(treeViewer, event);
						// Only the delete path asks for finalization and a garbage collection
						// after the tree has been changed.
						TestAssetRefreshUtil.gbCollect();
						break;
					default:
						handleResourceModified(treeViewer, event);
						break;
				}				
			}
		});
  }

  /**
   * Asks the runtime to run pending finalizers and then a garbage collection, and yields the
   * current thread. Both runtime calls are requests the JVM is free to ignore.
   */
  private static void gbCollect() {
      Runtime.getRuntime().runFinalization();
      Runtime.getRuntime().gc();
      Thread.currentThread();
      Thread.yield();
  }
	
	private static void refreshParentAndSelect(TreeViewer treeViewer, CQArtifact artifact, int specialty)
	{
		Object parent = findParentInTree(treeViewer, artifact);
		if (parent == null){
			// If the parent is not in the tree then we will not re-select the given artifact in the tree
			return;
		}
		if (parent instanceof CQArtifact){
			try {		
				TestAssetRefreshUtil.refreshArtifact((CQArtifact)parent);
			} catch (ProviderException ex) {
				//soldier on
			}
		}
		if (((ArtifactViewerPanel.CustomTreeView)treeViewer).hasItemEverBeenExpanded(parent))
			treeViewer.refresh(parent, true);
		else
			treeViewer.update(parent, null);
		if ((specialty & SpecialResourceChangedEvent.S_NO_EXPAND_TREE_NODE) != 0)
		{
			treeViewer.setExpandedState(parent, false);
			return;
		}
		boolean foundParentAlready = false;
		Object[] elements = treeViewer.getVisibleExpandedElements();
		for (int i=0; i < elements.length; i++)
		{
			treeViewer.setExpandedState(elements[i], true);
			if (elements[i].equals(parent))
				foundParentAlready = true;
		}
		if (!foundParentAlready)
			treeViewer.setExpandedState(parent, true);
		if ((specialty & SpecialResourceChangedEvent.S_NO_HIGHLIGHT_TREE_NODE) != 0)
			return;
		StructuredSelection selection = new StructuredSelection(artifact);
		treeViewer.setSelection(selection, true);
	}	
	
	private static boolean isAlreadySelected(TreeViewer treeViewer, Object item)
	{
		StructuredSelection selection = (StructuredSelection)treeViewer.getSelection();
		Iterator iterator = selection.iterator();
		while (iterator.hasNext())
			if (item.equals(iterator.next()))
				return true;
		return false;
	}
	
	/**
	 * When the new artifact already has a tree item, that item's parent data becomes the changed
	 * object and nothing is reloaded. Otherwise the parent is resolved through findParentInTree,
	 * reloaded from ClearQuest, and its subtree is rebuilt only if the node was expanded at some
	 * point. If no parent is found, expansion and selection are left untouched.
	 */
	private static void handleResourceAdded(TreeViewer treeViewer, ResourceChangedEvent event)
	{
		CQArtifact artifact = (CQArtifact)event.getResource();
		Object changedObject = null;

		TreeItem treeItem = findArtifact(artifact, treeViewer);
		if (treeItem != null) //if the tree item is found
		{
			TreeItem parentItem = treeItem.getParentItem();
			// A top-level item has no parent item, so changedObject stays null and the method
			// returns below.
			if (parentItem != null)
				changedObject = parentItem.getData();
		}
		else
		{
			changedObject = findParentInTree(treeViewer, artifact);
			if (changedObject != null)
			{
				if (changedObject instanceof CQArtifact)
				{
					try {		
						// If the reload fails, the parent keeps its stale attribute values and the
						// tree is still refreshed.
						TestAssetRefreshUtil.refreshArtifact((CQArtifact)changedObject);
					} catch (ProviderException ex) {
						//soldier on
					}
				}
				if (((ArtifactViewerPanel.CustomTreeView)treeViewer).hasItemEverBeenExpanded(changedObject))
					treeViewer.refresh(changedObject, true);
			}
		}
		
		if (changedObject == null) 
			return;
	
		// Events that are not SpecialResourceChangedEvent keep specialty 0. Example: with 0, the
		// parent is expanded and the new artifact selected. With only S_NO_EXPAND_TREE_NODE, the
		// parent is collapsed and the parent itself selected. With S_NO_HIGHLIGHT_TREE_NODE,
		// nothing is selected in either branch.
		int specialty = 0;
		if (event instanceof SpecialResourceChangedEvent)
			specialty = ((SpecialResourceChangedEvent)event).getSpecialty();
		if ((specialty & SpecialResourceChangedEvent.S_NO_EXPAND_TREE_NODE) == 0)
		{
			treeViewer.setExpandedState(changedObject, true);
			if ((specialty & SpecialResourceChangedEvent.S_NO_HIGHLIGHT_TREE_NODE) == 0)
			{
				StructuredSelection selection = new StructuredSelection(artifact);
				treeViewer.setSelection(selection, true);			
			}
		}
		else
		{
			treeViewer.setExpandedState(changedObject, false);
			if ((specialty & SpecialResourceChangedEvent.S_NO_HIGHLIGHT_TREE_NODE) == 0)
			{
				StructuredSelection selection = new StructuredSelection(changedObject);
				treeViewer.setSelection(selection, true);
			}
		}
	}

	/**
	 * Acts only when the artifact already has a tree item, so a modified artifact that is not
	 * shown is ignored. The event's values are copied onto the object the item already holds, so
	 * the item's data object stays the same and only its attribute values change.
	 */
	private static void handleResourceModified(TreeViewer treeViewer, ResourceChangedEvent event)
	{ 
		CQArtifact artifact = (CQArtifact)event.getResource();		
		CQArtifact oldArtifact = null;

		TreeItem treeItem = findArtifact(artifact, treeViewer);
		if (treeItem != null) //if the tree item is found
		{
			// The viewer's element may be a different object from the event's artifact even though
			// testFindItem matched it, which is why values are copied onto this one.
			oldArtifact = (CQArtifact)treeItem.getData();
			try {
				// Copy failures are ignored, and the refresh below shows whatever values were
				// copied.
				copyAttributes(artifact, oldArtifact);
			} catch (ProviderException ex) {
					//EAT THE EXCEPTION
			}
			// If the artifact's computed parent no longer matches the item's current parent item,
			// both parents are refreshed so the node moves. The return value is not used here.
			checkForReparent(treeViewer, artifact);
			if (((ArtifactViewerPanel.CustomTreeView)treeViewer).hasItemEverBeenExpanded(oldArtifact))
				treeViewer.refresh(oldArtifact, true);
			else
				treeViewer.update(oldArtifact, null);
			// Without S_NO_HIGHLIGHT_TREE_NODE, the modified item is selected and revealed. The
			// reveal uses the TreeItem found before the refreshes above.
			int specialty = 0;
			if (event instanceof SpecialResourceChangedEvent)
				specialty = ((SpecialResourceChangedEvent)event).getSpecialty();
			if ((specialty & SpecialResourceChangedEvent.S_NO_HIGHLIGHT_TREE_NODE) == 0) {
				StructuredSelection selection = new StructuredSelection(oldArtifact);
				treeViewer.setSelection(selection, true);
				treeViewer.reveal(treeItem);
			}
		}
	}
	
	/**
	 * Compares the parent item that currently holds the artifact with the parent computed by
	 * findParentInTree. When both exist and differ, it refreshes the old parent and then the new
	 * one, and returns true. It returns false with no refresh when the item is missing, the item
	 * is at top level, or no parent is computed.
	 */
	private static boolean checkForReparent(TreeViewer treeViewer, CQArtifact artifact)
	{
		TreeItem treeItem = (TreeItem)treeViewer.testFindItem(artifact);
		if (treeItem == null)
			return false;
		TreeItem parentTreeItem = treeItem.getParentItem();
		Object parentArtifact = findParentInTree(treeViewer, artifact);
		if (parentArtifact != null && parentTreeItem != null && !parentArtifact.equals(parentTreeItem.getData()))
		{
			treeViewer.refresh(parentTreeItem.getData());
			treeViewer.refresh(parentArtifact);
			return true;
		}
		return false;
	}
	
	/**
	 * The deleted artifact must still have a tree item when this runs, because its parent is read
	 * from that item. The parent data is reloaded and, if it was ever expanded, refreshed so the
	 * child disappears. A top-level item, or a parent item with null data, leaves the tree
	 * unchanged.
	 */
	private static void handleResourceDelete(TreeViewer treeViewer, ResourceChangedEvent event) {
		CQArtifact resource = (CQArtifact)event.getResource();
		
		TreeItem child = findArtifact(resource, treeViewer);
		if (child == null)
			return;
		TreeItem   parent = child.getParentItem();
		Object parentArtifact = null;
		if (parent != null)
			parentArtifact = parent.getData();
		if (parentArtifact == null)
		    return;
		if (parentArtifact instanceof CQArtifact) {
		    try {		
				TestAssetRefreshUtil.refreshArtifact((CQArtifact)parentArtifact);
			} catch (ProviderException ex) {
				//soldier on
			}
		}
		if (((ArtifactViewerPanel.CustomTreeView)treeViewer).hasItemEverBeenExpanded(parentArtifact))
			treeViewer.refresh(parentArtifact, true);

		int specialty = 0;
		if (event instanceof SpecialResourceChangedEvent)
			specialty = ((SpecialResourceChangedEvent)event).getSpecialty();
		if ((specialty & SpecialResourceChangedEvent.S_NO_HIGHLIGHT_TREE_NODE) != 0)
			return;
		// Unlike the other handlers, this selection of the parent does not ask the viewer to
		// reveal it.
		StructuredSelection selection = new StructuredSelection(parentArtifact);
		treeViewer.setSelection(selection);
	}

	/**
	 * The refresh is queued with asyncExec, so this returns before the tree changes. The disposed
	 * check happens only when the runnable runs.
	 */
	public static void refreshFolder(final ArtifactViewerPanel _viewerPanel, final FolderRefreshEvent _event)
	{
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				refreshFolder((TreeViewer)_viewerPanel.getStructuredViewer(), _event);
			}
	  });
	}
	
	private static void refreshFolder(final TreeViewer treeViewer, FolderRefreshEvent event) {		
		Tree tree = treeViewer.getTree();
		if (tree.isDisposed()) 
			return;

		// Matching folders are collected under every provider-location root on the event's server,
		// so one event can refresh several folders. If nothing matches, the tree is unchanged.
		EList folders = findFolder(tree.getItems(), event.getFolderName(), event.getProviderLocation(), event.getAssetRegistry());
		Iterator iterator = folders.iterator();
		while (iterator.hasNext()) {
			TreeItem treeItem = (TreeItem)iterator.next();
			// Each folder is refreshed without label updates and then expanded if it is collapsed,
			// so its new children become visible.
			treeViewer.refresh(treeItem.getData(), false);
			if (!treeViewer.getExpandedState(treeItem.getData()))
				treeViewer.setExpandedState(treeItem.getData(), true);
		}
	}
	
	/**
	 * A null artifact is a no-op. Otherwise the ClearQuest entity is reloaded and each attribute
	 * is overwritten with that field's string value, looked up by provider field name. A failed
	 * reload or field read keeps the earlier value, so the artifact can end up partly stale.
	 */
	public static void refreshArtifact(CQArtifact artifact) throws ProviderException
	{
		if (artifact == null)
			return;
		CQEntity entity = artifact.getCQEntity();
		try {
			entity.Reload();
		} catch (CQException ex) {
			// Use stale attribute values
		}		
		
		// Refetch attribute values from ClearQuest
		EList attributes = artifact.getAttributeList();
		Iterator iterator = attributes.iterator();
		while (iterator.hasNext()) {
			Attribute attribute = (Attribute)iterator.next();
			try {
				// Every attribute receives the string form of its field, whatever the attribute's
				// type.
				attribute.setValue(entity.GetFieldStringValue(attribute.getProviderFieldName()));
			} catch (CQException e) {
				// Use stale attribute value for current field.
			}
		}
	}
	
	/**
	 * Walks the target's attributes and copies each value from the source attribute with the same
	 * name. A name missing in the source, or whose lookup throws, keeps the target's value.
	 * Attributes that exist only in the source are not added to the target.
	 */
	public static void copyAttributes(CQArtifact source, CQArtifact target) throws ProviderException
	{
		EList targetAttrList = target.getAttributeList();
		Iterator iterator = targetAttrList.iterator();
		while (iterator.hasNext()) 
		{
			Attribute attribute = (Attribute)iterator.next();
			try 
			{
				Attribute sourceAttr = source.getAttribute(attribute.getName());
				if (sourceAttr != null)
				    attribute.setValue(sourceAttr.getValue());
			} 
			catch (ProviderException ex) {}
		}
	}
	
	/**
	 * Returns null when the viewer has no item for the artifact.
	 */
	private static TreeItem findArtifact(CQArtifact artifact, TreeViewer treeViewer)
	{
		return (TreeItem)treeViewer.testFindItem(artifact);
	}
	
	/**
	 * Maps the artifact's kind, tested in the order below, to a folder display name, then finds
	 * that folder under the artifact's asset registry or provider location. A folder artifact with
	 * a ParentFolder value resolves to the tree item of that parent folder instead. Otherwise its
	 * FolderType picks the folder.
	 */
	private static TreeItem findParentFolderTreeItem(TreeViewer treeViewer, CQArtifact artifact)
	{	
		String folderName = "";
		if (TestAssetBrowserUtil.isTestPlan(artifact))
			folderName = TestAssetBrowserConstants.TM_TEST_PLAN_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isIteration(artifact))
			folderName = TestAssetBrowserConstants.TM_TEST_ITERATION_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isTestSuite(artifact))
			folderName = TestAssetBrowserConstants.TM_TEST_SUITE_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isFileLocation(artifact))
			folderName = TestAssetBrowserConstants.TM_FILE_LOCATION_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isAssetRegistry(artifact))
		{
			folderName = TestAssetBrowserConstants.TM_TEST_ASSET_REGISTRY_FOLDER_DISPLAY_NAME;
			// If the asset registry folder is not found, the first provider-location root on the
			// same server is returned instead.
			TreeItem t = findFolder(treeViewer, folderName, artifact);
			if (t == null) {
				EList list = findProviderLocationItems(treeViewer.getTree().getItems(), artifact.getProviderLocation());
				if (list != null && list.size() > 0)
						t = (TreeItem)list.get(0);
			}
			return t;
		}
		else if (TestAssetBrowserUtil.isConfiguration(artifact))
			folderName = TestAssetBrowserConstants.TM_TEST_CONFIGURATION_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isConfigurationAttribute(artifact))
			folderName = TestAssetBrowserConstants.TM_CONFIGURATION_ATTRIBUTES_TEST_CASE_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isTestLog(artifact) || TestAssetBrowserUtil.isSuiteLog(artifact))
			folderName = TestAssetBrowserConstants.TM_RECENTLY_COMMITTED_TEST_RESULTS_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isComputer(artifact) )
			folderName = TestAssetBrowserConstants.TM_COMPUTER_FOLDER_DISPLAY_NAME;
		else if (TestAssetBrowserUtil.isComputerGroup(artifact) )
			folderName = TestAssetBrowserConstants.TM_COMPUTER_GROUP_FOLDER_DISPLAY_NAME;
		else if(TestAssetBrowserUtil.isFolder(artifact))
		{
			//if parent folder type exists then display in that folder
			String pF = TestAssetBrowserUtil.getAttributeValue(artifact,"ParentFolder");
			// The ParentFolder value is converted into TMFolder artifacts and only the first is
			// used. Once a parent exists, its tree item is returned even when null, with no
			// fallback to FolderType. A failed or empty conversion falls through to FolderType.
			if (pF.length() > 0)
			{
			  try 
			  {
				  EList pfList = ParameterHelper.convertStringsToArtifacts(artifact.getProviderLocation().getArtifactType("TMFolder"),pF);
				  CQArtifact parent = null;
				  if (pfList != null && !pfList.isEmpty())
				  {
					parent = (CQArtifact)pfList.get(0);				  
					return findArtifact(parent, treeViewer);									    
				  }
			  }
			  catch(ProviderException ex){}
			} 
			//else display at the right top level folder
			String artType = TestAssetBrowserUtil.getAttributeValue(artifact,"FolderType");
			// FolderType is matched without regard to case, so "tmtestsuite" selects the test
			// suite folder. Types not listed here leave folderName at its initial value.
			if(artType.equalsIgnoreCase("TMAssetRegistry"))
				folderName = TestAssetBrowserConstants.TM_TEST_ASSET_REGISTRY_FOLDER_DISPLAY_NAME;
			else if (artType.equalsIgnoreCase("TMIteration") )
				folderName = TestAssetBrowserConstants.TM_TEST_ITERATION_FOLDER_DISPLAY_NAME;
			else if (artType.equalsIgnoreCase("TMTestSuite") )
				folderName = TestAssetBrowserConstants.TM_TEST_SUITE_FOLDER_DISPLAY_NAME;
			else if (artType.equalsIgnoreCase("TMComputer")) 
				folderName = TestAssetBrowserConstants.TM_COMPUTER_FOLDER_DISPLAY_NAME;
			else if (artType.equalsIgnoreCase("TMComputerGroup")) 
				folderName = TestAssetBrowserConstants.TM_COMPUTER_GROUP_FOLDER_DISPLAY_NAME;
			else if (artType.equalsIgnoreCase("TMConfiguration")) 
				folderName = TestAssetBrowserConstants.TM_TEST_CONFIGURATION_FOLDER_DISPLAY_NAME;
		}
		return findFolder(treeViewer, folderName, artifact);
	}	

	/**
	 * Collects, in tree order, the root items whose data is a ProviderLocation on the same
	 * provider server, compared with equals. Several locations on one server all match, and
	 * callers that need a single item take the first.
	 */
	private static EList findProviderLocationItems(TreeItem [] treeItems, ProviderLocation providerLocation) {
		EList locations = new BasicEList();
		for (int i = 0; i < treeItems.length; i++) 
			if (treeItems[i].getData() instanceof ProviderLocation) {
				ProviderLocation currentProviderLocation = (ProviderLocation)treeItems[i].getData();
				if (currentProviderLocation.getProviderServer().equals(providerLocation.getProviderServer())) 
					locations.add(treeItems[i]);	
		    }
		return locations;
	}	
	
	/**
	 * The parent record from TMQueryUtil.findParent wins, and only a null result falls back to the
	 * kind-based folder. A parent record that has no tree item gives null, not the folder. The
	 * item's data is returned so callers can pass it straight to the viewer.
	 */
	private static Object findParentInTree(TreeViewer treeViewer, CQArtifact child)
	{
		TreeItem parentItem = null;
		CQArtifact parent = TMQueryUtil.findParent(child);
		if (parent != null){
			parentItem = findArtifact(parent, treeViewer);
		}
		else {
			parentItem = findParentFolderTreeItem(treeViewer, child);
		}
			
		return parentItem != null ? parentItem.getData() : null;
	}		

	/**
	 * Depth-first search by displayed text through the given items and their created descendants.
	 * An item's descendants are checked before the item itself, so a deeper match under an earlier
	 * sibling wins. Returns the first hit or null.
	 */
	private static TreeItem findItem(TreeItem [] treeItems, String name){
	  for (int i=0; i < treeItems.length; i++){
		  if (treeItems[i].getItems().length > 0){
			  TreeItem item = findItem(treeItems[i].getItems(), name);
			  if (item != null){
				  return item;
			  }
		  }
		  if (treeItems[i].getText().equals(name)){
			  return treeItems[i];
		  }
	  }
	  return null;
	}

	/**
	 * Uses the same search order as findItem, but matches only items whose data is a
	 * TestRecordTransientItemProvider with that text. An item that merely shows the same label is
	 * skipped.
	 */
	private static TreeItem findTransientItem(TreeItem [] treeItems, String name){
	  for (int i=0; i < treeItems.length; i++){
		  if (treeItems[i].getItems().length > 0){
			  TreeItem item = findTransientItem(treeItems[i].getItems(), name);
			  if (item != null){
				  return item;
			  }
		  }
		  if (treeItems[i].getData() instanceof TestRecordTransientItemProvider && 
			((TestRecordTransientItemProvider)treeItems[i].getData()).getText().equals(name)){
			  return treeItems[i];
		  }
	  }
	  return null;
	}

	/**
	 * The search is scoped to the artifact's asset registry item when TMQueryUtil reports a
	 * registry, otherwise to the first provider-location root on its server. If that scope item is
	 * not in the tree, there is no result.
	 */
	private static TreeItem findFolder(TreeViewer treeViewer, String folderName, CQArtifact artifact) 
	{
		EList folderList = new BasicEList();		
		CQArtifact assetRegistry = TMQueryUtil.getAssetRegistryArtifact(artifact);
		TreeItem parentItem = null;

		if (assetRegistry != null)
			parentItem = findArtifact(assetRegistry, treeViewer);
		else {
			EList list = findProviderLocationItems(treeViewer.getTree().getItems(), artifact.getProviderLocation());
			if (list != null && list.size() > 0)
				parentItem = (TreeItem)list.get(0);
		}
		if (parentItem == null)
			return null;

		return findTransientItem(parentItem.getItems(), folderName);
	}

	/**
	 * The asset registry is given by name and found by label anywhere below each matching
	 * provider-location root, and the folder is then searched inside it. With a null or empty
	 * name, the folder is searched directly under each root. Example: with two roots on one server
	 * and registry "R" only under the second, the first root is skipped and at most one folder is
	 * returned.
	 */
	private static EList findFolder(TreeItem rootItems [], String folderName, ProviderLocation providerLocation, String assetRegistry) 
	{

		boolean assetRegistryExists = false;
		if (assetRegistry != null && assetRegistry.length() > 0)
			assetRegistryExists = true;
		
		EList folders = null;

		EList list = findProviderLocationItems(rootItems, providerLocation);

		Iterator listiterator = list.iterator();
		folders = new BasicEList();
		while (listiterator.hasNext()) 
		{
			TreeItem searchItem = (TreeItem)listiterator.next();
			if (assetRegistryExists)
				searchItem = findItem(searchItem.getItems(), assetRegistry);					
			if (searchItem == null)
				continue;
			TreeItem folder = findTransientItem(searchItem.getItems(), folderName);	
			if (folder != null) 
				folders.add(folder);		
		}
		return folders;
	}

}

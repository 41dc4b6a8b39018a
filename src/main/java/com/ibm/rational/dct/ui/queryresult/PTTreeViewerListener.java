/*
 * Listens to the query result view. When a node in its tree is expanded, the node's children are
 * loaded the first time, along with the type level beneath them. When the view's selection
 * changes, selection listener extensions are run, and the last accepted selection is put back when
 * they return 1.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.dct.ui.SelectionListenerExtensionInvoker;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class PTTreeViewerListener implements ITreeViewerListener, ISelectionListener{

	private QueryResultView view_;
	/**
	 * Together with previousSelection, this is the last view and selection the extensions
	 * accepted, kept so they can be restored.
	 */
	private QueryResultView previousView = null;
	private ISelection previousSelection;	
	
	public PTTreeViewerListener(QueryResultView view) {
		view_ = view;
	}
	

	/**
	 * Collapsing does nothing, so loaded children are kept for the next expansion.
	 */
	public void treeCollapsed(TreeExpansionEvent event) {
	}


	/**
	 * Walks up the parent chain. For a node whose grandparent is the deleted root, the node and
	 * its parent are not deleted, the recursion reaches the root, and the method returns true.
	 */
	public boolean isParentNodeDeleted(AbstractNode node){
		if (node.parent==null) 
			return node.isDeleted();
		if (node.isDeleted() || isParentNodeDeleted(node.parent))
			return true;
		else 
			return false;
	}
	
	/**
	 * Loads the children, expands the node one level, and then expands each NodeType child one
	 * level so its elements show. On any exception, the children loaded so far are deleted, the
	 * tree is refreshed, and the exception is reported. The finally block always restores the
	 * arrow cursor.
	 */
	public void treeExpanded(TreeExpansionEvent event){
		if(event.getTreeViewer() != view_.viewer_)
			return;

		Object obj=event.getElement();
		if (!(obj instanceof NodeElement))
			return;

		NodeElement treeNode = (NodeElement)obj;
		// don't refresh elements that belong to deleted parents
		if (treeNode.isDeleted()||isParentNodeDeleted(treeNode)){
			treeNode.getChildElems().clear();
			return;
		}
		
		// A node whose content is already set is not loaded again.
		if(treeNode.contentSet())
			return;

		Shell shell = view_.getViewSite().getShell();
		WorkbenchUtils.setWaitCursor(shell);
		try {
			view_.expandOneNodeElement(treeNode);
			view_.viewer_.expandToLevel(treeNode,1); // expand element; show types
			Object[] children = treeNode.getChildren(null);
			for(int n =0; n < children.length; n++) {
				Object o = children[n];
				if(o instanceof NodeType) {
					NodeType type = (NodeType)o;
					view_.viewer_.expandToLevel(type,1); // expand types; show elements
				}
			}
			view_.packColumns();
			view_.viewer_.refresh();
			view_.updateStatusMessage();
		}
		catch(Exception ex) {
			Object[] children = treeNode.getChildren(null);
			for(int n =0; n < children.length; n++) {
				Object o = children[n];
				if(o instanceof AbstractNode) {
					AbstractNode node = (AbstractNode)o;
					treeNode.delete(node);
					view_.viewer_.refresh(treeNode);
				}
			}
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,0,ex);
		} finally {
			WorkbenchUtils.setArrowCursor(shell);
		}
	}

	/**
	 * Only selections from this view are handled. Restoring the old selection is done with the
	 * invoker blocked, so it does not run the extensions again.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if(part != view_)
			return;
		
		int returnCode = SelectionListenerExtensionInvoker.getInstance().invokeSelectionListeners(view_,selection);
		// 1 means the selection listeners are blocked; restore the previous selection
		if(returnCode == 1) {
			if(previousView!=null) {
				IWorkbenchPage page = WorkbenchUtils.getActiveWorkbenchPage();
				if(page!=null) {
					page.activate(previousView);
					if(previousSelection!=null) {
						SelectionListenerExtensionInvoker.getInstance().blockInvoker();
						previousView.getViewer().setSelection(previousSelection);
						SelectionListenerExtensionInvoker.getInstance().clearBlock();
					}
				}
			}
			return;
		}
		// Only a selection that was not blocked becomes the one to restore later.
		previousSelection = selection;
		previousView = view_;
	}
}

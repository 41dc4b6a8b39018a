/*
 * Shows a selection dialog over a list of strings and returns the chosen strings. Each name
 * becomes a leaf node under a new root, and a check-box ListSelectionDialog is used when the valid
 * operators include the IN display name, otherwise a ListDialog. Entries whose labels are in the
 * initial selection are preselected, the dialog is opened on the UI thread, and the selected nodes
 * are mapped back to their labels. On cancel, the initial selection list itself is returned.
 */
package com.ibm.rational.clearquest.ui.query.dialog;

import com.ibm.rational.clearquest.core.query.util.CQOperatorUtil;
import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.common.ui.internal.tree.AbstractLeafTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractParentTreeNode;
import com.ibm.rational.common.ui.internal.tree.AbstractTreeNode;
import com.ibm.rational.common.ui.internal.tree.TreeContentProvider;
import com.ibm.rational.common.ui.internal.tree.TreeLabelProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Pop up selection dialog to make selections from a populated list
 */
public class SelectValuesAction{


	public SelectValuesAction(List namesToDisplay, List initialSelection, List validOperatorValues){
		namesToDisplay_ = namesToDisplay;
		initialSelection_ = initialSelection;
		validOperatorValues_ = validOperatorValues;
	}
	
	public List showSelectValuesDialog(){
		// The root is rebuilt on each call so that repeated calls do not pile up duplicate
		// children.
		rootNode_ = new AbstractParentTreeNode(null);
		for (Iterator i = namesToDisplay_.iterator(); i.hasNext();){
			rootNode_.addChildNode(new AbstractLeafTreeNode(rootNode_,(String)i.next()));
		}
		
		listSelectionDialog_ = createSelectionDialog();
		listSelectionDialog_.setTitle(CQQueryDialogMessages.
			getString("SelectValuesAction.listSelectionDialogTitle")); //$NON-NLS-1$
		listSelectionDialog_.setInitialElementSelections(getInitialSelection());
		
		// syncExec waits for the runnable to finish before the return code is read below, even
		// when the caller is not on the UI thread.
		Display.getDefault().syncExec(new Runnable(){
			public void run(){
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), 
						listSelectionDialog_);
			}
		});
		// On cancel, the same list object that was passed in as initialSelection is returned, not
		// a copy.
		if (listSelectionDialog_.getReturnCode() == SelectionDialog.CANCEL){
			finalSelection_ = initialSelection_;
			return finalSelection_;
		}
		Object[] nodesSelected = listSelectionDialog_.getResult();
		return getNodesSelected(nodesSelected);
	}
	

	/**
	 * Nodes are matched by label text; for example, with names A, B and C and an initial selection
	 * of B, only node B is preselected, and a repeated name matches every node that carries it.
	 */
	private List getInitialSelection(){
		Iterator i = rootNode_.getAllChildNodes().iterator();
		List activeChildNodes = new Vector();
		while (i.hasNext()){
			AbstractTreeNode node = (AbstractTreeNode)i.next();
			String label = node.getLabel();
			if (initialSelection_.contains(label))
				activeChildNodes.add(node);
		}
		return activeChildNodes;
	}
	
	
	private List getNodesSelected(Object[] nodesSelected){
		finalSelection_ = new Vector();
		// A null result from the dialog yields an empty list rather than null.
		for (int i = 0; nodesSelected != null && i < nodesSelected.length; i++ ){
			AbstractLeafTreeNode leafNode = (AbstractLeafTreeNode)nodesSelected[i];
			finalSelection_.add(leafNode.getLabel());
		}
		return finalSelection_;
	}
	
	/**
	 * ListSelectionDialog lets the user check several entries and has an empty message. The
	 * ListDialog below is used for every other operator set.
	 */
	private SelectionDialog createSelectionDialog(){  
		// if we're dealing with an "in" operator, then you can multiply select
		if (validOperatorValues_.contains(CQOperatorUtil.getOperatorDisplayName(QueryUtil.IN_OP)))
			return new ListSelectionDialog(WorkbenchUtils.getDefaultShell(), 
					rootNode_, new TreeContentProvider(), new TreeLabelProvider(), ""); 
		ListDialog dialog = new ListDialog(WorkbenchUtils.getDefaultShell());
		dialog.setContentProvider(new TreeContentProvider());
		dialog.setLabelProvider(new TreeLabelProvider());
		dialog.setInput(rootNode_);
		return dialog;

	}
	private AbstractParentTreeNode rootNode_;
	private List namesToDisplay_;
	private SelectionDialog listSelectionDialog_;
	private List initialSelection_;
	private List finalSelection_;
	private List validOperatorValues_;
}

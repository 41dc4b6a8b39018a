package com.ibm.rational.clearquest.testmanagement.ui.views;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;

/***
 * Action to collapse all items under a given Tree.
 *
 */
public class CollapseAllAction extends Action
{
	private TreeViewer viewer_;
	
	/**
	 * Create collapse action
	 */
	public CollapseAllAction(TreeViewer viewer) 
	{
		//textual name of the action
		super(ArtifactViewMessages.getString("CollapseAllAction.name"), ImageDescriptor.createFromFile(CollapseAllAction.class, "collapseall.gif"));
		
		// Tooltip reuses the action name.
		setToolTipText(ArtifactViewMessages.getString("CollapseAllAction.name"));
		viewer_ = viewer;
	}
	
	/**
	 * Execute the action
	 */
	public void run() 
	{
		// Collapses the whole tree, not just the selected items.
		viewer_.collapseAll();
	}
}

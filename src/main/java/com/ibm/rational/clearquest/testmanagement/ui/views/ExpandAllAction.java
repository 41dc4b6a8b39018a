package com.ibm.rational.clearquest.testmanagement.ui.views;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;

/***
 * Expand an artifact tree completely. Expanding means, getting to the last leaf of the tree.
 *
 */
public class ExpandAllAction extends Action
{
	private TreeViewer viewer_;
	private Collection artifacts_;
	
	/**
	 * Constructor
	 * @param artifacts collection of artifacts to expand.
	 * @param viewer the tree viewer showing the artifacts.
	 */
	public ExpandAllAction(Collection artifacts, TreeViewer viewer)
	{
		viewer_ = viewer;
		artifacts_ = artifacts;			
		setImageDescriptor(ImageDescriptor.createFromFile(ExpandAllAction.class, "expandall.gif"));		
		setText(ArtifactViewMessages.getString("ExpandAllAction.name"));
		setToolTipText(ArtifactViewMessages.getString("ExpandAllAction.name"));
	}
	
	/**
	 * Execute the action
	 */
	public void run() 
	{
		// The collection is read at run time, not copied, so later changes to it affect which
		// elements expand; a null collection throws here.
		for(Iterator it = artifacts_.iterator(); it.hasNext();)
		{
			Object selectedObject =  it.next();
			// Each element expands down to its last leaf, which can load large subtrees.
			viewer_.expandToLevel(selectedObject, TreeViewer.ALL_LEVELS);
		}
	}
	
	
}

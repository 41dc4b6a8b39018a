/*
 * Feeds a JFace tree viewer from a tree of AbstractNode objects and keeps it current. On input
 * change it registers itself as the listener on every node reached through contents. Each add or
 * remove event makes it refresh the affected node's parent.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.core.internal.settings.ITreeContentChangeListener;
import com.ibm.rational.dct.core.internal.settings.TreeContentChangeEvent;

import java.util.Iterator;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AbstractNodeContentProvider implements ITreeContentProvider, ITreeContentChangeListener
{
	private static Object[] EMPTY_ARRAY = new Object[0];

	protected AbstractTreeViewer viewer;
    
    private boolean server = false;
	
	public void dispose()
	{ }
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		// The viewer must be an AbstractTreeViewer and both inputs AbstractNode, or the casts
		// fail; the old tree is unhooked before the new one is hooked.
		this.viewer = (AbstractTreeViewer)viewer;
		if (oldInput != null)
		{ removeListenerFrom((AbstractNode)oldInput); }
		
		if (newInput != null)
		{ addListenerTo((AbstractNode)newInput); }
	}
	
	protected void removeListenerFrom(AbstractNode node)
	{
		// removeListener resets a node only when this provider is its current listener.
		node.removeListener(this);
		Iterator iterator = node.getContents().iterator();
		while (iterator.hasNext())
		{
			AbstractNode n = (AbstractNode)iterator.next();
			removeListenerFrom(n);
		}
	}
	
	protected void addListenerTo(AbstractNode node)
	{
		// A node holds a single listener, so this replaces whatever listener it had.
		node.addListener(this);
		Iterator iterator = node.getContents().iterator();
		while (iterator.hasNext())
		{
			AbstractNode n = (AbstractNode)iterator.next();
			addListenerTo(n);
		}
	}

	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof AbstractNode)
		{
			AbstractNode node = (AbstractNode)parentElement;
            return node.getContents().toArray();
            
		}
		return EMPTY_ARRAY;
	}

	public Object getParent(Object element)
	{
		if (element instanceof AbstractNode)
		{ return ((AbstractNode)element).getParent(); }
		return null;
	}

	public boolean hasChildren(Object element)
	{
		if (element instanceof AbstractNode)
		{ return true; }
			
		return false;
	}

	public Object[] getElements(Object inputElement)
	{ return getChildren(inputElement); }
	
	/**
	 * Refreshes the parent of the event's receiver without relabelling existing items, so the
	 * child appears or disappears under it.
	 */
	public void add(TreeContentChangeEvent event)
	{ 
		Object node = ((AbstractNode)event.receiver()).getParent();
		viewer.refresh(node, false);
	}
	
	public void remove(TreeContentChangeEvent event)
	{
		// A removal needs the same parent refresh as an addition.
		add(event);
	}
}

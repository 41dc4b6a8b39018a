/*
 * Feeds the log view's tree from a LogViewProviderRoot input: the two folders at the top come from
 * the root, and each row's children and parent come from the row object itself. Objects that are
 * not log view items are treated as leaves with no parent.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 *	This is the content provider class for the log view
 *
 */
public class LogViewContentProvider implements ITreeContentProvider {

	private	LogViewProviderRoot m_root;
	

	/**
	 * The viewer argument is ignored; the provider holds no state except the input root.
	 */
	public LogViewContentProvider(TreeViewer tableViewer)
	{
		
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
	{
		// The new input must be a LogViewProviderRoot or the cast throws; getElements reads the
		// root stored here, so the input must be set before elements are requested.
		m_root = (LogViewProviderRoot)newInput;
	}


	public boolean hasChildren(Object o) 
	{
		
		if (o instanceof LogViewProviderBaseItem)
		{
			LogViewProviderBaseItem item = (LogViewProviderBaseItem)o;
			// A row has children exactly when its getChildren array holds at least one element.
			if (item.getChildren().length > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
		return false;
	}

	public Object getParent(Object o) 
	{
		
		if (o instanceof LogViewProviderBaseItem)
		{
			LogViewProviderBaseItem item = (LogViewProviderBaseItem)o;
			return item.getParent();
		}
		
		return null;
		
	}

	public Object[] getChildren(Object o) 
	{
		if (o instanceof LogViewProviderBaseItem )
		{
			LogViewProviderBaseItem i = (LogViewProviderBaseItem)o;
			return i.getChildren();
		}
		
		return new Object[0];
		
	}

	public void dispose() {
		
		

	}

	public Object[] getElements(Object parent) {
		
		// Only the root's first two entries are shown at the top level; in getParent of the record
		// items, entry 0 holds uncommitted logs and entry 1 committed ones.
		return new LogViewProviderFolderItem[]{m_root.get(0), m_root.get(1)};
	}

}

/*
 * Supplies a viewer's rows as a snapshot array of the input node's children; any other input,
 * including null, gives no rows.
 */
package com.ibm.rational.clearquest.ui.dbsets;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The rows are the children of the input node.
 */
public class DbSetsContentProvider implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		if (inputElement instanceof AbstractDbSetsNode)
		{
			return ((AbstractDbSetsNode) inputElement).getChildren().toArray();
		}
		return new Object[0];
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
}

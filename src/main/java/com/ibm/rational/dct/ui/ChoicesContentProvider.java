package com.ibm.rational.dct.ui;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Gives the entries of a choice list (the viewer's input) as the rows of the choices table.
 */
public class ChoicesContentProvider implements IStructuredContentProvider
{
	public Object[] getElements(Object inputElement)
	{
		// Any input that is not a List, null included, gives an empty table rather than an error.
		if (inputElement instanceof List)
		{
			return ((List) inputElement).toArray();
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

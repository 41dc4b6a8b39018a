/*
 * Opens a list dialog whose input is a Vector; its elements are offered as the items, and each
 * String is shown as its own text. Any input that is not a Vector gives an empty list.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

public class OpenFileListDialog extends ListDialog
{
	public OpenFileListDialog(Shell parent)
	{
		super(parent);
		this.setContentProvider(new OpenFileContentProvider());
		this.setLabelProvider(new OpenFileLabelProvider());
	}

	private class OpenFileContentProvider implements IStructuredContentProvider
	{
		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{
		}

		public void dispose()
		{
		}
			
		/**
		 * For example, a Vector holding "a" and "b" yields two items; any other input, null
		 * included, yields none.
		 */
		public Object[] getElements(Object element)
		{
			if (!(element instanceof Vector))
				return new Object[0];
			return ((Vector)element).toArray();
		}
	}

	private class OpenFileLabelProvider extends LabelProvider
	{
		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}

		/**
		 * Returns the element itself when it is a String, and an empty string for anything else;
		 * columnIndex is not used.
		 */
		public String getText(Object element, int columnIndex)
		{
			if (!(element instanceof String))
				return "";
			return (String)element;
		}
	}
}

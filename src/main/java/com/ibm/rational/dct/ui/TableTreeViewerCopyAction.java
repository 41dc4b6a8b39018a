package com.ibm.rational.dct.ui;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Copies the selected rows of a tree table to the clipboard as text: one line per row, the cells
 * as shown, separated by tabs.
 */
public class TableTreeViewerCopyAction extends Action
{
	private TreeViewer viewer_;
	private Clipboard clipboard_;

	public TableTreeViewerCopyAction(TreeViewer viewer, String id, Clipboard clipboard)
	{
		viewer_ = viewer;
		clipboard_ = clipboard;
		setId(id);
	}

	public void run()
	{
		TreeItem[] rows = viewer_.getTree().getSelection();
		// An empty selection leaves the clipboard untouched.
		if (rows.length == 0)
		{
			return;
		}
		// A tree without columns reports 0 but still shows one cell per item, so at least one cell
		// is copied. For example, 2 rows of 3 columns give 2 lines of "a\tb\tc".
		int columns = Math.max(1, viewer_.getTree().getColumnCount());
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < rows.length; i++)
		{
			for (int j = 0; j < columns; j++)
			{
				if (j > 0)
				{
					text.append('\t');
				}
				text.append(rows[i].getText(j));
			}
			// Every row, the last one included, ends with the platform line separator.
			text.append(System.lineSeparator());
		}
		clipboard_.setContents(new Object[] { text.toString() }, new Transfer[] { TextTransfer.getInstance() });
	}
}

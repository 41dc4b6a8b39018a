/*
 * Builds a flat two-column tree in a shell and attaches LogViewSorter with one comparator per
 * column. It loads three strings and reads the row labels three times: before any click, after one
 * simulated click on the first header and after a second click. The shell is disposed in finally,
 * whether the assertions pass or fail.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/**
 * J44: the Test Results view keeps the rows in the order they came until a column header is
 * clicked; a click sorts by that column, a second click on it reverses the order.
 */
class LogViewSorterTest {

	/**
	 * The array input supplies the top-level rows, and no row has children, so the tree is one
	 * level deep like a table.
	 */
	static class Rows extends ArrayContentProvider implements ITreeContentProvider {
		public Object[] getChildren(Object parent) { return new Object[0]; }
		public Object getParent(Object element) { return null; }
		public boolean hasChildren(Object element) { return false; }
	}

	/**
	 * Collects the visible labels top to bottom, in the order the tree currently shows them.
	 */
	static List<String> rows(TreeViewer viewer) {
		TreeItem[] items = viewer.getTree().getItems();
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++)
			texts[i] = items[i].getText();
		return List.of(texts);
	}

	@Test
	void headerClicksSortAndReverseTheRows() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TreeViewer viewer = new TreeViewer(shell, SWT.FULL_SELECTION);
			TreeColumn verdict = new TreeColumn(viewer.getTree(), SWT.NONE);
			TreeColumn id = new TreeColumn(viewer.getTree(), SWT.NONE);
			viewer.setContentProvider(new Rows());
			viewer.setLabelProvider(new LabelProvider());
			// Only the first column's comparator is exercised; the reversed one belongs to the
			// second column.
			Comparator<Object> byText = Comparator.comparing(Object::toString);
			// Column i is paired with comparator i; the sorter is kept only through what it
			// attaches to the viewer.
			new LogViewSorter(viewer, new TreeColumn[] { verdict, id }, new Comparator[] { byText, byText.reversed() });
			// The input order is not alphabetical, so the unsorted and sorted lists differ.
			viewer.setInput(new String[] { "pass", "error", "fail" });

			List<String> unsorted = rows(viewer);
			// Fires the column's Selection listeners as a header click would.
			verdict.notifyListeners(SWT.Selection, null);
			List<String> ascending = rows(viewer);
			verdict.notifyListeners(SWT.Selection, null);
			List<String> descending = rows(viewer);

			assertEquals(List.of("pass", "error", "fail"), unsorted);
			// Sorting by toString gives error < fail < pass.
			assertEquals(List.of("error", "fail", "pass"), ascending);
			assertEquals(List.of("pass", "fail", "error"), descending);
			// After the second click the tree shows a descending indicator.
			assertEquals(SWT.DOWN, viewer.getTree().getSortDirection());
		} finally {
			shell.dispose();
		}
	}
}

package com.ibm.rational.clearquest.testmanagement.ui.logview;

import java.util.Comparator;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Sorts the rows of the Test Results view by the clicked column. columns[i] is sorted with
 * comparators[i]. The first click on a header installs the sorter and sorts ascending; each further
 * click on the same header reverses the direction.
 */
public class LogViewSorter extends ViewerSorter {

    private TreeViewer m_viewer;
    private TreeColumn[] m_columns;
    private Comparator[] m_comparators;
    /**
     * -1 until the first click. Until then compare returns 0 and the viewer keeps its order.
     */
    private int m_nCurrent = -1;
    private boolean m_bDescending = false;

    public LogViewSorter(TreeViewer viewer, TreeColumn[] columns, Comparator[] comparators) {
        m_viewer = viewer;
        m_columns = columns;
        m_comparators = comparators;
        // One listener per column, each holding its own index. The comparators array must be at
        // least as long as the columns array.
        for (int i = 0; i < columns.length; i++)
            createSelectionListener(i);
    }

    private void createSelectionListener(final int nIndex) {
        m_columns[nIndex].addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // A click on a new column always starts ascending. Only a repeated click on the
                // same column flips the direction.
                m_bDescending = (m_nCurrent == nIndex) ? !m_bDescending : false;
                m_nCurrent = nIndex;
                m_viewer.getTree().setSortColumn(m_columns[nIndex]);
                m_viewer.getTree().setSortDirection(m_bDescending ? SWT.DOWN : SWT.UP);
                // Installing the sorter sorts the rows itself. Once the same sorter is installed,
                // only a refresh re-sorts with the new column and direction.
                if (m_viewer.getSorter() != LogViewSorter.this)
                    m_viewer.setSorter(LogViewSorter.this);
                else
                    m_viewer.refresh();
            }
        });
    }

    public int compare(Viewer viewer, Object e1, Object e2) {
        if (m_nCurrent == -1)
            return 0;
        int nResult = m_comparators[m_nCurrent].compare(e1, e2);
        // Negating the result reverses the order for a descending sort.
        return m_bDescending ? -nResult : nResult;
    }
}

package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.IComputersAndGroups;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * createControl wraps the table in m_viewer, which holds the content provider, the label provider
 * and the input.
 */
public class ItemListViewPart extends TableViewer {

    Text m_item;              // The selected item
    private Table m_table;    // The Table
    private TableColumn[] columns;     // The columns of the Table
    /**
     * The GridData style of the table. setStyle only has an effect if called before createControl.
     */
    private int m_style = GridData.FILL_BOTH;
    private TableViewer m_viewer = null;

    
    public ItemListViewPart(Composite comp) {
        super (comp);
    }

    /**
     * Set up the table of this viewer to display the items in
     */
    private void createTable() {
        m_table = this.getTable();
        m_table.setLinesVisible(true);
        m_table.setHeaderVisible(true);
        m_table.setLayoutData(createFill());
    }

    /**
     * Create Control constants used by the Table
     * 
     * @return A GridData object to be used by the Table
     */
    private GridData createFill() {
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        return gridData;
    }

    /**
     * Create the columns of the Table
     * 
     * 
     * @param columnHeaders The header texts of the columns
     */
    private void createColumns(String[] columnHeaders) {
        TableLayout layout = new TableLayout();
        m_table.setLayout(layout);
        columns = new TableColumn[columnHeaders.length];
        for (int i = 0; i < columnHeaders.length; ++i) {
            // Every column has weight 20, minimum width 10 and is resizable, so the width is split
            // evenly. For example, three columns get a third each.
            layout.addColumnData(new ColumnWeightData(20, 10, true));
            TableColumn tc = new TableColumn(m_table, SWT.NONE, i);
            tc.setText(columnHeaders[i]);
            columns[i] = tc;
        }
    }

    /**
     * Create the table and fill it with the given items
     * 
     * @param computers The list of computers to display in the table
     */
    public void createControl(String[] sTableColumnHeaders, IComputersAndGroups[] computers, int columns) {

        createTable();
        m_viewer = new TableViewer(m_table);

        GridData layoutData = new GridData(m_style); /* FILL_BOTH by default */
        layoutData.horizontalSpan = columns;
        // The span covers the given number of grid columns. The height hint is fixed at 85 pixels.
        layoutData.heightHint = 85;
        // This replaces the layout data set in createTable.
        m_table.setLayoutData(layoutData);

        createColumns(sTableColumnHeaders);

        m_viewer.setContentProvider(new ItemListViewContentProvider());
        m_viewer.setLabelProvider(new ItemListViewLabelProvider());
        m_viewer.setInput(computers);
        // The first row is selected when there are items.
        if( m_table.getItems().length > 0 )
            m_viewer.getTable().select( 0 );
    }

    public void updateList(IComputersAndGroups[] data)
    {
        m_table.clearAll();
        m_viewer.setInput(data);
    }
    public IComputersAndGroups[] getList()
    {
        // Returns the array last passed to createControl or updateList.
        return (IComputersAndGroups[]) m_viewer.getInput(); 
    }

    public void setFocus() 
    {
    
    }
    public void setStyle(int style)
    {
        m_style = style;
    }
}

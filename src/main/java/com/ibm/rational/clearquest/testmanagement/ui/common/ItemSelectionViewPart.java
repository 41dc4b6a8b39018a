package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.wizard.BasePage;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * A single-column table of strings with a read-only field that shows the selected row. Clicking a
 * row revalidates the owning page.
 */
public class ItemSelectionViewPart {
    String m_sSelectedItem;
    Text m_item;              // The selected item
    Table m_table;    // The Table
    BasePage m_page;

    public ItemSelectionViewPart(BasePage page) {
        m_page = page;
    }
    
    /**
     * @param sItem The item to select
     */
    public void setSelection(String sItem)
    {
        // from the table, find this item and select it
        // possible this item is not in the list.
        // in this case select the first item
        m_sSelectedItem = sItem;
        // When the item is absent, the first row is selected, or "" is kept when the table is
        // empty.
        boolean bFound = false; 
        String sTableText = null;
        int nCount = m_table.getItemCount();
        for(int i = 0; i < nCount; i++)
        {
            TableItem item = m_table.getItem(i);
            sTableText = item.getText();
            // The match is exact and case-sensitive, and the first matching row wins.
            if( sTableText.equals(sItem))
            {
                m_table.select( i );
                m_item.setText( sItem );
                bFound = true;
                break;
            }
        }
        if(!bFound)
        {
            // selected item was not found in the table
            // select the first item in the table
            TableItem item = nCount > 0 ? m_table.getItem(0) : null;
            if(item == null)
            {
                m_sSelectedItem = "";
            }
            else
            {
                sTableText = item.getText();
                m_table.select( 0 );
                m_sSelectedItem = sTableText;
            }
        }
        
    }
    
    /**
     * @return The selected item text
     */
    public String getText()
    {
        // Once createControl has run, the text field is what getText reports. m_sSelectedItem is
        // only returned before that.
        if( m_item != null )
        {
            return m_item.getText();
        }
        return m_sSelectedItem;
    }

    /**
     * @param listener
     */
    public void addSelectionListener(SelectionListener listener)
    {
        m_table.addSelectionListener(listener);
    }

    /**
     * @param items The new items of the table
     */
    public void setText(String[] items)
    {
        // reuse the existing rows, then add any extra ones
        m_table.clearAll();
        // clearAll blanks the text but keeps the rows, so nCount is the previous row count. Those
        // rows are reused before new ones are added.
        int nCount = m_table.getItemCount();
        
        for(int i = 0; i < Math.min(items.length, nCount); i++)
        {
            TableItem ti = m_table.getItem(i);
            ti.setText(items[i]);
        }
        if(items.length < nCount)
        {
            m_table.remove(items.length, nCount - 1);
        }
        if(items.length > nCount)
        {
            for(int i = nCount; i < items.length; i++)
            {
                TableItem ti = new TableItem(m_table, SWT.NONE);
                ti.setText(items[i]);
            }
        }

        // The field shows the first item, matching the first-row selection callers make after
        // this.
        if(items.length == 0)
        {
            m_item.setText("");
        }
        else
        {
            m_item.setText(items[0]);
        }
    }


    /**
     * Create the title, the table of items and the selected item field
     */
    public void createControl(Composite parent, String sTitle, String sTableColumnHeader, String sLocationLabel, String[] items, int nColumns) 
    {
        Composite composite = parent;

        /* gridData */
        Label descriptionLabel = new Label(composite, SWT.NULL);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = nColumns;
        descriptionLabel.setLayoutData(data);
        descriptionLabel.setText(sTitle);

        // SINGLE allows at most one selected row.
        TableViewer viewer = new TableViewer(composite,SWT.SINGLE|SWT.V_SCROLL|SWT.BORDER); // create a list set the contents and set the size
       
        data = new GridData(GridData.FILL_HORIZONTAL);
        // Size hint of 300 by 100 pixels, spanning all grid columns.
        data.heightHint = 100;
        data.widthHint = 300;
        data.horizontalSpan = nColumns;
        viewer.getTable().setLayoutData ( data );

        TableLayout tableLayout = new TableLayout ();
        // One column with weight 10 and minimum width 10 that is not resizable.
        tableLayout.addColumnData(new ColumnWeightData(10,
                10,
                false));

        m_table =viewer.getTable();
        m_table.setLinesVisible( true );
        m_table.setHeaderVisible( true );
        m_table.setLayout(tableLayout);

        SelectionListener listener = new SelectionListener() {

            /**
             * Handle selection in the Table View
             * 
             * @param e
             */
            public void widgetDefaultSelected( SelectionEvent e ) {}
            public void widgetSelected( SelectionEvent e ) {
                TableItem ti = (TableItem) e.item;
                select(ti);
                m_sSelectedItem = ti.getText();

                // this can change the status of the OK button
                m_page.validatePage();
            }

        };
        // Registered before any listener the page adds through addSelectionListener. It therefore
        // runs first, and the field already holds the new text when the page reads it.
        m_table.addSelectionListener( listener );

        /* Add each of the items to the list */
        for( int i = 0; i < items.length; i++ )
        {
            TableItem ti = new TableItem(m_table, SWT.NONE);
            ti.setText(items[i]);
        }


        // The single column carries the header text.
        TableColumn tc = new TableColumn(viewer.getTable(), SWT.NONE, 0);
        tc.setResizable(true);
        tc.setText(sTableColumnHeader);

        // start creating the label text stuff
        TextField field = new TextField(m_page);
        // The field must exist before select below, because select writes into it.
        m_item = field.createControl(composite, sLocationLabel, SWT.READ_ONLY, nColumns);

        // The first row is preselected so the field is not empty when there are items.
        if( m_table.getItems().length > 0 )
        {
            viewer.getTable().select( 0 );
            select(m_table.getItem(0));
        }
    }

    /**
     * Select a row in the table
     * 
     * @param t The row to select
     */
    public void select(TableItem t)
    {

        // Needs createControl to have run, because m_item is written here.
        m_sSelectedItem = t.getText();
        m_item.setText( m_sSelectedItem );
    }
}

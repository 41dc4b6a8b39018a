package com.ibm.rational.clearquest.ui.workspace.acls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * CustomFilterableTable is a custom implementation of an SWT Table to support
 * filtering and sorting of data. The data is indexed by its first character
 * to speed up filtering. The class supports a virtual and non virtual table.
 * Data is stored in the table using CustomTableDataHolder.
 * </p>
 */
public class CustomFilterableTable {
    
    // Static variables 
    public static int ASCENDING = -1;
    /**
     * Sort types are -1 and +1, so negating the current type flips the direction; the comparator
     * treats any negative type as ascending and anything else as descending.
     */
    public static int DESCEBDING = +1;
    
    // Private member variables
    private List list = new ArrayList();
    
    /*
     * filtered is an array list used to hold data that has been filtered
     */
    private ArrayList filtered = new ArrayList();
    /**
     * Highest row index the virtual SetData listener has filled; updateVisibleTableItems refreshes
     * only rows 0 through this index.
     */
    private int lastIndex;
    
    /*
     * alphaBreakDown indexes the data by the key character of the filter column
     */
    private HashMap alphaBreakDown;
    /* Textbox to update table data based on filter data */
    private Text filterText;
    /* Which column to initially filter on */
    private int filterColumn = 0;
    private Table table;
    
    /* Automatically sort on column */
    private int sortColumnNum = -1;
    
    /* Break up sort into a sort column and a sort type */
    private int sortType = -2;
    /**
     * Sorting happens only when this flag is set and a comparator exists; setSortingEnabled
     * creates the comparator.
     */
    private boolean sortingEnabled = false;
    private CustomFilteredTableSortComparator comparator = null;
    
    /**
     * CustomFilterableTable constructor
     * 
     * @param parent
     *            parent swt class
     * @param style
     *            style flags passed to table
     */
    public CustomFilterableTable(Composite parent, int style) {
        // The table has to exist before the virtual listener can be attached to it.
        buildTable(parent, style);

        // Use virtual listener if needed
        if ((style & SWT.VIRTUAL) != 0) {
            addVirtualListener();
        }
    }

    /**
     * Build the table class that was given in constructor
     * 
     * @param parent
     *            parent class
     * @param style
     *            style to build the table with
     */
    private void buildTable(Composite parent, int style) {
        // Build the custom table class using the passed in style flags
        table = new Table(parent, style);
    }

    /**
     * Add a listener to the table and provide the data for the virtual table
     */
    private void addVirtualListener() {
        // For a virtual table SWT asks for each row's contents lazily, so the row is filled from
        // the filtered list at the same index.
        table.addListener(SWT.SetData, new Listener() {
            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
             */
            public void handleEvent(Event event) {
                // Add the table data
                TableItem item = (TableItem) event.item;
                int index = table.indexOf(item);
                // The index comes from the table's item count, which is always set from
                // filtered.size(), so it stays within the filtered list.
                CustomTableDataHolder holder = (CustomTableDataHolder) filtered.get(index);
                item.setText(holder.getColumnData());
                
                // Remember the highest index that was filled
                lastIndex = Math.max(lastIndex, index);
                
                // Add the data object relating to the table
                item.setData(holder);
            }
        });
    }    
    
    /**
     * Should create the table. Not currently used.
     * 
     * @param parent
     *            swt parent
     */
    protected void createTable(Composite parent) {
    }
    
    /**
     * Filter the indexed data based on the string value given. The data is filtered
     * by matching the data within the objects of type CustomTableDataHolder.
     * @param items not used, the indexed data is filtered instead
     * @param string String to use for filtering data
     */
    protected void filterValues(List items, String string) {
        // Only the first character picks the index bucket, and the full prefix match below then
        // narrows it. For example, "ab" looks only at the bucket for 'a'.
        if (!string.equals("")) {

            // Get the character type for the given string
            Character character = new Character(string.charAt(0));
            
            // Retrieve already indexed data
            List l = (ArrayList) alphaBreakDown.get(character);
            
            // Create a new list that will hold the data
            List g = new ArrayList();
            
            // Check to see if there is indexed data, if there is filter data
            if (l != null) {
                // Iterate over the given data
                for (Iterator iter = l.iterator(); iter.hasNext();) {                
                    // The bucket keys are case sensitive while the prefix test ignores case, so
                    // "Ab" searches only the 'A' bucket and does not find entries that begin with
                    // 'a'.
                    CustomTableDataHolder dataHolder = (CustomTableDataHolder) iter.next();
                    
                    // Filter the data based on type
                    String item = dataHolder.getFilterString();
                    
                    // Compare the string type
                    if (item.toLowerCase().startsWith(string.toLowerCase())) {
                        // Add the filtered data to the new list, 
                        g.add(dataHolder);
                    }
                }

            }

            // Clear the array list
            filtered.clear();
            // If no bucket exists for the first character, filtered becomes empty.
            filtered.addAll(g);
            
        } else {
            // Empty string, clear and add the last set of data
            filtered.clear();
            // An empty filter shows the full data set again, in its original unsorted order.
            filtered.addAll(list);
        }
    }
    
    /**
     * Index the data to improve filter performance on the table. The data is
     * indexed using a hashmap with a character key that returns an array list
     * of table data.
     */
    private void processData(){
        // Create and iterate over the given data
        alphaBreakDown = new HashMap();

        // This rebuilds the whole index from the current list; it has to run again after the data
        // or the filter column changes.
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            CustomTableDataHolder dataHolder = (CustomTableDataHolder) iter.next();
            // The key comes from the filter column that setData or setFilterColumn has just written
            // onto each holder.
            Character key = dataHolder.getKeyCharacter();

            // Retrieve the list based on filter
            List subList = (ArrayList) alphaBreakDown.get(key);

            // Check if the list is null, if it is create a new list
            if (subList == null) {

                // Create the new array list
                subList = new ArrayList();

                // Add the list to the map
                alphaBreakDown.put(key, subList);
            }

            // Add the data to the list
            subList.add(dataHolder);
        }
    }

    /**
     * Set the text box used to filter the given data, set a modify listener to get
     * changes
     * 
     * @param filterTextBox
     *            text box to update values based on user input
     */
    public void setFilterValueTextBox(Text filterTextBox) {
        // Assign the text box 
        this.filterText = filterTextBox;
        
        // Handle input events on the text box
        this.filterText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Retrieve the text and filter the values
                String value = filterText.getText().trim();
                // The list passed in is ignored; filterValues always filters from the index into
                // the filtered list.
                filterValues(filtered, value);
                
                // Filtering rebuilds filtered in index order, so the current sort has to be
                // applied again afterwards.
                if(sortingEnabled){
                    setSortColumn(sortColumnNum, sortType);
                }
                
                System.out.println(filtered.size());
                
                // The item count must be updated after filtering, or virtual rows would read past
                // the end of the filtered list.
                updateVisibleTableItems();
            }
        });
    }

    /**
     * Set the table to use the new data
     * 
     * @param data
     *            array list of CustomTableDataHolder objects
     * 
     * @see CustomTableDataHolder
     */
    public void setData(List data) {
        // Save the data
        this.list = data;

        // Add the data to the filter list
        filtered.clear();
        // The caller's list is kept by reference rather than copied, so later changes to it show
        // up in getData and in the next empty-filter reset.
        filtered.addAll(data);
        // Setting the item count before filling the index lets a virtual table request rows from
        // the filtered list, which is already populated.
        table.setItemCount(filtered.size());

        // Set the filter column on the data holders
        CustomTableDataHolder item;
        for (Iterator i = this.list.iterator(); i.hasNext();) {
            item = (CustomTableDataHolder) i.next();
            // Every holder must carry the filter column before processData reads key characters
            // from it.
            item.setFilterColumn(filterColumn);
        }

        // Changing the filter column later through setFilterColumn rebuilds this index as well.
        processData();
         table.setData(filtered);
         updateVisibleTableItems();
    }

    /**
     * Set the column to filter the data on
     * 
     * @param columnNumber
     *            column number to filter data
     */
    public void setFilterColumn(int columnNumber) {
        // Set the filter column on the data holders
        CustomTableDataHolder item;
        for (Iterator i = this.list.iterator(); i.hasNext();) {
            item = (CustomTableDataHolder) i.next();
            item.setFilterColumn(columnNumber);
        }

        // Set the filter column on the table
        this.filterColumn = columnNumber;
        processData();
    }

    /**
     * Get the table contained in this class
     * @return SWT Table class
     */
    public Table getTable() {
        return this.table;
    }

    /**
     * Set the column to sort on
     * @param columnNum column number to sort on
     */
    public void setSortColumn(int columnNum) {    
        // Set the default sort assume ascending
        int newSortType = CustomFilterableTable.ASCENDING;
        
        // If the new sort column is the same as the last sort column reverse the type
        if (sortColumnNum == columnNum) {
            // Clicking the same column again reverses the direction: -1 becomes +1 and back. On
            // the first click sortType is -2, so the product is 2, which sorts descending.
            newSortType = sortType  * -1;
        }
        
        // Sort the given column
        setSortColumn(columnNum, newSortType);
    }

    /**
     * Set the sort column and type
     * @param columnNum column number to sort on
     * @param type type of sort from CustomFilterableTable 
     * @see #setSortColumn(int)
     */
    public void setSortColumn(int columnNum, int type) {
        // Save the column, type
        this.sortColumnNum = columnNum;
        // The column and type are saved even when sorting is disabled, so they still apply when
        // filtering later turns sorting on.
        this.sortType = type;
            
        // Check if sorting is enabled and a comparator has been set
        if(sortingEnabled && comparator != null){
            
            // Set the comparator
            comparator.setSortColumn(sortColumnNum);
            // The filtered list is sorted in place; the full list stays in its original order.
            comparator.setSortType(sortType);
            
            // Sort the collection with the new comparison criteria 
            Collections.sort(filtered, comparator);
            
            // Update the data in the table
            updateVisibleTableItems();
        }   
    }
    
    /**
     * Enable sorting of the table
     * @param value flag to enable sorting of the table
     */
    public void setSortingEnabled(boolean value){
        this.sortingEnabled = value;
        
         // Create the comparator
        if(this.comparator == null){
            // The comparator is created from whatever column and type are current; on first use
            // these are -1 and -2.
            this.comparator = new CustomFilteredTableSortComparator(sortColumnNum,sortType);
        }        
    }
    
    /**
     * Update and redraw the table items after a value has been changed
     */
    protected void updateVisibleTableItems() {
        // Update the table with new data
        table.setItemCount(filtered.size());
        // In a virtual table only rows already filled by SetData are updated; rows beyond lastIndex
        // are filled when SWT requests them. A non-virtual table updates every row.
        for (int i = 0; (i <= lastIndex || (table.getStyle() & SWT.VIRTUAL) == 0) && i < table.getItemCount(); i++) {

            // Get the table item and update the text
            TableItem item = table.getItem(i);

            // Check if there is data avaliable
            if (i < filtered.size()) {

                // Get the holder type
                CustomTableDataHolder holder = (CustomTableDataHolder) filtered.get(i);                
                
                // Add the table data
                item.setText(holder.getColumnData());   
                // The holder is stored on the item so callers can get the data object back from a
                // selected row.
                item.setData(holder);
            }
        }
    }

    /**
     * Get the table data set
     * @return List of CustomTableDataHolder objects
     */
    public List getData(){
        return this.list;
    }
    
    /**
     * Get the column that data is sorted on
     * @return column number sorted on
     */
    public int getSortColumn(){
        return sortColumnNum;
    }
    
    /**
     * Get the sort type
     * @return int value of sort
     */
    public int getSortType(){
        return this.sortType;
    }
    
    /**
     * Set the background color of the columns
     * @param colors array of colors, one for each column
     */
    public void setColumnColor(Color[] colors){
       // One color is needed for every column, or the call is rejected before any row is changed.
       if(colors.length != table.getColumnCount()){
           throw new IllegalArgumentException("Wrong data");
       }
       
       // Set the color on all table items
       TableItem[] items = table.getItems();
       // Only items that exist when this is called get the colors.
       for(int i=0;i<items.length;i++){
           for(int j=0;j<colors.length;j++){
               items[i].setBackground(j, colors[j]);
           }
       }
    }
}

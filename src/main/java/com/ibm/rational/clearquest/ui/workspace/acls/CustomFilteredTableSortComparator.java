package com.ibm.rational.clearquest.ui.workspace.acls;

import com.ibm.rational.common.core.internal.g11n.StringUtil;

import java.util.Comparator;

/**
 * <p>
 * CustomFilteredTableSortComparator is a comparator that handels type String.
 * This should be generic to handle all types, but not required for the moment.
 * </p>
 */
public class CustomFilteredTableSortComparator implements Comparator {

    /**
     * This is a plain index into the holder's column array, so it must be 0 or greater when
     * compare runs.
     */
    private int sortColumn;
    private int sortType;

    /**
     * CustomFilteredTableSortComparator constructor
     * @param sortColumn column to sort on
     * @param sortType type to sort on
     * @see CustomFilterableTable
     */
    public CustomFilteredTableSortComparator(int sortColumn, int sortType) {
        // Initialize member variables
        this.sortColumn = sortColumn;
        // Any negative type sorts ascending, and zero or a positive type sorts descending.
        this.sortType = sortType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
        CustomTableDataHolder data1 = null;
        CustomTableDataHolder data2 = null;
        // Check the type of sort we are using
        if (sortType < 0) {
            // Ascending keeps the natural argument order; otherwise the arguments are swapped,
            // which reverses the order without negating the result.
            data1 = (CustomTableDataHolder) o1;
            data2 = (CustomTableDataHolder) o2;
        } else {
            data1 = (CustomTableDataHolder) o2;
            data2 = (CustomTableDataHolder) o1;
        }

        // A null column value is passed straight to StringUtil.compare.
        return StringUtil.compare(data1.getColumnString(sortColumn),
                data2.getColumnString(sortColumn));
    }

    /**
     * Get the column we are sorting on
     * @return column number that we are sorting on 
     */
    public int getSortColumn() {
        return sortColumn;
    }

    /**
     * Set the column to sort data on 
     * @param sortColumn column number to sort data on
     */
    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    /**
     * Retrieve the sort type
     * @return int type to sort on
     * @see CustomFilterableTable
     */
    public int getSortType() {
        return sortType;
    }

    /**
     * Set the sort type
     * @param sortType sort type to use to sort data
     * @see CustomFilterableTable
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}

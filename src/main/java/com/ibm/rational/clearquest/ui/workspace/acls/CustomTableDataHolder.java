package com.ibm.rational.clearquest.ui.workspace.acls;

/**
 * <p>
 * This is the data super tyep used to put data into a virtual table. The data
 * contained in this class replaces TableItem data values. The data is now a
 * super type rather than an array of strings. This allow us to easily display
 * filtered and sorted data. The set filter column setting allows us to set a
 * column and then filter the data on that column.
 * </p>
 */
public class CustomTableDataHolder {

    // Member variables
    private int numberOfColumns;
    /**
     * The constructor keeps the caller's array without copying it, so changes made through
     * setColumnData(int, String) also appear in that array.
     */
    private String[] columnData;
    /**
     * The filter column counts from 1, so column n reads columnData[n-1]. With the default of 0,
     * getKeyCharacter and getFilterString throw an out-of-bounds error.
     */
    private int filterColumn = 0;
    private int keyCharacterIndex = 0;

    /**
     * CustomTableDataHolder constructor
     * 
     * @param numberOfColumns
     *            number of columns supported in data set
     * @param columnData
     *            initial values for the column data
     */
    public CustomTableDataHolder(int numberOfColumns, String[] columnData) {
        // The column count and the array length must match when the holder is built;
        // setNumberOfColumns later does not check this.
        if (numberOfColumns != columnData.length) {
            throw new IllegalArgumentException();
        }

        this.numberOfColumns = numberOfColumns;
        this.columnData = columnData;
    }

    /**
     * Get the colum data
     * 
     * @return String array of column data
     */
    public String[] getColumnData() {
        return columnData;
    }

    /**
     * Set the column data
     * 
     * @param columnData
     *            new column data set
     */
    public void setColumnData(String[] columnData) {
        this.columnData = columnData;
    }

    /**
     * Set the data for the given location
     * 
     * @param index
     *            index of data to be added
     * @param data
     *            data to add.
     */
    public void setColumnData(int index, String data) {
        this.columnData[index] = data;
    }

    /**
     * Get the column that data is filtered off of
     * 
     * @return interger value for column
     */
    public int getFilterColumn() {
        return filterColumn;
    }

    /**
     * Set the column to filter on
     * 
     * @param filterColumn
     *            integer value for column
     */
    public void setFilterColumn(int filterColumn) {
        // The bound is inclusive because filter columns count from 1; for example, 3 columns
        // accept 3, which reads index 2.
        if (filterColumn > this.numberOfColumns) {
            throw new IllegalArgumentException();
        }

        this.filterColumn = filterColumn;
    }

    /**
     * Get the number of columns supported for this data set
     * 
     * @return integer value of columns supported
     */
    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    /**
     * Set the number of columns supported for this data set.
     * 
     * @param numberOfColumns
     *            integer value of columns supported
     */
    public void setNumberOfColumns(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    /**
     * Returns the index Character used for the given filter, based on the given
     * index Characterater number and filter column.
     * 
     * @return Index Character value for the selected column
     */
    public Character getKeyCharacter() {
        // Used to get the keyCharacterIndexer
        int filterCol = getFilterColumn() - 1;
        // A filter column of 1 reads column index 0.
        String value = columnData[filterCol];

        // Check for null and no value
        if (value == null || value.equals(""))
            return new Character(' ');

        // keyCharacterIndex is always 0 here, so the key is the first character of the filter
        // value, and an empty or null value gets a space as its key.
        return new Character(value.charAt(keyCharacterIndex));
    }

    /**
     * Returns the string to be filtered on.
     * 
     * @return String value for the column
     */
    public String getFilterString() {
        int filterCol = getFilterColumn() - 1;
        // This may return null, and filterValues calls toLowerCase on the result.
        return columnData[filterCol];
    }

    /**
     * Returns the string from the given column
     * 
     * @param index
     *            column index to get data from
     * @return string value for index
     */
    public String getColumnString(int index) {
        return columnData[index];
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // This prints the array's identity rather than the column values.
        return columnData.toString();
    }
}

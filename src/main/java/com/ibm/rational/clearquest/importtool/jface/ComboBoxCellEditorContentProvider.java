package com.ibm.rational.clearquest.importtool.jface;

/**
 * 
 * Provide a string array to a ComboBoxCellEditor base on the input object
 * The input object is the Table input in a TableViewer. And also
 * is used in cell editors
 *
 */
public interface ComboBoxCellEditorContentProvider
{
	/**
	 * Called on each mouse-down with the row's model object; the result becomes the combo items
	 * for that cell.
	 */
	String[] getContent(Object o);
}

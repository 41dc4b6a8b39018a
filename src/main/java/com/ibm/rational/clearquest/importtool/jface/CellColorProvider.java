/*
 * Lets a table viewer ask for the background color of each cell by row object and column index.
 */
package com.ibm.rational.clearquest.importtool.jface;

import org.eclipse.swt.graphics.Color;

public interface CellColorProvider 
{
	Color getColor(Object o, int columnIndex);
}

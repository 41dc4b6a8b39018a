/*
 * Gives each table column's text and image by passing the column index to the row item; anything
 * that is not a log view item gets empty text and no image.
 */
package com.ibm.rational.clearquest.testmanagement.ui.logview;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class LogViewLabelProvider extends LabelProvider implements ITableLabelProvider 
{
	
	public LogViewLabelProvider()
	{
	}
	
	public String getColumnText(Object obj, int index) {

		if (obj instanceof LogViewProviderBaseItem)
		{
			LogViewProviderBaseItem item = (LogViewProviderBaseItem) obj;
			return item.getColumnText(index);
		}
		
		return "";
	}
	
	public Image getColumnImage(Object obj, int index) {

		if (obj instanceof LogViewProviderBaseItem)
		{
			LogViewProviderBaseItem item = (LogViewProviderBaseItem)obj;
			return item.getColumnImage(index);
		}
		
		return null;
	}



}

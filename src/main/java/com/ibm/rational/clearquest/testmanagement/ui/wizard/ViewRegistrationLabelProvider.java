/*
 * Supplies column text and a status icon for table rows that are ProjectViewIterationRecord
 * objects, with column positions fixed by the integer fields. The pin-state text is derived from
 * the captured, match, overridden and floating flags, and the status column shows a warning icon
 * only for captured rows that do not match. A CQServiceException gives empty text or no image
 * instead of propagating. Icons are cached per descriptor and released in dispose.
 */
package com.ibm.rational.clearquest.testmanagement.ui.wizard;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ViewRegistrationLabelProvider implements ITableLabelProvider 
{
	/**
	 * Column indices 0 to 6; they must match the order of the table's columns, because each getter
	 * compares columnIndex against them.
	 */
	int STATUS = 0;
	int PROJECT = 1;
	int ITERATION = 2;
	int TAG = 3;
	int PATH = 4;
	int PINNED = 5;
	int CONNECTION = 6;
	
    private Map m_imageTable = new Hashtable(6);

	// Provides the label for a specific column in the table viewer 
	public String getColumnText(Object element, int columnIndex) 
	{
		try {
		ProjectViewIterationRecord item = (ProjectViewIterationRecord) element; 
		if (columnIndex == this.STATUS) return ""; 
		else if (columnIndex == this.TAG)
			return item.getView().getTag(); 
		else if (columnIndex == this.PATH)
			return item.getView().getPath(); 
		else if (columnIndex == this.PROJECT)
			return item.getProjectName(); 
		else if (columnIndex == this.ITERATION)
			return item.getIterationName(); 
		else if (columnIndex == this.PINNED)
		{
			// Captured and matching gives Pinned. Captured but not matching gives Overridden or
			// Mismatched. Not captured gives Floating, or blank if the row is not floating either.
			if( item.isCaptured() )
			{
				if( item.isMatch() )
				{
					return Messages.getString( "ViewRegistrationLabelProvider.Pinned" );
				}
				if (item.isOverridden())
				{
					return Messages.getString( "ViewRegistrationLabelProvider.Overridden" );
				}
				else
				{
					return Messages.getString( "ViewRegistrationLabelProvider.Mismatched" );
				}
			} else if (item.isFloating())
			{
				return Messages.getString( "ViewRegistrationLabelProvider.Floating" );
			}
			else
			{
				return "";
			}
		}
		else if (columnIndex == this.CONNECTION)
				return item.getAuthorization();
		
		return ""; 
		}
		catch (CQServiceException e)
		{
			return "";
		}
	} 
	
	// Provides the image for a specific column in the table viewer 
	public Image getColumnImage(Object element, int columnIndex ) 
	{
		try {
			
		if (columnIndex != this.STATUS) 
			return null; 
			
		boolean bMatch = false; 
		ProjectViewIterationRecord item = (ProjectViewIterationRecord) element; 				
		bMatch = item.isMatch();
		
		// Uncaptured rows get no icon even when they do not match; only captured, mismatched rows
		// get the warning.
		if( !item.isCaptured() )
			return null;
			
		if (bMatch) 
			return null; 
		else
		{
			return getImage(CQTMImages.WARNING_ICON); 
		}
		}
		catch (CQServiceException e)
		{
			return null; 
		}
 
	}
    private Image getImage(ImageDescriptor descriptor) {
        // Keyed by descriptor, so every warning row shares one Image instead of creating a new one
        // per row.
        Image image = (Image) m_imageTable.get(descriptor);
        if (image == null) {
            image = descriptor.createImage();
            m_imageTable.put(descriptor, image);
        }
        return image;
    }


	 public void addListener(ILabelProviderListener listener) { } 
	 
	 public final void dispose() { 
		 Iterator images=m_imageTable.values().iterator(); 
		 while (images.hasNext() ) {
			 ((Image) images.next()).dispose(); 
		 }
		 // After dispose the cache is gone, so the provider must not be asked for images again.
		 m_imageTable=null; 
		 } 
				
	 public boolean isLabelProperty(Object element, String property) 
	 	{ return false; 
	 }
	 
	 public void removeListener(ILabelProviderListener listener) { } 


}

package com.ibm.rational.clearquest.ui.connections;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Column 0 shows the location name, column 1 the connection state.
 */
public class ConnectionsLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	/* We don't have a meaningful image for this view
	 * 
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		/*
		 * receive a list, but return a string; each list represents a row
		 * and can be indexed to retrieve information for different 
		 * columns
		 */
		List loginDataList = (List)element;
		switch ( columnIndex )
		{
			case 0:
			{
			    return (String)loginDataList.get(2);
			}
			case 1:
			{
			    /*
			     * index 2 holds the location name, index 4 the provider name
			     */
			    String providerName = (String)loginDataList.get(4);
			    String currentLocationName = (String)loginDataList.get(2);
			    // Expired is only reported for connected locations; otherwise Connected or Not
			    // Connected.
			    boolean isConnected = ConnectionManagementHelper.isConnected(providerName, currentLocationName);
			    if (isConnected) {
			        if( ConnectionManagementHelper.
			        		isExpired( providerName, currentLocationName ) ) {
			        	return( ConnectionManagementMessages.
			        			getString( "Expired" ) ); //$NON-NLS-1$
			        }
			        return ConnectionManagementMessages.getString( "Connected" ); //$NON-NLS-1$
			    } else {
			        return ConnectionManagementMessages.getString( "Not.Connected" ); //$NON-NLS-1$        
			    }
			}
		}
		// Any column other than 0 or 1 has no text.
		return null;
	}
}

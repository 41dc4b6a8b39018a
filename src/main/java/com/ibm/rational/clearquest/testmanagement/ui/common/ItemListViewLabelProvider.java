/*
 * Turns IComputersAndGroups elements into table cells. Column 0 shows the name, with an icon for a
 * Computer or a ComputerGroup. Column 1 shows the address, and any other column shows a fixed
 * message. Icon images are created lazily from their descriptors, cached per descriptor, and
 * disposed together when the provider is disposed.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.Computer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerGroup;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IComputersAndGroups;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ItemListViewLabelProvider implements ITableLabelProvider {

    /**
     * Maps each ImageDescriptor to the one Image created from it; dispose sets this to null, so no
     * image may be requested afterward.
     */
    private Map m_imageTable = new Hashtable(6);

    /**
     * Get the Image to associated with this column
     */
    public Image getColumnImage(Object obj, int col) { 

        if( obj == null)
        {
            return null;
        }
        
        // Only column 0 carries an icon; other columns, and objects that are neither a Computer
        // nor a ComputerGroup, get null.
        switch(col) {
        case 0:
            if( obj instanceof Computer )
            {
                return getImage(CQTMImages.COMPUTER_ICON);
            }
            if( obj instanceof ComputerGroup )
            {
                return getImage(CQTMImages.COMPUTER_GROUP_ICON);
            }

            break;
        }
        return null;
    }

    /**
     * Get the Text to associated with this column
     */
    public String getColumnText(Object obj, int col) {
        // The cast assumes every row element implements IComputersAndGroups; anything else throws
        // ClassCastException.
        IComputersAndGroups  comp = ( IComputersAndGroups )obj;
        if (col==0)
            return comp.getName();
        else if( col == 1 )
        {
            return comp.getAddress();
        }
        return Messages.getString("ItemListViewLabelProvider.0"); //$NON-NLS-1$
    }

    public void addListener(ILabelProviderListener listener) { }
    public void dispose() {
        Iterator images = m_imageTable.values().iterator();
        while (images.hasNext())
        {
            ((Image) images.next()).dispose();
        }

        m_imageTable = null;
    }

    /**
     * Return the Image Associated with this Descriptor
     * 
     * @param descriptor The descriptor to check
     * @return The Image to Draw
     */
    private Image getImage(ImageDescriptor descriptor) {
        Image image = (Image) m_imageTable.get(descriptor);
        if (image == null) {
            // The first request for a descriptor creates its Image, and later requests reuse it,
            // so at most one Image per icon exists until dispose.
            image = descriptor.createImage();
            m_imageTable.put(descriptor, image);
        }
        return image;
    }

    public boolean isLabelProperty(Object element, String property) {
        return false;
    }
    public void removeListener(ILabelProviderListener listener) { }
}

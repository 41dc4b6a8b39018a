/*
 * A tree label provider that gets each element's text and image location from the console adapter.
 * It turns the location into an image through CQTMImages, relative to the adapter's class, and
 * caches one Image per descriptor.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ConsoleAdapterTreeViewerLabelProvider extends LabelProvider {
	
	private IConsoleAdapter consoleAdapter;
	/**
	 * Static, so a single cache keyed by ImageDescriptor serves every instance of this provider.
	 */
	private static Map m_imageTable = new Hashtable(6);

	public ConsoleAdapterTreeViewerLabelProvider() {
		super();
	}
	
	public void setConsoleAdapter(IConsoleAdapter CAdapter) {
		consoleAdapter = CAdapter;
	}
	
    public IConsoleAdapter getConsoleAdapter(IConsoleAdapter CAdapter) {
        return consoleAdapter;
    }

	/**
	 * Creates the Image only on the first request for a descriptor, and afterwards returns the
	 * cached instance.
	 */
	private Image getImage(ImageDescriptor descriptor) {
		// Ensure there's only one instance of each Image.
		Image image = (Image)m_imageTable.get(descriptor);
		if (image==null) {
			image = descriptor.createImage();
			m_imageTable.put(descriptor, image);
		}
		return image;
	}	


	/**
	 * Needs setConsoleAdapter to have been called first, because both this method and getText call
	 * the adapter directly.
	 */
	public Image getImage(Object element) {        	
		String imageLocation = consoleAdapter.getImage(element);
		 
		ImageDescriptor descriptor = CQTMImages.getImage(consoleAdapter.getClass(), imageLocation);

		return getImage(descriptor);
	}

	public String getText(Object element) {
		return consoleAdapter.getText(element);
	}
}

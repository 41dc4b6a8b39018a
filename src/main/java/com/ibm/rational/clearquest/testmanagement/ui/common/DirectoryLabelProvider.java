/*
 * Supplies tree labels and icons: project entries get a project icon and their name, directories
 * get a folder icon, and plain files get a name and no icon. Images are cached in a static table
 * keyed by descriptor, so every instance shares one image per descriptor.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DirectoryLabelProvider extends LabelProvider {
	private static Map m_imageTable = new Hashtable(6);
	
	/**
	 * Creates the image on the first request for a descriptor and reuses it afterwards.
	 */
	private Image getImage(ImageDescriptor descriptor) {
		Image image = (Image) m_imageTable.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			m_imageTable.put(descriptor, image);
		}
		
		return image;
	}
	
	public Image getImage(Object element) {
		boolean bIsDirectory = false;
		
		if (element instanceof SimpleFileLocation) {
			return getImage(CQTMImages.PROJECT_ICON);
		}
		
		if (element instanceof File) {
			bIsDirectory = ((File)element).isDirectory();
			if (! bIsDirectory)
				return null;
	
			return getImage(CQTMImages.FOLDER_ICON);
		}
		
		return null;
	}
	
	/**
	 * Types other than SimpleFileLocation and File get null text.
	 */
	public String getText(Object element) {

		if (element instanceof SimpleFileLocation) {
			return ((SimpleFileLocation) element).getName();
		}
		
		if (element instanceof File) {
			return ((File) element).getName();
		}
		
		return null;
	}
}

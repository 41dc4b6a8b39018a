/*
 * Supplies tree icons from the plugin's shared image registry. Top-level wizard nodes get a folder
 * image and every other node gets a display-field image. Each image is created from a gif beside
 * this class on its first request, then cached under its key.
 */
package com.ibm.rational.clearquest.ui.query.wizard.tree;

import com.ibm.rational.clearquest.ui.CQUIPlugin;
import com.ibm.rational.common.ui.internal.tree.TreeLabelProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class CQAttributeTreeLabelProvider extends TreeLabelProvider
{
	public static final String FOLDER     = "com.ibm.rational.clearquest.ui.query.folder";
	public static final String DISPLAY_FIELD     = "com.ibm.rational.clearquest.ui.query.displayfield";
	

	public Image getImage( Object obj )
	{
		ImageRegistry imageRegistry = CQUIPlugin.getDefault().getImageRegistry();
		
		String imageDescriptorKeyToFind = null;
		
		if ( obj instanceof CQWizardTopLevelAbstractParentTreeNode )
			imageDescriptorKeyToFind = FOLDER;
		else
			imageDescriptorKeyToFind = DISPLAY_FIELD;

		Image image = imageRegistry.get( imageDescriptorKeyToFind );
		
		if ( image == null )
		{
			// Comparing by identity works here because the key always holds one of the two
			// constant references.
			if ( imageDescriptorKeyToFind == FOLDER )
				image = ImageDescriptor.createFromFile( CQAttributeTreeLabelProvider.class, "folder.gif" ).createImage();
			else
				image = ImageDescriptor.createFromFile( CQAttributeTreeLabelProvider.class, "displayfield.gif" ).createImage();
			// Once registered, the image is reused by later calls rather than being created again.
			imageRegistry.put( imageDescriptorKeyToFind, image );
		}
		
		return image;
	}
}

package com.ibm.rational.clearquest.testmanagement.ui.common;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ITreeNode;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestPlanFolder;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TestPlanSelectLabelProvider extends LabelProvider {

	/**
	 * Images are only initialized once.
	 */
	private static Image tpImage = null;
	private static Image arImage = null;
	private static Image folderImage = null;
	
	/**
	 * Override the getImage() method.  Pick the appropriate image
	 * to be displayed based on the element type: projects, test plan
	 * folders, and test plans.
	 */
	public Image getImage(Object element) {
		if(element instanceof CQProject) {
				if(arImage == null)
				{
					ImageDescriptor descriptor = CQTMImages.ASSETREGISTRY;
					arImage = descriptor.createImage();
				}
				return arImage;
		}
		else if(element instanceof TestPlanFolder){
			if(folderImage == null)
			{
				ImageDescriptor descriptor = CQTMImages.FOLDER_ICON;
				folderImage = descriptor.createImage();
			}
			return folderImage;
		}
		else {
			if(tpImage == null) {
				ImageDescriptor descriptor = CQTMImages.TESTPLAN;
				tpImage = descriptor.createImage();
			}
			return tpImage;
		}
	}
	
	/**
	 * Customize the getText() method.
	 */
	public String getText(Object element) {
		if( element instanceof ITreeNode ) {
			ITreeNode ltn = (ITreeNode)element;
			return ltn.getNodeText();
		}
		// Non-node elements are shown with empty text rather than their toString value.
		return "";
	}	
}

/*
 * Label provider for the folder tree. It gives every element the same folder icon. Artifacts are
 * labelled with their display name, and known artifact type names map to fixed folder display
 * names. Anything else falls back to the default LabelProvider text.
 */
package com.ibm.rational.clearquest.testmanagement.ui.dialogs;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.clearquest.testmanagement.ui.icons.CQTMImages;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TestFoldersLabelProvider extends LabelProvider
{
	/**
	 * A single image shared by every instance and returned for every element. It is created from
	 * CQTMImages.FOLDER_ICON on the first getImage call.
	 */
	private static Image folderImage = null;
    
	public TestFoldersLabelProvider() 
	{
		
	}

	public Image getImage(Object element) 
	{	
	    if (folderImage == null) 
	    {
	    	ImageDescriptor descriptor = CQTMImages.FOLDER_ICON;
	    	folderImage = descriptor.createImage();
	    }
	    
	    return folderImage;
	}
		
	public String getText(Object element) 
	{
		// The test is on the implementation class, while the display name is fetched through the
		// CQArtifact interface with false as its second argument.
		if( element instanceof CQArtifactImpl)
			return  TestAssetBrowserUtil.getDisplayName((CQArtifact)element,false);
		
		// Artifact types are the root nodes that the content provider returns. For example,
		// "TMTestSuite" maps to the test suite folder display name, while an unlisted name such as
		// "TMFolder" falls through to super.getText.
		if (element instanceof CQArtifactType)
		{
			String sName = ((CQArtifactType)element).getTypeName();
    		if (sName.equals("TMAssetRegistry"))
    		{
    			return TestAssetBrowserConstants.TM_TEST_ASSET_REGISTRY_FOLDER_DISPLAY_NAME;
    		}
        	if (sName.equals("TMIteration"))
                return TestAssetBrowserConstants.TM_TEST_ITERATION_FOLDER_DISPLAY_NAME;
        	if (sName.equals("TMComputer"))
                return TestAssetBrowserConstants.TM_COMPUTER_FOLDER_DISPLAY_NAME;
        	if (sName.equals("TMComputerGroup"))
                return TestAssetBrowserConstants.TM_COMPUTER_GROUP_FOLDER_DISPLAY_NAME;
        	if (sName.equals("TMTestSuite"))
                return TestAssetBrowserConstants.TM_TEST_SUITE_FOLDER_DISPLAY_NAME;
        	if (sName.equals("TMConfiguration"))
                return TestAssetBrowserConstants.TM_TEST_CONFIGURATION_FOLDER_DISPLAY_NAME;

			
		}
		// LabelProvider's default text is the element's toString, or an empty string for null.
		return super.getText(element);
	}
}

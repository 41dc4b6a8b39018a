package com.ibm.rational.clearquest.testmanagement.ui.icons;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This class is used to maintain a instance image descriptors and present them to the user interface 
 * as required, without having to reload them from disk every time
 */
public class CQTMImages {
    public static final ImageDescriptor ERROR_ICON;
    public static final ImageDescriptor WARNING_ICON;
    public static final ImageDescriptor REGISTER_LOCATION_ICON;
    public static final ImageDescriptor UNREGISTER_LOCATION_ICON;
    public static final ImageDescriptor EDIT_LOCATION_ICON;
    public static final ImageDescriptor FILTER_PROJECT_ICON;
    public static final ImageDescriptor REGISTER_VIEW_ICON;
    public static final ImageDescriptor UNREGISTER_VIEW_ICON;
    public static final ImageDescriptor CHANGE_CONFIGURATION_SPEC_ICON;
    public static final ImageDescriptor CAPTURE_ITERATION_ICON;
    public static final ImageDescriptor RELEASE_ITERATION_ICON;
    public static final ImageDescriptor FOLDER_ICON;
    public static final ImageDescriptor PROJECT_ICON;
    public static final ImageDescriptor OVERRIDE_ITERATION_ICON;
    public static final ImageDescriptor EXECUTE_ICON;
    public static final ImageDescriptor COMPUTER_ICON;
    public static final ImageDescriptor COMPUTER_GROUP_ICON;
    public static final ImageDescriptor CONNECT_CCRC_BANNER;
    public static final ImageDescriptor CONNECT_CCRC_ICON;



    public static final ImageDescriptor REGISTER_LOCATION_BANNER;
    public static final ImageDescriptor CHANGE_VIEW_BANNER;
    public static final ImageDescriptor OVERRIDE_ITERATION_BANNER;
    public static final ImageDescriptor EXECUTETESTCASE_BANNER;
    public static final ImageDescriptor FILTER_PROJECT_BANNER;
    public static final ImageDescriptor REGISTER_VIEW_BANNER;
    public static final ImageDescriptor EDIT_LOCATION_BANNER;
    public static final ImageDescriptor EDIT_VIEW_BANNER;
    public static final ImageDescriptor IMPORT_BANNER;
    public static final ImageDescriptor FILESELECTION_BANNER;
    public static final ImageDescriptor NEW_CONFIGURATION_BANNER;
    public static final ImageDescriptor EDIT_CONFIGURATION_BANNER;
    public static final ImageDescriptor NEW_ATTRIBUTE_BANNER;
    public static final ImageDescriptor EDIT_ATTRIBUTE_BANNER;

    public static final ImageDescriptor CHECK;
	public static final ImageDescriptor CHECK_DISABLE;
	public static final ImageDescriptor UNCHECK;
	public static final ImageDescriptor UNCHECK_DISABLE;
	public static final ImageDescriptor COMMIT;
	public static final ImageDescriptor COMMIT_DISABLE;
	public static final ImageDescriptor REMOVE;
	public static final ImageDescriptor REMOVE_DISABLE;
	public static final ImageDescriptor REMOVEALL;
	public static final ImageDescriptor REMOVEALL_DISABLE;
	public static final ImageDescriptor SUITEDETAILS;
    public static final ImageDescriptor SUITEDETAILS_DISABLE;
    public static final ImageDescriptor OPENLOG;
    public static final ImageDescriptor OPENLOG_DISABLE;
	public static final ImageDescriptor DEFAULTTYPE;
    public static final ImageDescriptor TESTSUITE;
    public static final ImageDescriptor ASSETREGISTRY;
	public static final ImageDescriptor TESTPLAN;
    public static final ImageDescriptor OPENSCRIPT;
    public static final ImageDescriptor OPENSCRIPT_DISABLE;

    //Icon utility images
    static {
    	// These constants use the String overload below, which builds a fresh descriptor each time
    	// and does not go through the cache.
    	CHECK = getImage ("elcl16/select_all"); //$NON-NLS-1$
    	CHECK_DISABLE = getImage ("dlcl16/select_all"); //$NON-NLS-1$
    	UNCHECK = getImage ("elcl16/unselect_all"); //$NON-NLS-1$
    	UNCHECK_DISABLE = getImage ("dlcl16/unselect_all"); //$NON-NLS-1$
    	COMMIT = getImage ("elcl16/commitlogs"); //$NON-NLS-1$
    	COMMIT_DISABLE = getImage ("dlcl16/commitlogs"); //$NON-NLS-1$
    	REMOVE  = getImage ("elcl16/remove");  //$NON-NLS-1$
    	REMOVE_DISABLE  = getImage ("dlcl16/remove");  //$NON-NLS-1$
    	REMOVEALL = getImage ("elcl16/remove_all"); //$NON-NLS-1$
    	REMOVEALL_DISABLE = getImage ("dlcl16/remove_all"); //$NON-NLS-1$
    	SUITEDETAILS = getImage ("elcl16/detail_popup"); //$NON-NLS-1$
        // The disabled variant reads the same elcl16 file as the enabled one, so both states show
        // the same image.
        SUITEDETAILS_DISABLE = getImage ("elcl16/detail_popup"); //$NON-NLS-1$
        OPENLOG = getImage ("elcl16/openlog"); //$NON-NLS-1$
        OPENLOG_DISABLE = getImage ("dlcl16/openlog"); //$NON-NLS-1$
		DEFAULTTYPE  = getImage ("obj16/default_testtype");  //$NON-NLS-1$
    	TESTSUITE  = getImage ("obj16/gentestsuite");  //$NON-NLS-1$
    	ASSETREGISTRY  = getImage ("obj16/assetregistry");  //$NON-NLS-1$
    	TESTPLAN  = getImage ("obj16/testplan");  //$NON-NLS-1$
    	OPENSCRIPT = getImage ("elcl16/openscript"); //$NON-NLS-1$
    	OPENSCRIPT_DISABLE = getImage ("dlcl16/openscript"); //$NON-NLS-1$



	   	PROJECT_ICON 		= ImageDescriptor.createFromFile(CQTMImages.class, "obj16/prj_obj.gif"); //$NON-NLS-1$
	   	FOLDER_ICON 		= ImageDescriptor.createFromFile(CQTMImages.class, "obj16/fldr_obj.gif"); //$NON-NLS-1$
	    ERROR_ICON			= ImageDescriptor.createFromFile(CQTMImages.class, "obj16/error.gif"); //$NON-NLS-1$
	    WARNING_ICON 		= ImageDescriptor.createFromFile(CQTMImages.class, "obj16/warning.gif"); //$NON-NLS-1$
	    REGISTER_LOCATION_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/register_location.gif"); //$NON-NLS-1$
	    REGISTER_VIEW_ICON  = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/register_view.gif"); //$NON-NLS-1$
	    UNREGISTER_VIEW_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/unregister_view.gif"); //$NON-NLS-1$
		CAPTURE_ITERATION_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/pin_iteration.gif");	 //$NON-NLS-1$
		CHANGE_CONFIGURATION_SPEC_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/chng_config_spec.gif");	 //$NON-NLS-1$
		OVERRIDE_ITERATION_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/ove_pin_iteration.gif");	 //$NON-NLS-1$
		RELEASE_ITERATION_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/unpin_iteration.gif");	 //$NON-NLS-1$
		UNREGISTER_LOCATION_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/unregister_location.gif");	 //$NON-NLS-1$
		EDIT_LOCATION_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/edit_location.gif");	 //$NON-NLS-1$
		FILTER_PROJECT_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "elcl16/filter_location.gif");	 //$NON-NLS-1$
		EXECUTE_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "dlcl16/run_16.gif");	 //$NON-NLS-1$
		COMPUTER_ICON =  ImageDescriptor.createFromFile(CQTMImages.class, "obj16/computer_obj.gif");	 //$NON-NLS-1$
		COMPUTER_GROUP_ICON =  ImageDescriptor.createFromFile(CQTMImages.class, "obj16/computergroup_obj.gif");	 //$NON-NLS-1$
		
		CHANGE_VIEW_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/changeview.gif"); //$NON-NLS-1$
		OVERRIDE_ITERATION_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/overrideiteration.gif"); //$NON-NLS-1$
	    EDIT_LOCATION_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/editlocation.gif"); //$NON-NLS-1$
	    EDIT_VIEW_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/editview.gif"); //$NON-NLS-1$
	    REGISTER_VIEW_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/registerview.gif"); //$NON-NLS-1$
	    REGISTER_LOCATION_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/registerlocation.gif"); //$NON-NLS-1$
	    EXECUTETESTCASE_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/executetestcase.gif"); //$NON-NLS-1$
	    IMPORT_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/import.gif"); //$NON-NLS-1$
	    FILESELECTION_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/fileselection.gif"); //$NON-NLS-1$
	    // This banner loads the same file as OVERRIDE_ITERATION_BANNER.
	    FILTER_PROJECT_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/overrideiteration.gif"); //$NON-NLS-1$
	    NEW_CONFIGURATION_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/newconfiguration.gif"); //$NON-NLS-1$
	    EDIT_CONFIGURATION_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/editconfiguration.gif"); //$NON-NLS-1$
	    NEW_ATTRIBUTE_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/newattribute.gif"); //$NON-NLS-1$
	    EDIT_ATTRIBUTE_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/editattribute.gif"); //$NON-NLS-1$
	    CONNECT_CCRC_BANNER = ImageDescriptor.createFromFile(CQTMImages.class, "wizban/connect_wiz.gif");//$NON-NLS-1$
	    CONNECT_CCRC_ICON = ImageDescriptor.createFromFile(CQTMImages.class, "obj16/modelconnect.gif");//$NON-NLS-1$  
    }

    /**
     * One table caches two kinds of values: Image keyed by ImageDescriptor, and ImageDescriptor
     * keyed by Aggregate.
     */
    private static Map imageTable = new Hashtable(60);
    
    /**
     * Must be called by the owners of the images, when they dispose themselves.
     * 
     * This is required to clear out the image cache after the dispose is done. It is not
     * mandatory to perform this in this plugin, as all the images used in this plugin
     * are drawn from the workbench.
     */
    public final void dispose() {
    	// Only Image values are disposed; descriptors in the table need no disposal.
    	Iterator iter = imageTable.values().iterator();
    	while (iter.hasNext()) {
    		// the table also caches image descriptors, which need no disposal
    		Object value = iter.next();
    		if (value instanceof Image) {
    			((Image)value).dispose();
    		}
    	}
    	// After dispose the table is emptied, so any later getImage call on the cache builds
    	// fresh entries; the method is final and instance-level although the cache is
    	// static.
    	imageTable.clear();
    }
    
    /**
     * Gets the image corresponding to the image descriptor from the resource hash. 
     * If this image is not present in the resource hash, creates the image, adds it
     * to the hash, and returns it to the caller 
     * @param imageDescriptor the image desc, used to create the image
     * @return the image corresponding to this image desc
     */
    public static Image getImage(ImageDescriptor imageDescriptor) {
    	// Repeated calls with the same descriptor return the same Image, so callers must not
    	// dispose it themselves.
    	Image image = (Image)imageTable.get(imageDescriptor);
    	if (image == null) {
    		// createImage is called only on a cache miss, so each descriptor makes at most one
    		// Image while the table lives.
    		image = imageDescriptor.createImage();
			imageTable.put(imageDescriptor, image);    		
    	}
    	return image;
    }
    
    /**
     * Gets the imageDescriptor that corresponds to the location and image file, from the resource hash.
     * @param location the class who's location is used as the base path of the image file
     * @param imageFile the image file, relative to the class location
     */
    public static ImageDescriptor getImage(Class location, String imageFile) {
		// The Aggregate key lets equal class and file pairs find the same descriptor even though a
		// new key object is built on each call.
		Aggregate key = new Aggregate(location, imageFile);
		ImageDescriptor imgDesc = (ImageDescriptor)imageTable.get(key);
    	if (imgDesc == null) {
    		imgDesc = ImageDescriptor.createFromFile(location, imageFile);
    		imageTable.put(key, imgDesc);
    	}
    	return imgDesc;
    }
    
    static ImageDescriptor getImage(String imageName) {
       	return ImageDescriptor.createFromFile(CQTMImages.class, imageName + ".gif"); //$NON-NLS-1$
    }
}

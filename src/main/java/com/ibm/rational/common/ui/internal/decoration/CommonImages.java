package com.ibm.rational.common.ui.internal.decoration;

import com.ibm.rational.common.ui.internal.CommonUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;

/**
 * This singleton contains the images that are used
 * as overlay decorations.
 */
public class CommonImages {

    private static CommonImages instance_;
    /**
     * Image descriptor key for the image that is used to
     * represent a StartupQueryResource change.
     */
    public static final String STARTUP_QUERYRESOURCE_IMAGEDESCRIPTORKEY = "startupqueryresource"; //$NON-NLS-1$
    public static final String MASTERED_REMOTELY_IMAGEDESCRIPTORKEY =
            "masteredremotely"; //$NON-NLS-1$
    /**
     * The same key decides where OverlayImageIcon places this image.
     */
    public static final String LOCKED_BY_OTHER = "Lock"; //$NON-NLS-1$

    /*
     * Images
     */
    private static final ImageDescriptor lockedByOtherDescriptor =
        ImageDescriptor.createFromFile(CommonUIPlugin.class, "locked_by_other.gif"); //$NON-NLS-1$
    /**
     * These two resolve against this class's package, while the locked-by-other image resolves
     * against CommonUIPlugin's package.
     */
    private static final ImageDescriptor startupQueryResourceDescriptor_ =
        ImageDescriptor.createFromFile(CommonImages.class, "startup_queryresource.gif"); //$NON-NLS-1$
    private static final ImageDescriptor remotelyMasteredDescriptor_ =
            ImageDescriptor.createFromFile(CommonImages.class, "mastered_remotely.gif"); //$NON-NLS-1$

    /**
     * Singleton constructor
     */
    private CommonImages(){

    }

    /**
     * Returns the singleton instance of this class
     */
    public static CommonImages getInstance(){
        // Created on first call.
        if(instance_ == null)
            instance_ = new CommonImages();
        return instance_;
    }

    /*
     * Common Image Retrieval Methods
     */
    public ImageData getLockedByOtherImageData() {
        return lockedByOtherDescriptor.getImageData();
    }

    private ImageData getStartupQueryResourceImageData() {
        return startupQueryResourceDescriptor_.getImageData();
    }


    private ImageData getRemotelyMasteredImageData() {
        return remotelyMasteredDescriptor_.getImageData();
    }

	/**
	 * Keys must match exactly, case included. Any other key returns null, and a null key throws
	 * NullPointerException.
	 */
	public ImageData getImageData(String imageKey) {
		if ( imageKey.equals(LOCKED_BY_OTHER) ) {
			return getLockedByOtherImageData();
		}
		else if (imageKey.equals(STARTUP_QUERYRESOURCE_IMAGEDESCRIPTORKEY)) {
			return getStartupQueryResourceImageData();
		}
		else if (imageKey.equals(MASTERED_REMOTELY_IMAGEDESCRIPTORKEY)) {
			return getRemotelyMasteredImageData();
		}
		else {
			return null;
		}
	}
   
 
}

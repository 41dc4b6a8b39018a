/*
 * Builds an icon by drawing a base image and then stacking decoration images from CommonImages
 * over it, one for each string key in a list. organizeImages first maps each key to a corner.
 * drawCompositeImage then looks up each key's image data and places it relative to the base
 * image's size, which is captured once at construction. getImage renders the result as a new SWT
 * image.
 */
package com.ibm.rational.common.ui.internal.decoration;

import java.util.List;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class OverlayImageIcon extends CompositeImageDescriptor  {
	public static final int NONE     = 0;
	public static final int INCOMING = 1;
	public static final int OUTGOING = 2;
	public static final int BOTH     = 3;

	private Image baseImage_;
	private Point sizeOfImage_;
	private List imageKey_;
	private CommonImages commonImages_;

	private static final int TOP_LEFT     = 0;
	private static final int TOP_RIGHT    = 1;
	private static final int BOTTOM_LEFT  = 2;
	private static final int BOTTOM_RIGHT = 3;
	private static final int FULL_OVERLAY = 4;

	/**
	 * Constructs a new {@link OverlayImageIcon}.
	 * @param baseImage the original image to overlay
	 * icons on top of.
	 * @param commonImages a Singleton that contains
	 * common images that we wanted overlaid.
	 * @param imageKey a list of Strings that indicate
	 * which images (from the common images) need to be
	 * overlaid on the base image.
	 */
	public OverlayImageIcon(Image baseImage, CommonImages commonImages, List imageKey) {
		baseImage_ = baseImage;
		commonImages_ = commonImages;
		imageKey_ = imageKey;
		// The size is read once here, so later changes to the base image do not change getSize.
		sizeOfImage_ = new Point(baseImage.getBounds().width, baseImage.getBounds().height);
	}

	
	public OverlayImageIcon(Image baseImage, List imageKey) {
		baseImage_ = baseImage;
		commonImages_ = CommonImages.getInstance();
		imageKey_ = imageKey;
		sizeOfImage_ = new Point(baseImage.getBounds().width, baseImage.getBounds().height);
	}

	protected void drawCompositeImage(int width, int height){
		// The base is drawn first so that every overlay is painted on top of it.
		drawImage(baseImage_.getImageData(), 0, 0);

		int[] locations = organizeImages();

		for(int i = 0; i < imageKey_.size(); i++) {
			ImageData imageData = commonImages_.getImageData((String)imageKey_.get(i));
			// Keys without an image in CommonImages, such as "Owner" and "Delete", are skipped
			// here even though organizeImages assigns them a corner.
			if (imageData == null) {
				continue;
			}
		
			switch(locations[i]){
				case TOP_LEFT:{
					drawImage(
						imageData,
						2,
						0
					);
				}break;

				case TOP_RIGHT:{
					// Aligns the overlay's right edge with the base's; for example, a 7-pixel-wide
					// overlay on a 16-pixel base is drawn at x 9.
					drawImage(
						imageData,
						sizeOfImage_.x - imageData.width,
						0
					);
				}break;

				case BOTTOM_LEFT:{
					drawImage(
						imageData,
						0,
						sizeOfImage_.y - imageData.height
					);
				}break;

				case BOTTOM_RIGHT:{
					drawImage(
						imageData,
						sizeOfImage_.x - imageData.width,
						sizeOfImage_.y - imageData.height
					);
				}break;

				case FULL_OVERLAY:{
					drawImage(
						imageData,
						sizeOfImage_.x / 2,
						sizeOfImage_.y / 2
					);
				}break;
			}
		}
	}
	
	private int[] organizeImages() {
		// Unmatched keys keep the array's default 0, which is TOP_LEFT. Every element must be a
		// non-null String, or the cast or the equals call throws before anything is drawn.
		int [] locations = new int[imageKey_.size()];
		
		for (int i = 0; i < imageKey_.size(); i++) {
			String imageKeyValue = (String)imageKey_.get(i);
			
			if(imageKeyValue.equals(CommonImages.LOCKED_BY_OTHER)){
				locations[i] = TOP_LEFT;
			}
	
			else if(imageKeyValue.equals("Owner")){ //$NON-NLS-1$
				locations[i] = BOTTOM_LEFT;
			}
	
			else if(imageKeyValue.equals("Delete")){ //$NON-NLS-1$
				locations[i] = TOP_RIGHT;
			}
			
			else if(imageKeyValue.equals(CommonImages.MASTERED_REMOTELY_IMAGEDESCRIPTORKEY)) {
				locations[i] = BOTTOM_LEFT;
			}
			
			else if(imageKeyValue.equals(CommonImages.STARTUP_QUERYRESOURCE_IMAGEDESCRIPTORKEY)) {
				locations[i] = TOP_LEFT;
			}
			
		}
		
		return(locations);
	}
	
	protected Point getSize(){
		return sizeOfImage_;
	}

	public Image getImage(){
		// Each call creates a new SWT image, which the caller owns and must dispose.
		return(createImage());
	}

}

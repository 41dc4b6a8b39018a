// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Turns the images item providers return (URLs, EMF URIs, composed images, image descriptors,
 * SWT images) into SWT images, created once and kept for the session.
 */
public class ExtendedImageRegistry {

	private static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map images_ = new HashMap();

	public static ExtendedImageRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the image for the object, or null.
	 */
	public synchronized Image getImage(Object object) {
		if (object == null || object instanceof Image) {
			return (Image) object;
		}
		Image image = (Image) images_.get(object);
		if (image == null || image.isDisposed()) {
			ImageDescriptor descriptor = getImageDescriptor(object);
			image = descriptor == null ? null : descriptor.createImage(false);
			if (image != null) {
				images_.put(object, image);
			}
		}
		return image;
	}

	/**
	 * Returns an image descriptor for the object, or null.
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		if (object == null || object instanceof ImageDescriptor) {
			return (ImageDescriptor) object;
		}
		if (object instanceof Image) {
			return ImageDescriptor.createFromImage((Image) object);
		}
		if (object instanceof URL) {
			return ImageDescriptor.createFromURL((URL) object);
		}
		if (object instanceof URI) {
			try {
				return ImageDescriptor.createFromURL(new URL(object.toString()));
			} catch (MalformedURLException e) {
				return null;
			}
		}
		if (object instanceof ComposedImage) {
			return new ComposedImageDescriptor((ComposedImage) object);
		}
		return null;
	}

	/**
	 * Draws the images of a composed image (e.g. an icon with an overlay) at the places it asks.
	 */
	private class ComposedImageDescriptor extends CompositeImageDescriptor {
		private final ComposedImage composedImage_;

		private final List descriptors_ = new ArrayList();

		private final List sizes_ = new ArrayList();

		ComposedImageDescriptor(ComposedImage composedImage) {
			composedImage_ = composedImage;
			for (Iterator i = composedImage.getImages().iterator(); i.hasNext();) {
				ImageDescriptor descriptor = getImageDescriptor(i.next());
				ImageData data = descriptor == null ? null : descriptor.getImageData(100);
				if (data != null) {
					descriptors_.add(descriptor);
					ComposedImage.Size size = new ComposedImage.Size();
					size.width = data.width;
					size.height = data.height;
					sizes_.add(size);
				}
			}
		}

		protected void drawCompositeImage(int width, int height) {
			List points = composedImage_.getDrawPoints(composedImage_.getSize(sizes_));
			for (int i = 0; i < descriptors_.size() && i < points.size(); i++) {
				ComposedImage.Point point = (ComposedImage.Point) points.get(i);
				drawImage(createCachedImageDataProvider((ImageDescriptor) descriptors_.get(i)), point.x, point.y);
			}
		}

		protected Point getSize() {
			ComposedImage.Size size = composedImage_.getSize(sizes_);
			return new Point(Math.max(1, size.width), Math.max(1, size.height));
		}

		public boolean equals(Object other) {
			return other instanceof ComposedImageDescriptor
					&& composedImage_.equals(((ComposedImageDescriptor) other).composedImage_);
		}

		public int hashCode() {
			return composedImage_.hashCode();
		}
	}
}

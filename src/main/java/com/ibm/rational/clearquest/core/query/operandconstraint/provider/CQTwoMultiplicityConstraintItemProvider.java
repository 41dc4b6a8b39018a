package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.provider.TwoMultiplicityConstraintItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Item provider for CQTwoMultiplicityConstraint objects; it changes only the image, the label and
 * the resource locator of the base provider.
 */
public class CQTwoMultiplicityConstraintItemProvider extends TwoMultiplicityConstraintItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQTwoMultiplicityConstraintItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is created lazily on the first call and cached for every later call.
		if (itemPropertyDescriptors == null) {
			// This call is made for its side effect of setting itemPropertyDescriptors.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the CQTwoMultiplicityConstraint image.
	 */
	public Object getImage(Object object) {
		// The image is resolved through the CQ plugin locator instead of the base provider's
		// locator.
		return getResourceLocator().getImage("full/obj16/CQTwoMultiplicityConstraint");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is a fixed type name with no per-instance detail.
		return getString("_UI_CQTwoMultiplicityConstraint_type");
	}

	/**
	 * This handles model notifications by passing them to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
	}

	/**
	 * This adds the new child descriptors collected by the superclass.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString and getImage lookup from this provider goes to the CQ edit plugin.
		return CQQueryEditPlugin.INSTANCE;
	}

}

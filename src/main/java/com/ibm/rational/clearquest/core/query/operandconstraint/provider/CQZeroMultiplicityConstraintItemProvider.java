package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.provider.ZeroMultiplicityConstraintItemProvider;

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
 * Item provider for CQZeroMultiplicityConstraint objects; it changes only the image, the label and
 * the resource locator of the base provider.
 */
public class CQZeroMultiplicityConstraintItemProvider extends ZeroMultiplicityConstraintItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQZeroMultiplicityConstraintItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built once and kept in the inherited field for reuse.
		if (itemPropertyDescriptors == null) {
			// The superclass fills the cached field; its return value is ignored.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the CQZeroMultiplicityConstraint image.
	 */
	public Object getImage(Object object) {
		// The image key is resolved in the CQ edit plugin's resources.
		return getResourceLocator().getImage("full/obj16/CQZeroMultiplicityConstraint");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is constant for all instances of this type.
		return getString("_UI_CQZeroMultiplicityConstraint_type");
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
		// The CQ edit plugin is the source for this provider's strings and images.
		return CQQueryEditPlugin.INSTANCE;
	}

}

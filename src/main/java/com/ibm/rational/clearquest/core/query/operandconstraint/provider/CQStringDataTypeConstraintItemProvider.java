package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.provider.StringDataTypeConstraintItemProvider;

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
 * Item provider for CQStringDataTypeConstraint objects; it changes only the image, the label and
 * the resource locator of the base string constraint provider.
 */
public class CQStringDataTypeConstraintItemProvider extends StringDataTypeConstraintItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQStringDataTypeConstraintItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built on the first call only and then reused from the cached field.
		if (itemPropertyDescriptors == null) {
			// The superclass stores its result in itemPropertyDescriptors, which is the value
			// returned below.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the CQStringDataTypeConstraint image.
	 */
	public Object getImage(Object object) {
		// Resolved through the CQ plugin locator, so the image must exist in that plugin's
		// resources.
		return getResourceLocator().getImage("full/obj16/CQStringDataTypeConstraint");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is a fixed localized type name and is the same for every instance.
		return getString("_UI_CQStringDataTypeConstraint_type");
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
		// All string and image keys of this provider are resolved in the CQ edit plugin.
		return CQQueryEditPlugin.INSTANCE;
	}

}

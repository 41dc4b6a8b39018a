package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.provider.OneMultiplicityConstraintItemProvider;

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
 * Item provider for CQOneMultiplicityConstraint objects; it keeps the superclass behaviour and
 * changes only the image, the label and where resources are looked up.
 */
public class CQOneMultiplicityConstraintItemProvider extends OneMultiplicityConstraintItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQOneMultiplicityConstraintItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once per provider and cached in itemPropertyDescriptors;
		// later calls return the same list without rebuilding it.
		if (itemPropertyDescriptors == null) {
			// The superclass fills itemPropertyDescriptors as a side effect, so its return value
			// is not needed here.
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the CQOneMultiplicityConstraint image.
	 */
	public Object getImage(Object object) {
		// The image is looked up through getResourceLocator, so it comes from the CQ edit plugin,
		// not from the base provider's plugin.
		return getResourceLocator().getImage("full/obj16/CQOneMultiplicityConstraint");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is the same fixed type name for every instance and does not depend on the
		// object's state.
		return getString("_UI_CQOneMultiplicityConstraint_type");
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
		// Overriding this makes getString and getImage resolve keys against the CQ edit plugin's
		// resources.
		return CQQueryEditPlugin.INSTANCE;
	}

}

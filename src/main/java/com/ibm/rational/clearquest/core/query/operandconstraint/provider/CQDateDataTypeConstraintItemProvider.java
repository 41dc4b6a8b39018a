package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.provider.DateDataTypeConstraintItemProvider;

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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQDateDataTypeConstraint} object.
 */
public class CQDateDataTypeConstraintItemProvider
	extends DateDataTypeConstraintItemProvider
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQDateDataTypeConstraintItemProvider(AdapterFactory adapterFactory) {
		// The superclass is the date constraint provider, so inherited behaviour comes from it and
		// not directly from ItemProviderAdapter.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached; only the inherited date constraint descriptors
		// are included.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// Only the label text is replaced, with a CQ-specific key from this plugin's resources.
		return getString("_UI_CQDateDataTypeConstraint_type");
	}

	/**
	 * This handles model notifications by passing them to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// All changes are handled by the date constraint provider, with nothing added here.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// No extra child types are added, so the children offered are exactly those of the
		// superclass.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Overriding the locator makes getString and getImage read this plugin's resources, not
		// the superclass's plugin.
		return CQQueryEditPlugin.INSTANCE;
	}

	/**
	 * This returns the CQDateDataTypeConstraint icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQDateDataTypeConstraint");
	}

}

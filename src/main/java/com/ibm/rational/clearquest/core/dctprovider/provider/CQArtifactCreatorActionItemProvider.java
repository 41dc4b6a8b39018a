package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;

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
 * This is the item provider adapter for a
 * {@link com.ibm.rational.clearquest.core.dctprovider.CQArtifactCreatorAction}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public class CQArtifactCreatorActionItemProvider
	extends CQActionItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public CQArtifactCreatorActionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Adds no descriptors of its own, so the name and artifact descriptors built by
		// CQActionItemProvider are the whole list. The list is cached from the first call on.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the CQArtifactCreatorAction icon. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		// Only the icon path differs here; the descriptors stay those of CQAction.
		return getResourceLocator()
				.getImage("full/obj16/CQArtifactCreatorAction"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String label = ((CQArtifactCreatorAction) object).getName();
		// Same rule as the parent label, using this type's key: a null or empty name gives the
		// type string alone, otherwise the type string, a space and the name.
		return label == null || label.length() == 0
				? getString("_UI_CQArtifactCreatorAction_type") //$NON-NLS-1$
				: new StringBuilder(String.valueOf(getString("_UI_CQArtifactCreatorAction_type"))).append(" ") //$NON-NLS-1$
						.append(label).toString();
	}

	/**
	 * This handles model notifications by delegating to the superclass. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// This reaches the parent's switch, so CQAction's name and artifact are still forwarded
		// directly to viewers.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// Same plugin as the parent, so both read keys and icons from one resource bundle.
		return CQQueryEditPlugin.INSTANCE;
	}

}

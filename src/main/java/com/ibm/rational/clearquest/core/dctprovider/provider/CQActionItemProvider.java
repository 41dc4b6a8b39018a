package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.CorePackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.clearquest.core.dctprovider.CQAction} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class CQActionItemProvider
	extends ItemProviderAdapter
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
	public CQActionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built once and then cached, so later calls return the same list with the
		// same two descriptors for every object this provider adapts.
		if (itemPropertyDescriptors == null) {
			// This must run first, because the superclass creates the empty list that the two add
			// calls below append to.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addArtifactPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// Read-only in the property sheet. The cast requires the factory to be a
		// ComposeableAdapterFactory; any other factory throws ClassCastException here.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_Action_name_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Action_name_feature", "_UI_Action_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getAction_Name(), false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Artifact feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addArtifactPropertyDescriptor(Object object) {
		// Unlike the name, the artifact value is settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_CQAction_artifact_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_CQAction_artifact_feature", "_UI_CQAction_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DctproviderPackage.eINSTANCE.getCQAction_Artifact(), true));
	}

	/**
	 * This returns the CQAction icon. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator()
				.getImage("full/obj16/CQAction"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		String label = ((CQAction) object).getName();
		// A null or empty name gives the type string alone. Otherwise the label is the type
		// string, a space and the name, so a name "Close" gives the type string followed by "
		// Close".
		return label == null || label.length() == 0 ? getString("_UI_CQAction_type") : //$NON-NLS-1$
				new StringBuilder().append(getString("_UI_CQAction_type")).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by passing those of the listed
	 * features straight to {@link #fireNotifyChanged}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// These features go straight to viewers and return without reaching the superclass.
		switch (notification.getFeatureID(CQAction.class)) {
			case DctproviderPackage.CQ_ACTION__NAME :
			case DctproviderPackage.CQ_ACTION__ARTIFACT :
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Adds nothing beyond the superclass entries.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString key and icon path used above is resolved against this plugin.
		return CQQueryEditPlugin.INSTANCE;
	}

}

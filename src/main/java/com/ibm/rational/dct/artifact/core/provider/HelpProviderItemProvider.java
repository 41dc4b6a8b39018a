package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.HelpProvider;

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
 * This is the item provider adapter for a {@link com.ibm.rational.dct.artifact.core.HelpProvider} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class HelpProviderItemProvider extends ItemProviderAdapter implements
				IEditingDomainItemProvider, IStructuredItemContentProvider,
				ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public HelpProviderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addHelpTextPropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			addHelpURLPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Help Text feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addHelpTextPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_HelpProvider_helpText_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_HelpProvider_helpText_feature", "_UI_HelpProvider_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getHelpProvider_HelpText(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Description feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_HelpProvider_description_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_HelpProvider_description_feature", "_UI_HelpProvider_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getHelpProvider_Description(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Help URL feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void addHelpURLPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_HelpProvider_helpURL_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_HelpProvider_helpURL_feature", "_UI_HelpProvider_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getHelpProvider_HelpURL(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns HelpProvider.gif. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc -->
	 * 
	 * This is a Help Provider. <!-- end-model-doc -->
	 * @generated not
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/HelpProvider"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated not
	 */
	public String getText(Object object) {
		String label = ((HelpProvider) object).getHelpText();
		return label == null || label.length() == 0 ? getString("_UI_HelpProvider_type") //$NON-NLS-1$
				: getString("_UI_HelpProvider_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications: changes of the three features handled here (matched by feature ID) are
	 * passed straight to {@link #fireNotifyChanged}, all others go to the superclass. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(HelpProvider.class)) {
		case 0:
		case 1:
		case 2:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection {@link #newChildDescriptors} the set of associations, composite or bidirectional,
	 * that can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> This specifies the
	 * resource locator for this item provider's resources. By default, it returns the standard resource locator; you
	 * can also specify your locators here. <!-- end-user-doc -->
	 * @generated not
	 */
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}

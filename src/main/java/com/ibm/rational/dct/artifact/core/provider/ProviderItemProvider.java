package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.Provider;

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
 * This is the item provider adapter for a {@link com.ibm.rational.dct.artifact.core.Provider} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class ProviderItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ProviderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addLocationChoicesListPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Additional Info feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addAdditionalInfoPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_additionalInfo_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_additionalInfo_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_AdditionalInfo(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	
	/**
	 * This adds a property descriptor for the Contact Info feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addContactInfoPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_contactInfo_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_contactInfo_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_ContactInfo(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is CORRECT! No NOT.
	 * <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_name_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Vendor feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addVendorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_vendor_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_vendor_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_Vendor(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Vendor Icon feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addVendorIconPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_vendorIcon_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_vendorIcon_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_VendorIcon(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_version_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_version_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_Version(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Location Choices List feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLocationChoicesListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_locationChoicesList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_locationChoicesList_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_LocationChoicesList(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Editing Domain For Query List feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addEditingDomainForQueryListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_editingDomainForQueryList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_editingDomainForQueryList_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_EditingDomainForQueryList(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Query Resource feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addQueryResourcePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_queryResource_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_queryResource_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_QueryResource(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mapper List feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addMapperListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_mapperList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_mapperList_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_MapperList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Callback feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addCallbackPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_callback_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_callback_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_Callback(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Location UI feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLocationUIPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_locationUI_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_locationUI_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_LocationUI(),
				 false));
	}
	
	/**
	 * This adds a property descriptor for the Location Help feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addLocationHelpPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Provider_locationHelp_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Provider_locationHelp_feature", "_UI_Provider_type"),
				 CorePackage.eINSTANCE.getProvider_LocationHelp(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CorePackage.eINSTANCE.getProvider_LocationList());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((Provider)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Provider_type") :
			label;
	}

	/**
	 * This returns the label image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Provider");
	}

	/**
	 * This handles model notifications by passing those for the listed feature IDs
	 * directly to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(Provider.class)) {
			case 2:
			case 6:
			case 7:
			case 8:
			case 9:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}

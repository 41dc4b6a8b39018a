package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.RemoteEvent;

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
 * This is the item provider adapter for a {@link com.ibm.rational.dct.artifact.core.RemoteEvent} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class RemoteEventItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RemoteEventItemProvider(AdapterFactory adapterFactory) {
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

			addProviderNamePropertyDescriptor(object);
			addProviderLocationPropertyDescriptor(object);
			addArtifactTypeNamePropertyDescriptor(object);
			addActionNamePropertyDescriptor(object);
			addAttributeMapPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Provider Name feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 */
	protected void addProviderNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RemoteEvent_providerName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RemoteEvent_providerName_feature", "_UI_RemoteEvent_type"),
				 CorePackage.eINSTANCE.getRemoteEvent_ProviderName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Provider Location feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 */
	protected void addProviderLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RemoteEvent_providerLocation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RemoteEvent_providerLocation_feature", "_UI_RemoteEvent_type"),
				 CorePackage.eINSTANCE.getRemoteEvent_ProviderLocation(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Artifact Type Name feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 */
	protected void addArtifactTypeNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RemoteEvent_artifactTypeName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RemoteEvent_artifactTypeName_feature", "_UI_RemoteEvent_type"),
				 CorePackage.eINSTANCE.getRemoteEvent_ArtifactTypeName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Action Name feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 */
	protected void addActionNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RemoteEvent_actionName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RemoteEvent_actionName_feature", "_UI_RemoteEvent_type"),
				 CorePackage.eINSTANCE.getRemoteEvent_ActionName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Attribute Map feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 */
	protected void addAttributeMapPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RemoteEvent_attributeMap_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RemoteEvent_attributeMap_feature", "_UI_RemoteEvent_type"),
				 CorePackage.eINSTANCE.getRemoteEvent_AttributeMap(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		String label = ((RemoteEvent)object).getProviderName();
		return label == null || label.length() == 0 ?
			getString("_UI_RemoteEvent_type") :
			getString("_UI_RemoteEvent_type") + " " + label;
	}

	/**
	 * This returns the label image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RemoteEvent");
	}

	/**
	 * This handles model notifications by passing those for the listed feature IDs
	 * directly to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(RemoteEvent.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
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

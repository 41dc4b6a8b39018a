package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.ParameterDescriptor;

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

/**
 * This is the item provider adapter for a {@link com.ibm.rational.dct.artifact.core.ParameterDescriptor} object.
 * @generated
 */
public class ParameterDescriptorItemProvider
	extends AttributeDescriptorItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * @generated
	 */
	public ParameterDescriptorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * @generated
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addPreviousValuesRememberedPropertyDescriptor(object);
			addEncryptedPropertyDescriptor(object);
			addNewFileResourcePropertyDescriptor(object);
			addSaveFileResourcePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the PreviousValuesRemembered feature.
	 * @generated
	 */
	protected void addPreviousValuesRememberedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ParameterDescriptor_previousValuesRemembered_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterDescriptor_previousValuesRemembered_feature", "_UI_ParameterDescriptor_type"),
				 CorePackage.eINSTANCE.getParameterDescriptor_PreviousValuesRemembered(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Encrypted feature.
	 * @generated
	 */
	protected void addEncryptedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ParameterDescriptor_encrypted_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterDescriptor_encrypted_feature", "_UI_ParameterDescriptor_type"),
				 CorePackage.eINSTANCE.getParameterDescriptor_Encrypted(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the NewFileResource feature.
	 * @generated
	 */
	protected void addNewFileResourcePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ParameterDescriptor_newFileResource_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterDescriptor_newFileResource_feature", "_UI_ParameterDescriptor_type"),
				 CorePackage.eINSTANCE.getParameterDescriptor_NewFileResource(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the SaveFileResource feature.
	 * @generated
	 */
	protected void addSaveFileResourcePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ParameterDescriptor_saveFileResource_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterDescriptor_saveFileResource_feature", "_UI_ParameterDescriptor_type"),
				 CorePackage.eINSTANCE.getParameterDescriptor_SaveFileResource(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This returns ParameterDescriptor.gif.
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ParameterDescriptor");
	}

	/**
	 * This returns the label text for the adapted class.
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((ParameterDescriptor)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ParameterDescriptor_type") :
			getString("_UI_ParameterDescriptor_type") + " " + label;
	}

	/**
	 * This passes changes of this class's own features to {@link #fireNotifyChanged} and all others
	 * to the superclass.
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(ParameterDescriptor.class)) {
			case 17:
			case 18:
			case 19:
			case 20:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}

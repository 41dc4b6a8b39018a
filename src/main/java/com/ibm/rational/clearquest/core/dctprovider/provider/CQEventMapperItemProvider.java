package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQEventMapper;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQEventMapper} object.
 */
public class CQEventMapperItemProvider 
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource
{
	/**
	 * This constructs an instance from a factory.
	 */
	public CQEventMapperItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built once and cached; the name descriptor comes before the provider
		// descriptor.
		if (itemPropertyDescriptors == null) {
			// The list must be created by the superclass before the add methods run.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addProviderPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The false flag makes the name property read-only in the property sheet, while the
		// provider property stays settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Mapper_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Mapper_name_feature", "_UI_Mapper_type"),
				 CorePackage.eINSTANCE.getMapper_Name(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Provider feature.
	 */
	protected void addProviderPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Mapper_provider_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Mapper_provider_feature", "_UI_Mapper_type"),
				 CorePackage.eINSTANCE.getMapper_Provider(),
				 true));
	}

	/**
	 * This returns the label image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQEventMapper");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A null or empty name gives the bare type string; otherwise the label is the type string,
		// a space, then the name.
		String label = ((CQEventMapper)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_CQEventMapper_type") :
			getString("_UI_CQEventMapper_type") + " " + label;
	}


	/**
	 * This handles model notifications by creating a viewer notification for the name
	 * feature, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Only the name is forwarded here; the provider reference and all other features go to the
		// superclass.
		switch (notification.getFeatureID(CQEventMapper.class)) {
			case DctproviderPackage.CQ_EVENT_MAPPER__NAME:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection that has been passed the {@link org.eclipse.emf.edit.command.CommandParameter}
	 * describing the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

package com.ibm.rational.query.core.filter.provider;

import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResourceSet;
import com.ibm.rational.query.core.provider.QueryEditPlugin;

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

/**This is the item provider adapter for a {@link com.ibm.rational.query.core.filter.FilterResourceSet} object.
 * 
 * 
 */
public class FilterResourceSetItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * 
	 * 
	 */
	public FilterResourceSetItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * 
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// Only the superclass descriptors are used. No set-specific descriptor is added to the
		// cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Parent feature.
	 * 
	 * 
	 */
	protected void addParentPropertyDescriptor(Object object) {
		// This builds an editable descriptor for FilterResourceSet_Parent, labelled from the
		// FilterResourceSet keys.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_FilterResourceSet_parent_feature"), getString(
								"_UI_PropertyDescriptor_description",
								"_UI_FilterResourceSet_parent_feature",
								"_UI_FilterResourceSet_type"),
						FilterPackage.eINSTANCE.getFilterResourceSet_Parent(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 * 
	 * 
	 */
	public Collection getChildrenFeatures(Object object) {
		// Filter resources are the children shown and the feature that add, remove and move
		// commands target.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(FilterPackage.eINSTANCE.getFilterResourceSet_FilterResource());
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/FilterResourceSet");
	}

	/**
	 * This returns the label text for the adapted class. We return the
	 * type name followed by the FilterResourceSet parent, if there is one.
	 * 
	 * 
	 */
	public String getText(Object object) {
		// A null parent, or one whose toString is empty, yields the type name alone. Otherwise the
		// label is the type name, a space and the parent's string.
		Object labelValue = ((FilterResourceSet) object).getParent();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0 ? getString("_UI_FilterResourceSet_type")
				: getString("_UI_FilterResourceSet_type") + " " + label;
	}

	/**
	 * This handles model notifications by passing notifications about the
	 * first two features to {@link #fireNotifyChanged} and all others to the
	 * superclass.
	 * 
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Changes to the parent and the filter resources are forwarded directly. All other
		// features go to the default handling.
		switch (notification.getFeatureID(FilterResourceSet.class)) {
		case FilterPackage.FILTER_RESOURCE_SET__PARENT:
		case FilterPackage.FILTER_RESOURCE_SET__FILTER_RESOURCE:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 * 
	 * 
	 */
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// This offers one new-child choice: a new Filter placed under the filter resource feature.
		newChildDescriptors.add(createChildParameter(
				FilterPackage.eINSTANCE.getFilterResourceSet_FilterResource(),
				FilterFactory.eINSTANCE.createFilter()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * 
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		// Strings and images for this provider resolve through QueryEditPlugin.
		return QueryEditPlugin.INSTANCE;
	}

}

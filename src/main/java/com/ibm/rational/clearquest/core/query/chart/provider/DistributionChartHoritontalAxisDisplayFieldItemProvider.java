package com.ibm.rational.clearquest.core.query.chart.provider;

import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartHoritontalAxisDisplayField;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;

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
 * Item provider that adapts a horizontal-axis display field for EMF edit viewers, supplying its
 * label, icon and the two editable properties, name and sort type.
 */
public class DistributionChartHoritontalAxisDisplayFieldItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public DistributionChartHoritontalAxisDisplayFieldItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once per provider and cached; a later call returns the same list,
		// so adding a feature needs a new add call inside this block.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The order of these calls is the order the properties appear in the property sheet.
			addNamePropertyDescriptor(object);
			addSortTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// Passing true makes the name settable from the property sheet; the root adapter factory
		// lets the descriptor find item providers for values of any package.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DistributionChartHoritontalAxisDisplayField_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DistributionChartHoritontalAxisDisplayField_name_feature", "_UI_DistributionChartHoritontalAxisDisplayField_type"),
				 ChartPackage.eINSTANCE.getDistributionChartHoritontalAxisDisplayField_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Sort Type feature.
	 */
	protected void addSortTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DistributionChartHoritontalAxisDisplayField_sortType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DistributionChartHoritontalAxisDisplayField_sortType_feature", "_UI_DistributionChartHoritontalAxisDisplayField_type"),
				 ChartPackage.eINSTANCE.getDistributionChartHoritontalAxisDisplayField_SortType(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns DistributionChartHoritontalAxisDisplayField.gif.
	 */
	@Override
	public Object getImage(Object object) {
		// The path is resolved by the edit plugin's resource locator, so the image file must ship
		// in that plugin.
		return getResourceLocator().getImage("full/obj16/DistributionChartHoritontalAxisDisplayField");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		String label = ((DistributionChartHoritontalAxisDisplayField)object).getName();
		// An unnamed field, whether null or empty, shows only the type label; a named one shows
		// "type: name".
		return label == null || label.length() == 0 ?
			getString("_UI_DistributionChartHoritontalAxisDisplayField_type") :
			getString("_UI_DistributionChartHoritontalAxisDisplayField_type") + ": " + label;
	}

	/**
	 * This handles model notifications by passing changes of the name and sort type
	 * features to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Name and sort type both refresh only the label, so the notification is forwarded as is.
		// Any other id goes to the superclass.
		switch (notification.getFeatureID(DistributionChartHoritontalAxisDisplayField.class)) {
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__NAME:
			case ChartPackage.DISTRIBUTION_CHART_HORITONTAL_AXIS_DISPLAY_FIELD__SORT_TYPE:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

package com.ibm.rational.clearquest.core.query.chart.provider;

import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.chart.DistributionChartVerticalAxisDisplayField} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DistributionChartVerticalAxisDisplayFieldItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DistributionChartVerticalAxisDisplayFieldItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addFieldAggregateFunctionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DistributionChartVerticalAxisDisplayField_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DistributionChartVerticalAxisDisplayField_name_feature", "_UI_DistributionChartVerticalAxisDisplayField_type"),
				ChartPackage.eINSTANCE.getDistributionChartVerticalAxisDisplayField_Name(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Field Aggregate Function feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addFieldAggregateFunctionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DistributionChartVerticalAxisDisplayField_fieldAggregateFunction_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DistributionChartVerticalAxisDisplayField_fieldAggregateFunction_feature", "_UI_DistributionChartVerticalAxisDisplayField_type"),
				ChartPackage.eINSTANCE.getDistributionChartVerticalAxisDisplayField_FieldAggregateFunction(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the DistributionChartVerticalAxisDisplayField image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/DistributionChartVerticalAxisDisplayField");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		String label = ((DistributionChartVerticalAxisDisplayField)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_DistributionChartVerticalAxisDisplayField_type") :
			getString("_UI_DistributionChartVerticalAxisDisplayField_type") + ": " + label;
	}

	/**
	 * This handles model notifications by firing a viewer notification for changes of the
	 * name and aggregate function features and passing all others on to the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(DistributionChartVerticalAxisDisplayField.class)) {
			case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__NAME:
			case ChartPackage.DISTRIBUTION_CHART_VERTICAL_AXIS_DISPLAY_FIELD__FIELD_AGGREGATE_FUNCTION:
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
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * This returns the resource locator that will be used to fetch messages for this adapter.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

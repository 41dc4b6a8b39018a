package com.ibm.rational.report.core.provider;

import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.report.core.ReportFormat;
import com.ibm.rational.report.core.ReportPackage;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.report.core.ReportFormat} object.
 */
public class ReportFormatItemProvider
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
	public ReportFormatItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// ItemProviderAdapter is the direct superclass, so this call only creates the empty
			// list, and the order of the calls below fixes the row order in the property sheet.
			super.getPropertyDescriptors(object);
			addNamePropertyDescriptor(object);
			addPathNamePropertyDescriptor(object);
			addModifiablePropertyDescriptor(object);
			addContainerPropertyDescriptor(object);
			addAttributesToShowPropertyDescriptor(object);
			addRecordSeparatorPropertyDescriptor(object);
			addColumnSeparatorPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The first four descriptors reuse the QueryResource features and _UI_QueryResource keys,
		// so their labels match the ones shown for Report.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Path Name feature.
	 */
	protected void addPathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_pathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_pathName_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_PathName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Modifiable feature.
	 */
	protected void addModifiablePropertyDescriptor(Object object) {
		// The boolean value image matches the boolean Modifiable feature, while the other rows use
		// the generic icon.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_modifiable_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_modifiable_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Container feature.
	 */
	protected void addContainerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_QueryResource_container_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_container_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Container(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Attributes To Show feature.
	 */
	protected void addAttributesToShowPropertyDescriptor(Object object) {
		// No image is passed here, as with the other ReportFormat feature that has no icon.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ReportFormat_attributesToShow_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportFormat_attributesToShow_feature", "_UI_ReportFormat_type"),
				 ReportPackage.eINSTANCE.getReportFormat_AttributesToShow(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Record Separator feature.
	 */
	protected void addRecordSeparatorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ReportFormat_recordSeparator_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportFormat_recordSeparator_feature", "_UI_ReportFormat_type"),
				 ReportPackage.eINSTANCE.getReportFormat_RecordSeparator(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Column Separator feature.
	 */
	protected void addColumnSeparatorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ReportFormat_columnSeparator_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportFormat_columnSeparator_feature", "_UI_ReportFormat_type"),
				 ReportPackage.eINSTANCE.getReportFormat_ColumnSeparator(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the ReportFormat image.
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ReportFormat"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label falls back to the type string alone when the name is null or empty.
		String label = ((ReportFormat)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ReportFormat_type") :                     //$NON-NLS-1$
			getString("_UI_ReportFormat_type") + " " + label;        //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Ids are relative to ReportFormat. REPORT_FORMAT__ATTRIBUTES_TO_SHOW and
		// REPORT_FORMAT__CODE_PAGE are left out of this list, so changes to them go to the
		// superclass and do not trigger the label refresh below.
		switch (notification.getFeatureID(ReportFormat.class)) {
			// feature ids whose changes refresh the label
			case ReportPackage.REPORT_FORMAT__NAME:
			case ReportPackage.REPORT_FORMAT__PATH_NAME:
			case ReportPackage.REPORT_FORMAT__MODIFIABLE:
			case ReportPackage.REPORT_FORMAT__CONTAINER:
			case ReportPackage.REPORT_FORMAT__RECORD_SEPARATOR:
			case ReportPackage.REPORT_FORMAT__COLUMN_SEPARATOR:
				// The false and true flags request a label update only, leaving the children
				// unchanged.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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
		return ReportEditPlugin.INSTANCE;
	}

}

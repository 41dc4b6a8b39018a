package com.ibm.rational.report.core.provider;

import com.ibm.rational.report.core.ClientReport;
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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.report.core.ClientReport} object.
 */
public class ClientReportItemProvider
	extends ReportItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ClientReportItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once per provider and cached; later calls return the same
		// list, so descriptors added here must not depend on the particular object passed in.
		if (itemPropertyDescriptors == null) {
			// The superclass call must come first because it creates the list and adds the
			// inherited Report descriptors, so these two follow them in the property sheet.
			super.getPropertyDescriptors(object);
			addQueryResultPropertyDescriptor(object);
			addQueryPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Query Result feature.
	 */
	protected void addQueryResultPropertyDescriptor(Object object) {
		// The trailing true marks the property as settable from the property sheet; the generic
		// value image is the icon shown beside it.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ClientReport_queryResult_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ClientReport_queryResult_feature", "_UI_ClientReport_type"),
				 ReportPackage.eINSTANCE.getClientReport_QueryResult(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Query feature.
	 */
	protected void addQueryPropertyDescriptor(Object object) {
		// No image argument is passed here, unlike the query result descriptor, so this row shows
		// no value icon.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ClientReport_query_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ClientReport_query_feature", "_UI_ClientReport_type"),
				 ReportPackage.eINSTANCE.getClientReport_Query(),
				 true));
	}

	/**
	 * This returns the ClientReport image.
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ClientReport"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// An empty or null name falls back to the bare type string, so the label never ends with a
		// dangling space.
		String label = ((ClientReport)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_ClientReport_type") :                     //$NON-NLS-1$
			getString("_UI_ClientReport_type") + " " + label;        //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature ids are resolved relative to ClientReport, so the numbers below must track the
		// generated feature id constants if the model changes.
		switch (notification.getFeatureID(ClientReport.class)) {
			// feature id whose changes refresh the label
			case ReportPackage.CLIENT_REPORT__QUERY_RESULT:
				// The two flags ask viewers for a label refresh without a content refresh, and the
				// return keeps the superclass from handling the same change again.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Changes to any other feature go to the Report provider, which refreshes labels for the
		// inherited features.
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
		// All report providers share one plugin instance for strings and images, so the _UI_ keys
		// above must exist in that plugin's properties.
		return ReportEditPlugin.INSTANCE;
	}

}

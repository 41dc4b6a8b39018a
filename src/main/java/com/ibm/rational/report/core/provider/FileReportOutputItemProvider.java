package com.ibm.rational.report.core.provider;

import com.ibm.rational.report.core.FileReportOutput;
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
 * This is the item provider adapter for a {@link com.ibm.rational.report.core.FileReportOutput} object.
 */
public class FileReportOutputItemProvider
	extends ReportOutputItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public FileReportOutputItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The inherited ReportOutput call creates the empty cached list; the file name
			// descriptor is then appended to it, so it always comes last.
			super.getPropertyDescriptors(object);
			addFileNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the File Name feature.
	 */
	protected void addFileNamePropertyDescriptor(Object object) {
		// Passing true lets users edit the file name in the property sheet, and editing it also
		// changes the label shown by getText.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_FileReportOutput_fileName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FileReportOutput_fileName_feature", "_UI_FileReportOutput_type"),
				 ReportPackage.eINSTANCE.getFileReportOutput_FileName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the FileReportOutput image.
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/FileReportOutput"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label is built from the file name rather than a name, so a missing or empty file
		// name shows only the type string.
		String label = ((FileReportOutput)object).getFileName();
		return label == null || label.length() == 0 ?
			getString("_UI_FileReportOutput_type") :                     //$NON-NLS-1$
			getString("_UI_FileReportOutput_type") + " " + label;        //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature ids here are relative to FileReportOutput; the file name is the only feature this
		// class reacts to directly.
		switch (notification.getFeatureID(FileReportOutput.class)) {
			// feature id whose changes refresh the label
			case ReportPackage.FILE_REPORT_OUTPUT__FILE_NAME:
				// Only the label is refreshed, because a change to the file name alters the text
				// that getText returns.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// All other changes fall through to the ReportOutput provider, which adds no label
		// handling of its own.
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

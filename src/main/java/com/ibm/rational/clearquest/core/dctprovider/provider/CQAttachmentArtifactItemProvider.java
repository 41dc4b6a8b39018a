package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQAttachmentArtifact} object.
 */
public class CQAttachmentArtifactItemProvider 
	extends CQArtifactItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQAttachmentArtifactItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached; later calls return the same list, so any
		// change to the added descriptors takes effect only for a provider created afterwards.
		if (itemPropertyDescriptors == null) {
			// The superclass call must run first because it creates the list and adds the
			// inherited descriptors that the add methods below append to.
			super.getPropertyDescriptors(object);

			// Each add method casts adapterFactory to ComposeableAdapterFactory, so a provider
			// built from a plain factory fails here with a ClassCastException.
			addFileSizePropertyDescriptor(object);
			addDatabasePathNamePropertyDescriptor(object);
			addCQArtifactPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the File Size feature.
	 */
	protected void addFileSizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAttachmentArtifact_fileSize_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAttachmentArtifact_fileSize_feature", "_UI_CQAttachmentArtifact_type"),
				 DctproviderPackage.eINSTANCE.getCQAttachmentArtifact_FileSize(),
				 true,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Database Path Name feature.
	 */
	protected void addDatabasePathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAttachmentArtifact_databasePathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAttachmentArtifact_databasePathName_feature", "_UI_CQAttachmentArtifact_type"),
				 DctproviderPackage.eINSTANCE.getCQAttachmentArtifact_DatabasePathName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the CQ Artifact feature.
	 */
	protected void addCQArtifactPropertyDescriptor(Object object) {
		// No image argument is passed, so this property shows without a value image, unlike the
		// two attribute descriptors above.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAttachmentArtifact_cQArtifact_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAttachmentArtifact_cQArtifact_feature", "_UI_CQAttachmentArtifact_type"),
				 DctproviderPackage.eINSTANCE.getCQAttachmentArtifact_CQArtifact(),
				 true));
	}

	/**
	 * This returns the label image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQAttachmentArtifact");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// An empty or null path name gives the bare type label; otherwise the label is the type
		// name, a space, then the path, for example "Type /db/a.txt".
		String label = ((CQAttachmentArtifact)object).getDatabasePathName();
		return label == null || label.length() == 0 ?
			getString("_UI_CQAttachmentArtifact_type") :
			getString("_UI_CQAttachmentArtifact_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by creating a viewer notification for the file size
	 * and database path name features, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(CQAttachmentArtifact.class)) {
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__FILE_SIZE:
			case DctproviderPackage.CQ_ATTACHMENT_ARTIFACT__DATABASE_PATH_NAME:
				// Only these two features are forwarded here; every other change, including the
				// artifact reference, goes to the superclass.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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

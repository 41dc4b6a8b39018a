package com.ibm.rational.clearquest.core.query.report.provider;

import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.clearquest.core.query.report.ReportFormat;
import com.ibm.rational.clearquest.core.query.report.ReportPackage;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.provider.IAccessibleItemProvider;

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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.report.ReportFormat} object.
 */
public class ReportFormatItemProvider
	extends ItemProviderAdapter
	implements	
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource,
		IAccessibleItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public ReportFormatItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached; later calls return the same list whatever object
		// is passed. The path name, container, dbId, created, changed and mastership descriptors
		// are defined below but are not added here.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addModifiablePropertyDescriptor(object);
			addWorkspaceTypePropertyDescriptor(object);
			addRecordTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// This overload takes no resource locator, unlike addPathNamePropertyDescriptor, and
		// passes false so the name is shown read-only.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryResource_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Name(),
				 false,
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
		// Read-only, like name and workspace type; of the descriptors actually added, none can be
		// edited.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryResource_modifiable_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_modifiable_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
				 false,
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
	 * This adds a property descriptor for the Db Id feature.
	 */
	protected void addDbIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQQueryResource_dbId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_dbId_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_DbId(),
				 true,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Workspace Type feature.
	 */
	protected void addWorkspaceTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_workspaceType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_workspaceType_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_WorkspaceType(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Created feature.
	 */
	protected void addCreatedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQQueryResource_created_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_created_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_Created(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Changed feature.
	 */
	protected void addChangedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQQueryResource_changed_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_changed_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_Changed(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mastered Locally feature.
	 */
	protected void addMasteredLocallyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQQueryResource_masteredLocally_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_masteredLocally_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_MasteredLocally(),
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mastership Location feature.
	 */
	protected void addMastershipLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CQQueryResource_mastershipLocation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_mastershipLocation_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_MastershipLocation(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Record Type feature.
	 */
	protected void addRecordTypePropertyDescriptor(Object object) {
		// recordType comes from ReportPackage, not the query packages, so ReportPackage.eINSTANCE
		// must be initialized before the first descriptor request.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ReportFormat_recordType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportFormat_recordType_feature", "_UI_ReportFormat_type"),
				 ReportPackage.eINSTANCE.getReportFormat_RecordType(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the ReportFormat icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ReportFormat"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The cast fails fast if the adapter is attached to something other than a ReportFormat.
		ReportFormat reportFormat = (ReportFormat)object;
		String label = ((ReportFormat)object).getName();
		// A null or empty name falls back to the type label with no decoration prefix; otherwise
		// the prefix comes before the name.
		return label == null || label.length() == 0 ?
			getString("_UI_ReportFormat_type") :
			reportFormat.findPrefixForDecoration() + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// These cover the inherited resource features plus recordType, the attribute created in
		// ReportPackageImpl. All of them refresh only the label, never the content; other IDs go
		// to the superclass.
		switch (notification.getFeatureID(ReportFormat.class)) {
			case ReportPackage.REPORT_FORMAT__NAME:
			case ReportPackage.REPORT_FORMAT__PATH_NAME:
			case ReportPackage.REPORT_FORMAT__MODIFIABLE:
			case ReportPackage.REPORT_FORMAT__CONTAINER:
			case ReportPackage.REPORT_FORMAT__DB_ID:
			case ReportPackage.REPORT_FORMAT__WORKSPACE_TYPE:
			case ReportPackage.REPORT_FORMAT__CREATED:
			case ReportPackage.REPORT_FORMAT__CHANGED:
			case ReportPackage.REPORT_FORMAT__MASTERED_LOCALLY:
			case ReportPackage.REPORT_FORMAT__MASTERSHIP_LOCATION:
			case ReportPackage.REPORT_FORMAT__RECORD_TYPE:
				// The false and true flags mean labels are refreshed without rebuilding children,
				// since a ReportFormat declares no child features.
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
	public ResourceLocator getResourceLocator() {
		// Labels and the ReportFormat icon are read from the query edit plugin's resource bundle,
		// so the _UI_ keys used here must exist there.
		return CQQueryEditPlugin.INSTANCE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.provider.IAccessibleItemProvider#getAccessibleText(java.lang.Object)
	 */
	public String getAccessibleText(Object object) {
		// The type label is always prefixed, so an unnamed format reads as the type label twice,
		// separated by a space.
		return getString("_UI_ReportFormat_type") + " " + getText(object);
	}

}

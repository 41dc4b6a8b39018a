package com.ibm.rational.clearquest.core.query.report.provider;

import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.clearquest.core.query.report.Report;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.report.Report} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class ReportItemProvider
	extends ItemProviderAdapter
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource, IAccessibleItemProvider {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ReportItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addModifiablePropertyDescriptor(object);
			addWorkspaceTypePropertyDescriptor(object);
			addQueryDefPathNamePropertyDescriptor(object);
			addReportFormatPathNamePropertyDescriptor(object);
			addRecordTypePropertyDescriptor(object);
			addDefaultPropertyDescriptor(object);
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
				 getString("_UI_QueryResource_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_Name(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Path Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryResource_pathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_pathName_feature", "_UI_QueryResource_type"),
				 QueryPackage.eINSTANCE.getQueryResource_PathName(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Modifiable feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addModifiablePropertyDescriptor(Object object) {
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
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
	 * This adds a property descriptor for the Report Def feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addReportDefPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Report_reportDef_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Report_reportDef_feature", "_UI_Report_type"),
				 ReportPackage.eINSTANCE.getReport_ReportDef(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Report Format Path Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addReportFormatPathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Report_reportFormatPathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Report_reportFormatPathName_feature", "_UI_Report_type"),
				 ReportPackage.eINSTANCE.getReport_ReportFormatPathName(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Record Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRecordTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Report_recordType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Report_recordType_feature", "_UI_Report_type"),
				 ReportPackage.eINSTANCE.getReport_RecordType(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Query Def Path Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addQueryDefPathNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Report_queryDefPathName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Report_queryDefPathName_feature", "_UI_Report_type"),
				 ReportPackage.eINSTANCE.getReport_QueryDefPathName(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Default feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDefaultPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Report_default_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Report_default_feature", "_UI_Report_type"),
				 ReportPackage.eINSTANCE.getReport_Default(),
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This returns Report.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Report");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getText(Object object) {
		Report report = (Report)object;
		String label = ((Report)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Report_type") :
			report.findPrefixForDecoration()+label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Report.class)) {
			case ReportPackage.REPORT__NAME:
			case ReportPackage.REPORT__PATH_NAME:
			case ReportPackage.REPORT__MODIFIABLE:
			case ReportPackage.REPORT__CONTAINER:
			case ReportPackage.REPORT__DB_ID:
			case ReportPackage.REPORT__WORKSPACE_TYPE:
			case ReportPackage.REPORT__CREATED:
			case ReportPackage.REPORT__CHANGED:
			case ReportPackage.REPORT__MASTERED_LOCALLY:
			case ReportPackage.REPORT__MASTERSHIP_LOCATION:
			case ReportPackage.REPORT__REPORT_DEF:
			case ReportPackage.REPORT__REPORT_FORMAT_PATH_NAME:
			case ReportPackage.REPORT__RECORD_TYPE:
			case ReportPackage.REPORT__QUERY_DEF_PATH_NAME:
			case ReportPackage.REPORT__DEFAULT:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);		
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

	public String getAccessibleText(Object object) {
		String label = ((Report)object).getName();
		return getString("_UI_Report_type") + //$NON-NLS-1$
			" " + label; //$NON-NLS-1$
	}
}

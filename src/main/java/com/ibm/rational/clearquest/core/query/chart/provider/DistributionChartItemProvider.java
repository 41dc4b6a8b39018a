package com.ibm.rational.clearquest.core.query.chart.provider;

import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.chart.ChartPackage;
import com.ibm.rational.clearquest.core.query.chart.DistributionChart;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.provider.IAccessibleItemProvider;

import java.util.ArrayList;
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
 * Item provider for a distribution chart, also giving accessible text. Only five descriptors are
 * registered; the other add methods are defined but not called from getPropertyDescriptors.
 */
public class DistributionChartItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource, IAccessibleItemProvider{
	/**
	 * This constructs an instance from a factory.
	 */
	public DistributionChartItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built on first call and cached, so later changes to the adapted object
		// do not change which properties are listed.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Name, modifiable, workspace type and record type are read-only here; passing false
			// to the descriptor means the property sheet shows them without an editor.
			addNamePropertyDescriptor(object);
			addModifiablePropertyDescriptor(object);
			addWorkspaceTypePropertyDescriptor(object);
			addRecordTypePropertyDescriptor(object);
			addDefaultPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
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
	 * This adds a property descriptor for the Db Id feature.
	 */
	protected void addDbIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_dbId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_dbId_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_DbId(),
				 false,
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
				 getString("_UI_CQQueryResource_created_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_created_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_Created(),
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Changed feature.
	 */
	protected void addChangedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_changed_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_changed_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_Changed(),
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mastered Locally feature.
	 */
	protected void addMasteredLocallyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_masteredLocally_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_masteredLocally_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_MasteredLocally(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mastership Location feature.
	 */
	protected void addMastershipLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_mastershipLocation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQQueryResource_mastershipLocation_feature", "_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_MastershipLocation(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Chart Type feature.
	 */
	protected void addChartTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_chartType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_chartType_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_ChartType(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Record Type feature.
	 */
	protected void addRecordTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_recordType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_recordType_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_RecordType(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Filter Resource Set feature.
	 */
	protected void addFilterResourceSetPropertyDescriptor(Object object) {
		// Without an image argument the descriptor falls back to the default image for a reference
		// feature.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_filterResourceSet_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_filterResourceSet_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_FilterResourceSet(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Title feature.
	 */
	protected void addTitlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_title_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_title_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_Title(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Footer feature.
	 */
	protected void addFooterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_footer_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_footer_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_Footer(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the XAxis Label feature.
	 */
	protected void addXAxisLabelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_xAxisLabel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_xAxisLabel_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_XAxisLabel(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the YAxis Label feature.
	 */
	protected void addYAxisLabelPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_yAxisLabel_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_yAxisLabel_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_YAxisLabel(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Chart Legend Allignment feature.
	 */
	protected void addChartLegendAllignmentPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_chartLegendAllignment_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_chartLegendAllignment_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_ChartLegendAllignment(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the CQ Query Def feature.
	 */
	protected void addCQQueryDefPropertyDescriptor(Object object) {
		// Unlike the other chart descriptors, this one is marked settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_cQQueryDef_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_cQQueryDef_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_CQQueryDef(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Default feature.
	 */
	protected void addDefaultPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Chart_default_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Chart_default_feature", "_UI_Chart_type"),
				 ChartPackage.eINSTANCE.getChart_Default(),
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Distribution Chart Parameters feature.
	 */
	protected void addDistributionChartParametersPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DistributionChart_distributionChartParameters_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DistributionChart_distributionChartParameters_feature", "_UI_DistributionChart_type"),
				 ChartPackage.eINSTANCE.getDistributionChart_DistributionChartParameters(),
				 true));
	}

	/**
	 * This returns the Invalid image when no record type is set, the StartupChart image
	 * for the default chart, and the Chart image otherwise.
	 */
	@Override
	public Object getImage(Object object) {
		// Casts without checking, so this provider must only be registered for DistributionChart
		// objects.
		DistributionChart obj = (DistributionChart)object;

		// A missing record type takes priority, so a default chart without a record type still
		// shows the Invalid icon.
		if (obj.getRecordType() ==  null)
			return getResourceLocator().getImage("full/obj16/Invalid");
		if (obj.isDefault())
			return getResourceLocator().getImage("full/obj16/StartupChart");

		return getResourceLocator().getImage("full/obj16/Chart");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		DistributionChart chart = (DistributionChart)object;
		String label = chart.getName();
		// An empty or null name shows the type label; otherwise the decoration prefix from the
		// chart is placed directly before the name with no separator.
		return label == null || label.length() == 0 ?
			getString("_UI_DistributionChart_type") :
			chart.findPrefixForDecoration() + label;
	}
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer is notified, so viewers read current
		// children when they refresh.
		updateChildren(notification);

		// The listed ids cover attribute changes that affect only the label: the notification is
		// wrapped with content refresh off and label update on. Container, filter resource set and
		// anything above DISTRIBUTION_CHART__DEFAULT are not listed and fall through to the
		// superclass.
		switch (notification.getFeatureID(DistributionChart.class)) {
			case ChartPackage.DISTRIBUTION_CHART__NAME:
			case ChartPackage.DISTRIBUTION_CHART__PATH_NAME:
			case ChartPackage.DISTRIBUTION_CHART__MODIFIABLE:
			case ChartPackage.DISTRIBUTION_CHART__DB_ID:
			case ChartPackage.DISTRIBUTION_CHART__WORKSPACE_TYPE:
			case ChartPackage.DISTRIBUTION_CHART__CREATED:
			case ChartPackage.DISTRIBUTION_CHART__CHANGED:
			case ChartPackage.DISTRIBUTION_CHART__MASTERED_LOCALLY:
			case ChartPackage.DISTRIBUTION_CHART__MASTERSHIP_LOCATION:
			case ChartPackage.DISTRIBUTION_CHART__CHART_TYPE:
			case ChartPackage.DISTRIBUTION_CHART__RECORD_TYPE:
			case ChartPackage.DISTRIBUTION_CHART__TITLE:
			case ChartPackage.DISTRIBUTION_CHART__FOOTER:
			case ChartPackage.DISTRIBUTION_CHART__XAXIS_LABEL:
			case ChartPackage.DISTRIBUTION_CHART__YAXIS_LABEL:
			case ChartPackage.DISTRIBUTION_CHART__CHART_LEGEND_ALLIGNMENT:
			case ChartPackage.DISTRIBUTION_CHART__CQQUERY_DEF:
			case ChartPackage.DISTRIBUTION_CHART__DEFAULT:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This returns the features used as children; a distribution chart has none.
	 */
	@Override
	protected Collection getChildrenFeatures(Object object) {
		// An empty list is cached, so the tree shows no children for a chart even if the model
		// holds contained objects.
		if (childrenFeatures == null) {
			childrenFeatures = new ArrayList();
		}
		return childrenFeatures;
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

	/* (non-Javadoc)
	 * @see com.ibm.rational.query.core.provider.IAccessibleItemProvider#getAccessibleText(java.lang.Object)
	 */
	public String getAccessibleText(Object o) {
		// Unlike getText, a null name is not replaced by a fallback; string concatenation turns it
		// into the text "null".
		DistributionChart chart = (DistributionChart) o ;
		String chartName = chart.getName();
		return getString("_UI_Chart_type") + " " + chartName;// $NON-NLS-1$
	}
}

/*
 * Adapts parameterized query model objects for EMF editing views by supplying property sheet
 * descriptors, tree labels and icons, child-creation choices, viewer refreshes on model change and
 * a check on drag and drop. Localized strings and icons are resolved through the resource locator
 * returned by getResourceLocator, so every getString and getImage call below depends on that
 * plugin instance. Property descriptors are built lazily into the inherited
 * itemPropertyDescriptors list on the first request and then reused. Work not handled here is
 * passed to the ParameterizedQueryItemProvider superclass.
 */
package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.filter.Filter;
import com.ibm.rational.query.core.provider.ParameterizedQueryItemProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class CQParameterizedQueryItemProvider
	extends ParameterizedQueryItemProvider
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
	 */
	public CQParameterizedQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * Here we defined the ordering of the property sheet.
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The null check makes the list build run once per provider instance; later calls return
		// the cached list unchanged, so descriptors added here must not depend on the particular
		// object passed on later calls.
		if (itemPropertyDescriptors == null) {
			// Runs first so the inherited descriptors come before the CQ-specific ones in the
			// property sheet, and so that the list exists before the two appends below, which add
			// to it directly.
			super.getPropertyDescriptors(object);

			addWorkspaceTypePropertyDescriptor(object);
			addMastershipLocationPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Each add method follows one pattern: a root-adapter-factory descriptor, a display name and
	 * description from string keys, the model feature, a settable flag (false here, so dbId is
	 * shown read-only) and a value icon.
	 */
	protected void addDbIdPropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQueryResource_dbId_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQueryResource_dbId_feature",
						"_UI_CQQueryResource_type"),
					CQQueryPackage.eINSTANCE.getCQQueryResource_DbId(),
					false,
					ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	protected void addWorkspaceTypePropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQueryResource_workspaceType_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQueryResource_workspaceType_feature",
						"_UI_CQQueryResource_type"),
					CQQueryPackage.eINSTANCE.getCQQueryResource_WorkspaceType(),
					false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Unlike dbId, workspaceType and mastershipLocation, this descriptor passes true as the
	 * settable flag, as do changed, masteredLocally and cQQueryDef.
	 */
	protected void addCreatedPropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQueryResource_created_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQueryResource_created_feature",
						"_UI_CQQueryResource_type"),
					CQQueryPackage.eINSTANCE.getCQQueryResource_Created(),
					true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addChangedPropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQueryResource_changed_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQueryResource_changed_feature",
						"_UI_CQQueryResource_type"),
					CQQueryPackage.eINSTANCE.getCQQueryResource_Changed(),
					true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addMasteredLocallyPropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQueryResource_masteredLocally_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQueryResource_masteredLocally_feature",
						"_UI_CQQueryResource_type"),
					CQQueryPackage.eINSTANCE.getCQQueryResource_MasteredLocally(),
					true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	protected void addMastershipLocationPropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQueryResource_mastershipLocation_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQueryResource_mastershipLocation_feature",
						"_UI_CQQueryResource_type"),
					CQQueryPackage.eINSTANCE.getCQQueryResource_MastershipLocation(),
					false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addCQQueryDefPropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_CQQuery_cQQueryDef_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_CQQuery_cQQueryDef_feature",
						"_UI_CQQuery_type"),
					CQQueryPackage.eINSTANCE.getCQQuery_CQQueryDef(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * The feature comes from the generic QueryPackage rather than CQQueryPackage, so the
	 * descriptor reads the base query resource's modifiable attribute; it is passed as not
	 * settable.
	 */
	protected void addModifiablePropertyDescriptor(Object object) {
			itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_QueryResource_modifiable_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_QueryResource_modifiable_feature",
						"_UI_QueryResource_type"),
					QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
					false,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Return the resource locator for this item provider's resources.
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// The same plugin instance backs the icon paths in getImage and the string keys used by
		// getString, so keys and images must exist in its resources.
		return CQQueryEditPlugin.INSTANCE;
	}

	/**
	 * This hook and the two after it return false for every object, whatever the query's state.
	 */
	protected boolean isDefaultPropertyEditable(Object object) {
		return false;
	}

	protected boolean isTypePropertyEditable(Object object) {
		return false;
		
	}

	protected boolean isNamePropertyEditable(Object object) {
		return false;
		
	}

	protected String getDisplayNameForDefaultAttribute() {
		return getString("_UI_Query_default_feature");
	
	}
	
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		// Checks run in order and the first match wins; any child that is not a filter, group
		// filter or display field gets the superclass text.
		if( child instanceof Filter ) {
			return Messages.getString("CQParameterizedQueryItemProvider.filter");
		}
		if( child instanceof CQGroupFilter ) {
			return Messages.getString("CQParameterizedQueryItemProvider.groupFilter");
		}
		if( child instanceof DisplayField ) {
			return Messages.getString("CQParameterizedQueryItemProvider.displayField");
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}
	
	/**
	 * This returns the image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {

		// The cast assumes only parameterized queries are adapted by this provider; another object
		// type would throw ClassCastException.
		CQParameterizedQuery query = (CQParameterizedQuery) object;

		// A query with no type gets the invalid icon before any other flag is read.
		if (query.getType() == null) {
			return getResourceLocator().getImage("full/obj16/InvalidQuery");
		}
		
		boolean startup = query.isDefault();
		boolean locallyMastered = query.isMasteredLocally();

		// For a modifiable query, lack of local mastership always wins and gives the lock icon;
		// otherwise the default flag picks DefaultQuery or Query. Example: modifiable, default,
		// not locally mastered gives QueryWithLock.
		if( query.isModifiable() ) {
			if (startup) {
				if( locallyMastered ) {
					return getResourceLocator().getImage("full/obj16/DefaultQuery");                    
				}
				else {
					return getResourceLocator().getImage("full/obj16/QueryWithLock");
				}
			} else {
				if( locallyMastered ) {
					return getResourceLocator().getImage("full/obj16/Query");	
				}
				else {
					return getResourceLocator().getImage("full/obj16/QueryWithLock");
				}
			}			
		} else {
			if (startup) {
				if( locallyMastered ) {
					return getResourceLocator().getImage("full/dlcl16/query");
				}
				else {
					return getResourceLocator().getImage("full/dlcl16/query");	
				}
			} else {
				if( locallyMastered ) {
					return getResourceLocator().getImage("full/dlcl16/query");
				}
				else {
					return getResourceLocator().getImage("full/dlcl16/query");	
				}
			}			
		}
	}
	

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		CQParameterizedQuery query = (CQParameterizedQuery)object;
		String label = query.getName();
		// A null or empty name falls back to the generic type label; otherwise the decoration
		// prefix is put before the name, so a query named "Open defects" shows as
		// findPrefixForDecoration() followed by "Open defects".
		return label == null || label.length() == 0 ?
			getString("_UI_CQParameterizedQuery_type") :
			query.findPrefixForDecoration() + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Called before the feature switch, so cached children are updated whichever branch then
		// fires the viewer notification.
		updateChildren(notification);
		// The features listed below refresh only the label of the notifier, with no structural
		// change to its children. Any other feature goes to the superclass handler.
		switch (notification.getFeatureID(CQParameterizedQuery.class)) {
			default:
				super.notifyChanged(notification);
				break;
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__DB_ID:
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__WORKSPACE_TYPE:
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CREATED:
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CHANGED:
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERED_LOCALLY:
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__MASTERSHIP_LOCATION:
			case CQQueryPackage.CQ_PARAMETERIZED_QUERY__CQQUERY_DEF:
				// The two flags ask viewers for a label update on the notifier without refreshing
				// its content.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				break;
		}
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass choices are collected first; the two added after them create CQ-specific
		// display field and filter resource sets for the matching ParameterizedQuery features.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add
				(createChildParameter
						(QueryPackage.eINSTANCE.getParameterizedQuery_DisplayFieldSet(),
						 CQQueryFactory.eINSTANCE.createCQDisplayFieldSet()));

		newChildDescriptors.add
				(createChildParameter
						(QueryPackage.eINSTANCE.getParameterizedQuery_FilterResourceSet(),
						 CQFilterFactory.eINSTANCE.createCQFilterResourceSet()));
	}
	
	@Override
	protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations,
			int operation, Collection collection) {

	// A null or empty selection can never be dropped, so it is rejected before the per-element
	// checks.
	if (collection == null
		|| collection.size() == 0)
{
	return UnexecutableCommand.INSTANCE;
}

	for (Iterator i = collection.iterator();
		 i.hasNext();)
	{
		Object element = i.next();

		// This owner check does not depend on the element, so for owners that are not query
		// resources the loop adds no check, and the drop always goes to the superclass.
		if (owner
				instanceof CQQueryResource)
			{
			// Cannot move a resource between different locations.
			if (element instanceof CQQueryResource )
				{
				// Provider location info is compared with equals; one element whose location
				// differs from the owner's rejects the whole drop, even if the other elements
				// match.
				if (!((CQQueryResource) owner).getProviderLocationInfo()
					.
						equals(((CQQueryResource) element)
							   .getProviderLocationInfo()))
				{
					return UnexecutableCommand.INSTANCE;
				}
			}
		}
	}
	// Reached only when every resource element shares the owner's location or no resource check
	// applied; elements that are not query resources are never checked here.
	return
		super.createDragAndDropCommand(domain, owner, location, operations,
			operation, collection);
}

	
}

package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.clearquest.core.query.CQFreeFormQuery;
import com.ibm.rational.clearquest.core.query.CQQueryPackage;
import com.ibm.rational.clearquest.core.query.CQQueryResource;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.provider.FreeFormQueryItemProvider;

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

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.CQFreeFormQuery} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class CQFreeFormQueryItemProvider
	extends FreeFormQueryItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQFreeFormQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addWorkspaceTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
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
				 getString("_UI_CQQueryResource_dbId_feature"),
				 getString(
					"_UI_PropertyDescriptor_description",
					"_UI_CQQueryResource_dbId_feature",
					"_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_DbId(),
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Workspace Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addWorkspaceTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
	 * This adds a property descriptor for the Created feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addCreatedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_created_feature"),
				 getString(
					"_UI_PropertyDescriptor_description",
					"_UI_CQQueryResource_created_feature",
					"_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_Created(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Changed feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addChangedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_changed_feature"),
				 getString(
					"_UI_PropertyDescriptor_description",
					"_UI_CQQueryResource_changed_feature",
					"_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_Changed(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Mastered Locally feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addMasteredLocallyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_masteredLocally_feature"),
				 getString(
					"_UI_PropertyDescriptor_description",
					"_UI_CQQueryResource_masteredLocally_feature",
					"_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_MasteredLocally(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}
	/**
	 * This adds a property descriptor for the Mastership Location feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addMastershipLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQQueryResource_mastershipLocation_feature"),
				 getString(
					"_UI_PropertyDescriptor_description",
					"_UI_CQQueryResource_mastershipLocation_feature",
					"_UI_CQQueryResource_type"),
				 CQQueryPackage.eINSTANCE.getCQQueryResource_MastershipLocation(),
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}	
	/**
	 * This adds a property descriptor for the CQQuery Def feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */	
	protected void addCQQueryDefPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
	 * This adds a property descriptor for the Modifiable feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addModifiablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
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
	 * This returns the image matching the query's state: invalid, default,
	 * locked, modifiable or disabled.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object getImage(Object object) {
		CQFreeFormQuery freeFormQuery = (CQFreeFormQuery) object;
		
		if (freeFormQuery.getType() == null)
			return getResourceLocator().getImage("full/obj16/InvalidQuery");		
		
		if (freeFormQuery.isModifiable()) {
			if (freeFormQuery.isDefault())
				return getResourceLocator().getImage("full/obj16/DefaultQuery");
			if (!freeFormQuery.isMasteredLocally())
				return getResourceLocator().getImage("full/obj16/SQLQueryWithLock");
			return getResourceLocator().getImage("full/obj16/SQLQuery");
		} else {
			if (freeFormQuery.isDefault())
				return getResourceLocator().getImage("full/obj16/DefaultQuery");
			
			return getResourceLocator().getImage("full/obj16/DisabledQuery");
		}
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getText(Object object) {
		CQFreeFormQuery freeFormQuery = (CQFreeFormQuery) object;

		String label = freeFormQuery.getName();
		return label == null || label.length() == 0 ?
			getString("_UI_CQFreeFormQuery_type") :
				new StringBuilder(String.valueOf(freeFormQuery.findPrefixForDecoration())).append(label).toString();
	}
	
	
		/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(CQFreeFormQuery.class)) {
			case CQQueryPackage.CQ_FREE_FORM_QUERY__DB_ID:
			case CQQueryPackage.CQ_FREE_FORM_QUERY__WORKSPACE_TYPE:
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CREATED:
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CHANGED:
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERED_LOCALLY:
			case CQQueryPackage.CQ_FREE_FORM_QUERY__MASTERSHIP_LOCATION:
			case CQQueryPackage.CQ_FREE_FORM_QUERY__CQQUERY_DEF:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));				
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * No children can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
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
	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */
	protected boolean isNamePropertyEditable(Object object) {
		return false;
	}
	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isPathNamePropertyEditable(Object object) {
		 return false;
	}
	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isServerLocationPropertyEditable(Object object) {
		 return false;
	}
	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isModifiablePropertyEditable(Object object) {
		 return false;
	}

	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isTypePropertyEditable(Object object) {
		 return false;
	}

	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isProviderPropertyEditable(Object object) {
		 return false;
	}

	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isDefaultPropertyEditable(Object object) {
		 return false;
	}

	/**
	 * Return false as properties of a query resource is 
	 * not editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @generated NOT
	 */	
	protected boolean isFreeFormQueryPropertyEditable(Object object) {
		 return false;
	}
	
	protected Command createDragAndDropCommand(EditingDomain domain, Object owner,
			float location, int operations, int operation, Collection collection) {
		// do not allow add to different database.
		if (collection == null || collection.size() == 0)
			return UnexecutableCommand.INSTANCE;
		for (Iterator it = collection.iterator(); it.hasNext(); ) {
			Object object = it.next();
			if (owner instanceof CQQueryResource && object instanceof CQQueryResource) {
				if (!((CQQueryResource)owner).getProviderLocationInfo().equals(((CQQueryResource)object).getProviderLocationInfo()))
					return UnexecutableCommand.INSTANCE;
			}
		}
		return super.createDragAndDropCommand(domain, owner, location, operations, operation, collection);
	}
}

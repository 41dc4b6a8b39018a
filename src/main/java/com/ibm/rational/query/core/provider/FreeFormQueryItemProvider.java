package com.ibm.rational.query.core.provider;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.QueryPackage;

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
 * This is the item provider adapter for a {@link com.ibm.rational.query.core.FreeFormQuery} object.
 */
public class FreeFormQueryItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
			IItemPropertySource, IAccessibleItemProvider
{
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public FreeFormQueryItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object)
	{
		// Six descriptors are built on the first call and cached, in the order they are added; the
		// path name, modifiable and container descriptors exist but are not added here.
		if (itemPropertyDescriptors == null)
		{
			// The superclass call must come first because it creates the list that the add methods
			// append to.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addProviderPropertyDescriptor(object);
			addServerLocationPropertyDescriptor(object);
			addDefaultPropertyDescriptor(object);
			addFreeFormQueryPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object)
	{

		// Name, path name, modifiable and container use QueryResource features and keys, and type,
		// provider, server location and default use Query features and keys, so their labels come
		// from those types and not from FreeFormQuery.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_QueryResource_name_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_name_feature", "_UI_QueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQueryResource_Name(),
																 isNamePropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Path Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addPathNamePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_QueryResource_pathName_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_pathName_feature", "_UI_QueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQueryResource_PathName(),
																 isPathNamePropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Modifiable feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addModifiablePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_QueryResource_modifiable_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_modifiable_feature", "_UI_QueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQueryResource_Modifiable(),
																 isModifiablePropertyEditable(object), ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Container feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addContainerPropertyDescriptor(Object object)
	{
		// This descriptor also passes the resource locator, and its editability is fixed at true
		// instead of coming from an isXxxPropertyEditable method.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getResourceLocator(),
																 getString("_UI_QueryResource_container_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_QueryResource_container_feature", "_UI_QueryResource_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQueryResource_Container(),
																 true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addTypePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_Query_type_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_Query_type_feature", "_UI_Query_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQuery_Type(),
																 isTypePropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Provider feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addProviderPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_Query_provider_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_Query_provider_feature", "_UI_Query_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQuery_Provider(),
																 isProviderPropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Server Location feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addServerLocationPropertyDescriptor(Object object)
	{
		// The server location is shown but read-only, because isServerLocationPropertyEditable
		// returns false.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_Query_serverLocation_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_Query_serverLocation_feature", "_UI_Query_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQuery_ServerLocation(),
																 isServerLocationPropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Default feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDefaultPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_Query_default_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_Query_default_feature", "_UI_Query_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getQuery_Default(),
																 isDefaultPropertyEditable(object), ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Free Form Query feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFreeFormQueryPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_FreeFormQuery_freeFormQuery_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_FreeFormQuery_freeFormQuery_feature", "_UI_FreeFormQuery_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getFreeFormQuery_FreeFormQuery(),
																 isFreeFormQueryPropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the FreeFormQuery image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object)
	{
		return getResourceLocator().getImage("full/obj16/FreeFormQuery"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object)
	{
		// The label is the query name; a null or empty name falls back to the FreeFormQuery type
		// name.
		String label = ((FreeFormQuery) object).getName();

		return label == null || label.length() == 0 ? getString("_UI_FreeFormQuery_type") //$NON-NLS-1$
				: label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */

	@Override
	public void notifyChanged(Notification notification)
	{
		// Cached children are brought up to date before any viewer is told about the change.
		updateChildren(notification);

		// the query's own attributes
		switch (notification.getFeatureID(FreeFormQuery.class)) {
			case QueryPackage.FREE_FORM_QUERY__NAME:
			case QueryPackage.FREE_FORM_QUERY__PATH_NAME:
			case QueryPackage.FREE_FORM_QUERY__MODIFIABLE:
			case QueryPackage.FREE_FORM_QUERY__CONTAINER:
			case QueryPackage.FREE_FORM_QUERY__TYPE:
			case QueryPackage.FREE_FORM_QUERY__PROVIDER:
			case QueryPackage.FREE_FORM_QUERY__SERVER_LOCATION:
			case QueryPackage.FREE_FORM_QUERY__DEFAULT:
			case QueryPackage.FREE_FORM_QUERY__FREE_FORM_QUERY:
				// Each of these changes is wrapped as a viewer notification with the query as
				// element, content refresh off and label update on, so viewers redraw only the
				// label and do not rebuild the children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other feature ID goes to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator()
	{
		return QueryEditPlugin.INSTANCE;
	}

	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

	// *** these methods decide which properties are editable **

	/**
	 * This returns whether the Name property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isNamePropertyEditable(Object object)
	{
		return true;
	}

	/**
	 * This returns whether the Path Name property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isPathNamePropertyEditable(Object object)
	{
		// Path name, server location, modifiable and provider are shown read-only, while name,
		// type, default and the free-form query text can be edited.
		return false;
	}

	/**
	 * This returns whether the Server Location property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isServerLocationPropertyEditable(Object object)
	{
		return false;
	}

	/**
	 * This returns whether the Modifiable property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isModifiablePropertyEditable(Object object)
	{
		return false;
	}

	/**
	 * This returns whether the Type property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isTypePropertyEditable(Object object)
	{
		return true;
	}

	/**
	 * This returns whether the Provider property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isProviderPropertyEditable(Object object)
	{
		return false;
	}

	/**
	 * This returns whether the Default property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isDefaultPropertyEditable(Object object)
	{
		return true;
	}

	/**
	 * This returns whether the Free Form Query property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isFreeFormQueryPropertyEditable(Object object)
	{
		return true;
	}

	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

	/*
	 * (non-Javadoc)
	 * @see com.ibm.rational.query.core.provider.IAccessibleItemProvider#getAccessibleText(java.lang.Object)
	 */
	public String getAccessibleText(Object object)
	{
		// The name is used without the empty check that getText does, so a null name gives text
		// ending in "null" and an empty name leaves a trailing space.
		String label = ((FreeFormQuery) object).getName();

		return getString("_UI_FreeFormQuery_type") + " " + label; //$NON-NLS-1$
	}
}

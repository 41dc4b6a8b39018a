package com.ibm.rational.query.core.provider;

import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.QueryPackage;

import java.util.Collection;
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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.query.core.DisplayField} object.
 */
public class DisplayFieldItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
			IItemPropertySource, IAccessibleItemProvider
{
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public DisplayFieldItemProvider(AdapterFactory adapterFactory)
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
		// The descriptor list is built once, on the first call, and then cached for this provider;
		// the object passed on later calls never changes it, so the editable flags are read only
		// for the first object.
		if (itemPropertyDescriptors == null)
		{
			// The superclass call creates the empty itemPropertyDescriptors list; the add methods
			// below append to it and would fail on a null list if this call came after them.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order in which the properties are listed.
			addFieldPropertyDescriptor(object);
			addTitlePropertyDescriptor(object);
			addShowPropertyDescriptor(object);
			addSortTypePropertyDescriptor(object);
			addSortOrderPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Field feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFieldPropertyDescriptor(Object object)
	{
		// Descriptors are created against the root adapter factory, so this provider must be
		// created by a ComposeableAdapterFactory or the cast fails.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_DisplayField_field_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_DisplayField_field_feature", "_UI_DisplayField_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getDisplayField_Field(),
																 isFieldPropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Title feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addTitlePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_DisplayField_title_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_DisplayField_title_feature", "_UI_DisplayField_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getDisplayField_Title(),
																 isTitlePropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Show feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addShowPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_DisplayField_show_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_DisplayField_show_feature", "_UI_DisplayField_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getDisplayField_Show(),
																 isShowPropertyEditable(object), ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Sort Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addSortTypePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_DisplayField_sortType_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_DisplayField_sortType_feature", "_UI_DisplayField_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getDisplayField_SortType(),
																 isSortTypePropertyEditable(object), ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Sort Order feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addSortOrderPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_DisplayField_sortOrder_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_DisplayField_sortOrder_feature", "_UI_DisplayField_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getDisplayField_SortOrder(),
																 isSortOrderPropertyEditable(object), ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This returns the DisplayField image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object)
	{
		return getResourceLocator().getImage("full/obj16/DisplayField"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object)
	{
		// The label is the field value; a null or empty field falls back to the type name so the
		// item never shows a blank label.
		String label = ((DisplayField) object).getField();

		return label == null || label.length() == 0 ? getString("_UI_DisplayField_type") //$NON-NLS-1$
				: label;
	}

	/**
	 * This handles model notifications by passing changes of the display field's own
	 * features directly to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */

	@Override
	public void notifyChanged(Notification notification)
	{
		// The five attributes that have descriptors above are forwarded unchanged, and any other
		// feature goes to the superclass handling.
		switch (notification.getFeatureID(DisplayField.class)) {
			case QueryPackage.DISPLAY_FIELD__FIELD:
			case QueryPackage.DISPLAY_FIELD__TITLE:
			case QueryPackage.DISPLAY_FIELD__SHOW:
			case QueryPackage.DISPLAY_FIELD__SORT_TYPE:
			case QueryPackage.DISPLAY_FIELD__SORT_ORDER:
				// The return keeps the superclass from handling the same notification a second
				// time.
				fireNotifyChanged(notification);
				return;
		}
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

	/**
	 * Drag and drop is not supported; this always returns an unexecutable command.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected Command createDragAndDropCommand(EditingDomain domain,
											   Object owner,
											   float location,
											   int operations,
											   int operation,
											   Collection collection)
	{
		// Returning the shared unexecutable command makes every drop onto a display field fail,
		// whatever the owner, location or operation.
		return UnexecutableCommand.INSTANCE;
	}

	// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

	// *** these methods decide which properties are editable **

	/**
	 * This returns whether the Field property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isFieldPropertyEditable(Object object)
	{
		// Each of these flags is read only once, when the cached descriptor list is built, so a
		// result that varies by object takes effect only for the first object asked.
		return true;
	}

	/**
	 * This returns whether the Title property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isTitlePropertyEditable(Object object)
	{
		return true;
	}

	/**
	 * This returns whether the Show property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isShowPropertyEditable(Object object)
	{
		return true;
	}

	/**
	 * This returns whether the Sort Type property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isSortTypePropertyEditable(Object object)
	{
		return true;
	}

	/**
	 * This returns whether the Sort Order property is editable.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean isSortOrderPropertyEditable(Object object)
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
		// The type name is always put first; if getText falls back to the type name, the type name
		// appears twice, for example "Display Field Display Field".
		return getString("_UI_DisplayField_type") + " " + getText(object); //$NON-NLS-1$
	}
}

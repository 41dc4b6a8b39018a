package com.ibm.rational.query.core.provider;

import com.ibm.rational.query.core.DisplayFieldSet;
import com.ibm.rational.query.core.QueryFactory;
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
 * This is the item provider adapter for a {@link com.ibm.rational.query.core.DisplayFieldSet} object.
 */
public class DisplayFieldSetItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
			IItemPropertySource
{
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public DisplayFieldSetItemProvider(AdapterFactory adapterFactory)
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
		// The superclass call only creates the empty list, so this set offers no property
		// descriptors; addParentPropertyDescriptor is never called from this method.
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Parent feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addParentPropertyDescriptor(Object object)
	{
		// Unlike the other descriptors, editability here is fixed at true and not read from a
		// separate method.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
																 getString("_UI_DisplayFieldSet_parent_feature"), //$NON-NLS-1$
																 getString("_UI_PropertyDescriptor_description", "_UI_DisplayFieldSet_parent_feature", "_UI_DisplayFieldSet_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
																 QueryPackage.eINSTANCE.getDisplayFieldSet_Parent(),
																 true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection getChildrenFeatures(Object object)
	{
		// Child features are cached on the first call; the display field list is the single child
		// feature, so children, add, remove and move commands all go through it.
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			childrenFeatures.add(QueryPackage.eINSTANCE.getDisplayFieldSet_DisplayField());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the DisplayFieldSet image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object)
	{
		return getResourceLocator().getImage("full/obj16/DisplayFieldSet"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object)
	{
		// The parent is turned into text with toString, so the label is whatever that gives; a
		// null parent or empty text falls back to the type name.
		Object labelValue = ((DisplayFieldSet) object).getParent();
		String label = labelValue == null ? null : labelValue.toString();

		return label == null || label.length() == 0 ? getString("_UI_DisplayFieldSet_type") //$NON-NLS-1$
				: label;
	}

	/**
	 * This handles model notifications by passing changes of the set's own
	 * features directly to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */

	@Override
	public void notifyChanged(Notification notification)
	{
		// The set's own features are forwarded unchanged; any other ID goes to the superclass.
		switch (notification.getFeatureID(DisplayFieldSet.class)) {
			case QueryPackage.DISPLAY_FIELD_SET__PARENT:
			case QueryPackage.DISPLAY_FIELD_SET__DISPLAY_FIELD:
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

		// A new child is offered only as a fresh DisplayField placed in the display field list.
		newChildDescriptors.add(createChildParameter(QueryPackage.eINSTANCE.getDisplayFieldSet_DisplayField(),
													 QueryFactory.eINSTANCE.createDisplayField()));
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
		// Dropping onto a display field set is always refused with the shared unexecutable
		// command.
		return UnexecutableCommand.INSTANCE;
	}

}

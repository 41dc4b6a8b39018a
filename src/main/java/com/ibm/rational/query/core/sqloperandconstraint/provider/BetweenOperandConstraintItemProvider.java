package com.ibm.rational.query.core.sqloperandconstraint.provider;

import com.ibm.rational.query.core.provider.QueryEditPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/** The Item Provider implementation for <code>Between Operand Constraint</code> model object.
 */
public class BetweenOperandConstraintItemProvider extends SqlOperandConstraintItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
			IItemPropertySource
	{
	/** Constructs a new item provider adapter.
	 */
	public BetweenOperandConstraintItemProvider(AdapterFactory adapterFactory)
		{
		// The adapter factory is kept by the superclass. Providers made by the same factory share
		// it for adapting child objects.
		super(adapterFactory);
		}
	/**
	 * This returns the property descriptors for the adapted class.
	 * Delegated to the superclass.
	 */
	@Override
	public List getPropertyDescriptors(Object object)
		{
		// Check that the property descriptors haven't already been initialised.
		//
		if (itemPropertyDescriptors == null)
			{
			// Fills the cached itemPropertyDescriptors field on first use. This class adds no
			// descriptors of its own.
			super.getPropertyDescriptors(object);
			}
		// The list is built once per provider instance and returned on every later call, so
		// changes to it are seen by all callers.
		return itemPropertyDescriptors;
		}
	/**
	 * This returns the image for the <code>Between Operand Constraint</code> model object.
	 */
	@Override
	public Object getImage(Object object)
		{
		// The key is resolved against QueryEditPlugin's icon folder. Renaming the icon file breaks
		// this lookup.
		return getResourceLocator().getImage("full/obj16/BetweenOperandConstraint");
		}
	/**
	 * This returns the label text for the adapted class.
	 * Delegated to by the adapter.
	 */
	@Override
	public String getText(Object object)
		{
		// The label ignores the adapted object, so every Between constraint shows the same type
		// text from the plugin's string table.
		return getString("_UI_BetweenOperandConstraint_type");
		}
	/** This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
	 *  viewer notification to propagate the notifications to parents and viewers.
	 */
	@Override
	public void notifyChanged(Notification notification)
		{
		// Delegate to the superclass.
		//
		super.notifyChanged(notification);
		}
	/** This adds to the collection of descriptors of child elements that can be created by the User. 
	 *  Delegated to the superclass.
     */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
		{
		super.collectNewChildDescriptors(newChildDescriptors, object);
		}
	/** Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator()
		{
		// Both the image and label lookups above go through this locator. Changing it moves where
		// those keys must exist.
		return QueryEditPlugin.INSTANCE;
		}
	}

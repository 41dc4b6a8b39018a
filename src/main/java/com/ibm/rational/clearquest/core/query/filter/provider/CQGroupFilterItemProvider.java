package com.ibm.rational.clearquest.core.query.filter.provider;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilterFactory;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQGroupFilter;
import com.ibm.rational.clearquest.core.query.filter.util.CQGroupFilterHelper;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.core.query.util.QueryDataChangeEvent;
import com.ibm.rational.query.core.filter.FilterPackage;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.filter.CQGroupFilter} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
public class CQGroupFilterItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{

	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public CQGroupFilterItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public List getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addNamePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getString("_UI_FilterResource_name_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_FilterResource_name_feature",
								"_UI_FilterResource_type"),
						FilterPackage.eINSTANCE.getFilterResource_Name(),
						false, //use false for read only
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Collection getChildrenFeatures(Object object)
	{
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			childrenFeatures.add(CQFilterPackage.eINSTANCE.getCQGroupFilter_FilterResource());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the And or Or group filter image, enabled when the owning query
	 * is modifiable and mastered locally, disabled otherwise.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object getImage(Object object)
	{
		CQGroupFilter gf = (CQGroupFilter) object;
		String groupName = gf.getName();
		String andTxt = com.ibm.rational.clearquest.core.dctprovider.util.Messages
				.getString("RetrieveQueryUtil.AndGroupFilter");
		CQGroupFilterHelper helper = new CQGroupFilterHelper(gf);
		CQQuery owningQuery = helper.findCQQuery();
		if (owningQuery != null && owningQuery.isModifiable() && owningQuery.isMasteredLocally())
		{
			if (groupName != null && groupName.equals(andTxt))
				return getResourceLocator().getImage("full/obj16/andgroupfilter");
			else
				return getResourceLocator().getImage("full/obj16/orgroupfilter");
		}
		else
		{
			if (groupName != null && groupName.equals(andTxt))
				return getResourceLocator().getImage("full/dlcl16/andgroupfilter");
			else
				return getResourceLocator().getImage("full/dlcl16/orgroupfilter");
		}
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getText(Object object)
	{
		String label = ((CQGroupFilter) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_CQGroupFilter_type") : label;
	}

	/**
	 * This handles model notifications by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void notifyChanged(Notification notification)
	{
		switch (notification.getFeatureID(CQGroupFilter.class))
		{
			case CQFilterPackage.CQ_GROUP_FILTER__NAME:
			case CQFilterPackage.CQ_GROUP_FILTER__FILTER_RESOURCE:
				fireNotifyChanged(notification);
				return;
			default:
				super.notifyChanged(notification);
		}
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(
				createChildParameter(
						CQFilterPackage.eINSTANCE.getCQGroupFilter_FilterResource(),
						CQFilterFactory.eINSTANCE.createCQFilter()));

		newChildDescriptors.add(
				createChildParameter(
						CQFilterPackage.eINSTANCE.getCQGroupFilter_FilterResource(),
						CQFilterFactory.eINSTANCE.createCQGroupFilter()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator()
	{
		return CQQueryEditPlugin.INSTANCE;
	}

	/**
	 * This returns all the group operator names
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Collection getGroupOperators()
	{
		Collection allOps = new Vector();
		allOps.add("And");
		allOps.add("Or");

		return allOps;
	}

	/**
	 * Wraps each add so that the containing query is decorated as changed.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Command createAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Collection collection, int index)

	{
		CQGroupFilter groupFilter = (CQGroupFilter) owner;
		CQGroupFilterHelper gfHelper = new CQGroupFilterHelper(groupFilter);
		CQQuery ownerQuery = gfHelper.findCQQuery();
		if (!ownerQuery.isModifiable())
			return UnexecutableCommand.INSTANCE;
		Iterator itr = collection.iterator();
		CompoundCommand cmd = new CompoundCommand();
		while (itr.hasNext())
		{
			Object objToBeAdded = itr.next();
			Command addCmd = super.createAddCommand(domain, owner, feature, (Collection) Collections.singleton(objToBeAdded), index);
			cmd.append(createWrappedCommand(addCmd, ownerQuery));
		}
		return cmd;
	}
	
	/**
	 * Wraps each remove so that the containing query is decorated as changed.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Command createRemoveCommand(	EditingDomain domain, EObject owner,
											EStructuralFeature feature,
											Collection collection)
	{
		CQGroupFilter groupFilter = (CQGroupFilter) owner;
		CQGroupFilterHelper gfHelper = new CQGroupFilterHelper(groupFilter);
		CQQuery ownerQuery = gfHelper.findCQQuery();
		if (!ownerQuery.isModifiable())
			return UnexecutableCommand.INSTANCE;
		Iterator itr = collection.iterator();
		CompoundCommand cmd = new CompoundCommand();
		while (itr.hasNext())
		{
			Object objToBeRemoved = itr.next();
			Command removeCmd = super.createRemoveCommand(domain, owner, feature, (Collection) Collections.singleton(objToBeRemoved));
			cmd.append(createWrappedCommand(removeCmd, ownerQuery));
		}
		return cmd;
	}

	/**
	 * Wraps the command so that executing it also fires a change event for the owning query.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Command createWrappedCommand(final Command cmd, final CQQuery ownerQuery)
	{
		return new CommandWrapper(cmd){
			public void execute()
			{
				super.execute();
				setDecorations(ownerQuery);
			}
		};
	}

	/**
	 * Fires a query data change event marking the given object as changed.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void setDecorations(Object obj)
	{
		QueryDataChangeEvent event = new QueryDataChangeEvent(obj);
		event.setChanged(true);
		QueryDataChangeDispatcher.getInstance().fireQueryDataChangeEvent(event);
	}

	/**
	 * Creates the unwrapped add command of the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Command createDefaultAddCommand(	EditingDomain domain, EObject owner,
												EStructuralFeature feature,
												Collection collection,
												int index)
	{
		return super.createAddCommand(domain, owner, feature, collection, index);
	}

	/**
	 * Creates the unwrapped remove command of the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Command createDefaultRemoveCommand(	EditingDomain domain, EObject owner,
													EStructuralFeature feature,
													Collection collection)
	{
		return super.createRemoveCommand(domain, owner, feature, collection);
	}

	/**
	 * This is overridden to disable
	 * the drag and drop operations
	 */
	protected Command createDragAndDropCommand(	EditingDomain domain, Object owner, float location,
												int operations, int operation, Collection collection)
	{

		return UnexecutableCommand.INSTANCE;

	}

}

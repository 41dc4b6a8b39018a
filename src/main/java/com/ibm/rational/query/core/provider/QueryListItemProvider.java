package com.ibm.rational.query.core.provider;

import com.ibm.rational.query.core.QueryFactory;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class QueryListItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public QueryListItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Return the child's text of each node in the tree. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getCreateChildText(Object owner, Object feature, Object child,
			Collection selection) {
		if (child instanceof QueryFolder)
			return "Folder";
		else
			return super.getCreateChildText(owner, feature, child, selection);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> However, we suppress the property view. <!--
	 * end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Parent feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	protected void addParentPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_QueryList_parent_feature"), getString(
						"_UI_PropertyDescriptor_description",
						"_UI_QueryList_parent_feature",
						"_UI_QueryList_type"),
				QueryPackage.eINSTANCE.getQueryList_Parent(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(QueryPackage.eINSTANCE
					.getQueryList_QueryResource());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the QueryList icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/QueryList");
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String getText(Object object) {
		Object labelValue = ((QueryList) object).getParent();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0
				? getString("_UI_QueryList_type")
				: new StringBuilder(String.valueOf(getString("_UI_QueryList_type")))
					.append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(QueryList.class)) {
		case QueryPackage.QUERY_LIST__PARENT:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		case QueryPackage.QUERY_LIST__QUERY_RESOURCE:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(QueryPackage.eINSTANCE
				.getQueryList_QueryResource(), QueryFactory.eINSTANCE
				.createFreeFormQuery()));

		newChildDescriptors.add(createChildParameter(QueryPackage.eINSTANCE
				.getQueryList_QueryResource(), QueryFactory.eINSTANCE
				.createParameterizedQuery()));

		newChildDescriptors.add(createChildParameter(QueryPackage.eINSTANCE
				.getQueryList_QueryResource(), QueryFactory.eINSTANCE
				.createQueryFolder()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return QueryEditPlugin.INSTANCE;
	}

    protected Command createAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection collection,
            int index) {
        final Iterator i = collection.iterator();
        CompoundCommand compoundCommand = new CompoundCommand();
        while (i.hasNext()) {
            Object objToBeAdded = i.next();
			Command command = super.createAddCommand(domain, owner, feature, Collections.singleton(objToBeAdded), index < 0 ? index : index++);
			compoundCommand.append(createWrappedCommand(domain, command, objToBeAdded));
        }
        return compoundCommand;
    }

    private Command createWrappedCommand(final EditingDomain editingDomain, Command command, final Object objToBeAdded) {
        return new CommandWrapper(command) {
            public void execute() {
                super.execute();
                createUniqueName(editingDomain, objToBeAdded);
            }
        };
    }
    
    private void createUniqueName(EditingDomain editingDomain, Object objToBeAdded) {
        QueryResourceHelper queryResourceHelper = QueryResourceConstructionUtil.createQueryResourceHelper(objToBeAdded);
        String uniqueName = queryResourceHelper.createUniqueName();
        Command command = SetCommand.create(editingDomain, objToBeAdded, QueryPackage.eINSTANCE.getQueryResource_Name(), uniqueName);
        command.execute();
    }
}

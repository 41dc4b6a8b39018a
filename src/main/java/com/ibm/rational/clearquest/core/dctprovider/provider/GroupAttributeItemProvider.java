package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupAttribute;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.provider.AttributeItemProvider;
import com.ibm.rational.dct.artifact.dct.DctFactory;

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

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.clearquest.core.dctprovider.GroupAttribute} object.
 * 
 */
public class GroupAttributeItemProvider extends AttributeItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * 
	 */
	public GroupAttributeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 * 
	 */
	public Collection getChildrenReferences(Object object) {
		// The child attribute list is added once when the cache is first built, after the
		// references inherited from AttributeItemProvider.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences
					.add(DctproviderPackage.eINSTANCE
							.getGroupAttribute_ChildAttributeList());
		}
		return childrenReferences;
	}

	/**
	 * This returns the GroupAttribute icon.
	 * 
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage(
				"full/obj16/GroupAttribute");
	}

	/**
	 * This returns the label text for the adapted class.
	 * 
	 */
	public String getText(Object object) {
		String label = ((GroupAttribute) object).getName();
		// An empty or null name gives the bare type label; otherwise the name follows it, for
		// example a group named "Owner" shows as the type label, a space, then "Owner".
		return label == null || label.length() == 0 ? getString("_UI_GroupAttribute_type")
				: getString("_UI_GroupAttribute_type") + " " + label;
	}

	/**
	 * This passes notifications about the child attribute list to
	 * {@link #fireNotifyChanged}; all others are handled by the superclass.
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Only the child attribute list is forwarded; other IDs, including the inherited attribute
		// features, go to the superclass.
		switch (notification.getFeatureID(GroupAttribute.class)) {
		case DctproviderPackage.GROUP_ATTRIBUTE__CHILD_ATTRIBUTE_LIST:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 * 
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// The inherited attribute descriptors come first; the entries below all target the child
		// attribute list.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// A group may hold parameters, nested groups and the plain and typed attribute kinds
		// listed here, each offered as a new child.
		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				DctproviderFactory.eINSTANCE.createCQParameter()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				DctproviderFactory.eINSTANCE.createGroupAttribute()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				CoreFactory.eINSTANCE.createAttribute()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				CoreFactory.eINSTANCE.createDateAttribute()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				CoreFactory.eINSTANCE.createProduct()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				CoreFactory.eINSTANCE.createProductVersion()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				CoreFactory.eINSTANCE.createStringAttribute()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				CoreFactory.eINSTANCE.createListAttribute()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				DctFactory.eINSTANCE.createComponent()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				DctFactory.eINSTANCE.createTaskPriority()));

		newChildDescriptors.add(createChildParameter(
				DctproviderPackage.eINSTANCE.getGroupAttribute_ChildAttributeList(),
				DctFactory.eINSTANCE.createTaskSeverity()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

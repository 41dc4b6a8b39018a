package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.provider.QueryParameterItemProvider;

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
 * {@link com.ibm.rational.clearquest.core.dctprovider.GroupQueryParameter}
 * object.
 * 
 */
public class GroupQueryParameterItemProvider extends
		QueryParameterItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * 
	 */
	public GroupQueryParameterItemProvider(AdapterFactory adapterFactory) {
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
		// The child query parameter list is cached once, added after the references from
		// QueryParameterItemProvider.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences
					.add(DctproviderPackage.eINSTANCE
							.getGroupQueryParameter_ChildQueryParameterList());
		}
		return childrenReferences;
	}

	/**
	 * This returns the GroupQueryParameter icon.
	 * 
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage(
				"full/obj16/GroupQueryParameter");
	}

	/**
	 * This returns the label text for the adapted class.
	 * 
	 */
	public String getText(Object object) {
		String label = ((GroupQueryParameter) object).getName();
		// A null or empty name falls back to the bare type label; otherwise the name is appended
		// after a single space.
		return label == null || label.length() == 0 ? getString("_UI_GroupQueryParameter_type")
				: getString("_UI_GroupQueryParameter_type") + " " + label;
	}

	/**
	 * This passes notifications about the child query parameter list to
	 * {@link #fireNotifyChanged}; all others are handled by the superclass.
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Only the child query parameter list is forwarded; all other features, including
		// inherited query parameter ones, go to the superclass.
		switch (notification.getFeatureID(GroupQueryParameter.class)) {
		case DctproviderPackage.GROUP_QUERY_PARAMETER__CHILD_QUERY_PARAMETER_LIST:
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
		// Inherited descriptors first, then the two child kinds allowed in the child list.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Groups can contain groups, so query parameters can be nested to any depth.
		newChildDescriptors
				.add(createChildParameter(
						DctproviderPackage.eINSTANCE
								.getGroupQueryParameter_ChildQueryParameterList(),
						DctproviderFactory.eINSTANCE
								.createGroupQueryParameter()));

		newChildDescriptors
				.add(createChildParameter(
						DctproviderPackage.eINSTANCE
								.getGroupQueryParameter_ChildQueryParameterList(),
						CoreFactory.eINSTANCE.createQueryParameter()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

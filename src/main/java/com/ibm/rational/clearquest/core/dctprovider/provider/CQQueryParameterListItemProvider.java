package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQQueryParameterList;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQQueryParameterList} object.
 * 
 */
public class CQQueryParameterListItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQQueryParameterListItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once on first call and cached; the superclass call fills
		// itemPropertyDescriptors as a side effect, so its return value is not needed here.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			// The parameter list reference is added only when the cache is first built, so it
			// appears once no matter how often this is called.
			childrenReferences.add(CorePackage.eINSTANCE
					.getQueryParameterList_ParameterList());
		}
		return childrenReferences;
	}

	/**
	 * This returns the CQQueryParameterList icon.
	 */
	public Object getImage(Object object) {
		// The image path is resolved through the plugin's resource locator; the name must match an
		// icon shipped with that plugin.
		return getResourceLocator().getImage(
				"full/obj16/CQQueryParameterList");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is the fixed type name only; it does not depend on the adapted object's state.
		return getString("_UI_CQQueryParameterList_type");
	}

	/**
	 * This passes notifications about the parameter list to {@link #fireNotifyChanged};
	 * all others are handled by the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// Changes to the parameter list are forwarded so viewers refresh, and every other feature
		// falls through to the superclass.
		switch (notification.getFeatureID(CQQueryParameterList.class)) {
		case DctproviderPackage.CQ_QUERY_PARAMETER_LIST__PARAMETER_LIST:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// The superclass descriptors come first, so the two entries below are appended after any
		// inherited ones.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// A group parameter may be created under the list, so groups can nest inside query
		// parameter lists.
		newChildDescriptors
				.add(createChildParameter(
						CorePackage.eINSTANCE
								.getQueryParameterList_ParameterList(),
						DctproviderFactory.eINSTANCE
								.createGroupQueryParameter()));

		// A plain query parameter can also be added under the same reference.
		newChildDescriptors
				.add(createChildParameter(
						CorePackage.eINSTANCE
								.getQueryParameterList_ParameterList(),
						CoreFactory.eINSTANCE.createQueryParameter()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

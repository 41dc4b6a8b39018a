package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQAuthParms;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.CorePackage;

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

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQAuthParms} object.
 */
public class CQAuthParmsItemProvider 
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQAuthParmsItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are created once per provider and cached; they are appended in the order
		// of the calls below.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list, so it must come before any add call.
			super.getPropertyDescriptors(object);

			addParameterListPropertyDescriptor(object);
			addPasswordParameterPropertyDescriptor(object);
			addUserIdParameterPropertyDescriptor(object);
			addDbPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Parameter List feature.
	 */
	protected void addParameterListPropertyDescriptor(Object object) {
		// None of these four descriptors passes an image argument, so no value image is shown for
		// any of them.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ParameterList_parameterList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParameterList_parameterList_feature", "_UI_ParameterList_type"),
				 CorePackage.eINSTANCE.getParameterList_ParameterList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Password Parameter feature.
	 */
	protected void addPasswordParameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_AuthParameterList_passwordParameter_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AuthParameterList_passwordParameter_feature", "_UI_AuthParameterList_type"),
				 CorePackage.eINSTANCE.getAuthParameterList_PasswordParameter(),
				 true));
	}

	/**
	 * This adds a property descriptor for the User Id Parameter feature.
	 */
	protected void addUserIdParameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_AuthParameterList_userIdParameter_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AuthParameterList_userIdParameter_feature", "_UI_AuthParameterList_type"),
				 CorePackage.eINSTANCE.getAuthParameterList_UserIdParameter(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Db feature.
	 */
	protected void addDbPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAuthParms_db_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAuthParms_db_feature", "_UI_CQAuthParms_type"),
				 DctproviderPackage.eINSTANCE.getCQAuthParms_Db(),
				 true));
	}

	/**
	 * This returns the label image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQAuthParms");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is always the fixed type string and is the same for every instance.
		return getString("_UI_CQAuthParms_type");
	}


	/**
	 * This handles model notifications by creating a viewer notification for the db
	 * feature, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Only the db feature is forwarded here; the parameter list, password and user id features
		// go to the superclass.
		switch (notification.getFeatureID(CQAuthParms.class)) {
			case DctproviderPackage.CQ_AUTH_PARMS__DB:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection that has been passed the {@link org.eclipse.emf.edit.command.CommandParameter}
	 * describing the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQAuth} object.
 */
public class CQAuthItemProvider 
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
	public CQAuthItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built once and cached; the add methods append in the order shown, which is
		// the order the properties are listed.
		if (itemPropertyDescriptors == null) {
			// This call has to come first so the list exists before the add methods use it.
			super.getPropertyDescriptors(object);

			addLoginNamePropertyDescriptor(object);
			// The password is registered as an ordinary settable text property, so it is editable
			// and shown like any other value.
			addPasswordPropertyDescriptor(object);
			addProviderLocationPropertyDescriptor(object);
			addDbNamePropertyDescriptor(object);
			addCQSessionPropertyDescriptor(object);
			addDbSetNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Login Name feature.
	 */
	protected void addLoginNamePropertyDescriptor(Object object) {
		// The first three descriptors use features from CorePackage, while the last three use
		// DctproviderPackage features of this class.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Authentication_loginName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Authentication_loginName_feature", "_UI_Authentication_type"),
				 CorePackage.eINSTANCE.getAuthentication_LoginName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Password feature.
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Authentication_password_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Authentication_password_feature", "_UI_Authentication_type"),
				 CorePackage.eINSTANCE.getAuthentication_Password(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Provider Location feature.
	 */
	protected void addProviderLocationPropertyDescriptor(Object object) {
		// Provider location gets no value image, so it appears without one, unlike its neighbours.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Authentication_providerLocation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Authentication_providerLocation_feature", "_UI_Authentication_type"),
				 CorePackage.eINSTANCE.getAuthentication_ProviderLocation(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Db Name feature.
	 */
	protected void addDbNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAuth_dbName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAuth_dbName_feature", "_UI_CQAuth_type"),
				 DctproviderPackage.eINSTANCE.getCQAuth_DbName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the CQ Session feature.
	 */
	protected void addCQSessionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAuth_cQSession_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAuth_cQSession_feature", "_UI_CQAuth_type"),
				 DctproviderPackage.eINSTANCE.getCQAuth_CQSession(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Db Set Name feature.
	 */
	protected void addDbSetNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_CQAuth_dbSetName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CQAuth_dbSetName_feature", "_UI_CQAuth_type"),
				 DctproviderPackage.eINSTANCE.getCQAuth_DbSetName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the label image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQAuth");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is built from the login name; when that is null or empty, only the type string
		// is shown.
		String label = ((CQAuth)object).getLoginName();
		return label == null || label.length() == 0 ?
			getString("_UI_CQAuth_type") :
			getString("_UI_CQAuth_type") + " " + label;
	}

	/**
	 * This handles model notifications by creating a viewer notification for the
	 * attribute features, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// The listed IDs are forwarded; any other ID falls through to the superclass.
		switch (notification.getFeatureID(CQAuth.class)) {
			case DctproviderPackage.CQ_AUTH__LOGIN_NAME:
			case DctproviderPackage.CQ_AUTH__PASSWORD:
			case DctproviderPackage.CQ_AUTH__PROVIDER_LOCATION:
			case DctproviderPackage.CQ_AUTH__DB_NAME:
			case DctproviderPackage.CQ_AUTH__CQSESSION:
			case DctproviderPackage.CQ_AUTH__DB_SET_NAME:
				// Listed features go straight to viewers and return here, so the superclass does
				// not also handle them.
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

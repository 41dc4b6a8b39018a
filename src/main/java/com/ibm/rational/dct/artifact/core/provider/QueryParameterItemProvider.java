package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.QueryParameter;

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
 * This is the item provider adapter for a {@link com.ibm.rational.dct.artifact.core.QueryParameter} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class QueryParameterItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QueryParameterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addProviderNamePropertyDescriptor(object);
			addOperandParameterPropertyDescriptor(object);
			addOperatorParameterPropertyDescriptor(object);
			addUIPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryParameter_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryParameter_name_feature", "_UI_QueryParameter_type"),
				 CorePackage.eINSTANCE.getQueryParameter_Name(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Provider Name feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addProviderNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryParameter_providerName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryParameter_providerName_feature", "_UI_QueryParameter_type"),
				 CorePackage.eINSTANCE.getQueryParameter_ProviderName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Operand Parameter feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addOperandParameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryParameter_operandParameter_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryParameter_operandParameter_feature", "_UI_QueryParameter_type"),
				 CorePackage.eINSTANCE.getQueryParameter_OperandParameter(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Operator Parameter feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addOperatorParameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryParameter_operatorParameter_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryParameter_operatorParameter_feature", "_UI_QueryParameter_type"),
				 CorePackage.eINSTANCE.getQueryParameter_OperatorParameter(),
				 true));
	}

	/**
	 * This adds a property descriptor for the UI feature.
	 * <!-- begin-user-doc -->
	 * TODO Make sure this is right! Hence the NOT.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected void addUIPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_QueryParameter_uI_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_QueryParameter_uI_feature", "_UI_QueryParameter_type"),
				 CorePackage.eINSTANCE.getQueryParameter_UI(),
				 true));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((QueryParameter)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_QueryParameter_type") :
			getString("_UI_QueryParameter_type") + " " + label;
	}

	/**
	 * This returns the label image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/QueryParameter");
	}

	/**
	 * This handles model notifications by passing those for the listed feature IDs
	 * directly to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(QueryParameter.class)) {
			case 0:
			case 1:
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
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}

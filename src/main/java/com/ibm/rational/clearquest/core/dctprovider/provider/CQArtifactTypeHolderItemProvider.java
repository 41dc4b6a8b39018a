package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.CQArtifactTypeHolder} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class CQArtifactTypeHolderItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CQArtifactTypeHolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addActionWidgetListPropertyDescriptor(object);
			addActionListPropertyDescriptor(object);
			addProviderLocationPropertyDescriptor(object);
			addUiPropertyDescriptor(object);
			addAssociableTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Action Widget List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addActionWidgetListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Associable_actionWidgetList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Associable_actionWidgetList_feature", "_UI_Associable_type"),
				 CorePackage.eINSTANCE.getAssociable_ActionWidgetList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Action List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addActionListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Associable_actionList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Associable_actionList_feature", "_UI_Associable_type"),
				 CorePackage.eINSTANCE.getAssociable_ActionList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Provider Location feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addProviderLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Associable_providerLocation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Associable_providerLocation_feature", "_UI_Associable_type"),
				 CorePackage.eINSTANCE.getAssociable_ProviderLocation(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Ui feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUiPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Associable_ui_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Associable_ui_feature", "_UI_Associable_type"),
				 CorePackage.eINSTANCE.getAssociable_Ui(),
				 false));
	}

	/**
	 * This adds a property descriptor for the Associable Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAssociableTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_AssociableTypeHolder_associableType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AssociableTypeHolder_associableType_feature", "_UI_AssociableTypeHolder_type"),
				 CorePackage.eINSTANCE.getAssociableTypeHolder_AssociableType(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Collection getChildrenReferences(Object object) {
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences.add(CorePackage.eINSTANCE.getAssociable_AssociationList());
		}
		return childrenReferences;
	}

	/**
	 * This returns the CQArtifactTypeHolder icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQArtifactTypeHolder");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		return getString("_UI_CQArtifactTypeHolder_type");
	}

	/**
	 * This handles model notifications by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(CQArtifactTypeHolder.class)) {
			case DctproviderPackage.CQ_ARTIFACT_TYPE_HOLDER__ASSOCIATION_LIST:
				fireNotifyChanged(notification);
				break;
			default:
				super.notifyChanged(notification);
				break;
		}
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

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQArtifact()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQArtifactType()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQArtifactTypeHolder()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQAttachmentArtifact()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQAttachmentArtifactType()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createRemoteLinks()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQHistoryArtifact()));

		newChildDescriptors.add
			(createChildParameter
				(CorePackage.eINSTANCE.getAssociable_AssociationList(),
				 DctproviderFactory.eINSTANCE.createCQHistoryArtifactType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return CQQueryEditPlugin.INSTANCE;
	}

}

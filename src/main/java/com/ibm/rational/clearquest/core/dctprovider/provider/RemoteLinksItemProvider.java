package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.dctprovider.RemoteLinks;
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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.dctprovider.RemoteLinks} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class RemoteLinksItemProvider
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
	public RemoteLinksItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addActionWidgetListPropertyDescriptor(object);
			addActionListPropertyDescriptor(object);
			addProviderLocationPropertyDescriptor(object);
			addUiPropertyDescriptor(object);
			addTypeNamePropertyDescriptor(object);
			addAssocArtifactTypeListPropertyDescriptor(object);
			addDefaultQueryFieldsPropertyDescriptor(object);
			addDefaultAttributeListPropertyDescriptor(object);
			addAllPossibleActionListPropertyDescriptor(object);
			addAllPossibleActionWidgetListPropertyDescriptor(object);
			addQueryParmListPropertyDescriptor(object);
			addArtifactCreatorWidgetPropertyDescriptor(object);
			addArtifactCreatorPropertyDescriptor(object);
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
	 * This adds a property descriptor for the Type Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTypeNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_typeName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_typeName_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_TypeName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Assoc Artifact Type List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAssocArtifactTypeListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_assocArtifactTypeList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_assocArtifactTypeList_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_AssocArtifactTypeList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Default Query Fields feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDefaultQueryFieldsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_defaultQueryFields_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_defaultQueryFields_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_DefaultQueryFields(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Default Attribute List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDefaultAttributeListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_defaultAttributeList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_defaultAttributeList_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_DefaultAttributeList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the All Possible Action List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAllPossibleActionListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_allPossibleActionList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_allPossibleActionList_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_AllPossibleActionList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the All Possible Action Widget List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAllPossibleActionWidgetListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_allPossibleActionWidgetList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_allPossibleActionWidgetList_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_AllPossibleActionWidgetList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Query Parm List feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addQueryParmListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_queryParmList_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_queryParmList_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_QueryParmList(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Artifact Creator Widget feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addArtifactCreatorWidgetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_artifactCreatorWidget_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_artifactCreatorWidget_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_ArtifactCreatorWidget(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Artifact Creator feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addArtifactCreatorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ArtifactType_artifactCreator_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ArtifactType_artifactCreator_feature", "_UI_ArtifactType_type"),
				 CorePackage.eINSTANCE.getArtifactType_ArtifactCreator(),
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
	public Collection getChildrenReferences(Object object) {
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences.add(CorePackage.eINSTANCE.getAssociable_AssociationList());
		}
		return childrenReferences;
	}

	/**
	 * This returns the RemoteLinks image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RemoteLinks");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		String label = ((RemoteLinks)object).getTypeName();
		return label == null || label.length() == 0 ?
			getString("_UI_RemoteLinks_type") :
			getString("_UI_RemoteLinks_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		// feature IDs of RemoteLinks that are forwarded to the viewers directly
		switch (notification.getFeatureID(RemoteLinks.class)) {
			case DctproviderPackage.REMOTE_LINKS__ASSOCIATION_LIST:
			case DctproviderPackage.REMOTE_LINKS__TYPE_NAME:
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

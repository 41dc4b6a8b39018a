package com.ibm.rational.clearquest.core.dctprovider.provider;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.dct.DctFactory;
import com.rational.clearquest.cqjni.CQEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.rational.clearquest.core.dctprovider.CQArtifact} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class CQArtifactItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * Attribute names that addAttributeItemPropertyDescriptor leaves out of the property sheet.
	 * Matching is exact and case-sensitive.
	 */
	public static String ATT_DBID_NAME = "dbid"; //$NON-NLS-1$

	public static String ATT_VERSION_NAME = "version"; //$NON-NLS-1$

	public static String ATT_RATL_MASTERSHIP_DBID_NAME = "ratl_mastership.dbid"; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public CQArtifactItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Rebuilt on every call rather than cached, because the descriptors follow this artifact's
		// current attributes. A new list leaves any list returned earlier unchanged. Creating it
		// before the super call gives the add calls below a target.
		itemPropertyDescriptors = new ArrayList();

		super.getPropertyDescriptors(object);

		// Order is fixed: provider location, then artifact type, then one entry per attribute in
		// list order.
		addProviderLocationPropertyDescriptor(object);
		addArtifactTypePropertyDescriptor(object);

		// one descriptor per visible attribute of the artifact
		addAttributeItemPropertyDescriptor(object);
		return itemPropertyDescriptors;
	}

	/**
	 * Adds a descriptor for each attribute except the dbid, version and
	 * mastership dbid ones.
	 */
	protected void addAttributeItemPropertyDescriptor(Object object) {
		// Precondition: the object is a CQArtifact, or the cast throws ClassCastException.
		CQArtifact artifact = (CQArtifact) object;
		ItemPropertyDescriptor descriptor;
		try {
			// If ProviderException is thrown, descriptors added so far stay and the rest are
			// skipped. With an empty list, only the two fixed descriptors remain.
			List attributes = artifact.getAttributeList();
			for (int i = 0; i < attributes.size(); ++i) {
				Attribute attribute = (Attribute) attributes.get(i);
				String attributeName = attribute.getName();
				// For example, attributes "dbid", "headline" and "version" produce one descriptor,
				// for "headline". Attributes sharing a name are not merged; each gets its own
				// descriptor.
				if (!attributeName.equals(ATT_DBID_NAME)
						&& !attributeName.equals(ATT_VERSION_NAME)
						&& !attributeName.equals(ATT_RATL_MASTERSHIP_DBID_NAME)) {
					descriptor = createItemPropertyDescriptor(artifact,
							attribute);
					itemPropertyDescriptors.add(descriptor);
				}
			}
		} catch (ProviderException e) {
			// attributes that cannot be read get no descriptors
		}
	}

	protected ItemPropertyDescriptor createItemPropertyDescriptor(
			CQArtifact artifact, Attribute attribute) {
		// One descriptor wraps each attribute object. It uses the root adapter factory, so values
		// are adapted by the whole composed factory, and this provider's resource locator.
		return new CQAttributeTransientItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(), "", "", //$NON-NLS-1$ //$NON-NLS-2$
				null, false, attribute);
	}

	/**
	 * This adds a property descriptor for the Action Widget List feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addActionWidgetListPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Associable_actionWidgetList_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Associable_actionWidgetList_feature", "_UI_Associable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE
								.getAssociable_ActionWidgetList(), true));
	}

	/**
	 * This adds a property descriptor for the Action List feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addActionListPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Associable_actionList_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Associable_actionList_feature", "_UI_Associable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE.getAssociable_ActionList(), true));
	}

	/**
	 * This adds a property descriptor for the Provider Location feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addProviderLocationPropertyDescriptor(Object object) {
		// Read-only, and placed in the main category together with the artifact type so the two
		// appear grouped.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Associable_providerLocation_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Associable_providerLocation_feature", "_UI_Associable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE.getAssociable_ProviderLocation(),
						false,
						CQItemProviderMessages
								.getString("CQArtifactItemProvider.main_category_name"))); //$NON-NLS-1$
	}

	/**
	 * This adds a property descriptor for the Ui feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addUiPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_Associable_ui_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Associable_ui_feature", "_UI_Associable_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getAssociable_Ui(), false));
	}

	/**
	 * This adds a property descriptor for the Attribute Name List feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addAttributeNameListPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Artifact_attributeNameList_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Artifact_attributeNameList_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE.getArtifact_AttributeNameList(),
						true));
	}

	/**
	 * This adds a property descriptor for the Updated Property List feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addUpdatedPropertyListPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Artifact_updatedPropertyList_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Artifact_updatedPropertyList_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE.getArtifact_UpdatedPropertyList(),
						true));
	}

	/**
	 * This adds a property descriptor for the Product feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addProductPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_Artifact_product_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Artifact_product_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getArtifact_Product(), true));
	}

	/**
	 * This adds a property descriptor for the Creation Date feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addCreationDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_Artifact_creationDate_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Artifact_creationDate_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getArtifact_CreationDate(), false));
	}

	/**
	 * This adds a property descriptor for the Name feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_Artifact_name_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Artifact_name_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getArtifact_Name(), true));
	}

	/**
	 * This adds a property descriptor for the Artifact Type feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addArtifactTypePropertyDescriptor(Object object) {
		// Read-only, and in the same main category as the provider location.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Artifact_artifactType_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Artifact_artifactType_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE.getArtifact_ArtifactType(),
						false,
						CQItemProviderMessages
								.getString("CQArtifactItemProvider.main_category_name"))); //$NON-NLS-1$
	}

	/**
	 * This adds a property descriptor for the Last Modified Date feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLastModifiedDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Artifact_lastModifiedDate_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Artifact_lastModifiedDate_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						CorePackage.eINSTANCE.getArtifact_LastModifiedDate(),
						false));
	}

	/**
	 * This adds a property descriptor for the Product Version feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addProductVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_Artifact_productVersion_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Artifact_productVersion_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				CorePackage.eINSTANCE.getArtifact_ProductVersion(), true));
	}

	/**
	 * This adds a property descriptor for the CQ Entity feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addCQEntityPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_CQArtifact_cQEntity_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_CQArtifact_cQEntity_feature", "_UI_CQArtifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DctproviderPackage.eINSTANCE.getCQArtifact_CQEntity(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement
	 * {@link #getChildren}and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Computed once and cached. The order sets the order of children in the tree: associations
		// first, then attributes. Add, remove and move commands also pick their feature from this
		// collection.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CorePackage.eINSTANCE
					.getAssociable_AssociationList());
			childrenFeatures.add(CorePackage.eINSTANCE
					.getArtifact_AttributeList());
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates to the superclass.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the CQArtifact icon. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/CQArtifact"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The label uses the entity's toString. A null entity or empty text gives the type string
		// alone; otherwise the type string, a space and that text.
		CQEntity labelValue = ((CQArtifact) object).getCQEntity();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0
				? getString("_UI_CQArtifact_type") //$NON-NLS-1$
				: new StringBuilder(String.valueOf(getString("_UI_CQArtifact_type"))).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by passing those of the listed
	 * features straight to {@link #fireNotifyChanged}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// These features go straight to viewers without the superclass.
		switch (notification.getFeatureID(CQArtifact.class)) {
			case DctproviderPackage.CQ_ARTIFACT__ASSOCIATION_LIST :
			case DctproviderPackage.CQ_ARTIFACT__ATTRIBUTE_LIST :
			case DctproviderPackage.CQ_ARTIFACT__CQENTITY :
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Superclass entries come first, then the fixed entries below in this order, which is the
		// order offered for new children.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// The association list accepts the artifact, type, holder, attachment, remote links and
		// history kinds created below.
		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQArtifact()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQArtifactType()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQArtifactTypeHolder()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQAttachmentArtifact()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQAttachmentArtifactType()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createRemoteLinks()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQHistoryArtifact()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getAssociable_AssociationList(),
				DctproviderFactory.eINSTANCE.createCQHistoryArtifactType()));

		// The attribute list accepts the attribute kinds below, drawn from this package's factory,
		// the core factory and the dct factory.
		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				DctproviderFactory.eINSTANCE.createCQParameter()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				DctproviderFactory.eINSTANCE.createGroupAttribute()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				CoreFactory.eINSTANCE.createAttribute()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				CoreFactory.eINSTANCE.createDateAttribute()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				CoreFactory.eINSTANCE.createProduct()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				CoreFactory.eINSTANCE.createProductVersion()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				CoreFactory.eINSTANCE.createStringAttribute()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				CoreFactory.eINSTANCE.createListAttribute()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				DctFactory.eINSTANCE.createComponent()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				DctFactory.eINSTANCE.createTaskPriority()));

		newChildDescriptors.add(createChildParameter(
				CorePackage.eINSTANCE.getArtifact_AttributeList(),
				DctFactory.eINSTANCE.createTaskSeverity()));

	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// Same plugin as the action providers, so all three share one resource bundle.
		return CQQueryEditPlugin.INSTANCE;
	}

}

package com.ibm.rational.dct.artifact.core.provider;

import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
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
 * This is the item provider adapter for a {@link com.ibm.rational.dct.artifact.core.AttributeDescriptor} object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class AttributeDescriptorItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public AttributeDescriptorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addRequiredPropertyDescriptor(object);
			addChoicesDelayedPropertyDescriptor(object);
			addLengthLimitPropertyDescriptor(object);
			addMultiLinesPropertyDescriptor(object);
			addNonChoicesAllowedPropertyDescriptor(object);
			addMultiSelectPropertyDescriptor(object);
			addChoicesListPropertyDescriptor(object);
			addHasAssociatedParametersPropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addMinValuePropertyDescriptor(object);
			addMaxValuePropertyDescriptor(object);
			addRememberedHelpListPropertyDescriptor(object);
			addAssocParameterPropertyDescriptor(object);
			addAttributeDescriptorHelperPropertyDescriptor(object);
			addDefaultValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_name_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_name_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_Name(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Required feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addRequiredPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_required_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_required_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_Required(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Choices Delayed feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addChoicesDelayedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_choicesDelayed_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_choicesDelayed_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_ChoicesDelayed(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Length Limit feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addLengthLimitPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_lengthLimit_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_lengthLimit_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_LengthLimit(),
				true,
				ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Multi Lines feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addMultiLinesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_multiLines_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_multiLines_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_MultiLines(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Non Choices Allowed feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addNonChoicesAllowedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_nonChoicesAllowed_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_nonChoicesAllowed_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_NonChoicesAllowed(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Multi Select feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addMultiSelectPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_multiSelect_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_multiSelect_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_MultiSelect(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Choices List feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addChoicesListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_choicesList_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_choicesList_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_ChoicesList(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Has Associated Parameters feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addHasAssociatedParametersPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_hasAssociatedParameters_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_hasAssociatedParameters_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_HasAssociatedParameters(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Type feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_type_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_type_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_Type(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Min Value feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addMinValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_minValue_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_minValue_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_MinValue(),
				true,
				ItemPropertyDescriptor.REAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Max Value feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addMaxValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_maxValue_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_maxValue_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_MaxValue(),
				true,
				ItemPropertyDescriptor.REAL_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Remembered Help List feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addRememberedHelpListPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_rememberedHelpList_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_rememberedHelpList_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_RememberedHelpList(),
				true));
	}

	/**
	 * This adds a property descriptor for the Assoc Parameter feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addAssocParameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_assocParameter_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_assocParameter_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_AssocParameter(),
				true));
	}

	/**
	 * This adds a property descriptor for the Attribute Descriptor Helper feature. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addAttributeDescriptorHelperPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_attributeDescriptorHelper_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_attributeDescriptorHelper_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_AttributeDescriptorHelper(),
				true));
	}

	/**
	 * This adds a property descriptor for the Default Value feature. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addDefaultValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getString("_UI_AttributeDescriptor_defaultValue_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_AttributeDescriptor_defaultValue_feature", "_UI_AttributeDescriptor_type"),
				CorePackage.eINSTANCE.getAttributeDescriptor_DefaultValue(),
				true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CorePackage.eINSTANCE.getAttributeDescriptor_AssocParameterMap());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the AttributeDescriptor icon. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/AttributeDescriptor");
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((AttributeDescriptor)object).getName();
		return label == null || label.length() == 0 ? getString("_UI_AttributeDescriptor_type")
				: getString("_UI_AttributeDescriptor_type") + " " + label;
	}

	/**
	 * This handles model notifications by passing the listed feature changes directly to
	 * {@link #fireNotifyChanged} and all others to the superclass.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// AttributeDescriptor feature IDs whose changes are forwarded to viewers as they are
		switch (notification.getFeatureID(AttributeDescriptor.class)) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 13:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
				.add(createChildParameter(CorePackage.eINSTANCE.getAttributeDescriptor_AssocParameterMap(),
						CoreFactory.eINSTANCE.create(CorePackage.eINSTANCE.getEStringToEListMapEntry())));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return DctCorePlugin.INSTANCE;
	}

}

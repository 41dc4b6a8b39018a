package com.ibm.rational.query.core.operandconstraint.provider;

import com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.provider.QueryEditPlugin;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;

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
 * This is the item provider adapter for a {@link com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class ANDGroupConstraintItemProvider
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
	public ANDGroupConstraintItemProvider(AdapterFactory adapterFactory) {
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

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the children features, i.e. the grouped operand constraints.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints());
		}
		return childrenFeatures;
	}

	/**
	 * This returns ANDGroupConstraint.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ANDGroupConstraint");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		return getString("_UI_ANDGroupConstraint_type");
	}

	/**
	 * This handles model notifications: changes of the operand constraints are passed to
	 * {@link #fireNotifyChanged}, all others to the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(ANDGroupConstraint.class)) {
			case OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS :
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createANDGroupConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createDateDataTypeConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createIntegerDataTypeConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createNMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createNOTGroupConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createORGroupConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createOneMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createStringDataTypeConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createTwoMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createZeroMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createSqlOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createBetweenOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createEqualOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createGreaterThanOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createInOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createLessThanOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createLikeOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createNotEqualOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createNotInOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createNotLikeOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createNotNullOperandConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 SqloperandconstraintFactory.eINSTANCE.createNullOperandConstraint()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return QueryEditPlugin.INSTANCE;
	}

}

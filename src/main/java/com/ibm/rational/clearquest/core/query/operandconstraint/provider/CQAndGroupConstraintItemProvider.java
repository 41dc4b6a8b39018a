/*
 * Adapts an AND-group operand constraint model object for EMF editing views by supplying a fixed
 * label, an icon, a cached list of child features and the set of children a user can create under
 * it. Labels and icons are resolved through getResourceLocator, so every string and image this
 * class reads comes from CQQueryEditPlugin.INSTANCE. The operand-constraints feature is the only
 * child feature, the feature every new-child descriptor targets, and the one feature whose
 * notifications skip the superclass handling.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintFactory;
import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintPackage;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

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
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQAndGroupConstraint} object.
 */
public class CQAndGroupConstraintItemProvider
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
	public CQAndGroupConstraintItemProvider(AdapterFactory adapterFactory) {
		// The superclass keeps the adapter factory, which is later used to find the item providers
		// of child objects.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// This is a one-time lazy build: the superclass call fills the inherited
		// itemPropertyDescriptors field, and later calls return that same cached list. No
		// descriptors are added here, so the list holds only what the superclass creates.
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
	public Collection getChildrenFeatures(Object object) {
		// The list is built only on the first call, with the superclass creating the
		// childrenFeatures list. The add below must stay inside this null check, or each call
		// would append the operand-constraints feature again and the same children would be listed
		// more than once.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Operand constraints are the single containment feature exposed as children, and they
			// are the same feature that collectNewChildDescriptors targets.
			childrenFeatures.add(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is a constant type name that does not depend on the object's contents.
		// getString resolves the key through getResourceLocator.
		return getString("_UI_CQAndGroupConstraint_type");
	}

	/**
	 * This handles model notifications: changes to the operand constraints are passed straight to
	 * {@link #fireNotifyChanged}, all others go to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// The feature ID is taken relative to CQAndGroupConstraint, so the case constant has to
		// come from that class's feature numbering in the CQ package. Any other feature falls
		// through to the default branch.
		switch (notification.getFeatureID(CQAndGroupConstraint.class)) {
			case CQOperandconstraintPackage.CQ_AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS :
				// These changes are forwarded without a viewer refresh; every other change gets the
				// superclass handling.
				fireNotifyChanged(notification);
				return;
			default :
				super.notifyChanged(notification);
				return;
		}
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass entries stay first. The adds below append 20 more, each for the
		// operand-constraints feature: ten CQ-specific constraint kinds followed by ten generic
		// kinds.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each descriptor carries a newly created model object, so every call to this method
		// builds fresh instances instead of reusing earlier ones.
		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQAndGroupConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQDateDataTypeConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQIntegerDataTypeConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQNMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQNotGroupConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQORGroupConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQOneMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQStringDataTypeConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQTwoMultiplicityConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 CQOperandconstraintFactory.eINSTANCE.createCQZeroMultiplicityConstraint()));

		// From here on, the children come from the generic OperandconstraintFactory rather than
		// the CQ factory, so both families of constraints can be created under an AND group.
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
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Overriding this makes getString and the image lookup in this class read from the CQ
		// query edit plug-in's resources.
		return CQQueryEditPlugin.INSTANCE;
	}

	/**
	 * This returns the CQAndGroupConstraint icon.
	 */
	public Object getImage(Object object) {
		// Like the label, the icon is the same for every instance and is found by its path key
		// through the resource locator.
		return getResourceLocator().getImage("full/obj16/CQAndGroupConstraint");
	}

}

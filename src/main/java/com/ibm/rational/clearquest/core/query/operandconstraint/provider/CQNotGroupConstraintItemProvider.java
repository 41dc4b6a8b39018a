/*
 * Adapts a CQ NOT-group operand constraint for EMF editing views by extending the generic
 * NOT-group item provider and overriding only the label, the icon, the resource locator and the
 * set of creatable children. Labels and icons are resolved through getResourceLocator, which
 * points at CQQueryEditPlugin.INSTANCE. Property descriptors and notification handling are left
 * entirely to the superclass. The new-child descriptors extend whatever the superclass offers with
 * ten CQ-specific constraint kinds, all placed under the operand-constraints feature.
 */
package com.ibm.rational.clearquest.core.query.operandconstraint.provider;

import com.ibm.rational.clearquest.core.query.operandconstraint.CQOperandconstraintFactory;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.provider.NOTGroupConstraintItemProvider;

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

/**
 * This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.operandconstraint.CQNotGroupConstraint} object.
 */
public class CQNotGroupConstraintItemProvider
	extends NOTGroupConstraintItemProvider
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CQNotGroupConstraintItemProvider(AdapterFactory adapterFactory) {
		// The adapter factory is handed to the superclass chain, which keeps it for finding the
		// providers of child objects.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built once and cached in the inherited field. No descriptors are added at
		// this level, so the result is whatever the superclass builds.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// This is a constant type label, the same for every instance, read through
		// getResourceLocator so that it comes from the CQ plug-in's resources.
		return getString("_UI_CQNotGroupConstraint_type");
	}

	/**
	 * This handles model notifications by passing them to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// Every notification, including changes to the operand constraints, gets the superclass
		// handling, with no special case here.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The inherited descriptors come first. The ten adds below are appended after them, so the
		// collection holds both the superclass choices and the CQ-specific ones.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each descriptor pairs the group's operand-constraints feature with a newly created CQ
		// constraint instance, so each call yields fresh objects.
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
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// This override makes getString and the image lookup in this class use the CQ query edit
		// plug-in.
		return CQQueryEditPlugin.INSTANCE;
	}

	/**
	 * This returns the CQNotGroupConstraint icon.
	 */
	public Object getImage(Object object) {
		// The icon is fixed per type and is found by its path key through the same locator as the
		// label.
		return getResourceLocator().getImage("full/obj16/CQNotGroupConstraint");
	}

}

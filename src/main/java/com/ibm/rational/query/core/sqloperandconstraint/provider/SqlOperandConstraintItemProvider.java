/*
 * Supplies the editing-framework view of a SqlOperandConstraint: a fixed label and icon looked up
 * through QueryEditPlugin, its contained operand constraints as tree children, and the constraint
 * kinds a user can add under it. The adapter factory below builds one instance lazily and returns
 * that same instance for every SqlOperandConstraint, so the cached feature and descriptor lists
 * are shared by all of them. Changes to the contained constraints are forwarded to listeners
 * through fireNotifyChanged, and other changes go to the superclass.
 */
package com.ibm.rational.query.core.sqloperandconstraint.provider;

import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.provider.QueryEditPlugin;
import com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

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
 * As an adapter, it answers content, label, property and command requests for whichever object is
 * passed in, keeping only the lazily built lists below as its own state.
 */
public class SqlOperandConstraintItemProvider extends ItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource { 
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SqlOperandConstraintItemProvider(AdapterFactory adapterFactory) {
		// The factory passed in is the one that receives this provider's change notifications
		// through fireNotifyChanged.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built once and cached, but the superclass call only creates it and nothing
		// is added afterwards, so a SqlOperandConstraint shows no editable properties.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// On the first call the superclass creates the list and the single containment feature is
		// appended, so later calls return the same one-element list without adding duplicates.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Children are read from the group constraint's operand-constraints feature, which
			// every new-child descriptor below also uses, so add, remove and move commands act on
			// the same list that is displayed.
			childrenFeatures.add(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints());
		}
		return childrenFeatures;
	}

	/**
	 * This returns SqlOperandConstraint.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// The key has no extension, and the locator from getResourceLocator resolves it under the
		// plugin's icon folder.
		return getResourceLocator().getImage("full/obj16/SqlOperandConstraint");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The text comes only from the type key, so every SqlOperandConstraint gets the same label
		// whatever it contains.
		return getString("_UI_SqlOperandConstraint_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// The feature ID is resolved against SqlOperandConstraint, so the case refers to that
		// class's own feature numbering; any other ID falls through to the superclass handling.
		switch (notification.getFeatureID(SqlOperandConstraint.class)) {
			// the contained operand constraints
			case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS :
				// The notification is passed on unchanged, reaching this provider's listeners and
				// the adapter factory, which relays it to its own listeners and to any parent
				// composed factory.
				fireNotifyChanged(notification);
				return;
		}
		// Changes to any other feature get the superclass's default handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass's entries are collected first, so the entries added below follow them in
		// the order written.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each descriptor pairs the one containment feature with a newly created prototype, and
		// because the factory is called every time this method runs, a fresh set of objects is
		// made on each call.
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

		// From here the prototypes come from the general operand-constraint factory, so group,
		// data-type and multiplicity constraints can sit alongside the SQL-specific ones in the
		// same list.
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

		// This is the last of twenty-two entries: twelve come from the SQL factory and ten from
		// the general one.
		newChildDescriptors.add
			(createChildParameter
				(OperandconstraintPackage.eINSTANCE.getGroupConstraint_OperandConstraints(),
				 OperandconstraintFactory.eINSTANCE.createZeroMultiplicityConstraint()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Both the icon in getImage and the label string in getText are resolved through this
		// plugin instance.
		return QueryEditPlugin.INSTANCE;
	}

}

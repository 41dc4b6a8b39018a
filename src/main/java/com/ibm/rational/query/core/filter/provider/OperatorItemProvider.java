package com.ibm.rational.query.core.filter.provider;

import com.ibm.rational.query.core.filter.FilterFactory;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.provider.QueryEditPlugin;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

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
 * This is the item provider adapter for a {@link com.ibm.rational.query.core.filter.Operator} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class OperatorItemProvider
    extends ItemProviderAdapter
    implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
    IItemLabelProvider, IItemPropertySource {
    /**
     * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public OperatorItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    @Override
    public List getPropertyDescriptors(final Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addNamePropertyDescriptor(object);
        }

        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * @generated
     */
    protected void addNamePropertyDescriptor(final Object object) {
        itemPropertyDescriptors.add
        (new ItemPropertyDescriptor
        (((ComposeableAdapterFactory)this.adapterFactory).getRootAdapterFactory(),
            getString("_UI_Operator_name_feature"), //$NON-NLS-1$
            getString("_UI_PropertyDescriptor_description", "_UI_Operator_name_feature", "_UI_Operator_type"), //$NON-NLS-2$ //$NON-NLS-3$
            FilterPackage.eINSTANCE.getOperator_Name(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)
                {
            // Override the getComboBoxObjects method.
            //
                @Override
                protected Collection getComboBoxObjects(final Object object) {
                return getOperatorNames();
                }
                });
    }

    /**
     * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate
     * feature for an {@link org.eclipse.emf.edit.command.AddCommand},
     * {@link org.eclipse.emf.edit.command.RemoveCommand} or
     * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Collection getChildrenFeatures(final Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(FilterPackage.eINSTANCE.getOperator_Operand());
            childrenFeatures.add(FilterPackage.eINSTANCE.getOperator_Constraints());
        }
        return childrenFeatures;
    }

    /**
     * This returns Operator.gif. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object getImage(final Object object) {
        return getResourceLocator().getImage("full/obj16/Operator"); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String getText(final Object object) {
        final String label = ((Operator)object).getName();
        return label == null || label.length() == 0 ? getString("_UI_Operator_type") : //$NON-NLS-1$
                label;
    }

    /**
     * This handles model notifications by creating a viewer notification, which it passes to
     * {@link #fireNotifyChanged}. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void notifyChanged(final Notification notification) {
        switch (notification.getFeatureID(Operator.class)) {
        case FilterPackage.OPERATOR__NAME:
        case FilterPackage.OPERATOR__OPERAND:
        case FilterPackage.OPERATOR__CONSTRAINTS:
            fireNotifyChanged(notification);
            return;
        default:
            break;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
     * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(final Collection newChildDescriptors, final Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Operand(),
            FilterFactory.eINSTANCE.createOperand()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createSqlOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createBetweenOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createEqualOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createGreaterThanOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createInOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createLessThanOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createLikeOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createNotEqualOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createNotInOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createNotLikeOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createNotNullOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            SqloperandconstraintFactory.eINSTANCE.createNullOperandConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createANDGroupConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createDateDataTypeConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createIntegerDataTypeConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createNMultiplicityConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createNOTGroupConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createORGroupConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createOneMultiplicityConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createStringDataTypeConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createTwoMultiplicityConstraint()));

        newChildDescriptors.add
        (createChildParameter
        (FilterPackage.eINSTANCE.getOperator_Constraints(),
            OperandconstraintFactory.eINSTANCE.createZeroMultiplicityConstraint()));
    }

    @Override
    public ResourceLocator getResourceLocator() {
        return QueryEditPlugin.INSTANCE;
    }

    // no operator names are offered in the combo box
    protected Collection getOperatorNames() {
        return new Vector();
    }

}

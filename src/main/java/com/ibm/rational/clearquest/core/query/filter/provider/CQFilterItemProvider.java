package com.ibm.rational.clearquest.core.query.filter.provider;

import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.filter.CQFilter;
import com.ibm.rational.clearquest.core.query.filter.CQFilterPackage;
import com.ibm.rational.clearquest.core.query.filter.CQFilterType;
import com.ibm.rational.clearquest.core.query.filter.util.CQFilterHelper;
import com.ibm.rational.clearquest.core.query.provider.CQQueryEditPlugin;
import com.ibm.rational.query.core.exception.OperatorException;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.helper.OperandHelper;
import com.ibm.rational.query.core.filter.helper.OperatorHelper;
import com.ibm.rational.query.core.filter.helper.SqlCommandConstructionUtil;
import com.ibm.rational.query.core.filter.provider.FilterItemProvider;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * <!-- begin-user-doc --> This is the item provider adapter for a {@link com.ibm.rational.clearquest.core.query.filter.CQFilter} object.
 * <!-- end-user-doc --> 
 * @generated
 */
public class CQFilterItemProvider extends FilterItemProvider
        implements
            IEditingDomainItemProvider,
            IStructuredItemContentProvider,
            ITreeItemContentProvider,
            IItemLabelProvider,
            IItemPropertySource {
    /**
     * This constructs an instance from a factory and a notifier.
     * <!-- begin-user-doc --> This the default adapter constructor.  <!-- end-user-doc -->
     * @generated
     */
    public CQFilterItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * @generated  NOT
     */
    public List getPropertyDescriptors(Object object) {
        itemPropertyDescriptors = null;
        super.getPropertyDescriptors(object);
        addFilterTypePropertyDescriptor(object);
        addDescriptionPropertyDescriptor(object);
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Filter Type feature.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void addFilterTypePropertyDescriptor(Object object) {
        itemPropertyDescriptors
            .add(new ItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getString("_UI_CQFilter_filterType_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_CQFilter_filterType_feature", "_UI_CQFilter_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                CQFilterPackage.eINSTANCE.getCQFilter_FilterType(), false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Description feature.
     * @generated  NOT
     */
    protected void addDescriptionPropertyDescriptor(Object object) {
        CQFilter cqFilter = (CQFilter)object;

        if (cqFilter.getFilterType().equals(CQFilterType.DYNAMIC_LITERAL)) {
            itemPropertyDescriptors
                .add(new ItemPropertyDescriptor(
                    ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                    getString("_UI_CQFilter_description_feature"), //$NON-NLS-1$
                    getString("_UI_PropertyDescriptor_description", "_UI_CQFilter_description_feature", "_UI_CQFilter_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    CQFilterPackage.eINSTANCE.getCQFilter_Description(), false,
                    ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
        }
    }

    /**
     * This returns the filter image.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     * @return ""object image""<br>
     * <ul>
     * <li>Returns full/dlcl16/filter, if the query is read only</li>
     * <li>Returns full/obj16/Filter, if the query is modifiable</li>
     * </ul>
     */
    public Object getImage(Object object) {
        CQFilter cqFilter = (CQFilter)object;
        CQFilterHelper helper = new CQFilterHelper(cqFilter);

        CQQuery rootQuery = helper.findCQQuery();

        if (rootQuery != null && rootQuery.isModifiable() && rootQuery.isMasteredLocally()) {
            return getResourceLocator().getImage("full/obj16/Filter"); //$NON-NLS-1$
        }
        return getResourceLocator().getImage("full/dlcl16/filter"); //$NON-NLS-1$

    }

    /**
     * This returns the label text for the adapted class.
     * @generated NOT
     * @return ""display label"".
     * <ul>
     * <li>Returns label in form of [FILTER NAME] [OPERATOR] [OPERAND], if
     * operator is not "is null" or "is not null".</li>
     * <li>Returns label in form of [FILTER NAME] [OPERATOR], if operator is "is
     * null" or "is not null".</li>
     * </ul>
     */
    public String getText(Object object) {
        String label = "";

        CQFilter cqFilter = (CQFilter)object;

        if (cqFilter.getFilterType().equals(CQFilterType.DYNAMIC_LITERAL)) {
            label = cqFilter.getDescription();
        } else {
            label = getStaticFilterInfo(cqFilter);
        }

        return label == null || label.length() == 0
                ? getString("_UI_CQFilter_type") //$NON-NLS-1$
                : label;
    }

    /**
     * This returns the text to display on the label of the static filter. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param cqFilter <br>
     * @return The text for the label of the static filter.
     * @generated NOT
     */
    public String getStaticFilterInfo(CQFilter cqFilter) {
        String labelText = ""; //$NON-NLS-1$
        Operator operator = cqFilter.getOperator();

        // If this filter does not have any operator, then only the filter name is shown.
        if (operator != null && operator.getName() != null) {
            String operatorName = operator.getName();

            // If this filter's operator is "is Null" or "Is not Null", then
            // ignore the operand value.
            if (operatorName.equalsIgnoreCase(com.ibm.rational.clearquest.core.query.util.Messages.getString("QueryUtil.isNull"))
                    || operatorName.equalsIgnoreCase(com.ibm.rational.clearquest.core.query.util.Messages.getString("QueryUtil.isNotNull"))) { //$NON-NLS-1$
                labelText = cqFilter.getName() + " " + operatorName; //$NON-NLS-1$
            } else {
                String operatorValue = ""; //$NON-NLS-1$

                try {
                    operatorValue = getOperatorValue(operator);
                    labelText = cqFilter.getName() + " " + operatorValue; //$NON-NLS-1$
                } catch (Exception e) {
                    return cqFilter.getName();
                }
            }
        } else {
            labelText = cqFilter.getName();
        }

        return labelText;
    }

    /**
     * This returns the operator value of the filter <br>
     * This method calls SqlCommandConstructionUtil.appendObjectValues(operator,
     * "value") to get the value of the operator <br>
     * <br>
     * @param operator <br>
     * @return The operator value of the filter
     * @throws OperatorException 
     */
    public String getOperatorValue(Operator operator) throws OperatorException {
        List operands = operator.getOperand();

        if (operands == null || operands.size() == 0) {
            return ""; //$NON-NLS-1$
        }

        OperandHelper operandHelper = new OperandHelper(operands);
        String operandValue = null;

        String operatorName = operator.getName();

        if (operatorName.equalsIgnoreCase(com.ibm.rational.clearquest.core.query.util.Messages.getString("QueryUtil.between")) //$NON-NLS-1$
            || operatorName.equalsIgnoreCase(com.ibm.rational.clearquest.core.query.util.Messages.getString("QueryUtil.notBetween"))) { //$NON-NLS-1$
            OperatorHelper operatorHelper = new OperatorHelper(operator);
            operandValue = operatorHelper.getBetweenOperandValue(operands);
        } else {
            operandValue = operandHelper.getOperandValue();
        }

        return SqlCommandConstructionUtil
            .appendObjectValues(operator.getName(), operandValue);
    }

    /**
     * This handles model notifications by passing filter type and description
     * changes to {@link #fireNotifyChanged} and all others to the superclass.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void notifyChanged(Notification notification) {
        int featureId = notification.getFeatureID(CQFilter.class);

        switch (featureId) {
            case CQFilterPackage.CQ_FILTER__FILTER_TYPE :
                fireNotifyChanged(notification);
                return;
            case CQFilterPackage.CQ_FILTER__DESCRIPTION :
                fireNotifyChanged(notification);
                return;
        }

        super.notifyChanged(notification);
    }

    /**
     * Return the resource locator for this item provider's resources. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    public ResourceLocator getResourceLocator() {
        return CQQueryEditPlugin.INSTANCE;
    }

    /**
     * <!-- begin-user-doc -->
     * <p>
     * Returns the features of this item that are to be treated as containment features when the content of the RLQ model is
     * viewed in a tree. To be more specific, this method needs to report the object's containment features over and above its
     * default {@link EObject#eContents()} if it is to be shown to the user. This information is then used, for example, by the
     * default content provider to decide whether it can remove such a child from its parent before adding it as a child of some
     * other object.
     * <p>
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Collection getChildrenFeatures(Object object) {
        return new Vector();
    }

    /**
     * This adds to newChildDescriptors Object descriptors that are to be
     * inserted as children of object.
     * 
     * @generated NOT
     */
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
        // Intentionally adds no child descriptors.
    }

    /**
     * 
     * @generated NOT
     * @return an unexecutable command.
     */
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location,
            int operations, int operation, Collection collection) {
        // Do nothing - don't allow drag-drop child objects to query model tree.
        return UnexecutableCommand.INSTANCE;
    }

}

package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.StringHolder;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.filter.provider.OperatorItemProvider;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/** 
 * The PTOperatorItemProvider class extends the query core; OperatorItemProvider
 * to display the relevant information to the UI.
 * 
 *
 */
public class PTOperatorItemProvider extends OperatorItemProvider
{
    /** 
     * Constructor
     */
    public PTOperatorItemProvider(AdapterFactory adapterFactory)
    {
        super(adapterFactory);
    }//PTOperatorItemProvider(AdapterFactory)

    /**
     * This adds a property descriptor for the Name feature.
     */
    protected void addNamePropertyDescriptor(Object object, ProviderLocation location)
    {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
            .getRootAdapterFactory(), getString("_UI_Operator_name_feature"),
            getString("_UI_PropertyDescriptor_description", "_UI_Operator_name_feature", "_UI_Operator_type"),
            FilterPackage.eINSTANCE.getOperator_Name(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)
        {
            protected Collection getComboBoxObjects(Object object)
            {
                List values = new Vector();
                // A null location yields an empty list of choices instead of throwing.
                if (location == null) {
					return values;
				}

                // The operator choices come from the location's valid operators, stored as
                // StringHolder values.
                for (Iterator i = location.getValidQueryOperatorList().iterator(); i.hasNext();) 
                {
                    StringHolder operatorHolder = (StringHolder) i.next();
                    values.add(operatorHolder.getString());
                }
                return values;
            }
        });
    }//addNamePropertyDescriptor(Object, ProviderLocation)

    /**
     * This handles model notifications by calling fireNotifyChanged(). This will
     * result in the property sheet changing. When the name changes, the operand
     * constraint is rebuilt.
     * 
     * @param notification
     *            Affected model.
     */
    @Override
    public void notifyChanged(Notification notification)
    {
        switch (notification.getFeatureID(Operator.class))
        {
            // The name change is forwarded first and then the operand constraint is rebuilt to
            // match the new name.
            case FilterPackage.OPERATOR__NAME:
                fireNotifyChanged(notification);

                createOperandConstraint((Operator)notification.getNotifier());
                break;
            case FilterPackage.OPERATOR__OPERAND:
            case FilterPackage.OPERATOR__CONSTRAINTS:
                fireNotifyChanged(notification);
                break;
                
            default:
                super.notifyChanged(notification);
                break;
        }
    }//notifyChanged(Notification)
    
    /**
     * Method Name: createOperandConstraint(Operator op)
     * Params:
     *      op      The operator object to update operand constraint
     * Description:
     *      Delete the current operand constraint and add the one matching the operator name.
     */
    protected void createOperandConstraint(Operator op)
    {
        //clear current constraint and replace based on name
        op.getConstraints().clear();
        // The constraints are cleared before the lookup, so an unrecognised name leaves the
        // operator with no constraint at all.
        OperandConstraint constraint = getOperandConstraint(op.getName());
        
        if (constraint != null) {
			op.getConstraints().add(constraint);
		}
    }//createOperandConstraint(Operator)

    /**
     * Method Name: setOldOperatorName(Notification notification)
     * Params:
     *      notification        The notification that triggered the call
     * Description:
     *      The name was invalid, so set back to old value.
     */
    protected void setOldOperatorName(Notification notification)
    {
        Operator operator = (Operator) notification.getNotifier();
        operator.setName(notification.getOldStringValue());
    }//setOldOperatorName(Notification)

    /**
     * Method Name: getOperandConstraint(String name)
     * Params:
     *      String      The operator name
     * Returns:
     *      OperandConstraint   The appropriate operand constraint
     * Description:
     *      Return the associated operand constraint for the appropriate operator.
     */
    private OperandConstraint getOperandConstraint(String name)
    {
        // Matching ignores case but not spacing, so "NOT IN" matches while "not  in" with two
        // spaces does not. A null name throws a NullPointerException here.
        if (name.equalsIgnoreCase("in")){
            return SqloperandconstraintFactory.eINSTANCE.createInOperandConstraint();
        }
        if (name.equalsIgnoreCase("not in")) {
			return SqloperandconstraintFactory.eINSTANCE.createNotInOperandConstraint();
		}
        if (name.equalsIgnoreCase("like")) {
			return SqloperandconstraintFactory.eINSTANCE.createLikeOperandConstraint();
		}
        if (name.equalsIgnoreCase("not like")) {
			return SqloperandconstraintFactory.eINSTANCE.createNotLikeOperandConstraint();
		}
        if (name.equalsIgnoreCase("between")) {
			return SqloperandconstraintFactory.eINSTANCE.createBetweenOperandConstraint();
		}
        if (name.equalsIgnoreCase("is null")) {
			return SqloperandconstraintFactory.eINSTANCE.createNullOperandConstraint();
		}
        if (name.equalsIgnoreCase("is not null")) {
			return SqloperandconstraintFactory.eINSTANCE.createNotNullOperandConstraint();
		}
        if (name.equalsIgnoreCase(">")) {
			return SqloperandconstraintFactory.eINSTANCE.createGreaterThanOperandConstraint();
		}
        if (name.equalsIgnoreCase("<")) {
			return SqloperandconstraintFactory.eINSTANCE.createLessThanOperandConstraint();
		}
        if (name.equalsIgnoreCase("=")) {
			return SqloperandconstraintFactory.eINSTANCE.createEqualOperandConstraint();
		}
        if (name.equalsIgnoreCase("<>")) {
			return SqloperandconstraintFactory.eINSTANCE.createNotEqualOperandConstraint();
		}
        // Returns null for any name outside these eleven operators, for example ">=".
        return null;
    }//getOperandConstraint(String)
}//PTOperatorItemProvider

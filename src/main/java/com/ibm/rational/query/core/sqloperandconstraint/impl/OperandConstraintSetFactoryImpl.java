package com.ibm.rational.query.core.sqloperandconstraint.impl;

import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintFactory;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Operand Constraint Set Factory</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class OperandConstraintSetFactoryImpl extends EObjectImpl implements OperandConstraintSetFactory 
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected OperandConstraintSetFactoryImpl() 
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SqloperandconstraintPackage.eINSTANCE.getOperandConstraintSetFactory();
	}

    /**
     * @see com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory#getOperandConstraint(java.lang.String)
     */
    public OperandConstraint getOperandConstraint( String operatorName)
    {
        // DESCRIPTION:
        //   If operator name is "in, not in, like, not like, between, is null,
        //   is not null, >, <, =" or "<>" create a set of operand constraints
        //    Operator name is any other value = throw an exception

        if( operatorName.equalsIgnoreCase( "in" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createInOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "not in" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createNotInOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "like" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createLikeOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "not like" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createNotLikeOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "between" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createBetweenOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "is null" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createNullOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "is not null" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createNotNullOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( ">" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createGreaterThanOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "<" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createLessThanOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "=" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createEqualOperandConstraint();
        }
        else if( operatorName.equalsIgnoreCase( "<>" ))
        {
            return SqloperandconstraintFactory.eINSTANCE.createNotEqualOperandConstraint();
        }
                
        throw( new UnsupportedOperationException());
    }
    

} //OperandConstraintSetFactoryImpl

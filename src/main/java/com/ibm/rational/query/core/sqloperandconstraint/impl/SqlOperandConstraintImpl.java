package com.ibm.rational.query.core.sqloperandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Sql Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.impl.SqlOperandConstraintImpl#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SqlOperandConstraintImpl extends EObjectImpl implements SqlOperandConstraint 
{
	/**
	 * The cached value of the '{@link #getOperandConstraints() <em>Operand Constraints</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOperandConstraints()
	 * @generated
	 * @ordered
	 */
	protected EList operandConstraints = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SqlOperandConstraintImpl() 
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SqloperandconstraintPackage.eINSTANCE.getSqlOperandConstraint();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getOperandConstraints() 
	{
		if (operandConstraints == null) 
		{
			operandConstraints = new EObjectContainmentEList(OperandConstraint.class, this, SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS);
		}
		return operandConstraints;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void validateConstraints( List operands) throws OperandConstraintException
	{
        // DESCRIPTION:
        //   Perform operand constraints validation on each child of this SQL operand
        //   constraint

        Iterator i = getOperandConstraints().iterator();
        while( i.hasNext())
        {
            OperandConstraint operandConstraint = (OperandConstraint) i.next();
            operandConstraint.validateConstraints( operands);
        }
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
					return ((InternalEList)getOperandConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) 
		{
			case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				return getOperandConstraints();
			default:
				return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) 
		{
			case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				getOperandConstraints().clear();
				getOperandConstraints().addAll((Collection)newValue);
				return;
			default:
				eDynamicSet(eFeature, newValue);
				return;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) 
		{
			case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				getOperandConstraints().clear();
				return;
			default:
				eDynamicUnset(eFeature);
				return;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) 
		{
			case SqloperandconstraintPackage.SQL_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				return operandConstraints != null && !operandConstraints.isEmpty();
			default:
				return eDynamicIsSet(eFeature);
		}
	}

} //SqlOperandConstraintImpl

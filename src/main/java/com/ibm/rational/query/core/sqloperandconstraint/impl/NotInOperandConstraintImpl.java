package com.ibm.rational.query.core.sqloperandconstraint.impl;

import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Not In Operand Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.impl.NotInOperandConstraintImpl#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 *
 * @generated
 */
public class NotInOperandConstraintImpl extends SqlOperandConstraintImpl implements NotInOperandConstraint 
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotInOperandConstraintImpl() 
	{
		super();
		getOperandConstraints().add(OperandconstraintFactory.eINSTANCE.createOneMultiplicityConstraint());
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SqloperandconstraintPackage.eINSTANCE.getNotInOperandConstraint();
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
				case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case SqloperandconstraintPackage.NOT_IN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				return operandConstraints != null && !operandConstraints.isEmpty();
			default:
				return eDynamicIsSet(eFeature);
		}
	}

} //NotInOperandConstraintImpl

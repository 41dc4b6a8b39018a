package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.ANDGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

import java.text.MessageFormat;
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
 * An implementation of the model object '<em><b>AND Group Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.impl.ANDGroupConstraintImpl#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ANDGroupConstraintImpl extends EObjectImpl implements ANDGroupConstraint {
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
	protected ANDGroupConstraintImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return OperandconstraintPackage.eINSTANCE.getANDGroupConstraint();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getOperandConstraints() {
		if (operandConstraints == null) {
			operandConstraints = new EObjectContainmentEList(OperandConstraint.class, this, OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS);
		}
		return operandConstraints;
	}
	
	/**
	 * Validate constraint
	 * 
	 * @param filterOperands
	 * @throws OperandConstraintException
	 * @generated NOT
	 * 
	 */
	public void validateConstraints(List filterOperands) throws OperandConstraintException{
		/* Operand constraints must include two objects, otherwise we are in trouble! */
		if(getOperandConstraints().size() != 2){
			throw new OperandConstraintException(MessageFormat.format(OperandConstraintImplMessages.getString("ANDGroupConstraintImpl.exception"), new String[]{new Integer(getOperandConstraints().size()).toString()})); //$NON-NLS-1$
		}
		/* Validate all the operand constraints */
		for (
				Iterator i = getOperandConstraints().iterator();
				i.hasNext();) {
			OperandConstraint operandConstraint = (OperandConstraint) i.next();
			operandConstraint.validateConstraints(filterOperands);
			
		}
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				return getOperandConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				getOperandConstraints().clear();
				getOperandConstraints().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				getOperandConstraints().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.AND_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				return operandConstraints != null && !operandConstraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ANDGroupConstraintImpl

package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.NOTGroupConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;

import java.util.Collection;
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
 * An implementation of the model object '<em><b>NOT Group Constraint</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.impl.NOTGroupConstraintImpl#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class NOTGroupConstraintImpl extends EObjectImpl implements NOTGroupConstraint {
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
	protected NOTGroupConstraintImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return OperandconstraintPackage.eINSTANCE.getNOTGroupConstraint();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getOperandConstraints() {
		if (operandConstraints == null) {
			operandConstraints = new EObjectContainmentEList(OperandConstraint.class, this, OperandconstraintPackage.NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS);
		}
		return operandConstraints;
	}
	
	/**
	 * Validation of the NOT Group constraint.
	 * 
	 * A NOT group can contain only one other operand constraint
	 * 
	 * 
	 * @generated NOT
	 */
	public void validateConstraints(List filterOperands) throws OperandConstraintException {
		/* Operand constraints must include exactly one object, otherwise we are in trouble! */
		if(getOperandConstraints().size() != 1){
			throw new OperandConstraintException(OperandConstraintImplMessages.getString("NOTGroupConstraintImpl.exception.title") + "\n" + OperandConstraintImplMessages.getString("NOTGroupConstraintImpl.exception") + "\n" + getOperandConstraints().size()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		
		OperandConstraint operandConstraint = (OperandConstraint) getOperandConstraints().get(0);
		try{
			operandConstraint.validateConstraints(filterOperands);
		} catch (OperandConstraintException e){
			/* The exception means that the inner constraint is not valid and so this NOT constraint is valid */
			return;
		}
		/* The exception did not occur meaning that the rule was valid and so this constraint is invalid */
		throw new OperandConstraintException(OperandConstraintImplMessages.getString("NOTGroupConstraintImpl.exception.title")); //$NON-NLS-1$
		
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case OperandconstraintPackage.NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case OperandconstraintPackage.NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case OperandconstraintPackage.NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case OperandconstraintPackage.NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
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
			case OperandconstraintPackage.NOT_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				return operandConstraints != null && !operandConstraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //NOTGroupConstraintImpl

/*
 * An EMF model object with a single list feature of operand constraints, which begins with one
 * one-multiplicity constraint supplied by the operandconstraint factory. Reflective reads, writes,
 * unsets and is-set checks translate the feature into this class's numbering, work on the list
 * directly when it matches, and otherwise fall through to the EMF base class's dynamic handlers;
 * inverse removals from a linked object are dispatched the same way.
 */
package com.ibm.rational.query.core.sqloperandconstraint.impl;

import com.ibm.rational.query.core.operandconstraint.OperandconstraintFactory;
import com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint;
import com.ibm.rational.query.core.sqloperandconstraint.SqloperandconstraintPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Greater Than Operand Constraint</b></em>'.
 *
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.sqloperandconstraint.impl.GreaterThanOperandConstraintImpl#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 */
public class GreaterThanOperandConstraintImpl extends SqlOperandConstraintImpl implements GreaterThanOperandConstraint {
	public GreaterThanOperandConstraintImpl() {
		super();
		// The added constraint keeps the list non-empty from construction until it is replaced or
		// cleared.
		getOperandConstraints().add(OperandconstraintFactory.eINSTANCE.createOneMultiplicityConstraint());
	}

	@Override
	protected EClass eStaticClass() {
		return SqloperandconstraintPackage.eINSTANCE.getGreaterThanOperandConstraint();
	}

	/**
	 * The operand constraints list detaches the operand constraint without notifying it back;
	 * other non-negative IDs go to the dynamic handler; negative IDs mean the container link is
	 * being cleared.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// baseClass decides the numbering: null means the ID is local, otherwise it is
			// converted from baseClass's IDs.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
					return ((InternalEList)getOperandConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Reached only for negative IDs, which mean this object is leaving its container; the
		// unlink notification is added to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				// The getter's list is returned whatever resolve says.
				return getOperandConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				// Replacement, not merge: clear then add, so eSet with an empty collection leaves
				// the feature unset.
				getOperandConstraints().clear();
				getOperandConstraints().addAll((Collection)newValue);
				return;
		}
		// Other features go to the dynamic setter.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				// The seeded constraint is removed too and is not put back.
				getOperandConstraints().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case SqloperandconstraintPackage.GREATER_THAN_OPERAND_CONSTRAINT__OPERAND_CONSTRAINTS:
				// Reads the field, so a null list is treated as unset without calling the getter.
				return operandConstraints != null && !operandConstraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
}

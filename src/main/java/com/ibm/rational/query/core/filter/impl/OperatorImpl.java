/*
 * EMF model object for an operator: a name plus two containment lists, one of operands and one of
 * operand constraints, each created on first access. validateOperands hands the whole operand list
 * to each constraint in turn. The reflective eGet, eSet, eUnset and eIsSet methods map the name,
 * operand and constraints feature IDs to the typed accessors, and pass any other feature to EMF's
 * dynamic handling. setName ignores blank input, so eUnset is the only path in this class that
 * resets the name to its null default.
 */
package com.ibm.rational.query.core.filter.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;
import com.ibm.rational.query.core.operandconstraint.OperandConstraint;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF model object holding a name, contained operands and contained operand constraints. The
 * switches below rely on the OPERATOR__ feature IDs for name, operand and constraints.
 */
public class OperatorImpl extends EObjectImpl implements Operator {

	/**
	 * eIsSet compares against this null default, so the name counts as set whenever it is
	 * non-null.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * Stays null until getOperand is first called; eIsSet tests for null first so that a query
	 * does not create the list.
	 */
	protected EList operand = null;
	protected EList constraints = null;

	protected OperatorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FilterPackage.eINSTANCE.getOperator();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		// Blank names are ignored
		if (newName == null || newName.trim().length() == 0)
			return;
		// The old value is captured before assignment so the SET notification can carry both the
		// old and the new value.
		String oldName = name;
		name = newName;
		// The SET notification is built only when adapters are listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.OPERATOR__NAME, oldName,
					name));
	}

	public EList getOperand() {
		if (operand == null) {
			// This is a containment list, so an added operand gets this operator as its container.
			operand = new EObjectContainmentEList(
					Operand.class, this, FilterPackage.OPERATOR__OPERAND);
		}
		return operand;
	}

	public EList getConstraints() {
		if (constraints == null) {
			constraints = new EObjectContainmentEList(
					OperandConstraint.class, this, FilterPackage.OPERATOR__CONSTRAINTS);
		}
		return constraints;
	}

	/**
	 * Constraints run in list order, each against the full operand list; the first one that throws
	 * ends the loop, so later constraints are not checked. With no constraints the method returns
	 * normally.
	 */
	public void validateOperands() throws OperandConstraintException {
		Iterator i = getConstraints().iterator();
		while (i.hasNext()) {
			OperandConstraint operandConstraint = (OperandConstraint) i.next();
			operandConstraint.validateConstraints(getOperand());
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this class's own features; otherwise only the container
		// link is cleared below.
		if (featureID >= 0) {
			// When a base class is given, its feature ID is first translated into this class's
			// numbering.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
			case FilterPackage.OPERATOR__OPERAND:
				return ((InternalEList) getOperand()).basicRemove(otherEnd, msgs);
			case FilterPackage.OPERATOR__CONSTRAINTS:
				return ((InternalEList) getConstraints())
						.basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature
				.getContainerClass())) {
		case FilterPackage.OPERATOR__NAME:
			return getName();
		case FilterPackage.OPERATOR__OPERAND:
			return getOperand();
		case FilterPackage.OPERATOR__CONSTRAINTS:
			return getConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature
				.getContainerClass())) {
		case FilterPackage.OPERATOR__NAME:
			// A null or blank value is dropped by setName, so eSet cannot clear the name; eUnset
			// does that.
			setName((String) newValue);
			return;
		case FilterPackage.OPERATOR__OPERAND:
			// The list is cleared and then refilled, so newValue must be a Collection of the right
			// element type. It fully replaces the old contents.
			getOperand().clear();
			getOperand().addAll((Collection) newValue);
			return;
		case FilterPackage.OPERATOR__CONSTRAINTS:
			getConstraints().clear();
			getConstraints().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature
				.getContainerClass())) {
		case FilterPackage.OPERATOR__NAME:
			// Unlike setName, this assigns the default directly and still sends a SET notification
			// carrying the old value.
			String oldName = name;
			name = NAME_EDEFAULT;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, FilterPackage.OPERATOR__NAME, oldName,
						name));
			return;
		case FilterPackage.OPERATOR__OPERAND:
			getOperand().clear();
			return;
		case FilterPackage.OPERATOR__CONSTRAINTS:
			getConstraints().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature
				.getContainerClass())) {
		case FilterPackage.OPERATOR__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case FilterPackage.OPERATOR__OPERAND:
			// A list that was never created and an empty list both count as unset, which matches
			// what eUnset leaves behind after clear.
			return operand != null && !operand.isEmpty();
		case FilterPackage.OPERATOR__CONSTRAINTS:
			return constraints != null && !constraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the base string, without its name.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}

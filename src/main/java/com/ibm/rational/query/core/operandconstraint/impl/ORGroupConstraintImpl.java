/*
 * Implements an OR combination of operand constraints as an EMF model object. It holds a
 * containment list of child constraints, and validateConstraints passes the same operand list to
 * each child, collects their failure messages, and fails only when both children fail. The list is
 * created lazily by getOperandConstraints, and every method except eIsSet goes through that
 * getter. The reflective eGet, eSet, eUnset and eIsSet methods map the operandConstraints feature
 * onto that list and hand any other feature to EMF's dynamic handling.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.ORGroupConstraint;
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
 * An implementation of the model object '<em><b>OR Group Constraint</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.rational.query.core.operandconstraint.impl.ORGroupConstraintImpl#getOperandConstraints <em>Operand Constraints</em>}</li>
 * </ul>
 */
public class ORGroupConstraintImpl extends EObjectImpl implements ORGroupConstraint
{
	/**
	 * The cached value of the '{@link #getOperandConstraints() <em>Operand Constraints</em>}' containment reference list.
	 * @see #getOperandConstraints()
	 */
	protected EList operandConstraints = null;

	protected ORGroupConstraintImpl() {
		super();
	}

	protected EClass eStaticClass()
	{
		return OperandconstraintPackage.eINSTANCE.getORGroupConstraint();
	}

	/**
	 * Creates the list on first use, so a new object holds null in the field until something asks
	 * for it; read the list through this method rather than the field.
	 */
	public EList getOperandConstraints()
	{
		if (operandConstraints == null) {
			// OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS must match the operandConstraints reference
			// created first on GroupConstraint; adding a constraint here makes this object its
			// container.
			operandConstraints = new EObjectContainmentEList(OperandConstraint.class, this, OperandconstraintPackage.OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS);
		}
		return operandConstraints;
	}

	/**
	 * Requires exactly two child constraints. With any other count, for example 3, it throws at
	 * once with the count formatted into the localized message, and no child is run.
	 */
	public void validateConstraints(List operands) throws OperandConstraintException {
		if (getOperandConstraints().size() != 2) {
			throw new OperandConstraintException(
                    MessageFormat.format(OperandConstraintImplMessages.getString("ORGroupConstraintImpl.exception") ,  //$NON-NLS-1$
                    		new String[] {new Integer(getOperandConstraints().size()).toString()}));			
		}
		// Counts child failures; since exactly two children are present here, a count of 2 means
		// neither alternative accepted the operands.
		int numberOfExceptions = 0;
		StringBuffer exceptionMessage = new StringBuffer(""); //$NON-NLS-1$
		// Every child is run even after one passes, so with child A passing and child B failing,
		// B's message is still collected but no exception results.
		for (Iterator i = getOperandConstraints().iterator(); i.hasNext(); ) {
			OperandConstraint operandConstraint = (OperandConstraint) i.next();
			try {
				operandConstraint.validateConstraints(operands);
			} catch (OperandConstraintException e) {
				// A line break is added only between messages, so two failures "x" and "y" give
				// "x", a break, then "y", with no leading or trailing break.
				if (exceptionMessage.length() != 0)
					exceptionMessage.append("\n"); //$NON-NLS-1$
				exceptionMessage.append(e.getMessage());
				numberOfExceptions++;
			}
		}
		// One failure alone is swallowed and only a double failure is raised, which is what gives
		// the group its OR behaviour.
		if (numberOfExceptions == 2)
			throw new OperandConstraintException(exceptionMessage.toString());
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0) {
			// When a base class is given, the ID is mapped into this class's numbering before
			// matching.
			switch (baseClass == null ? featureID : eDerivedStructuralFeatureID(featureID, baseClass)) {
				case OperandconstraintPackage.OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
					// basicRemove takes the child out of the list without calling back into the
					// child, which is already handling its own side of the removal.
					return ((InternalEList)getOperandConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID refers to this object's link to its own container, so that link is
		// cleared and any notifications are added to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// operandConstraints is the only modelled feature; any other feature falls through to
		// dynamic handling.
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				return getOperandConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				// Replaces the whole list, clearing it first and then adding every element;
				// newValue is cast to Collection, so any other kind of value fails with
				// ClassCastException.
				getOperandConstraints().clear();
				getOperandConstraints().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				// Empties the list rather than dropping it, so eIsSet afterwards reports false
				// through its isEmpty check.
				getOperandConstraints().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature.getFeatureID(), eFeature.getContainerClass())) {
			case OperandconstraintPackage.OR_GROUP_CONSTRAINT__OPERAND_CONSTRAINTS:
				// Reads the field, not the getter, so asking whether the feature is set never
				// creates the list; null and empty both count as unset.
				return operandConstraints != null && !operandConstraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ORGroupConstraintImpl

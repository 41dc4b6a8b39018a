/*
 * Rejects any operand list whose size is not exactly two. Lists of 0, 1 or 3 operands fail and a
 * list of 2 passes; the operands themselves are never inspected.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.TwoMultiplicityConstraint;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Exactly 2 arguement constraint.
 *  
 */
public class TwoMultiplicityConstraintImpl extends EObjectImpl implements TwoMultiplicityConstraint {
    protected TwoMultiplicityConstraintImpl() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
     */
    protected EClass eStaticClass() {
        // Supplies the EMF metaclass from the package singleton for reflective access.
        return OperandconstraintPackage.eINSTANCE.getTwoMultiplicityConstraint();
    }

    /**
     * Validates if exactly 2 operands are associated with
     * the predicate.
     * 
     * @param operands
     *            Operands list
     */
    public void validateConstraints(List operands) throws OperandConstraintException {
        if (operands.size() != 2) {
            // The message has three lines: the localized title, the localized explanation, and the
            // actual operand count. For example, with three operands the text ends in a newline
            // followed by "3".
            StringBuilder stb = new StringBuilder(OperandConstraintImplMessages
                    .getString("TwoMultiplicityConstraintImpl.exception.title")); //$NON-NLS-1$
            stb.append("\n"); //$NON-NLS-1$
            stb
                    .append(OperandConstraintImplMessages
                            .getString("TwoMultiplicityConstraintImpl.exception")); //$NON-NLS-1$
            stb.append("\n"); //$NON-NLS-1$
            // append(int) writes the size in plain decimal, with no locale grouping.
            stb.append(operands.size());
            throw new OperandConstraintException(stb.toString());
        }
    }
}

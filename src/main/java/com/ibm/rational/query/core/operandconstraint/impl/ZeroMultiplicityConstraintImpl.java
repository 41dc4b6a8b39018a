/*
 * Accepts only an empty operand list. Any non-empty list raises an OperandConstraintException
 * whose localized pattern receives the operand count as argument 0.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.ZeroMultiplicityConstraint;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Zero Arguement constraint.
 *  
 */
public class ZeroMultiplicityConstraintImpl extends EObjectImpl implements ZeroMultiplicityConstraint



{
    protected ZeroMultiplicityConstraintImpl() {
        super();
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
     */
    protected EClass eStaticClass() {
        // Supplies the EMF metaclass from the package singleton for reflective access.
        return OperandconstraintPackage.eINSTANCE.getZeroMultiplicityConstraint();
    }

    /**
     * Validates if exactly 0 operand is associated with
     * the predicate.
     * 
     * @param operands
     *            Operands list
     */ 
    public void validateConstraints(List operands) throws OperandConstraintException {
        if (operands.size() != 0) {
            String format = OperandConstraintImplMessages
                    .getString("ZeroMultiplicityConstraintImpl.exception"); //$NON-NLS-1$
            // The count is passed as a String rather than a number. MessageFormat therefore
            // inserts it verbatim, without number formatting, so 1234 operands appear as "1234"
            // and not "1,234".
            Object[] argument = {new Integer(operands.size()).toString()};
            throw new OperandConstraintException(MessageFormat.format(format,
                    argument));
        }
    }
}

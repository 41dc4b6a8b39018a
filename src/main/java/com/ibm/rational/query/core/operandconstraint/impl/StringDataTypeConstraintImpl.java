/*
 * Checks that each operand in a list holds a String value. It stops at the first operand whose
 * value is not a String and reports that value in an OperandConstraintException, whose text comes
 * from a localized message pattern.
 */
package com.ibm.rational.query.core.operandconstraint.impl;

import com.ibm.rational.query.core.exception.OperandConstraintException;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.operandconstraint.OperandconstraintPackage;
import com.ibm.rational.query.core.operandconstraint.StringDataTypeConstraint;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * String Datatype constraint.
 *  
 */

public class StringDataTypeConstraintImpl extends EObjectImpl implements StringDataTypeConstraint



{
    protected StringDataTypeConstraintImpl() {
        super();
    }

    /**
     * Supplies the EMF metaclass from the package singleton for reflective access.
     */
    protected EClass eStaticClass() {
        return OperandconstraintPackage.eINSTANCE.getStringDataTypeConstraint();
    }

    /**
     * Validates that every operand value is a String.
     * 
     * @throws OperandConstraintException
     *             if an operand value is not a String
     */
    public void validateConstraints(List operands) throws OperandConstraintException {
        String format = null;
        Object operandValue = null;

        // An empty list passes without an exception. Each element is cast to Operand, so the list
        // must contain only Operand instances.
        for (Iterator it = operands.iterator(); it.hasNext();) {
            Operand element = (Operand) it.next();

            operandValue = element.getOperandValue();
             
            // A null value also fails, because instanceof is false for null.
            if (!(operandValue instanceof String)) {
                format = OperandConstraintImplMessages.getString("StringDataTypeConstraintImpl.exception"); //$NON-NLS-1$
                // The offending value fills argument 0 of the pattern. For example, an Integer 5
                // becomes "5", and a null becomes "null".
                Object[] argument = {
                    String.valueOf(operandValue)};
                throw new OperandConstraintException(MessageFormat.format(format, argument));
            }
            
        }
    }

}

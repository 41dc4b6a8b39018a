package com.ibm.rational.query.core.filter.helper;

import com.ibm.rational.common.core.internal.string.StringUtilities2;
import com.ibm.rational.query.core.filter.Operand;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Helper class for Operand Object. One object per Operator object.
 */
public class OperandHelper {
	
	/**
	 * List of the operand objects.
	 */
	private List operands_;
	
	/**
	 * Constructor
	 * @param operands List
	 */
	public OperandHelper(List operands) {
		// The list is held, not copied, so later changes to it show up in every result.
		operands_ = operands;
	}
	
	/**
	 * Returns the values of all operands.
	 * @return String
	 */
	public String getOperandValue() {
		
		List values = getOperandValueAsList();
        
        // If there are no operands for this operator, return empty string.
        if (values.size() == 0) {
            // appendObjectValues drops its separating space when it receives this empty string.
            return "";
        } else {
        	return StringUtilities2.constructExpandedStringFromList(values);
        }    
        
	}
	
    /**
     * Returns a list of operand values, each one its own entry.
     * @return a list of the operand values
     */
    public List getOperandValueAsList() {
        // A null list throws NullPointerException, and every element must be an Operand or the
        // cast below fails.
        if (operands_.size() == 0) {
            return new Vector();
        } else {
            List values = new Vector();
            
            Iterator i = operands_.iterator();
            
            while (i.hasNext()) {
                Operand operand = (Operand)i.next();
                // Null operand values are kept as null entries, so order and count match the
                // operand list.
                values.add(operand.getOperandValue());
            }
            
            return values;
        } 
    }
    
    /**
     * Returns an array of operand values, each one its own entry.
     * @return an array of the operand values
     */
    public String[] getOperandValueAsString() {
        String[] values; 
        
        // The array is sized from the list, so it holds one entry per operand in list order, nulls
        // included.
        values = new String[operands_.size()];
        Iterator i = operands_.iterator();
        int k = 0; 
        while (i.hasNext()) {
            Operand operand = (Operand)i.next();
            values[k] = operand.getOperandValue();
            k++;
        }
            
        return values;
    }
}

/*
 * Reads a CQDisplayFieldSet's display fields in their stored order. It either keeps only those
 * flagged to show or maps each field to its name. Each call builds a new Vector, so adding or
 * removing entries in the result does not change the set.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.query.core.DisplayField;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CQDisplayFieldSetHelper {
	
	private CQDisplayFieldSet displayFieldSet_;
	
	public CQDisplayFieldSetHelper( CQDisplayFieldSet displayFieldSet ) {
		
		displayFieldSet_ = displayFieldSet;
	}
	
	public List getAllDisplayFieldsToBeDisplayedOnQueryExecution() {
	    
	    /**
	     * Returns only those fields which are marked as show.
	     */
	    
	    List allDisplayFields = new Vector();

	    for(Iterator i = displayFieldSet_.getDisplayField().iterator(); i.hasNext();) {
	        
            DisplayField displayField = (DisplayField)i.next();

	        if(displayField.isShow()) {
	            
	            allDisplayFields.add(displayField);
	        }	                
	    }
	    
	    return allDisplayFields;
	}

	
	public List getAllDisplayFieldNames() {
	    
	    List allDisplayFieldNames = new Vector();

	    for(Iterator i = displayFieldSet_.getDisplayField().iterator(); i.hasNext();) {
	        
            DisplayField displayField = (DisplayField)i.next();	                
            // Names are collected for every field, shown or hidden, and duplicate names are kept.
            allDisplayFieldNames.add(displayField.getField());
	    }
	    
	    return allDisplayFieldNames;
	}
	
}

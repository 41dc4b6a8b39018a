/*
 * Answers questions about one display field by walking up the EMF containment. The field's
 * container is a CQDisplayFieldSet, and that set's parent is taken as the owning CQQuery.
 * Modifiability, workspace type and the query-type check are all read from that query.
 */
package com.ibm.rational.clearquest.core.query.util;

import com.ibm.rational.clearquest.core.query.CQDisplayField;
import com.ibm.rational.clearquest.core.query.CQDisplayFieldSet;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.core.query.CQQuery;
import com.ibm.rational.clearquest.core.query.WorkspaceType;

public class CQDisplayFieldHelper {
	
	private CQDisplayField displayField_;
	
	public CQDisplayFieldHelper(CQDisplayField displayField) {
		
		displayField_ = displayField;
	}
	
	public boolean isModifiable() {
	    
	    CQQuery query = findCQQuery();		
	    return query.isModifiable();
	}
	
	public CQQuery findCQQuery() {
		
	    // Returns null when the field is not yet inside a field set. isModifiable and
	    // getWorkspaceType expect a contained field, and getWorkspaceType also expects the owner
	    // to be a CQParameterizedQuery.
	    CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet) displayField_.eContainer();
	    if (displayFieldSet != null) {
	        return (CQQuery) displayFieldSet.getParent();
	    }
	    return null;
	}
	
	public WorkspaceType getWorkspaceType() {
		
	    com.ibm.rational.clearquest.core.query.util.CQParameterizedQueryHelper parameterizedQueryHelper = new CQParameterizedQueryHelper((CQParameterizedQuery)findCQQuery());
	    return parameterizedQueryHelper.getWorkspaceType();
	}
	
	public boolean isDisplayFieldOfSameQueryType(String typeOfQuery) {
		
	    CQDisplayFieldSet displayFieldSet = (CQDisplayFieldSet)displayField_.eContainer();
	    return typeOfQuery.equals(((CQQuery)displayFieldSet.getParent()).getType());
	}

	
}

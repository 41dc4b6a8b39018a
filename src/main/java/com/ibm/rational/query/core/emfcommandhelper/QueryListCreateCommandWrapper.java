/*
 * Supplies query-list defaults to a wrapped create command: it returns null for the extra commands
 * and the set command, takes the resource name from a construction helper, and takes labels for
 * new parameters and operands from the message bundle.
 */
package com.ibm.rational.query.core.emfcommandhelper;

import com.ibm.rational.common.core.internal.emfcommandhelper.CreateCommandWrapper;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

public class QueryListCreateCommandWrapper extends CreateCommandWrapper {
	
    public QueryListCreateCommandWrapper(EditingDomain domain, Command commandToWrap) {
        super(domain, commandToWrap);
    }
	
    protected Collection getOtherCommandsToBeExecutedOnObjectCreation(EditingDomain domain, Object newObject) {
    	return null;
    }
	
    protected Command createSetCommand(EditingDomain domain, Object newObject) {
    	return null;
    }
	
	/**
	 * Uses the base name of a helper built for the new object as the default name.
	 */
	protected String getDefaultValueForQueryResourceName(Object newObject) {
		QueryResourceHelper helper = QueryResourceConstructionUtil.createQueryResourceHelper(newObject);
		return helper.getBaseName();
	}

	protected String getDefaultValueForParameterName() {
		// If the bundle lacks this key, the label is the key wrapped in exclamation marks.
		return EMFCommandHelperMessages.getString("QueryListCreateCommandWrapper.newField");
	}
	
	protected String getDefaultValueForOperatorName() {
		return "";
	}
	
	protected String getDefaultValueForOperandName() {
		return EMFCommandHelperMessages.getString("QueryListCreateCommandWrapper.newOperand");
	}
}

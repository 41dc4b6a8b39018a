/*
 * Makes the query list's create-sibling action build its create command inside a
 * PTQueryListCreateCommandWrapper, so that creating a Query also sets its provider and server
 * location.
 */
package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.core.internal.emfcommandhelper.CreateCommandWrapper;
import com.ibm.rational.query.core.emfcommandhelper.QueryListCreateCommandWrapper;
import com.ibm.rational.query.ui.QueryListCreateSiblingAction;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;

public class PTQueryListCreateSiblingAction extends QueryListCreateSiblingAction {
	
    public PTQueryListCreateSiblingAction(EditingDomain domain, ISelection selection, Object descriptor) {
    	super(domain, selection, descriptor);
	}
	
	/**
	 * Wraps the create command in a PTQueryListCreateCommandWrapper.
	 */
	protected CreateCommandWrapper getCreateCommandWrapper(
		EditingDomain domain,
		Command emfCreateCommand,
		CommandParameter commandParameter
	) {
		// The wrapper holds both the EMF create command and its command parameter, and it is
		// returned in place of the base class's wrapper.
		QueryListCreateCommandWrapper queryListCreateCommandWrapper = new PTQueryListCreateCommandWrapper(domain, emfCreateCommand);
		queryListCreateCommandWrapper.setCommandParameter(commandParameter);
		
		return queryListCreateCommandWrapper;
	}
}

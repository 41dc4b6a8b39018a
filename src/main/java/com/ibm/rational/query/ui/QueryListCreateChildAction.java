/*
 * Supplies the create-child action for the query list tree, handing the editing domain, selection
 * and descriptor straight to the base action and overriding two hooks.
 */
package com.ibm.rational.query.ui;

import com.ibm.rational.common.core.internal.emfcommandhelper.CreateCommandWrapper;
import com.ibm.rational.common.ui.internal.emfcommandhelper.CreateChildAction;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;

public class QueryListCreateChildAction extends CreateChildAction {
    
    public QueryListCreateChildAction(
            EditingDomain domain,
            ISelection selection,
            Object descriptor) {
        super(domain, selection, descriptor);
    }
    
    protected CreateCommandWrapper getCreateCommandWrapper(
            EditingDomain domain,
            Command command,
            CommandParameter descriptorInfo) {
        
        // Supplies no command wrapper; the domain, command and descriptor arguments are not
        // consulted.
        return null;
    }
    
    protected boolean canExecuteCommand(Object object) {
        // Accepts every object, whatever its type, as executable.
        return true;
    }
}

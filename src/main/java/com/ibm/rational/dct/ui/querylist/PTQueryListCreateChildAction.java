package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.common.core.internal.emfcommandhelper.CreateCommandWrapper;
import com.ibm.rational.query.core.emfcommandhelper.QueryListCreateCommandWrapper;
import com.ibm.rational.query.ui.QueryListCreateChildAction;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;

/**
 * The PTQueryListCreateChildAction class extends the query core; QueryListCreateChildAction
 * 
 *
 */
public class PTQueryListCreateChildAction extends QueryListCreateChildAction
{
    /**
     * Constructor
     * @param domain
     * @param selection
     * @param descriptor
     */
    public PTQueryListCreateChildAction(EditingDomain domain, ISelection selection, Object descriptor)
    {
        super(domain, selection, descriptor);
    }//PTQueryListCreateChildAction

    /**
     * This returns the create command wrapper that is to be used by this action.
     * Overridden to return a PTQueryListCreateCommandWrapper.
     * 
     * @param domain
     *            EditingDomain of this action.
     * @param initialCommand
     *            Create Command object.
     * @param descriptor
     *            The CommandParameter object.
     * 
     * @return The CreateCommandWrapper object.
     */
    protected CreateCommandWrapper getCreateCommandWrapper(EditingDomain domain, Command initialCommand,
        CommandParameter descriptor)
    {
        // The PT wrapper is returned in place of the base QueryListCreateCommandWrapper so
        // children created from this action use it.
        QueryListCreateCommandWrapper queryListCreateCommandWrapper = new PTQueryListCreateCommandWrapper(
            domain, initialCommand);
        // The descriptor must be set before the wrapper is returned, since the wrapper is built
        // without it.
        queryListCreateCommandWrapper.setCommandParameter(descriptor);
        return queryListCreateCommandWrapper;
    }//getCreateCommandWrapper(EditingDomain, Command, CommandParameter)


}// PTQueryListCreateChildAction

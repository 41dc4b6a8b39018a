/*
 * Creates new children under the selected object by passing that owner, the descriptor and the
 * selection to EMF's CreateChildCommand.create. Subclasses still supply the wrapper and decide
 * whether the command may run.
 */
package com.ibm.rational.common.ui.internal.emfcommandhelper;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;

public abstract class CreateChildAction extends CreateAction
{
    public CreateChildAction(EditingDomain domain, ISelection selection, Object descriptor)
    {
        super(domain, selection, descriptor);
    }

    protected Command constructCreateCommand(EditingDomain domain, Object owner, Object descriptor, Collection collection)
    {
        return CreateChildCommand.create(domain, owner, descriptor, collection);
    }
}

/*
 * Creates siblings of the selected object. The descriptor and selection go to
 * CreateChildCommand.create with a null owner, leaving the editing domain to resolve the owner
 * from the selection instead of using the selected object.
 */
package com.ibm.rational.common.ui.internal.emfcommandhelper;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ISelection;

public abstract class CreateSiblingAction extends CreateAction {
	
	public CreateSiblingAction(EditingDomain domain, ISelection selection, Object descriptor)
	{
		super(domain, selection, descriptor);
	}
	
	protected Command constructCreateCommand(EditingDomain domain, Object owner, Object descriptor, Collection collection)
	{
		return CreateChildCommand.create(domain, null, descriptor, collection);
	}
}

// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Removes the selected objects from their containers.
 */
public class DeleteAction extends CommandActionHandler {

	public DeleteAction(EditingDomain domain) {
		super(domain, "&Delete"); //$NON-NLS-1$
	}

	public DeleteAction() {
		this(null);
	}

	public Command createCommand(Collection selection) {
		return RemoveCommand.create(domain, selection);
	}
}

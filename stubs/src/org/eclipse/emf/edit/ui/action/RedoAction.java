// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;

/**
 * Redoes the last undone command of the editing domain's command stack.
 */
public class RedoAction extends Action {

	protected EditingDomain domain;

	public RedoAction(EditingDomain domain) {
		super("&Redo"); //$NON-NLS-1$
		this.domain = domain;
		update();
	}

	public void run() {
		if (domain != null) {
			domain.getCommandStack().redo();
		}
	}

	/**
	 * Enables the action and names the command it would redo.
	 */
	public void update() {
		boolean canRedo = domain != null && domain.getCommandStack().canRedo();
		setEnabled(canRedo);
		Command command = canRedo ? domain.getCommandStack().getRedoCommand() : null;
		String label = command == null ? null : command.getLabel();
		setText(label == null || label.length() == 0 ? "&Redo" : "&Redo " + label); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(command == null ? null : command.getDescription());
	}
}

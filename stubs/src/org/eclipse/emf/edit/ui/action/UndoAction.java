// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;

/**
 * Undoes the last command of the editing domain's command stack.
 */
public class UndoAction extends Action {

	protected EditingDomain domain;

	public UndoAction(EditingDomain domain) {
		super("&Undo"); //$NON-NLS-1$
		this.domain = domain;
		update();
	}

	public void run() {
		if (domain != null) {
			domain.getCommandStack().undo();
		}
	}

	/**
	 * Enables the action and names the command it would undo.
	 */
	public void update() {
		boolean canUndo = domain != null && domain.getCommandStack().canUndo();
		setEnabled(canUndo);
		Command command = canUndo ? domain.getCommandStack().getUndoCommand() : null;
		String label = command == null ? null : command.getLabel();
		setText(label == null || label.length() == 0 ? "&Undo" : "&Undo " + label); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(command == null ? null : command.getDescription());
	}
}

// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * An action that builds a command of the editing domain from the current selection and runs it on
 * the domain's command stack. Subclasses say which command in {@link #createCommand}.
 */
public class CommandActionHandler extends BaseSelectionListenerAction {

	/** The editing domain the commands are created for and run in. */
	protected EditingDomain domain;

	/** The command built for the last selection. */
	protected Command command;

	public CommandActionHandler(EditingDomain domain) {
		this(domain, ""); //$NON-NLS-1$
	}

	public CommandActionHandler(EditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	public EditingDomain getEditingDomain() {
		return domain;
	}

	public void setEditingDomain(EditingDomain domain) {
		this.domain = domain;
	}

	/**
	 * Runs the command built for the last selection.
	 */
	public void run() {
		if (domain != null && command != null) {
			domain.getCommandStack().execute(command);
		}
	}

	/**
	 * Builds the command for the selected objects and tells if it can run.
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		Collection collection = new ArrayList(selection.toList());
		command = createCommand(collection);
		return command != null && command.canExecute();
	}

	/**
	 * Returns the command for the selected objects; here one that never runs.
	 */
	public Command createCommand(Collection selection) {
		return UnexecutableCommand.INSTANCE;
	}
}

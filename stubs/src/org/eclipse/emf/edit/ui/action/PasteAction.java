// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Pastes the editing domain's clipboard into the one selected object.
 */
public class PasteAction extends CommandActionHandler {

	public PasteAction(EditingDomain domain) {
		super(domain, "&Paste"); //$NON-NLS-1$
	}

	public PasteAction() {
		this(null);
	}

	public Command createCommand(Collection selection) {
		if (selection.size() == 1) {
			return PasteFromClipboardCommand.create(domain, selection.iterator().next(), null);
		}
		return UnexecutableCommand.INSTANCE;
	}
}

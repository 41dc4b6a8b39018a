// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CutToClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Cuts the selected objects to the editing domain's clipboard.
 */
public class CutAction extends CommandActionHandler {

	public CutAction(EditingDomain domain) {
		super(domain, "Cu&t"); //$NON-NLS-1$
	}

	public CutAction() {
		this(null);
	}

	public Command createCommand(Collection selection) {
		return CutToClipboardCommand.create(domain, selection);
	}
}

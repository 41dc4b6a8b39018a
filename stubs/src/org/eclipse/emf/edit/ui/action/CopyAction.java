// Stand-in for EMF edit.ui (org.eclipse.emf.edit.ui), which no registry serves.
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CopyToClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Copies the selected objects to the editing domain's clipboard.
 */
public class CopyAction extends CommandActionHandler {

	public CopyAction(EditingDomain domain) {
		super(domain, "&Copy"); //$NON-NLS-1$
	}

	public CopyAction() {
		this(null);
	}

	public Command createCommand(Collection selection) {
		return CopyToClipboardCommand.create(domain, selection);
	}
}

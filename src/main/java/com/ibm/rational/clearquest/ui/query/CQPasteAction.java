package com.ibm.rational.clearquest.ui.query;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.PasteAction;

/**
 * CQ implementation for the paste action
 */
public class CQPasteAction extends PasteAction {
	/**
	 * This creates an instance of the action for the specified domain.
	 * @param domain the EditingDomain associated with this object.
	 */
	public CQPasteAction(EditingDomain domain) {
		super(domain);
	}

	/**
	 * This creates an instance of the action.
	 */
	public CQPasteAction() {
		super();
	}

	/**
	 * This creates the paste command for the specified domain by creating a new
	 * CQPasteFromClipboardCommand instance.
	 * @param collection The collection of items to be pasted from the clipboard.
	 */
	@Override
	public Command createCommand(Collection collection) {
		// Only a single selected target can receive a paste; no selection or a multiple one gives
		// a command that never executes.
		if(collection.size() == 1) {
			// The selected object becomes the paste owner; a null feature leaves the choice of
			// feature to the add command.
			return CQPasteFromClipboardCommand.create(domain, collection.iterator().next(), null);
		}
		return UnexecutableCommand.INSTANCE;
	}
}

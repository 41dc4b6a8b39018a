package com.ibm.rational.query.ui.action;

import com.ibm.rational.query.ui.commandhelper.QueryListPasteFromClipboardCommand;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.PasteAction;

/**
 * Paste action of the query list view: pastes the clipboard contents into the one selected
 * query list or folder, each pasted object getting a unique copy name.
 */
public class QueryListPasteAction extends PasteAction {
	/**
	 * This creates an instance of the action for the specified domain.
	 * @param domain the EditingDomain associated with this object.
	 */
	public QueryListPasteAction(EditingDomain domain) {
		super(domain);
	}

	/**
	 * This creates the paste command through QueryListPasteFromClipboardCommand; only a single
	 * selected target can receive a paste.
	 * @param collection the selected objects.
	 */
	public Command createCommand(Collection collection) {
		// Only a single selected query list or folder can receive a paste. An empty selection or
		// one with several objects gets the unexecutable command, which never runs.
		if (collection.size() == 1) {
			// The one selected object becomes the owner that the clipboard contents are pasted
			// into.
			return QueryListPasteFromClipboardCommand.create(domain, collection.iterator().next(), null);
		}
		return UnexecutableCommand.INSTANCE;
	}
}

/*
 * Pastes clipboard contents into a query list or folder. prepare builds a strict compound command
 * that first copies the domain's clipboard. It then uses a command wrapper to build one
 * QueryListCopyCommand per copied object, so each pasted query or folder is added to the owner
 * under the feature and given a unique copy name.
 */
package com.ibm.rational.query.ui.commandhelper;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.StrictCompoundCommand;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/*
 * 1. Create command to get the objects in the clipboard.
 * 2. Create a wrapper command for creating Pasted query
 */
public class QueryListPasteFromClipboardCommand
		extends PasteFromClipboardCommand {

	public QueryListPasteFromClipboardCommand(EditingDomain domain, Object owner,
			Object feature, int index) {
		super(domain, owner, feature, index);
	}

	public QueryListPasteFromClipboardCommand(EditingDomain domain, Object owner,
			Object feature, int index, boolean optimize) {
		super(domain, owner, feature, index, optimize);
	}

	public static Command create(EditingDomain domain, Object owner, Object feature) {
		// Passes -1, the EMF no-index value, so the pasted objects are appended rather than placed
		// at a position.
		return create(domain, owner, feature, -1);
	}

	public static Command create(EditingDomain domain, Object owner, Object feature, int index) {
		if (domain == null) {
			// Both branches build the same command with optimize set to true.
			return new QueryListPasteFromClipboardCommand(domain, owner, feature, index, true);
		} else {
			return new QueryListPasteFromClipboardCommand(domain, owner, feature, index, true);
		}
	}
	
	private Command createLocalCommand()
	{
		return new PasteFromClipboardCommand(domain, owner, feature, index, true);
	}
	
	protected boolean prepare() {
		command = new StrictCompoundCommand();
		// Get the objects that are supposed to be pasted.
		//
		final Command copyCommand = CopyCommand.create(domain, domain.getClipboard());
		command.append(copyCommand);
		
		command.append(new CommandWrapper()
			{
				protected Command createCommand()
				{
					CompoundCommand compoundCommand = new CompoundCommand();
					// getResult only holds the copies once copyCommand has run, which is why this
					// list is built inside the wrapper instead of directly in prepare; two
					// clipboard objects, for example, yield two copy commands in one compound.
					Collection objectsToBePasted = copyCommand.getResult();
					for (Iterator i = objectsToBePasted.iterator(); i.hasNext();) 
					{
						Object objectToBeCreated = i.next();
						compoundCommand.append(new QueryListCopyCommand(domain, owner, feature, objectToBeCreated));
					}
					return compoundCommand;
				}
			});

		boolean result;
		// Instances made through create always set optimize, so they take the optimizedCanExecute
		// path.
		if (optimize)
		{
			result = optimizedCanExecute();
		}
		else
		{
			result = command.canExecute();
		}

		return result;
	}
}

/*
 * Runs the wrapped create command as the first step of this compound, then takes the first object
 * it affected and appends and executes the follow-up commands a subclass derives from it, so a
 * single undo reverses every step.
 */
package com.ibm.rational.query.ui.commandhelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;

public class ConvertCommand extends CompoundCommand {
	
	protected Command createCommand_;
	protected Object objectToBeConverted_;	
	
	public ConvertCommand(Command createCommand, 
						  Object objectToBeConverted,
						  String label,
						  String description) {
		super(label, description );
		createCommand_ = createCommand;
		append(createCommand);
		objectToBeConverted_ = objectToBeConverted;
	}

	public void execute() {
		super.execute();
	
		Collection objsCreated = createCommand_.getAffectedObjects();
		// When the create step affected nothing there is no object to follow up on, so only the
		// create step stays in the compound.
		if (objsCreated == null || objsCreated.size() == 0)  return;
		Object objCreated = objsCreated.iterator().next();
	
		List otherCommands = getOtherCommandsToBeExecuted(objCreated);
		Iterator cmdIter = otherCommands.iterator();
		while (cmdIter.hasNext()) {
			Command cmd = (Command)cmdIter.next();
			appendAndExecute(cmd);
		}
	}
	
	/**
	 * The base returns an empty list, so without an override only the create step runs.
	 */
	protected List getOtherCommandsToBeExecuted(Object objCreated) {
		return new Vector();
	}
}

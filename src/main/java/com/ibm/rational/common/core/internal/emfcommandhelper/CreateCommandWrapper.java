/*
 * Runs a wrapped initial EMF command and then, inside the same compound command, runs follow-up
 * commands built from a descriptor value: an optional set command first, then any extra commands a
 * subclass supplies. The editing domain and initial command come in through the constructor and
 * the descriptor through setCommandParameter, which must be called before execute.
 * setNotExecuteOnCommand lets a caller force canExecute to report false.
 */
package com.ibm.rational.common.core.internal.emfcommandhelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * This class can be used to perform additional operations on a command.
 * It is usually used in a createCommand where the only command that you want
 * to execute is not the initial command.
 */
public abstract class CreateCommandWrapper extends CompoundCommand {

	private EditingDomain editingDomain_;
	private Command initialCommand_;
	private CommandParameter descriptor_;
	private boolean unExecutableCommand_;
	 
	
	public CreateCommandWrapper(EditingDomain editingDomain, Command initialCommand) {
		initialCommand_ = initialCommand ;
		append(initialCommand_);
		editingDomain_ = editingDomain;
		unExecutableCommand_ = false;
	}

	
	public void setCommandParameter(CommandParameter descriptor) {
		descriptor_ = descriptor;
	}


	public void execute() {
		// The initial command runs first, so each follow-up command runs after its effect is in
		// place.
		super.execute();
		Object descriptorObject = descriptor_.getValue();
		Collection otherCommands = getOtherCommandsToBeExecuted(editingDomain_, descriptorObject);
		if(otherCommands == null || otherCommands.size() == 0) {
			return;
		}
	    Iterator i = otherCommands.iterator();
	    while (i.hasNext()) {
	    	Command command = (Command) i.next();
	    	// Each follow-up goes through appendAndExecute, so it is added to this compound and
	    	// later undo and redo include it.
	    	appendAndExecute(command);
	    }
	}

	
	/**
	 * Puts the set command, when one is made, ahead of the subclass's extra commands; a null from
	 * either hook adds nothing, so the result is never null.
	 */
	protected Collection getOtherCommandsToBeExecuted(EditingDomain editingDomain, Object descriptorObject) {
		Collection commandList = new Vector();
		Command setCommand = createSetCommand(editingDomain, descriptorObject);
		if(setCommand != null)  {
			commandList.add(setCommand);;
		}
		Collection commands = getOtherCommandsToBeExecutedOnObjectCreation(editingDomain, descriptorObject);
		if(commands != null) {
			commandList.addAll(commands);
		}
		return commandList;
	}

	
	abstract protected Collection getOtherCommandsToBeExecutedOnObjectCreation(EditingDomain editingDomain, Object descriptorObject);
	
	
	abstract protected Command createSetCommand(EditingDomain editingDomain, Object descriptorObject);
	
	
	public void setNotExecuteOnCommand() {
		unExecutableCommand_ = true;
	}
	
	
	public boolean canExecute() {
		// The flag overrides the compound's own check, which otherwise depends on the appended
		// commands.
		if(unExecutableCommand_) {
			return false;
		}
		return super.canExecute();
	}
}

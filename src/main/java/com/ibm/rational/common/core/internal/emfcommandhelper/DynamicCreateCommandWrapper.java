package com.ibm.rational.common.core.internal.emfcommandhelper;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * This command wraps the create command, gets the created object (the command has to affect
 * an object, hence it works with only  one object - the created one),
 * and appends and executes new commands that result from the created object.
 * 
 */
public abstract class DynamicCreateCommandWrapper
	extends  CompoundCommand
{
	
	protected EditingDomain editingDomain_;
	protected Object parentObject_ ;
	private Command initialCommand_;
	
	

	public DynamicCreateCommandWrapper(EditingDomain editingDomain, Object parentObject, 
										String commandLabel, String description) {
		super(commandLabel, description);
		editingDomain_ = editingDomain;
		parentObject_ = parentObject;
		// Called from the constructor, so only editingDomain_ and parentObject_ are set at this
		// point. Fields declared in a subclass are not yet initialized.
		initialCommand_ = createInitialCommand();
		append(initialCommand_);
	}
	

	abstract protected Command createInitialCommand();
	
	
	
	public void execute() {
		super.execute();
		Collection affectedObjects = initialCommand_.getAffectedObjects();
		// If the initial command reports nothing affected, no follow-up commands run.
		if(affectedObjects == null || affectedObjects.size() == 0) {
			return;
		}
		// Only the first affected object is used; any others are ignored.
		Object objectCreated = affectedObjects.iterator().next();
		Collection otherCommands = getOtherCommandsToBeExecuted(objectCreated);
		// A null result stops here, and an empty one simply runs nothing.
		if(otherCommands == null) {
			return;
		}
	    Iterator i = otherCommands.iterator();
	    while (i.hasNext()) {
	    	Command command = (Command) i.next();
	    	appendAndExecute(command);
	    }
	}

	
	protected abstract Collection getOtherCommandsToBeExecuted(Object objectCreated);


	

}

/*
 * Replaces the filter resources of a parameterized query with a given list as one undoable step.
 * The constructor records the query's filter resource list and prepares a labelled compound
 * command. executeCommand fills that compound with a removal of every current filter resource,
 * followed by an addition of the output parameters when any are given, then runs it on the editing
 * domain's command stack.
 */
package com.ibm.rational.query.ui.commandhelper;

import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.filter.FilterPackage;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class EditParameterizedQueryCommand {

	private CompoundCommand compoundCommand_;
	
	private EditingDomain editingDomain_;
	
	private ParameterizedQuery parameterizedQuery_;
	
	private List initialParameters_;
	
	private List outputParameters_;
	
	public EditParameterizedQueryCommand(EditingDomain editingDomain,
			ParameterizedQuery parameterizedQuery,
			List outputParameters) {
		editingDomain_ = editingDomain;
		parameterizedQuery_ = parameterizedQuery;
		outputParameters_ = outputParameters;
		// Takes the list returned by getFilterResource before any command runs;
		// performUndoOperation adds its contents back after clearing.
		initialParameters_ = parameterizedQuery_.getFilterResourceSet().getFilterResource();
		compoundCommand_ = new CompoundCommand();
		compoundCommand_.setLabel(Messages.getString("EditParameterizedQueryCommand.compoundCommand.label")); //$NON-NLS-1$
		compoundCommand_.setDescription(Messages.getString("EditParameterizedQueryCommand.compoundCommand.desc"));
	}
	
	public void executeCommand() {
		
		Command removeCommand = editingDomain_.createCommand(RemoveCommand.class, 
				(new CommandParameter(parameterizedQuery_, 
						FilterPackage.eINSTANCE.getFilterResourceSet_FilterResource(),
						parameterizedQuery_.getFilterResourceSet().getFilterResource())));	
		compoundCommand_.append(removeCommand);
		
		// With a null or empty output list only the removal is appended, so executing leaves the
		// query with no filter resources.
		if(outputParameters_ != null && outputParameters_.size() != 0) {
		Command createCommand = editingDomain_.createCommand(AddCommand.class, 
				(new CommandParameter(parameterizedQuery_, 
						FilterPackage.eINSTANCE.getFilterResourceSet_FilterResource(),
						outputParameters_)));
		    compoundCommand_.append(createCommand);
		}
		
		
		// Running the compound through the command stack makes the removal and the addition one
		// undo entry.
		editingDomain_.getCommandStack().execute(compoundCommand_);
		
		
	}
	
	
	

	
	private void performUndoOperation(List commandList){
		parameterizedQuery_.getFilterResourceSet().getFilterResource().clear();
		parameterizedQuery_.getFilterResourceSet().getFilterResource().addAll(initialParameters_);
	}
	
	
}

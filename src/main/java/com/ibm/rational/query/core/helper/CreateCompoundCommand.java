/*
 * Wraps one EMF command in a compound command and, when needed, appends a rename after it runs.
 * The constructor stores the domain, owner, feature and collection beside the wrapped command.
 * execute() runs that command first. Then, if the owner is a QueryList or QueryFolder and the
 * feature object is itself a QueryFolder, it takes the first element of the collection as a folder
 * and issues a SetCommand on its name with a value from createUniqueName().
 */
package com.ibm.rational.query.core.helper;

import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Compound command that runs one wrapped command and, when a folder is added to a query list or
 * folder, then renames the added folder to a unique folder name.
 */
public class CreateCompoundCommand extends CompoundCommand {
	
	private Object owner_;
	private Object feature_;
	private Collection collection_;
	private EditingDomain editingDomain_;

	public CreateCompoundCommand(EditingDomain domain,Object owner,Object feature,Collection collection,Command command) {
		super();
		// The wrapped command is the first entry in the compound's list, so it is undone last.
		this.commandList.add(command);
		editingDomain_ = domain;
		owner_ = owner;
		feature_ = feature;
		collection_ = collection;
	}
	
	public void execute()
	{ 
		// The wrapped command runs before the name is computed, so createUniqueName sees the
		// container as that command left it.
		super.execute();
	    if( (owner_ instanceof QueryList || owner_ instanceof QueryFolder) &&  (feature_ instanceof QueryFolder)) {
	    	// The first element of the collection is cast to QueryFolder; an empty collection
	    	// makes next() throw NoSuchElementException.
	    	QueryFolderResourceHelper helper = new QueryFolderResourceHelper((QueryFolder)collection_.iterator().next());
	    	Command setCommand = editingDomain_.createCommand
	    	                                (SetCommand.class, 
	    	                                 new CommandParameter(collection_.iterator().next(),
	    	                                 QueryPackage.eINSTANCE.getQueryResource_Name(),
	    	                                 helper.createUniqueName()
	    	                                 ));
	    	// appendAndExecute adds the rename to the compound, so undoing the compound also
	    	// reverts the name.
	    	appendAndExecute(setCommand);
	    }
	}
}

package com.ibm.rational.query.ui.commandhelper;

import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.core.ParameterizedQuery;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.helper.QueryResourceConstructionUtil;
import com.ibm.rational.query.core.helper.QueryResourceHelper;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Compound command that adds a cloned query resource to its owner, then renames it with a unique
 * copy name.
 */
public class QueryListCopyCommand extends CompoundCommand {
	protected EditingDomain editingDomain_;
	protected Object owner_;
	protected Object feature_;
	protected Object objectToBeCreated_;	
	
	/**
	 *  Constructor
	 *  
	 *  @param editingDomain The EditingDomain (command stack). 
	 *  @param owner The object which contain the object to be created. 
	 *  @param feature The feature of the owner object (e.g,  queryFolder's
	 *  			featureID is QueryPackage.QUERY_FOLDER__CHILDREN).
	 *  @param objectToBeCreated The cloned object of original object.
	 *  
	 */
	public QueryListCopyCommand(EditingDomain editingDomain, 
							   	Object owner,
							   	Object feature,
							   	Object objectToBeCreated) {
		
		editingDomain_ = editingDomain;
		owner_ = owner;
		objectToBeCreated_ = objectToBeCreated;
		feature_ = feature;
		
		// The add command is appended at construction, so super.execute() inserts the object
		// before it is renamed.
		append(createAddCommand());
		
	}
	
	protected Command createAddCommand() {
		
		Collection newCollection = new Vector();
		newCollection.add(objectToBeCreated_);
		
		return AddCommand.create(editingDomain_, owner_, feature_, newCollection);
		
	}

	public void execute() {
		super.execute();
		
		// Only free-form queries, parameterized queries and folders are renamed; any other object
		// is just added.
		if (!(objectToBeCreated_ instanceof FreeFormQuery) &&
			!(objectToBeCreated_ instanceof ParameterizedQuery) &&
			!(objectToBeCreated_ instanceof QueryFolder)) return;
		
		//dest parent must be query list or folder
		if (!(owner_ instanceof QueryFolder) &&
			!(owner_ instanceof QueryList)) return;
		
		//find new copy name. 
		QueryResourceHelper queryRsrcHelper = QueryResourceConstructionUtil.createQueryResourceHelper(objectToBeCreated_);
		// The unique name is computed after the add, with the object already placed in its
		// destination.
		String newName = queryRsrcHelper.createUniqueCopyName();
		
		if (objectToBeCreated_ instanceof QueryFolder) {
			Command setCommand = SetCommand.create(editingDomain_, 
					objectToBeCreated_, 
					QueryPackage.eINSTANCE.getQueryResource_Name(), 
					newName);					
			
			// appendAndExecute keeps the rename inside this compound command, so undo reverts it
			// with the add.
			appendAndExecute(setCommand);
			
			//TODO, Need to update all the children names
			//
			return;
		}
		
		
		//now set Name	
		Command setCommand = SetCommand.create(editingDomain_, 
											   objectToBeCreated_, 
											   QueryPackage.eINSTANCE.getQueryResource_Name(), 
											   newName);	
		appendAndExecute(setCommand);
	}
}

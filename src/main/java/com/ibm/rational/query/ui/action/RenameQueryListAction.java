package com.ibm.rational.query.ui.action;

import com.ibm.rational.common.ui.internal.tree.RenameObjectAction;
import com.ibm.rational.query.core.DisplayField;
import com.ibm.rational.query.core.QueryFolder;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.core.QueryPackage;
import com.ibm.rational.query.core.QueryResource;
import com.ibm.rational.query.core.filter.FilterPackage;
import com.ibm.rational.query.core.filter.FilterResource;
import com.ibm.rational.query.core.filter.Operand;
import com.ibm.rational.query.core.filter.Operator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.widgets.Tree;

/**
 * Rename action for the query tree; folders and queries are renamed through the shared editing
 * domain, while filter items, query lists and display fields are refused by
 * validateObjectSelected.
 */
public class RenameQueryListAction extends RenameObjectAction {
	
	//EditingDomain to be used
	private EditingDomain editingDomain_;
	
	/** 
	 * Constructor.
	 * 
	 * @param tree The Tree widget that is processed by this action.
	 * @param editingDomain The shared Editing Domain
	 */
	public RenameQueryListAction(Tree tree, EditingDomain editingDomain) {
		super(tree);
		editingDomain_ = editingDomain;
	}
	/**
	 *  Get a text string which describes the selected object.
	 *  This implementation works with Query & FilterResource Objects 
	 *  
	 *  @return text string of selected object. Empty string is returned for 
	 *  unsupported object.
	 */
	protected String getTextOfSelectedObject(Object selectedObj) {
		
		// The QueryFolder test comes before QueryResource so a folder is read through its own
		// getName; any other type leaves text null and falls through to the empty string.
		String text = null;
		
		if (selectedObj instanceof QueryFolder) {
			QueryFolder folder = (QueryFolder)selectedObj;
			text = folder.getName();
		} else if (selectedObj instanceof QueryResource) {
			QueryResource query = (QueryResource)selectedObj;
			text = query.getName();
		} else if (selectedObj instanceof FilterResource) {
			FilterResource filterRsrc = (FilterResource)selectedObj;
			text = filterRsrc.getName();
		} else if (selectedObj instanceof Operator) {
			Operator op = (Operator)selectedObj;
			text = op.getName();
		} else if (selectedObj instanceof Operand) {
			Operand operand = (Operand)selectedObj;
			// An operand shows its value rather than a name, so the rename editor starts from that
			// value.
			text = operand.getOperandValue();
		} 
		
		if (text == null) {
			text = "";  //$NON-NLS-1$
		}
		  
 		return text;
	}
	
	/**
	 *  Validate the selected object.
	 *  
	 *  @return true if renaming request may proceed for the selected object
	 * 			false otherwise
	 */
	protected boolean validateObjectSelected(Object selectedObj) {
		if (selectedObj == null) {
			return false;
		}
		
		// Operators, operands and filter resources can still supply text above, but renaming them
		// is refused here.
		if ((selectedObj instanceof FilterResource) ||
			(selectedObj instanceof Operator) ||
			(selectedObj instanceof Operand) ||
			(selectedObj instanceof QueryList) ||
			(selectedObj instanceof DisplayField)) {
			return false;
		}
		
		return true;
	}

	
	/**
	 *  Save the newly edited string and close the activated text editor.
	 *  
	 *  @param selObj The object to be renamed.
	 *  @param newName The new name to be set.
	 * 
	 */	
	protected void saveChangesAndDispose(Object selObj, String newName) {
		
		// The superclass runs first, so the editor is handled before any model change and even
		// when the name is rejected below.
		super.saveChangesAndDispose(selObj, newName);
		
		if (newName != null) {
			newName = newName.trim();
			// A null, empty or whitespace-only name changes nothing; e.g. "  " trims to length 0
			// and returns.
			if (newName.length() == 0)  return;
		} else {
			return;
		}
		
		Command command = null;
		if (selObj instanceof QueryResource) {
			CommandParameter cmdPara = 
				new CommandParameter(selObj, 
						QueryPackage.eINSTANCE.getQueryResource_Name(), newName);
			// Only QueryResource (folders included) and Operand produce a SetCommand; other
			// objects are left unchanged.
			command = editingDomain_.createCommand(SetCommand.class, cmdPara);
			
		} else if (selObj instanceof Operand) {
			CommandParameter cmdPara = 
				new CommandParameter(selObj, 
						FilterPackage.eINSTANCE.getOperand_OperandValue(), newName);
	
			command = editingDomain_.createCommand(SetCommand.class, cmdPara);
		}
		if (command != null) {
			// Executed directly, not through the command stack.
			command.execute();
		}
	}
	
	
	
}

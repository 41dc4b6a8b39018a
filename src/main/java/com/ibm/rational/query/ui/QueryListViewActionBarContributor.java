/*
 * Configures the edit actions for the query list tree. It plugs in the query-list paste action and
 * the create-child and create-sibling subclasses, and it always allows child and sibling actions.
 * Cut, copy and delete are switched on or off from the current selection.
 */
package com.ibm.rational.query.ui;

import com.ibm.rational.common.ui.internal.emfcommandhelper.CreateChildAction;
import com.ibm.rational.common.ui.internal.emfcommandhelper.CreateSiblingAction;
import com.ibm.rational.common.ui.internal.emfcommandhelper.TreeViewActionBarContributor;
import com.ibm.rational.query.core.QueryList;
import com.ibm.rational.query.ui.action.QueryListPasteAction;

import java.util.Iterator;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.CommandActionHandler;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;

public class QueryListViewActionBarContributor extends
TreeViewActionBarContributor {

    public QueryListViewActionBarContributor(
            EditingDomain editingDomain,
            IActionBars actionBars) {
        super(editingDomain, actionBars);
    }

	/**
	 * Paste goes through QueryListPasteAction, bound to the contributor's editing domain.
	 */
	protected CommandActionHandler createPasteAction() {
		return new QueryListPasteAction( editingDomain_);
	}

    /**
     * Returns true for any object, so every selected element can offer child and sibling actions.
     */
    protected boolean shouldCreateChildAndSiblingActions(Object object) {
        return true;
    }


    //Disable cut, copy and delete when a query list is selected.
    protected void enableEditingActions(ISelection selection) {
    	
    	// The selection must be an IStructuredSelection or the cast throws. One QueryList anywhere
    	// in it disables all three actions and returns early. With a Query plus a QueryList
    	// selected, all three are disabled; with only queries, or an empty selection, all three
    	// are enabled.
    	for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
    		Object obj = i.next(); 
    	    if( obj instanceof QueryList) { //a query list was selected
    	        cutAction_.setEnabled(false);
    	        copyAction_.setEnabled(false);
    	        deleteAction_.setEnabled(false);
    	        
    	        return;
    	    }
    	}

		cutAction_.setEnabled(true);
        copyAction_.setEnabled(true);
        deleteAction_.setEnabled(true);

		
    }

    protected CreateChildAction  createNewChildAction(
            EditingDomain editingDomain, ISelection selection, Object descriptor) {
        // Supplies the query-list subclass so the create-child hooks above apply.
        return new QueryListCreateChildAction(editingDomain, selection, descriptor);
    }
    
    protected CreateSiblingAction  createNewSiblingAction(
            EditingDomain editingDomain, ISelection selection, Object descriptor) {
        // Supplies the query-list subclass so the create-sibling hooks above apply.
        return new QueryListCreateSiblingAction(editingDomain, selection, descriptor);
    }

    /**
     * The no-argument form also returns true unconditionally.
     */
    protected boolean shouldCreateChildAndSiblingActions() {
        return true;
    }
}

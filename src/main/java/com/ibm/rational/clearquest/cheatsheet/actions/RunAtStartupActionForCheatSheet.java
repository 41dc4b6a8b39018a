/*
 * Passes the query held by CheatSheetDataHolderListener to the run-at-startup query action, and
 * does nothing when no query is held.
 */
package com.ibm.rational.clearquest.cheatsheet.actions;

import com.ibm.rational.clearquest.ui.query.action.RunAtStartupQueryAction;
import com.ibm.rational.query.core.Query;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

public class RunAtStartupActionForCheatSheet extends Action {

	public RunAtStartupActionForCheatSheet() {
	}

	/**
	 * The action has been activated.
	 */
	public void run() {
		
		Query query = CheatSheetDataHolderListener.getInstance().getQuery();
		if(query!=null){
			RunAtStartupQueryAction action = new RunAtStartupQueryAction();
			IStructuredSelection selection = new StructuredSelection(query);
			// The action reads its target from a selection event, so the query goes in as a
			// one-element selection from a DummySelectionProvider, delivered before run is called.
			SelectionChangedEvent event = new SelectionChangedEvent(new DummySelectionProvider(),selection);
			
			action.selectionChanged(event);
			action.run();
		}
	}
}

/*
 * Saves the query held by CheatSheetDataHolderListener through SaveQueryAction, then refreshes it
 * as the selected object; with no held query nothing happens.
 */
package com.ibm.rational.clearquest.cheatsheet.actions;

import com.ibm.rational.clearquest.ui.query.action.SaveQueryAction;
import com.ibm.rational.query.core.Query;

import org.eclipse.jface.action.Action;

public class SaveQueryActionForCheatSheet extends Action {

	public SaveQueryActionForCheatSheet() {
	}

	/**
	 * The action has been activated.
	 */
	public void run() {
		
		Query query = CheatSheetDataHolderListener.getInstance().getQuery();
		if(query != null){
			SaveQueryAction action = new SaveQueryAction();
			action.performAction(query);
			action.refreshObjectSelected(query);
		}
	}
}

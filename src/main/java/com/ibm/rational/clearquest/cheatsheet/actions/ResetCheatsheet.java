package com.ibm.rational.clearquest.cheatsheet.actions;

import org.eclipse.ui.cheatsheets.CheatSheetListener;
import org.eclipse.ui.cheatsheets.ICheatSheetEvent;

public class ResetCheatsheet extends CheatSheetListener{

	public void cheatSheetEvent(ICheatSheetEvent event) {
		// Clears the held query for the create query cheat sheet only, when it restarts, so later
		// steps start without a query.
		if(event.getCheatSheetID().equals("com.ibm.rational.clearquest.cheatsheet.CreateQuery") && event.getEventType() == ICheatSheetEvent.CHEATSHEET_RESTARTED){
			CheatSheetDataHolderListener.getInstance().setQuery(null);
		}
		

	}

}

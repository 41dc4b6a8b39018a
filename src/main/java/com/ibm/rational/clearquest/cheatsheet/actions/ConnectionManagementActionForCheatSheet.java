/*
 * Runs the connection management action, then tells the cheat sheet whether the step succeeded,
 * which is when at least one provider location is logged in.
 */
package com.ibm.rational.clearquest.cheatsheet.actions;

import com.ibm.rational.clearquest.ui.connections.ConnectionManagementAction;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;

import java.util.Stack;

import org.eclipse.jface.action.Action;

public class ConnectionManagementActionForCheatSheet extends Action {

	public ConnectionManagementActionForCheatSheet() {
	}

	/**
	 * The action has been activated.
	 */
	public void run() {
		ConnectionManagementAction login = new ConnectionManagementAction();
		login.run();
		
		// The locations are read after the login action runs, so connections it opened count; the
		// cast needs the returned collection to be a Stack.
		Stack providerLocations = (Stack) LoggedInProviderLocations.getInstance().getAllProviderLocations();
		// Report success if any provider location is logged in.
		boolean hasProviderLogin = providerLocations.size() != 0;
		
		notifyResult(hasProviderLogin);	
	}
}

/*
 * Opens the new query wizard on the first logged-in provider location and captures the query it
 * yields. The shared listener is registered with the query data dispatcher only around the wizard
 * run, so it records create or change events fired meanwhile. Success is reported when a query is
 * then held, and the query list view, if found in the active perspective, selects that query.
 */
package com.ibm.rational.clearquest.cheatsheet.actions;

import com.ibm.rational.clearquest.core.query.util.QueryDataChangeDispatcher;
import com.ibm.rational.clearquest.ui.query.wizard.CQQueryWizardAction;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.ui.querylist.PTQueryListView;
import com.ibm.rational.query.core.Query;

import java.util.Stack;

import org.eclipse.jface.action.Action;

public class NewQueryWizardAction extends Action{  


	/**
	 * The action has been activated. Opens the new query wizard on the first
	 * logged-in provider location.
	 */
	public void run() {
		Stack providerLocations = (Stack) LoggedInProviderLocations.getInstance().getAllProviderLocations();
		
		// With no logged-in location the method returns before registering, so the listener never
		// needs removing.
		if(providerLocations== null || providerLocations.size() == 0){
			return;
		} 
		QueryDataChangeDispatcher.getInstance().addListener(CheatSheetDataHolderListener.getInstance());
		ProviderLocation providerLocation = (ProviderLocation) providerLocations.get(0);
		if(providerLocation != null){
			CQQueryWizardAction newQueryAction = new CQQueryWizardAction();
			newQueryAction.setProviderLocation(providerLocation);
			newQueryAction.run();
			Query cQuery = CheatSheetDataHolderListener.getInstance().getQuery();
			notifyResult(cQuery != null);
			if(cQuery != null){
				PTQueryListView view = PTQueryListView.findInActivePerspective();
				if(view != null){
					view.changeSelection(cQuery,providerLocation);
				}
			}
		}
		// Removing the listener stops later query events from replacing the held query.
		QueryDataChangeDispatcher.getInstance().removeListener(CheatSheetDataHolderListener.getInstance());
	}
}

/*
 * Offers a single open-details action for selections made only of CQArtifact objects. getActions
 * returns the shared empty list if any element is null or of another class. Otherwise, when the
 * panel is a query results container, it rebuilds the one-element action list around that
 * container's view. Running the action shows the details view in the active perspective and passes
 * it the view's current tree selection.
 */
package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.ui.ActionExtensionProvider;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.queryresult.QueryResultsViewContainer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class OpenDetailsAction implements ActionExtensionProvider {

    /**
     * The same instance is returned for every rejected selection.
     */
    List empty = new Vector();

    List actions = new Vector();
    
    public List getActions(IPanelContainer panelContainer, List artifacts) {
        Iterator iter = artifacts.iterator();
        Object obj;
        while (iter.hasNext()) {
            obj = iter.next();
            // One null or non-CQArtifact element rejects the whole selection; an empty selection
            // passes this loop.
            if (obj == null || !(obj instanceof CQArtifact)) {
                return empty;
            }
        }
        if (panelContainer instanceof QueryResultsViewContainer) {
        	QueryResultsViewContainer viewContainer = (QueryResultsViewContainer) panelContainer;
        	QueryResultView queryResultView = viewContainer.getQueryResultsView();
            createAction(queryResultView);
        }
        // For other panel types this returns the list from the previous call, or an empty list on
        // first use.
        return actions;
    }

    private void createAction(final QueryResultView queryResultView) {
		Action openDetails = new Action(
				Messages.getString("Action.opendetails.label"), ImageDescriptor.createFromFile(DetailsView.class, "showdetails.gif")) {
			public void run() {
				showDetails(queryResultView);
			}
		};
		openDetails
				.setToolTipText(Messages.getString("Action.opendetails.hovertext"));
		// Cleared first so the list always holds exactly one action, bound to the latest view.
		actions.clear();
		actions.add(openDetails);
    }
    
	private void showDetails(QueryResultView queryResultView) {
		DetailsView detailsView = DetailsView.showInActivePerspective();
		// With a null view the details view opens without a selection update.
		if (queryResultView != null) {
			detailsView.selectionChanged(queryResultView, queryResultView.getTreeViewer().getSelection());
		}
	}
}

/*
 * Wraps an action as a query-list contribution item; after the base handling of a selection
 * change, it forces a full update of its parent so the new enablement shows at once.
 */
package com.ibm.rational.clearquest.ui.query.action;

import com.ibm.rational.dct.ui.querylist.QueryListActionContributionItem;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class CQQueryListActionContributionItem extends  QueryListActionContributionItem  {
	
	public CQQueryListActionContributionItem (IAction action){
		super(action);
	}

	@Override
	protected void updateOnSelectionChange(SelectionChangedEvent event) {
		super.updateOnSelectionChange(event);
		getParent().update(true);
	}
	
}

package com.ibm.rational.dct.ui.querylist;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * A query-list menu or toolbar item that follows the tree selection: the selection is passed to
 * its action, and a menu item is shown only while its action is enabled (a toolbar item stays and
 * is greyed out instead).
 */
public class QueryListActionContributionItem extends ActionContributionItem implements ISelectionChangedListener {

	private boolean toolbar_;

	/**
	 * Without the flag the item is treated as a menu item.
	 */
	public QueryListActionContributionItem(IAction action) {
		this(action, false);
	}

	public QueryListActionContributionItem(IAction action, boolean toolbar) {
		super(action);
		toolbar_ = toolbar;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		updateOnSelectionChange(event);
	}

	protected void updateOnSelectionChange(SelectionChangedEvent event) {
		IAction action = getAction();
		// The action gets the new selection first, so the isEnabled check below reflects it.
		if (action instanceof ISelectionChangedListener) {
			((ISelectionChangedListener) action).selectionChanged(event);
		}
		// Only menu items are hidden. Toolbar items keep their place and just show the enabled
		// state.
		if (!toolbar_) {
			setVisible(action.isEnabled());
		}
		update();
	}

	/**
	 * Runs the action, as choosing the item would.
	 */
	public void run() {
		getAction().run();
	}
}

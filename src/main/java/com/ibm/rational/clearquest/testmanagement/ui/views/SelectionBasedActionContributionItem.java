package com.ibm.rational.clearquest.testmanagement.ui.views;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/***
 * Sub class Action contribution item to enable/disable itself based on the selection changed event.
 *
 */
public class SelectionBasedActionContributionItem extends ActionContributionItem implements ISelectionChangedListener {
	
	/**
	 * Constructor. This CI is responsible for contributing the given action to the toolbar. if we call
	 * this constructor, then it is necessary to manually listen to selection change events and set
	 * the action state.
	 * 	
	 * @param action {@link IAction} to be associated with this {@link ActionContributionItem}
	 */	
	public SelectionBasedActionContributionItem(IAction action){
		super(action);
	}
	/**
	 * The action must also implement ISelectionChangedListener; otherwise this cast throws
	 * ClassCastException.
	 */
	public void selectionChanged(SelectionChangedEvent event){
		((ISelectionChangedListener)getAction()).selectionChanged(event);
		//update the action.
		update();
	}
}

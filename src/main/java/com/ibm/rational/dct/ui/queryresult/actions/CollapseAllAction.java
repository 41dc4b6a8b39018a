/*
 * Collapses every node in the query result view's tree viewer, then asks the view to update its
 * status message so the message matches the collapsed tree.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class CollapseAllAction extends Action {

	private QueryResultView view_;
	
	public CollapseAllAction(String string, ImageDescriptor imageDescriptor, QueryResultView queryResultView) {
		super(string, imageDescriptor);
		view_ = queryResultView;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	@Override
	public void run() {
		view_.viewer_.collapseAll();
		view_.updateStatusMessage();
	}	
}

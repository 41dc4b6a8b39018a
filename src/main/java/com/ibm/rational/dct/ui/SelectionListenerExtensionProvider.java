package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelection;

/**
 * Implemented by extensions that follow the record selection of a query result view, for example
 * to show the selected record's details.
 */
public interface SelectionListenerExtensionProvider
{
	/**
	 * A row of the view was double clicked.
	 */
	public void handleDoubleClick(QueryResultView queryResultView, DoubleClickEvent event);

	/**
	 * The view's selection changed.
	 * @return 1 to refuse the new selection (the view then goes back to the previous one), 0 to
	 *         accept it
	 */
	public int selectionChanged(QueryResultView queryResultView, ISelection selection);
}

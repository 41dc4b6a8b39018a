package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.ui.SQLQueryViewListener;
import com.ibm.rational.query.core.FreeFormQuery;
import com.ibm.rational.query.ui.SQLQueryView;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Shows the SQL of a free-form query selected in the query tree in the SQL view, when that view is
 * open, ready to be edited.
 */
public class SQLQuerySelectionChangeListener implements ISelectionChangedListener {

	public void selectionChanged(SelectionChangedEvent event) {
		if (!(event.getSelection() instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// Only a single selected free-form query is shown. Any other selection leaves the view as
		// it was.
		if (selection.size() != 1 || !(selection.getFirstElement() instanceof FreeFormQuery)) {
			return;
		}
		FreeFormQuery query = (FreeFormQuery) selection.getFirstElement();
		SQLQueryView view = SQLQueryView.findInActivePerspective();
		// Nothing happens when the view is not open, or when it reports the same object as before.
		if (view != null && view.hasObjectSelectionChanged(query)) {
			SQLQueryViewListener.getInstance().setLocation(query.getServerLocation());
			// The view is made read-only before the query and its SQL are loaded.
			view.setReadOnly(true);
			view.setQuery(query);
			view.setSQLQueryString(query.getFreeFormQuery());
		}
	}
}

/*
 * Handles double-clicks in the query result view's viewer by passing the view and the event to
 * each selection listener registered with the plug-in, then setting the viewer's selection to the
 * event's selection.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.SelectionListenerExtensionProvider;

import java.util.Iterator;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

class TreeViewDoubleClickListener implements IDoubleClickListener {

	private final QueryResultView view;

	TreeViewDoubleClickListener(QueryResultView view) {
		this.view = view;
	}

	public void doubleClick(DoubleClickEvent event) {

		// Events from any other viewer are ignored.
		if (event.getViewer() != view.viewer_)
			return;

		Iterator i = ProblemTrackingUIPlugin.getDefault()
				.getSelectionListenerList().iterator();
		while (i.hasNext()) {
			SelectionListenerExtensionProvider selectionListener = (SelectionListenerExtensionProvider) i
					.next();
			selectionListener.handleDoubleClick(this.view, event);
		}
		view.viewer_.setSelection(event.getSelection());
	}
}

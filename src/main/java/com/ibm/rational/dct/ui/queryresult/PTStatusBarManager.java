/*
 * Turns the query result view's current selection and result list into status texts. Totals and
 * selection counts go to the view's page manager, the artifact type goes to the status bar panel,
 * and a combined summary goes to the workbench status line. Each update starts from the viewer's
 * selection in updateStatusMessage.
 */
package com.ibm.rational.dct.ui.queryresult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class PTStatusBarManager {
	private QueryResultView view_;

	private StatusBarPanel statusBar_;

	public PTStatusBarManager(QueryResultView view, StatusBarPanel statusBar) {
		view_ = view;
		statusBar_ = statusBar;
	}

	/**
	 * For a selection that is not structured, only the page manager and panel are updated. The
	 * returned text is discarded, and the status line is left as it was.
	 */
	public void updateStatusMessage() {
		ISelection selection = view_.viewer_.getSelection();
		if (selection instanceof IStructuredSelection) {
			updateStatusMessage((IStructuredSelection) selection);
		} else {
			simpleTotalMessage();
		}
	}

	/**
	 * With no results, the no-item texts are used and the type and selected texts are cleared.
	 * Otherwise the returned text counts dataList_, while the page manager's total comes from
	 * getResultSize. When the list is not empty, currentArtType_ must be non-null.
	 */
	private String simpleTotalMessage() {
		QueryResultPageManager manager = view_.getPageManager();
		if (view_.dataList_ == null || view_.dataList_.size() == 0) {
			String retVal = Messages
					.getString("PTStatusBarManager.noitemmessage");
			manager.setTotalMessage(Messages
					.getString("PTStatusBarManager.noitemmessage.2"));
			statusBar_.setArtifactTypeMessage("");
			manager.setTotalSelectedMessage("");
			return retVal;
		}

		StringBuffer buf = new StringBuffer();
		buf.append(Messages.getString("PTStatusBarManager.total.label"));
		buf.append(view_.dataList_.size());
		buf.append("   ");
		buf.append(Messages.getString("PTStatusBarManager.type.label"));
		buf.append(view_.currentArtType_.getTypeName());
		
		manager.setTotalMessage(Messages
				.getString("PTStatusBarManager.total.label")
				+ view_.getResultSize());
		statusBar_.setArtifactTypeMessage(Messages
				.getString("PTStatusBarManager.type.label")
				+ view_.currentArtType_.getTypeName());

		return buf.toString();
	}

	private void updateStatusMessage(IStructuredSelection selection) {
		String message = getStatusMessage(selection);
		view_.getViewSite().getActionBars().getStatusLineManager()
				.setMessage(message);
	}

	/**
	 * Only NodeElement items are counted, and they are grouped by
	 * categorizeSelectedForNodeElements. For example, groups of 3 and 2 give total 5, which is
	 * appended after the total text. The selected text is set only when total is above 0.
	 */
	private String getStatusMessage(IStructuredSelection selection) {
		QueryResultPageManager manager = view_.getPageManager();
		if (selection == null || !(selection instanceof IStructuredSelection)
				|| selection.size() == 0) {
			manager.setTotalSelectedMessage("");
			return simpleTotalMessage();
		}

		List selectedNodes = new ArrayList();
		Iterator i = selection.iterator();
		while (i.hasNext()) {
			Object ele = i.next();
			if (!(ele instanceof NodeElement))
				continue;
			selectedNodes.add((NodeElement) ele);
		}

		HashMap categorized = QueryResultView
				.categorizeSelectedForNodeElements(selectedNodes);

		if (categorized == null || categorized.size() == 0)
			return simpleTotalMessage();

		StringBuffer buf = new StringBuffer();
		buf.append(simpleTotalMessage());
		buf.append("   ");
		Iterator categoryIter = categorized.values().iterator();
		int total = 0;
		while (categoryIter.hasNext()) {
			List category = (List) categoryIter.next();
			NodeElement element = (NodeElement) category.get(0);
			total = total + category.size();
		}

		buf.append(Messages.getString("PTStatusBarManager.selected.label"));
		buf.append(total);

		if (total > 0)
			manager.setTotalSelectedMessage(Messages
					.getString("PTStatusBarManager.selected.label")
					+ total);
		return buf.toString();

	}

}

/*
 * Dispatches a refresh-selected event for the view on the UI thread through syncExec, so the
 * caller blocks until every listener has run.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.swt.widgets.Display;

public class DataUpdateAfterActionUtil {

	/**
	 * synchronize the change to UI
	 * @param view
	 * @param force
	 */
	public static void refresh(final QueryResultView view, final boolean force) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				RefreshSelectionEventDispatcher.getInstance().fireRefreshSelectedEvent(view, force);
			}
		});
	}
}

/*
 * Adapts a query result view to IDialogContext; refresh asks DataUpdateAfterActionUtil to refresh
 * that view, passing false.
 */
package com.ibm.rational.clearquest.ui.details.dialogs;

import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.dct.ui.util.DataUpdateAfterActionUtil;

public class EclipseDialogContext implements IDialogContext {

	private QueryResultView _view = null;
	
	public EclipseDialogContext(QueryResultView view) {
		_view = view;
	}
	
	public void refresh() {
		DataUpdateAfterActionUtil.refresh(_view, false);
	}
}

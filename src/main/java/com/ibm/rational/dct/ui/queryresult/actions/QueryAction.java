package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.dct.core.util.NonModalDialogEventDispatcher;
import com.ibm.rational.dct.ui.queryresult.QueryDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Opens the query dialog for the view's location; the dialog runs the query and sends its records
 * to the view. While the dialog is open the view offers no other create action.
 */
public class QueryAction extends Action
{
	private QueryResultView view_;

	public QueryAction(String text, ImageDescriptor image, QueryResultView view)
	{
		super(text, image);
		view_ = view;
	}

	public void run()
	{
		QueryDialog dialog = new QueryDialog(WorkbenchUtils.getDefaultShell());
		// Every opened event is matched by exactly one closed or forced-closed event below,
		// whatever way the dialog ends.
		NonModalDialogEventDispatcher.getInstance().fireOpenedEvent();
		dialog.open();
		// A forced close or failed login fires the forced-close event instead of the normal one,
		// and leaves the view's inputs as they were.
		if (dialog.forceClose() || dialog.loginFailure())
		{
			NonModalDialogEventDispatcher.getInstance().fireForcedClosedEvent();
			return;
		}
		NonModalDialogEventDispatcher.getInstance().fireClosedEvent();
		// A cancelled dialog closes normally but does not touch the view.
		if (!dialog.canceled())
		{
			view_.setCurrentQueryInputs(dialog.getInputs());
		}
	}
}

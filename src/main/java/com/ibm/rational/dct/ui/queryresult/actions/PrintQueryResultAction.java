/*
 * Prints the query result view's results, either directly or through a print dialog. The dialog
 * object decides through shouldOpen whether it needs to be shown; when it does not, printResults
 * runs at once on the calling thread and nothing is displayed.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.ui.export.PrintQueryResultDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

/**
 * Prints the query result in the query result view, opening the print dialog
 * only when it should be shown.
 */
public class PrintQueryResultAction extends ExecuteQueryAction {

	private QueryResultView queryResultView_;
	
	
	public PrintQueryResultAction(String string, ImageDescriptor imageDescriptor, QueryResultView queryResultView) 
	{
		setImageDescriptor(imageDescriptor);
		setText(string);
		queryResultView_ = queryResultView;
	}

	public void run() 
	{
		final PrintQueryResultDialog printDialog = 
			new PrintQueryResultDialog(WorkbenchUtils.getDefaultShell(), queryResultView_);
		// When shouldOpen is true, the dialog gets the action's image and opens through syncExec,
		// which blocks until it closes.
		if(printDialog.shouldOpen() == false)
			printDialog.printResults();
		else
		{
			printDialog.setImageDescriptor(getImageDescriptor());
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), printDialog);
				}		
			});	
		}
	}
}

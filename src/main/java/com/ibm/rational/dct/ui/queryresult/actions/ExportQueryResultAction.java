/*
 * Opens the export dialog for the query result view. The dialog is built on the calling thread but
 * opened through syncExec on the display thread, which blocks until the dialog closes.
 */
package com.ibm.rational.dct.ui.queryresult.actions;

import com.ibm.rational.common.ui.internal.WorkbenchUtils;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.ui.export.ExportQueryResultDialog;
import com.ibm.rational.dct.ui.queryresult.QueryResultView;
import com.ibm.rational.query.ui.action.ExecuteQueryAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.widgets.Display;

/**
 * Exports the query result in the query result view through an export dialog.
 */
public class ExportQueryResultAction extends ExecuteQueryAction implements ISelectionChangedListener 
{
	private QueryResultView queryResultView_ = null;
	
	public ExportQueryResultAction(String string, ImageDescriptor imageDescriptor, QueryResultView queryResultView) 
	{
		setImageDescriptor(imageDescriptor);
		setText(string);
		queryResultView_ = queryResultView;
	}

	public void run() 
	{
		final ExportQueryResultDialog exportDialog = 
			new ExportQueryResultDialog(WorkbenchUtils.getDefaultShell(), queryResultView_);
		// The action's own image is handed to the dialog, so the dialog shows the same icon as the
		// action.
		exportDialog.setImageDescriptor(getImageDescriptor());
		Display.getDefault().syncExec(new Runnable(){
			public void run() {
				Dialogs.openDialog(WorkbenchUtils.getDefaultShell(), exportDialog);
			}		
		});	
	}
}

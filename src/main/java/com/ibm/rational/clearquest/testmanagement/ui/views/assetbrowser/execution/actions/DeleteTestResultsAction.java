/*
 * Action that passes the chosen test log records to a removal dialog and runs it; the caller
 * supplies the icon.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.rational.clearquest.testmanagement.ui.logview.RemoveRecordsDlg;

import java.util.Collection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class DeleteTestResultsAction extends Action
{
	private Collection logRecords_ = null;
	
	public DeleteTestResultsAction(Collection records, ImageDescriptor imageDesc)
	{
		super(ExecutionActionMessages.getString("DeleteTestResultsAction.name"), imageDesc);
		logRecords_ = records;
	}

	public void run()
	{
		// The collection is passed on without a null or empty check, so the dialog alone decides
		// how to handle it.
		RemoveRecordsDlg removerecords = new RemoveRecordsDlg(logRecords_);
		removerecords.runDialog();
		
	}
}

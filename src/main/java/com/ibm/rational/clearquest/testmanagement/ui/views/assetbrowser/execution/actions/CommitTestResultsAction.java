/*
 * Commits a collection of test log records by copying it into a BaseLog array and starting a log
 * service over that array.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.execution.actions;

import com.ibm.rational.clearquest.testmanagement.services.log.LogService;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;

import java.util.Collection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Action that commits the given test log records.
 */
public class CommitTestResultsAction extends Action 
{	
	private Collection logRecords_ = null;
	
	public CommitTestResultsAction( Collection records ) 
	{
		super(ExecutionActionMessages.getString("CommitTestResultsAction.name"), 
				ImageDescriptor.createFromFile(CommitTestResultsAction.class, "commit_all.gif"));
		logRecords_ = records;
	}
	

	public void run()
	{
		// A null or empty collection does nothing, so no service is started for an empty
		// selection.
		if((logRecords_ != null) && (logRecords_.size() != 0))
		{
			BaseLog[] logRecordsArray = new BaseLog[ logRecords_.size() ];
			// toArray fills the presized array; an element that is not a BaseLog throws
			// ArrayStoreException here, outside the try below.
			logRecordsArray = (BaseLog[]) logRecords_.toArray( logRecordsArray );
			
			try {
				LogService lg = new LogService(logRecordsArray);
				lg.start();
			} catch (Exception e) {				
				e.printStackTrace();
			}
				
				
		}
			
	}
}

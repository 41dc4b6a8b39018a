package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.Spreadsheet;

/*
 * This interface defines the script spreadsheet, which is used
 * in processing the script and associated log file.
 * 
 */

public interface IExcelScript   {

	// gets the identifier of the first step, used to position the log to the right starting step, 
	public abstract String getFirstStatementId ();
	// find the row the first statement is on
	public abstract int findFirstStatement ();
	// get the value in the spreadsheet expected column - this is used when the spreadsheet
	// does not contain an expected value
	public abstract String getScriptExpected ();
	// get the note from the spreadsheet - this is used to record additional information
	// since it is a one-time piece of information, it is in the script because it is viewed as 
	// true for all cases
	public abstract String getNotes ();

	// Associate the excel spreadsheet with the class
	public abstract void setSpreadsheet(Spreadsheet sheet);

	// reset the iterator to first element
	public abstract void resetScriptIterator();
	// return the next step within the test script
	public abstract String getStatement ();
	// and do we have any more steps
	public abstract boolean hasNextStatement ();
	
}

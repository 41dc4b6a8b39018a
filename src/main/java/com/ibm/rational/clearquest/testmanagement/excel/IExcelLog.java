package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Spreadsheet;

import java.io.File;

public interface IExcelLog {

	// Associate the excel spreadsheet with the class
	public abstract void setSpreadsheet(Spreadsheet sheet);
	// open the RMT log file
	public abstract void open (File file) throws LogAdapterException;

	/**
	 * Returns the 1-based row whose statement id cell equals sId.
	 */
	public abstract int findStartingRow(String sId);
	
	// get the file name for the log
	public abstract File getLogFile ();
	
	public abstract String getExpected ();

	
	/**
	 * Both dates are epoch milliseconds, and 0 means the cell could not be parsed.
	 */
	public abstract long getEndDate();
	public abstract long getStartDate();
	
	// get the pre-formatted actual results line
	// note that it keeps track of the row
	public abstract String getActual ();
	
	// get the field containing the tester's name
	public abstract String getTestedBy();
	
	// get the defect field of the current line
	public abstract String getDefect ();
	
	// get the notes field of the current line
	public abstract String getNotes ();

	// get the next line and position to it
	public abstract void getNext ();
	
	// get the result of the current line
	public abstract String getResult ();
	
	// starting over
	public abstract void resetIterator ();
	
	// free any resources
	public abstract void close ();
}

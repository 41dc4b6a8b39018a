package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Spreadsheet;

import java.io.File;
import java.util.Date;

/**
 * This implementation of the interface reads a log spreadsheet organized
 * row-wise, one row per statement. The columns are given by an
 * ISpreadsheetLayout, and the first row is the one whose statement id
 * cell matches the id of the first script statement.
 * 
 */


public class LogSpreadsheet implements IExcelLog {

	String m_sId;
	int m_nStartingRow;
	
	// The excel instance 
	Excel m_excel;
	Spreadsheet m_spreadsheet;
	
	int m_nNo;
	File m_file;
	ISpreadsheetLayout m_layout;
	
	public LogSpreadsheet(String sId, ISpreadsheetLayout layout)
	{
		m_nNo = 0;
		m_excel = new Excel();
		// assocate the log with a layout for the spreadsheet
		m_layout = layout;
		// capture the statement identifier
		m_sId = sId;
	}
	
	public void setSpreadsheet (Spreadsheet spreadsheet)
	{
		m_spreadsheet = spreadsheet;
		
		// now find the starting row
		m_nStartingRow = findStartingRow(m_sId);
		
	}
	
	
	
	public void open (File file)
	{
		try {
			// Store the file
			m_file = file;
	
			// open the existing spreadsheet
			m_spreadsheet = m_excel.openSpreadSheet(m_file.toString());
			
			// now find the starting row
			m_nStartingRow = findStartingRow(m_sId);
		}
		catch (Exception e) {
			IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();	
			ui.displayError (Messages.getString("LogSpreadsheet.unable.to.open") + m_file.toString()); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Scans rows 1 through 1000. If no row matches, it returns 1000 rather than failing. Cells are
	 * read with read(), while the other getters use readCell().
	 */
	public int findStartingRow(String sId) {
		int nCurrentStatement = 1;
		
    	// Set the array address to the statement ID  
    	String sAddress = m_layout.getStatementIdColumn() + nCurrentStatement;

    	// loop through all the steps
    	while (!m_spreadsheet.read(sAddress).equals(sId) && nCurrentStatement < 1000) {
    		++nCurrentStatement;
    		sAddress = "" + m_layout.getStatementIdColumn() + nCurrentStatement;	//$NON-NLS-2$

		}
    	
    	return nCurrentStatement;
	}
	
	public File getLogFile()
	{
		return m_file;
	}
	
	public String getExpected ()
	{
		// figure out which line in the log is the one we are looking for
		// and then read the cell from there
		int nCurrentRow = m_nStartingRow + m_nNo;
		
		// the row is now in hand, so form the cell location
		String sAddress = m_layout.getExpectedColumn() + nCurrentRow;
		
		// and read that cell
		return m_spreadsheet.readCell(sAddress);
	}
	
	
	public long getEndDate ()
	{
		String s = "";
		
		// read the end date, which is in an address, not relative to the position
		s = m_spreadsheet.readCell(m_layout.getEndDateAddress());
		
		try
		{
		    // Date.parse is a deprecated lenient parser; any cell it can't parse gives 0.
		    return Date.parse(s);
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	
	public long getStartDate ()
	{
		String s = "";
		
		// read the start date, which is in an address, not relative to the position
		s = m_spreadsheet.readCell(m_layout.getStartDateAddress());
		
		try
		{
		    return Date.parse(s);
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	
	// get the pre-formatted actual results line
	// note that it keeps track of the row
	public String getActual ()
	{
		// figure out which line in the log is the one we are looking for
		// and then read the cell from there
		int nCurrentRow = m_nStartingRow + m_nNo;
		
		// the row is now in hand, so form the cell location
		String sAddress = m_layout.getActualColumn() + nCurrentRow;
		
		// and read that cell
		return m_spreadsheet.readCell(sAddress);
	}
	
	// get the tester's name from the current row
	public String getTestedBy ()
	{
		// figure out which line in the log is the one we are looking for
		// and then read the cell from there
		int nCurrentRow = m_nStartingRow + m_nNo;
		
		// the row is now in hand, so form the cell location
		String sAddress = m_layout.getTestByColumn() + nCurrentRow;
		
		// and read that cell
		return m_spreadsheet.readCell(sAddress);
	}
	
	
	public String getDefect ()
	{
		// figure out which line in the log is the one we are looking for
		// and then read the cell from there
		int nCurrentRow = m_nStartingRow + m_nNo;
		
		// the row is now in hand, so form the cell location
		String sAddress = m_layout.getDefectColumn() + nCurrentRow;
		
		// and read that cell
		return m_spreadsheet.readCell(sAddress);
	}
	
	// get the notes from the current row
	public String getNotes()
	{
		// figure out which line in the log is the one we are looking for
		// and then read the cell from there
		int nCurrentRow = m_nStartingRow + m_nNo;
		
		// the row is now in hand, so form the cell location
		String sAddress = m_layout.getNotesColumn() + nCurrentRow;
		
		// and read that cell
		return m_spreadsheet.readCell(sAddress);
	}
	
	// advance to the next row
	public void getNext ()
	{
		++m_nNo;
	}
	
	
	
	public String getResult ()
	{
		// figure out which line in the log is the one we are looking for
		// and then read the cell from there
		int nCurrentRow = m_nStartingRow + m_nNo;
		
		// the row is now in hand, so form the cell location
		String sAddress = m_layout.getResultColumn() + nCurrentRow;
		
		// and read that cell
		String s = "";
		s = m_spreadsheet.readCell(sAddress);
		if (s == null)
			s = "";
		
		
		// "yes" and "no" are mapped to pass and fail; anything we don't recognize
		// is passed on back unchanged and treated as a comment
		if (s.compareToIgnoreCase("yes") == 0) 										//$NON-NLS-2$
			return "pass";														//$NON-NLS-2$
		else if (s.compareToIgnoreCase("no") == 0) 									//$NON-NLS-2$
			return "fail";														//$NON-NLS-2$
		else
			return s;
	}
	
	
	public void resetIterator () 
	{
		// Set to -1 so that the first getNext() moves the position to m_nStartingRow itself.
		m_nNo = -1;
	}
	
	public void close ()
	{
		try {
			// Errors on closing are ignored.
			m_spreadsheet.close();
		}
		catch (Exception e) {
		}
	}
}

package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Spreadsheet;

import java.io.File;

/**
 * The ScriptSpreadsheet class serves as a wrapper for a spreadsheet containing
 * TestScript values. 
 */

public class ScriptSpreadsheet
	implements IExcelScript
{
	/**
	 * Sheet row of statement number zero; set by findFirstStatement() whenever a spreadsheet is
	 * attached.
	 */
	int			 	m_nStartingRow;
	Excel		 	m_excel = new Excel();
	Spreadsheet	 	m_spreadsheet;
	int				m_nStatementNo;
	File			m_file;		
	ISpreadsheetLayout m_layout;

	public void close()
	{
		m_spreadsheet.close();
	}
	
	public String getFirstStatementId()
	{
		String sAddress = m_layout.getStatementIdColumn() + m_nStartingRow;
		return m_spreadsheet.readCell(sAddress);
	}



	/**
	 * @param s The string to test
	 * @return true if the string can be parsed as an integer, false otherwise.
	 */
	protected boolean isANumber(String s)
	{
		boolean	bIsANumber = false;
		try {
			Integer.parseInt(s);
			bIsANumber = true;
		} catch (Exception e)
		{
			
		}
		
		return bIsANumber;
	}

	/**
	 * Find the first statement of this script.
	 * @return the row number (starting at 1) of the first valid statement
	 */
	public int findFirstStatement()
	{
		int			nCurrentStatement = 1;

		//	Find the key word "Step" in the 1st column.  This is the first "HEADING"
		String	sAddress = m_layout.getStatementIdColumn() + nCurrentStatement;
		// Stops at row 1000 if no cell starts with "Step", so a sheet without that heading yields
		// a row near 1000 rather than looping forever; a null cell here is treated as not matching.
		while (!String.valueOf(m_spreadsheet.readCell(sAddress)).startsWith("Step")
				&& nCurrentStatement < 1000)
		{		
			nCurrentStatement++;
			sAddress = m_layout.getStatementIdColumn() + nCurrentStatement;
		}
		
		//	Now continue until we hit the next row which has a number in it
		nCurrentStatement++;
		sAddress = m_layout.getStatementIdColumn() + nCurrentStatement;
		while (!isANumber(m_spreadsheet.readCell(sAddress))
				&& nCurrentStatement < 1000)
		{		
			nCurrentStatement++;
			sAddress = m_layout.getStatementIdColumn() + nCurrentStatement;
		}
		// Rows are 1-based; for a "Step" heading in row 3 and the first number in row 5, this
		// returns 5.
		return nCurrentStatement;
			
	}

	public String getScriptExpected()
	{
		// Row is starting row plus the iterator offset, so with a start of 5 and statement 2 the
		// cell read is D7.
		int				nCurrentRow = m_nStartingRow + m_nStatementNo;
		String	sAddress = m_layout.getExpectedColumn() + nCurrentRow;
		String s = m_spreadsheet.readCell(sAddress);
		if (s == null)
			s = "";
		return s;
	}
		
	public String getNotes()
	{
		int				nCurrentRow = m_nStartingRow + m_nStatementNo;
		String	sAddress = m_layout.getNotesColumn() + nCurrentRow;
		String s = m_spreadsheet.readCell(sAddress);
		if (s == null)
			s = "";
		return s;
	}

	
	public ScriptSpreadsheet(ISpreadsheetLayout layout)
	{		
		m_layout = layout;
		m_nStatementNo = 0;
	}

	public void open(java.io.File file)
	{
	    m_file = file;
	    // The starting row is searched only after the sheet is opened, since findFirstStatement()
	    // reads cells.
	    m_spreadsheet = m_excel.openSpreadSheet(m_file.getPath());
	    // Find the first statement in the spreadsheet
	    m_nStartingRow = findFirstStatement();
	}
	/**
	 * Use an existing Spreadsheet
	 * 
	 * @param spreadsheet A valid Excel spreadsheet
	 */

	public void setSpreadsheet(Spreadsheet spreadsheet)
	{
		m_spreadsheet = spreadsheet;
	    // Find the first statement in the spreadsheet
	    m_nStartingRow = findFirstStatement();
	}
	
	
	/**
	 * Reset the "interator" back to the beginning
	 */
	public void resetScriptIterator()
	{
		// Set to -1 so the first hasNextStatement()/getNext() pair lands on offset 0, the first
		// statement row.
		m_nStatementNo = -1;
	}

	public void getNext()
	{
		++m_nStatementNo;
	}

	/**
	 * Get the Script statement
	 * NOTE: THIS API ASSUMES YOU HAVE ALREADY CALLED resetScriptIterator() and then
	 * hasNextStatement().
	 * @return Script statement.
	 */
	public String getStatement()
	{
		int				nCurrentRow = m_nStartingRow + m_nStatementNo;

		String	sAddress = m_layout.getStatementTextColumn() + nCurrentRow;
		String s = null;

		s = m_spreadsheet.readCell(sAddress);
		return s;
			
	}

	public boolean hasNextStatement()
	{
		boolean hasStatement = false;	
		do
		{		
			// Looks one row past the current position without moving the iterator unless that row
			// is skipped.
			int nCurrentRow = m_nStartingRow + m_nStatementNo + 1;		
			String	sAddress = m_layout.getStatementIdColumn() + nCurrentRow;
			String s;
			s = m_spreadsheet.readCell(sAddress);

			// An empty or missing id cell ends the script, even if numbered rows follow further
			// down.
			if (s == null || s.equals(""))
				return false;
			
			// Check that the string is a number.
			try {
				Integer.parseInt(s);
				hasStatement = true;
			} catch (NumberFormatException e) {				
			}
			// Rows whose id is not an integer are stepped over, so m_nStatementNo may advance here
			// as well as in getNext().
			if (!hasStatement)
				m_nStatementNo++;
		} while (! hasStatement);
		// Leaves m_nStatementNo one below the numbered row; getNext() must be called before
		// getStatement() reads it.
		return true;
	}
		
}

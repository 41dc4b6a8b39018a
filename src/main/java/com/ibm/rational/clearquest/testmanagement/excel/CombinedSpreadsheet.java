package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IEclipseUI;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Spreadsheet;

import java.io.File;

/**
 * Presents a single sheet as both the script and its log: script and log readers share one
 * Spreadsheet, with the log reader anchored at the first statement id.
 */
public class CombinedSpreadsheet implements IExcelLog, IExcelScript
{
	File m_file;
	ISpreadsheetLayout m_layout;
	LogSpreadsheet m_logSpreadsheet;
	ScriptSpreadsheet m_scriptSpreadsheet;
	Spreadsheet m_spreadsheet;
	Excel m_excel = new Excel();
	
	public CombinedSpreadsheet(ISpreadsheetLayout layout)
	{
		m_layout = layout;
		m_scriptSpreadsheet = new ScriptSpreadsheet(layout);		
	}
	
	/**
	 * Opens the spreadsheet but does not exit.  User must call close when
	 * this instance is no longer needed.
	 */
	public void open( File file ) throws LogAdapterException
	{
		// Any failure is shown to the user and rethrown, so the conversion fails instead of going on
		// with the fields set before the failure.
		try
        {			
			m_file = file;
			m_spreadsheet = m_excel.openSpreadSheet( m_file.toString() );
			m_scriptSpreadsheet.setSpreadsheet( m_spreadsheet );
			String sId = m_scriptSpreadsheet.getFirstStatementId();			
			m_logSpreadsheet = new LogSpreadsheet(sId, m_layout);
			m_logSpreadsheet.setSpreadsheet( m_spreadsheet );
        }
        catch ( Exception e )
        {			
			IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();
			ui.displayError( Messages.getString("CombinedSpreadsheet.unable.to.open") + m_file.toString() );		          
			throw new LogAdapterException( Messages.getString("CombinedSpreadsheet.unable.to.open") + m_file.toString() );
        }
	}
	
	/**
	 * Closes the spreadsheet.
	 */
	public void close()
	{
		// Fails if open never got a spreadsheet.
		m_spreadsheet.close();		
	}	
	
	public int findStartingRow(String sId)
	{
		return m_logSpreadsheet.findStartingRow(sId);
	}	
	
	/** 
	 * Gets the actual result for this log
	 * @return	String	The actual result for this log
	 */
	public String getActual()
	{
		return m_logSpreadsheet.getActual();
	}
	
	/**
	 * Gets the defect id field from the log spread sheet.
	 * @return The defect id feld.
	 */
	public String getDefect()
	{
		return m_logSpreadsheet.getDefect();
	}	
	
	/**
	 * Returns the end dat.
	 * @return	The end date.
	 */
	public long getEndDate()
	{
		return m_logSpreadsheet.getEndDate();
	}
	
	/**
	 * Gets the expected result
	 * @return The expected result
	 */
	public String getExpected()
	{
		return m_logSpreadsheet.getExpected();
	}
	
	public File getLogFile()
	{
		return m_file;
	}
	
	/**
	 * Gets the next row
	 *
	 */
	public void getNext()
	{
		// Both cursors move together so the statement text and the log fields come from the same
		// row.
		m_scriptSpreadsheet.getNext();
		m_logSpreadsheet.getNext();
	}
	
	/**
	 * Gets the notes field from the log spread sheet.
	 * @return The notes field.
	 */
	public String getNotes()
	{
		return m_logSpreadsheet.getNotes();
	}	
	
	/**
	 * Gets the result for this log
	 * @return String value is pass/fail gotten from the result field.
	 */
	public String getResult()
	{
		return m_logSpreadsheet.getResult();
	}
	
	/**
	 * Returns the start date
	 * @return	Start date.
	 */
	public long getStartDate()
	{
		return m_logSpreadsheet.getStartDate();
	}
	
	/**
	 * Gets the tested By field.
	 * @return The testd By field
	 */
	public String getTestedBy()
	{
		return m_logSpreadsheet.getTestedBy();
	}
	
	public void resetIterator()
	{
		m_logSpreadsheet.resetIterator();
		m_scriptSpreadsheet.resetScriptIterator();	
	}	
	/**
	 * The sheet is supplied through open, and this method keeps nothing.
	 */
	public void setSpreadsheet( Spreadsheet spreadsheet )
	{
		
	}

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.excel.IExcelScript#findFirstStatement()
     */
    public int findFirstStatement()
    {
    	return m_scriptSpreadsheet.findFirstStatement();
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.excel.IExcelScript#getFirstStatementId()
     */
    public String getFirstStatementId()
    {
    	return m_scriptSpreadsheet.getFirstStatementId();
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.excel.IExcelScript#getScriptExpected()
     */
    public String getScriptExpected()
    {
    	return m_scriptSpreadsheet.getScriptExpected();
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.excel.IExcelScript#getStatement()
     */
    public String getStatement()
    {
    	return m_scriptSpreadsheet.getStatement();
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.excel.IExcelScript#hasNextStatement()
     */
    public boolean hasNextStatement()
    {
    	return m_scriptSpreadsheet.hasNextStatement();
    }

    /* (non-Javadoc)
     * @see com.ibm.rational.clearquest.testmanagement.excel.IExcelScript#resetScriptIterator()
     */
    public void resetScriptIterator()
    {
 		m_scriptSpreadsheet.resetScriptIterator();       
    }
}

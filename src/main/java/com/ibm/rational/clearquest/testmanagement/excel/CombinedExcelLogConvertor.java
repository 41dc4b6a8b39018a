/*
 * Converts a spreadsheet that holds both the script and its results into a TPTP execution log.
 * convert stamps the time, walks the statements through CombinedSpreadsheet, writes one event per
 * statement with the inherited writeLogEntry, and then renames the spreadsheet with the same time
 * suffix. The Expected Result and Notes properties are read from m_combined's current row, not
 * from the log argument, so they only make sense inside convert's loop. One shared instance is
 * reused, and each call to convert overwrites its state.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;

import java.io.File;
import java.util.Date;

import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class CombinedExcelLogConvertor extends BaseExcelLogConvertor
{
	Excel m_excel = new Excel();
	CombinedSpreadsheet m_combined;
	static CombinedExcelLogConvertor m_instance;
	public static final String eventTypeTable[] = {"com.ibm.rational.cq.tm.excel.message",
                                                  "com.ibm.rational.cq.tm.excel.verdict"                                 
                                                 };
	static final int MESSAGE = 0;
	static final int VERDICT = 1;
	
	protected CombinedExcelLogConvertor()
	{		
	}
	
	/**
	 * Created on the first call and then reused, so m_combined and m_sTime keep the values from
	 * the last conversion until the next convert replaces them.
	 */
	public static CombinedExcelLogConvertor getInstance()
	{
		if ( m_instance == null )
			m_instance = new CombinedExcelLogConvertor();
		return m_instance;
	}
	
	protected EventProperty createExpectedValueEvent(IExcelLog log) 
	{
		EventProperty prop = new EventProperty();
		prop.setName("Expected Result");
		String sExpected = m_combined.getExpected();
		prop.setValue(sExpected);
		return prop;	
	}
	
	protected EventProperty createNotesEvent(IExcelLog log) 
	{
		EventProperty prop = new EventProperty();
		prop.setName("Notes");
		String sExpected = m_combined.getNotes();
		prop.setValue(sExpected);
		return prop;	
	}	
	
	/**
	 * Performs the conversion
	 * @param script	Script file name
	 * @param combined	Combined Log
	 * @return	Tptp log name.
	 */
	String convert(File script, File combined) throws LogAdapterException
	{
		String sTPTPLog = "";	
		// The timestamp must be set before getTPTPLogName and getNewExcelLogName, which both read
		// m_sTime.
		m_date = new Date();
		long nTime = m_date.getTime();
	    m_sTime = Long.valueOf(nTime).toString();
	    
		if( !combined.exists())
		{
	        throw new LogAdapterException("The file " + combined.getAbsolutePath() + " " +
	                "does not exist");            
		}		
		
		//Start up excel
		m_excel.initialize(false);
		// Excel is shut down even if opening or writing fails; the exception still propagates, so
		// no rename is attempted.
		try
        {			
			m_combined = new CombinedSpreadsheet( new CombinedSpreadsheetLayout());		
			m_combined.open( combined );
			sTPTPLog = getTPTPLogName(combined.getAbsolutePath());				
			TPTPLogWriter writer = new TPTPLogWriter(new File(sTPTPLog),new File(script.toString()),nTime,nTime);
			// Both the log and the script iterators are rewound so the loop starts at the first
			// statement.
			m_combined.resetIterator();
			while ( m_combined.hasNextStatement() )
			{	
				m_combined.getNext();			
				// The result is wrapped in parentheses, so "pass" becomes "(pass)" and is used as
				// the prefix of the event name.
				String sVerdict = "(" + m_combined.getResult() + ")";
				String sStatement = m_combined.getStatement();			
				writeLogEntry(writer,sStatement,sVerdict, m_combined);		
			}
			m_combined.close();
			writer.finish();
        }
        finally
        {
            m_excel.terminate();        
        }
		
		//rename the Excel log.
		final File newLog = getNewExcelLogName(combined);		
		
		// Only files ending in ".xls" are renamed; for example "C:\t\run.xls" becomes
		// "C:\t\run_12345.xls".
		if (newLog != null)
		{
		    boolean brc = combined.renameTo(newLog);
		    // A failed rename only shows an error dialog, run on the UI thread through syncExec;
		    // the conversion result is still returned.
		    if (!brc)
		    {
		        final Shell s = Activator.getShell();
                s.getDisplay().syncExec(new Runnable()
                {
                    public void run()
                    {
                        MessageDialog.openError(s,"ClearQuest Testmanagement","ClearQuest was unable to rename the " +
                                "log " + combined.getAbsolutePath() + " to " + newLog.getAbsolutePath() + ". The file is" +
                                " probably open in another application.");
                    }
                });		        
		    }
		}		
		// Adds ".execution" to the base name given to the writer, so "C:\t\run.xls" at time 12345
		// returns "C:\t\run_12345.execution".
		return sTPTPLog + ".execution";	
	}
}

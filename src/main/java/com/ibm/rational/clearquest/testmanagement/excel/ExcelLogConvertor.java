package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;

import java.io.File;
import java.util.Date;

import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class ExcelLogConvertor extends BaseExcelLogConvertor {

	Excel m_excel;
	LogSpreadsheet m_log;
	ScriptSpreadsheet m_script;
	
	
	static ExcelLogConvertor m_instance = null;
	
	private ExcelLogConvertor()
	{
		m_excel = new Excel();
	}
	
	
	/**
	 * Lazily created single instance. The check-then-assign is not synchronized, and every caller
	 * shares the spreadsheet fields.
	 */
	public static ExcelLogConvertor getInstance()
	{
		if (m_instance == null) 
		{
			m_instance = new ExcelLogConvertor();
		}
		return m_instance;
	}
	 
	
	@Override
	protected EventProperty createNotesEvent(IExcelLog log)
	{
		EventProperty prop = new EventProperty();
		prop.setName("Notes"); //$NON-NLS-1$
		
		String sNotes = log.getNotes();
		
		// concatenate with the script notes
		sNotes += m_script.getNotes();
		
		prop.setValue(sNotes);
		return prop;
	}
	
 
	@Override
	protected EventProperty createExpectedValueEvent(IExcelLog e)
	{
		EventProperty prop = new EventProperty();
		prop.setName("Expected Result");
		
		// This reads the log field m_log rather than the argument; the two are the same when
		// writeLogEntry passes m_log.
		String sExpected = m_log.getExpected();
		
		// if the log has no expected value, then take it from the script file
		if (sExpected == null || sExpected.length() == 0)
			sExpected = m_script.getScriptExpected();
		
		prop.setValue(sExpected);
		
		return prop;
	}
	
	
	
	/**
	 * Both files must exist, or LogAdapterException is thrown before Excel is started. Returns the
	 * TPTP base name with ".execution" appended.
	 */
	String convert(File script, File log)
		throws LogAdapterException   
	{
		String sTPTPBaseName = "";
		
		// check the existence of the files
		if (!script.exists()) {
			throw new LogAdapterException("The file " + script.getAbsolutePath() + " does not exist");
		}
		if (!log.exists()) {
			throw new LogAdapterException("The file " + log.getAbsolutePath() + " does not exist");
		}


		// get the current date and time
		m_date = new Date();
		m_sTime = new Long(m_date.getTime()).toString();
		
		
		// Now, open the two excel spreadsheets
		m_excel.initialize(false);
		try {
		
				// Instantiate the spreadsheets, set the layouts and open the files
			m_script = new ScriptSpreadsheet(new ScriptSpreadsheetLayout());
			m_script.open(script);
	
			// get the identifier of the first statement and position the log to that number
			String sId = m_script.getFirstStatementId();
			m_log = new LogSpreadsheet(sId, new LogSpreadsheetLayout());
			m_log.open(log);
			
			// get the name of the TPTP log
			sTPTPBaseName = getTPTPLogName(log.getAbsolutePath());
	
			// create the TPTP log and the first starting test verdict - these are both directly tied to 
			// the interface to the TPTP logs and should NOT be called from the base class
			TPTPLogWriter writer = new TPTPLogWriter(new File(sTPTPBaseName), new File(script.toString()), m_log.getStartDate(), m_log.getEndDate());
			
			
			// Both iterators are reset before the loop and each is advanced once per step, so
			// script step n pairs with log row n.
			m_script.resetScriptIterator();
			m_log.resetIterator();
			// loop through all the steps in the test script
			while (m_script.hasNextStatement()) {
				m_script.getNext();
				m_log.getNext();
				
				// get the statement and the result of applying the step
				String sStatement = m_script.getStatement();
				String sVerdict = ("(" + m_log.getResult() + ")");		//$NON-NLS-2$
				
				// write the statement, the result, and any additional information to the log
				// as a separate TPTP object (e.g., message, verdict, or probe)
				writeLogEntry(writer,  sStatement, sVerdict, m_log);
			}
			
			
			// once we get to the end, close the spreadsheets
			m_log.close();
			m_script.close();
	
			// finish by closing the TPTP log
			writer.finish();
	
		}
		finally {
			m_excel.terminate();
		}
		
		// get a new name for the log that won't contain the .xls extension
		final File newLog = getNewExcelLogName(log);
		if (null != newLog) {
			boolean brc = log.renameTo(newLog);
			
			// if the rename fails, report it but do not stop the process
			if (!brc) {
				final Shell s = Activator.getShell();
				// syncExec runs the dialog on the UI thread and blocks this thread until it is
				// closed.
				s.getDisplay().syncExec 
				(
					new Runnable () 
					{
						public void run () 
						{
							MessageDialog.openError ( s, 
								"ClearQuest Testmanagement",  //$NON-NLS-1$
								"ClearQuest was unable to rename the log " + log.getAbsolutePath() + " to " +
								newLog.getAbsolutePath() + ". The file is probably open in another application." );
						}
					}
				);
			}	
		}
		
		return sTPTPBaseName + (".execution");
	}
	
	
}

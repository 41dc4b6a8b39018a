/*
 * Runs a manual Excel test. The script spreadsheet is copied to the log location and the copy is
 * opened in Excel. The task then polls once a second until Excel stops running or the user
 * confirms that testing is finished after a save. After that, CombinedExcelLogConvertor turns the
 * copy into a TPTP execution log. m_bExit and m_nLastModified are shared between the polling loop
 * and the dialog runnable. getTestLog and getFileDate only report real values once taskExecute has
 * finished.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskAbortException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskCloseException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;

import java.io.File;
import java.util.Date;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ExcelExecutionTask implements ITask 
{
	String m_sLogLocation;
	String m_sScriptLocation;
	boolean m_bExit = false;
	String m_sResult;
		
	long m_nModified;
	long m_nLastModified;
	Date m_date;
	/**
	 * Constructor
	 */
	public ExcelExecutionTask() 
	{
		
	}

	/**
	 * Constructor
	 * @param sScriptLocation
	 * @param deploy
	 * @param scriptFileLocation
	 * @param logFileLocation
	 */
	public ExcelExecutionTask(String sScriptLocation, String deploy, String scriptFileLocation, String logFileLocation) 
	{	
		// The log path is the log root plus the script path with its first
		// scriptFileLocation.length() characters cut off. For example, script "C:\s\a\t.xls" with
		// root "C:\s" and log root "D:\l" gives "D:\l\a\t.xls". Only the length of the root is
		// used; its text is not checked against the script path.
		int nLen = scriptFileLocation.length();
		m_sScriptLocation = sScriptLocation;
		String sScriptRelativePath = sScriptLocation.substring(nLen, sScriptLocation.length());
		m_sLogLocation = logFileLocation + sScriptRelativePath;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#setMachineName(java.lang.String)
	 */
	public void setMachineName(String machineName) 
	{
	 
	}

	/**
	 * @throws ExecutionException
	 */
	public void taskExecute() throws ExecutionException 
	{			
		FileEx fscript = new FileEx(m_sScriptLocation);
		FileEx flog = new FileEx(m_sLogLocation);

		// The tester works on the copy, so the script file itself is not edited.
		fscript.copy2(flog);		
			
		Excel excel = new Excel();
		excel.initialize(true);
		excel.openSpreadSheet(m_sLogLocation);
		
		// This baseline lets the loop detect the first save.
		m_nLastModified = flog.lastModified();
		Display display = ServicesPlugin.getDisplay(null);
		final Shell shell = ServicesPlugin.getShell();
		
		// Poll until Excel is closed, asking the user whenever the log has been saved
		try
		{
			while (excel.isRunning() && !m_bExit)
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
				m_nModified = flog.lastModified();			
				// A change in the file's modification time is treated as a save; the user is only
				// asked while Excel is still running.
				if (m_nModified != m_nLastModified && excel.isRunning())
				{
					// The dialog must run on the UI thread, and syncExec holds the polling loop
					// until the user answers.
					display.syncExec(new Runnable()
					{
						public void run()
						{
							shell.setFocus();
							shell.setActive();
							shell.forceActive();
							// Answering yes ends the polling. Answering no records the current
							// time, so the same save does not prompt again.
							m_bExit = MessageDialog.openQuestion(shell, Messages.getString("ExcelExecutionTask.cq"), /*$NON-NLS-1$*/
									                             Messages.getString("ExcelExecutionTask.do.you.want"));	/*$NON-NLS-1$*/			
							
							if (!m_bExit)
								m_nLastModified = m_nModified;
						}
					});
				}
			}
		}
		catch (Throwable e)
		{
		}
		finally
		{
			// Excel is shut down however the loop ended, before the copy is converted.
			excel.terminate();
		}
		
		CombinedExcelLogConvertor convertor = CombinedExcelLogConvertor.getInstance();
		try
        {
			// The convertor receives the log copy and renames it with the conversion time suffix.
			m_sResult = convertor.convert(fscript,flog);
			
			m_date = convertor.getDate();
        }
        catch (LogAdapterException e)
        {            
            // If conversion fails, m_sResult and m_date keep their earlier values, which are null
            // on a first run.
            e.printStackTrace();
        }
		
        if ( m_sResult != null)
        {
            File fExecution = new File(m_sResult);
            fExecution.exists();
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#taskClose()
	 */
	public void taskClose() throws TaskCloseException 
	{
	 
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#taskAbort()
	 */
	public void taskAbort() throws TaskAbortException 
	{
	 
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#setOption(java.lang.Object, java.lang.Object)
	 */
	public void setOption(Object name, Object value) 
	{
	 
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#getOption(java.lang.Object)
	 */
	public Object getOption(Object name) 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#isComplete()
	 */
	public boolean isComplete() 
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#getFileDate()
	 */
	public Date[] getFileDate() 
	{	
		// A one-element array, which holds null if no conversion has succeeded.
		return new Date [] {m_date};
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask#getTestLog()
	 */
	public String[] getTestLog() 
	{
		return new String [] { m_sResult };

	}
}

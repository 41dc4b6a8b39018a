/*
 * Turns the rows of an Excel test log into TPTP execution events. For each row, writeLogEntry
 * writes a verdict event if the row has a result and a message event if it does not.
 * addExecutionEventProperties attaches the same named properties to both kinds of event, and a
 * subclass supplies the Expected Result and Notes values. m_sTime has to be set by the subclass
 * before any naming call, because it is the suffix on both the TPTP log name and the renamed Excel
 * file. The Defect property also links the event to each ClearQuest database in which that defect
 * is found.
 */
package com.ibm.rational.clearquest.testmanagement.excel;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Excel;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Spreadsheet;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.MessageEvent;
import org.eclipse.hyades.test.common.event.RepositoryRecord;
import org.eclipse.hyades.test.common.event.VerdictEvent;

/**
 * Base class for converting Excel logs into TPTP execution events.
 */
public abstract class BaseExcelLogConvertor
{
	Excel m_excel = new Excel();
	static BaseExcelLogConvertor m_instance;
	/**
	 * Set by the subclass when a conversion starts and returned unchanged by getDate.
	 */
	Date m_date;
    /**
     * Millisecond timestamp as text, used by getTPTPLogName and getNewExcelLogName so the TPTP log
     * and the renamed spreadsheet carry the same suffix.
     */
    protected String m_sTime;
	/**
	 * Indexed by MESSAGE and VERDICT, so the order of the two entries must match those constants.
	 */
	public static final String eventTypeTable[] = {"com.ibm.rational.cq.tm.excel.message",
                                                   "com.ibm.rational.cq.tm.excel.verdict"                                 
                                                  };
	static final int MESSAGE = 0;
	static final int VERDICT = 1;
	
	public Date getDate()
	{
		return m_date;
	}

	/**
	 * Uses its own Excel instance and reports true only when cell A1 reads exactly "Test Script",
	 * compared case-sensitively.
	 */
	public static boolean isCombinedFormat(String sName)
	{
		Excel m_excel = new Excel();
		m_excel.initialize(false);
		Spreadsheet spreadSheet = m_excel.openSpreadSheet(sName);
		String sCell = spreadSheet.readCell("A1");
		return sCell.equals("Test Script");
	}	
	
	protected BaseExcelLogConvertor()
	{		
	}
	
    private EventProperty createActualEvent(IExcelLog log) 
    {
        EventProperty prop = new EventProperty();
        prop = new EventProperty();
        prop.setName("Actual Result");
        prop.setValue(log.getActual());
        return prop;
    }
    
	/**
	 * The property always carries the raw defect text. When that text is non-empty, every
	 * authentication string for which CQBridge finds the defect adds one RepositoryRecord to the
	 * event. The record's URI is the text after the first comma plus "::Defect", so "x,SAMPL"
	 * gives "SAMPL::Defect"; a string with no comma gives indexOf -1 and keeps the whole string.
	 */
	protected EventProperty createDefectEvent(ExecutionEvent event,IExcelLog log) throws CQBridgeException
	{
		EventProperty prop = new EventProperty();
		prop.setName("Defect");
		String sDefect = log.getDefect();
		prop.setValue(sDefect);		
        
        /*****
         * Iterate over all the authentication strings.
         * We populate any defects found with Repository Records that the CQRecordRepositoryAdapter can
         * get at with regular CQ TE navigation.
         */
        Vector v = CQBridge.getAuthStrings();
        Iterator it = v.iterator();
        
        if (sDefect != null && sDefect.length() > 0)
        {
            while (it.hasNext())
            {
                String authString = (String)it.next();
    	     	if (CQBridge.defectExists(authString,sDefect))
        		{
                    RepositoryRecord rec = new RepositoryRecord();
                    rec.setLabel(sDefect);
                    rec.setType("com.ibm.rational.clearquest.testmanagement.integrations.recordrepositoryprovider"); 
                    int nIndex = authString.indexOf(",");
                    String sDb = authString.substring(nIndex+1,authString.length());
                    rec.setURI(sDb + "::" + "Defect");
                    rec.setId(sDefect);
                    event.addRepositoryRecords(rec);	
        		}            
            }
        }
		return prop;
	}
	
    private EventProperty createLogNameEvent(IExcelLog log) 
    {
        EventProperty prop = new EventProperty();
        prop.setName("Original Log");	
        // The path given is the renamed log when the file is renamed, so it names the file as it
        // will be after conversion.
        File f = getNewExcelLogName(log.getLogFile());
        if (f == null)
            f = log.getLogFile();
        String sPath = f.getAbsolutePath();
        prop.setValue(sPath);
        return prop;
    }
    
    private EventProperty createResultEvent(IExcelLog log) 
    {
        EventProperty prop = new EventProperty();
        prop.setName("Result");	
        String sResult = log.getResult();
        prop.setValue(sResult);
        return prop;
    }

    private EventProperty createTestedByEvent(IExcelLog log) 
    {
        EventProperty prop = new EventProperty();
        prop.setName("Tested By");	
        String sExpected = log.getTestedBy();
        prop.setValue(sExpected);
        return prop;
    }
	
	/**
	 * A non-empty result gives a VerdictEvent: "pass" in any letter case becomes PASS, and any
	 * other text, such as "Blocked", becomes FAIL. An empty result gives a MessageEvent. getResult
	 * must not return null, since equals is called on its value.
	 */
	void writeLogEntry(TPTPLogWriter writer, String sStatement, String sVerdict, IExcelLog log)
	{
		String sResult;
		if (!(sResult=log.getResult()).equals(""))
		{
			VerdictEvent ve = new VerdictEvent();
			addExecutionEventProperties(ve,sStatement,sVerdict,log);	
			// the verdict is PASS or FAIL
			if ( sResult.compareToIgnoreCase("pass") == 0 )
			{
				ve.setVerdict(VerdictEvent.PASS);
			}
			else
				ve.setVerdict(VerdictEvent.FAIL);
			ve.setReason(1);
			ve.setEventType(eventTypeTable[VERDICT]);
			writer.writeExeuctionEvent(ve);
		}
		else
		{
			MessageEvent me = new MessageEvent();
			addExecutionEventProperties(me,sStatement,sVerdict,log);
			me.setEventType(eventTypeTable[MESSAGE]);
			writer.writeExeuctionEvent(me);
		}	
	}

	/**
	 * Replaces a trailing ".xls" with "_" plus m_sTime: "C:\t\run.xls" with m_sTime "12345" gives
	 * "C:\t\run_12345". A name without ".xls", including ".XLS", just gets the suffix added.
	 */
	String getTPTPLogName(String sTemp)
	{
		String sTPTPLog = "";
		if (sTemp.endsWith(".xls"))
		{
			int nLen = sTemp.length() - ".xls".length();
			sTPTPLog = sTemp.substring(0,nLen) + "_" + m_sTime;
		}
		else
			sTPTPLog = sTemp + "_" + m_sTime;
		return sTPTPLog;
	}
	
	protected abstract EventProperty createNotesEvent(IExcelLog log);	
	
	/**
	 * "C:\t\run.xls" becomes "C:\t\run_12345.xls". Any other ending returns null, and callers then
	 * keep the original file name.
	 */
	protected File getNewExcelLogName(File log)
	{
		String sPath = log.getAbsolutePath();	
		if (sPath.endsWith(".xls"))
		{
			int nLen = sPath.length() - ".xls".length();
			return new File(sPath.substring(0,nLen) + "_" + m_sTime + ".xls");				
		}
		return null;
	}	
	
	protected abstract EventProperty
		createExpectedValueEvent(IExcelLog log);	
	
	/**
	 * The event name puts the verdict in front of the statement, for example "(pass)Open file".
	 * Properties are added in the order Expected, Actual, Tested By, Notes, Result, Original Log,
	 * Defect. The Defect property is left off if the ClearQuest lookup throws.
	 */
	void addExecutionEventProperties(ExecutionEvent ev,String sStatement, String sVerdict, IExcelLog log)
	{
		ev.setName(sVerdict + sStatement);
		
		ev.setText(sStatement);
		EventProperty prop = createExpectedValueEvent(log);
		ev.getProperties().add(prop);				
		prop = createActualEvent(log);
		ev.getProperties().add(prop);
		prop = createTestedByEvent(log);
		ev.getProperties().add(prop);
		prop = createNotesEvent(log);
		ev.getProperties().add(prop);
		prop = createResultEvent(log);
		ev.getProperties().add(prop);
		prop = createLogNameEvent(log);
		ev.getProperties().add(prop);
		try
        {
			prop = createDefectEvent(ev,log);        			
			ev.getProperties().add(prop);
        }
        catch (CQBridgeException e)
        {
        }
        
	}	
}

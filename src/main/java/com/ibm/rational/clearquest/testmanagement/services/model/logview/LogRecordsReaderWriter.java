/*
 * Saves suite and test log records to an XML memento file in the plugin's state location and
 * rebuilds them from it. saveLogRecords walks the records and hands each to saveSuiteLog or
 * saveTestLog, which nest saveTestSuite and saveCTC children. The public loadRecords opens the
 * file, and the private overload walks the root's children through newSuiteLog, newTestLog,
 * newTestSuite and newCTC, which read back the same attribute keys. The only state is the file
 * itself, and I/O, parse and URI errors are reported through fireExceptionEvent rather than
 * thrown. Times and dates are written in the default locale's date-time format and parsed back
 * with that same format.
 */
package com.ibm.rational.clearquest.testmanagement.services.model.logview;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SuiteLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestSuite;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

/**
 * Read and write logs in a file.
 */
public class LogRecordsReaderWriter 
{
	/**
	 * These tag and attribute names are the on-disk format shared by the save and load methods.
	 * Renaming one means files written before the change no longer read that value back.
	 */
	private static final String TAG_RECORDS = "Records";
	private static final String TAG_SUITELOG = "SuiteLog";
	private static final String TAG_TESTLOG = "TestLog";
	private static final String TAG_STARTTIME = "startTime";
	private static final String TAG_ENDTIME = "endTime";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_LOGDATE = "logDate";
	private static final String TAG_DATE = "date";
	private static final String TAG_VERDICT = "verdict";
	private static final String TAG_CONFIG_VALUES = "configvalues";
	private static final String TAG_CONFIG_NAME = "configname";
	private static final String TAG_LOGFILE = "logFile";
	private static final String TAG_FILE = "file";
	private static final String TAG_TESTSUITE = "TestSuite";
	private static final String TAG_CTC = "CTC";
	private static final String TAG_SCRIPTFILE = "scriptFile";
	private static final String TAG_SCRIPTURI = "scriptURI";
	private static final String TAG_SCRIPTOID = "scriptOid";
	private static final String TAG_TESTTYPE  = "testType";
    private static final String TAG_ID = "ID";
	private static final String TAG_HEADLINE = "headline";
	private static final String TAG_AUTHENTICATION = "authentication";
	private static final String TAG_BUILD = "build";
    private static final String TAG_BUILDRECORD = "buildRecord";
	private static final String TAG__ITERATION = "iteration";
	private static final String TAG_ASSETREGISTRY = "assetregistry";
	private static final String TAG_EXPANDED = "expanded";	
	private static final String TAG_EXPANSION = "expansion";
	/**
	 * The severity-related message is stored under the attribute "warning", not under a name
	 * matching the constant.
	 */
	private static final String TAG_MESSAGE = "warning";
	private static final String TAG_SEVERITY = "severity";
	
	/**
	 * Save a list of log records.
	 * @param cachedRecords
	 */
	public void saveLogRecords(BaseLog[] cachedRecords)
	{
		// Kept outside the try so the finally block can close it when the FileWriter was opened.
		FileWriter writer = null;
		BaseLog[] records = cachedRecords;
		int length = records == null ? 0 : records.length;
		// A null or empty array deletes any existing file first. Execution then continues, so a
		// fresh file holding only the root and its expansion child is still written below.
		if (length <= 0)
		{
			final File file = getRecordsFile();
			if (file.exists())
			{
				file.delete();
			}				
		}
        // The root is always "Records", with one "expansion" child whose expanded flag is always
        // "true". Neither loader reads that child back.
        XMLMemento memento = XMLMemento.createWriteRoot(TAG_RECORDS);
        IMemento expansion = memento.createChild(TAG_EXPANSION);
        expansion.putString(TAG_EXPANDED, "true");
		for (int i = 0; i < length; i++)
		{
			if (records[i] instanceof SuiteLog)
			{
				SuiteLog suiteLog = (SuiteLog)records[i];
				IMemento suiteLogMemento = memento.createChild(TAG_SUITELOG);
				saveSuiteLog(suiteLogMemento, suiteLog);				
			}
			else
			{
				// Every record that is not a SuiteLog is cast to TestLog, so any other BaseLog
				// subtype would throw ClassCastException here.
				TestLog testLog = (TestLog)records[i];
				IMemento testLogMemento = memento.createChild(TAG_TESTLOG);
				saveTestLog(testLogMemento, testLog);
			}
		}
		
		// Write failures are only reported, not rethrown, so a caller such as saveLogs cannot tell
		// whether the file was written.
		try
		{
			writer = new FileWriter(getRecordsFile());
			memento.save(writer);
		}
		catch (IOException e)
		{
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null); 
		}	
		finally 
		{
			// Closing in finally releases the writer even when save fails part-way. A failing
			// close is reported the same way as a failing write.
			try
			{
				if (writer != null)
				{
					writer.close();
				}
			}
			catch (IOException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null); 
			}
		}
	}

	/**
	 * Writes the same keys that newTestSuite reads, plus one CTC child per configured test case in
	 * array order.
	 */
	private void saveTestSuite(IMemento testSuiteMemento, TestSuite testSuite) {
        testSuiteMemento.putString(TAG_ID, testSuite.getID());
		testSuiteMemento.putString(TAG_HEADLINE, testSuite.getHeadLine());
		testSuiteMemento.putString(TAG_AUTHENTICATION, testSuite.getAuthentication());
		testSuiteMemento.putString(TAG_BUILD, testSuite.getBuild());
		testSuiteMemento.putString(TAG__ITERATION, testSuite.getIteration());
        testSuiteMemento.putString(TAG_CONFIG_VALUES, testSuite.getConfigurationName());
		ConfiguredTestCase[] ctcs = testSuite.getCTCs();
				
		for (int j = 0; j < ctcs.length; j ++)
		{
			IMemento ctcMemento = testSuiteMemento.createChild(TAG_CTC);
			saveCTC(ctcMemento, ctcs[j]);
		}
	}

	/**
	 * The suite's own times and description go on its memento. Each contained test log becomes a
	 * nested TestLog child, followed by a single TestSuite child.
	 */
	private void saveSuiteLog(IMemento suiteLogMemento, SuiteLog suiteLog) {
		suiteLogMemento.putString(TAG_STARTTIME, suiteLog.getStartTimeForDisplay());
		suiteLogMemento.putString(TAG_ENDTIME, suiteLog.getEndTimeForDisplay());
		suiteLogMemento.putString(TAG_DESCRIPTION, suiteLog.getWarningDescription());	
				
		TestLog[] logs = suiteLog.getLogs();
		for (int j = 0; j < logs.length; j ++)
		{
			IMemento testLogMemento = suiteLogMemento.createChild(TAG_TESTLOG);
			saveTestLog(testLogMemento, logs[j]);					
		}
		TestSuite testSuite = suiteLog.getTesSuite();
		IMemento testSuiteMemento = suiteLogMemento.createChild(TAG_TESTSUITE);
		saveTestSuite(testSuiteMemento, testSuite);
	}

	/**
	 * Writes each file path and each file date as separate repeated children, so the two arrays
	 * keep their own lengths and order on reload.
	 */
	private void saveTestLog(IMemento testLogMemento, TestLog log) {
		String[] logFiles = log.getFilePaths();
		for (int k = 0; k < logFiles.length; k++)
		{
			IMemento child = testLogMemento.createChild(TAG_LOGFILE);
			child.putString(TAG_FILE, logFiles[k]);
		}
				
		Date[] logDates = log.getFileDates();
		for (int k = 0; k < logDates.length; k++)
		{
			IMemento dateMemento = testLogMemento.createChild(TAG_LOGDATE);
			Date date = logDates[k];
			// A new default-locale date-time format is made for each date. A null date is written
			// as an empty string, and on reload that string fails to parse and leaves a null slot.
			DateFormat df = DateFormat.getDateTimeInstance();
			dateMemento.putString(TAG_DATE, date == null ? "" : df.format(date));
		}
				
		testLogMemento.putString(TAG_DESCRIPTION, log.getWarningDescription());
		testLogMemento.putString(TAG_VERDICT, log.getVerdict());
		testLogMemento.putString(TAG_STARTTIME, log.getStartTimeForDisplay());
		testLogMemento.putString(TAG_ENDTIME, log.getEndTimeForDisplay());	
					
		// Save ConfiguredTestCase.
		ConfiguredTestCase ctc = (ConfiguredTestCase)log.getExecutable();
		// The configured test case is nested as a CTC child, which is what newTestLog looks up
		// with getChild(TAG_CTC).
		IMemento ctcMemento = testLogMemento.createChild(TAG_CTC);
		saveCTC(testLogMemento, (ConfiguredTestCase)log.getExecutable());	
		saveCTC(ctcMemento, ctc);
	}

	private void saveCTC(IMemento ctcMemento, ConfiguredTestCase ctc) {
		ctcMemento.putString(TAG_SCRIPTFILE, ctc.getScriptFile());
        // The URI and its oid are written only together. When the URI is null neither key exists,
        // and newCTC then leaves scriptURI null.
        if (ctc.getScriptURI() != null) {
            ctcMemento.putString(TAG_SCRIPTURI, ctc.getScriptURI().toString());
            ctcMemento.putString(TAG_SCRIPTOID, ctc.getScriptURI().getCCOid());
        }
		ctcMemento.putString(TAG_TESTTYPE, ctc.getTestType());
        ctcMemento.putString(TAG_ID, ctc.getID());
		ctcMemento.putString(TAG_HEADLINE, ctc.getHeadLine());
		ctcMemento.putString(TAG_AUTHENTICATION, ctc.getAuthentication());
		ctcMemento.putString(TAG_BUILD, ctc.getBuild());
        ctcMemento.putString(TAG_BUILDRECORD, ctc.getBuildRecord());
		ctcMemento.putString(TAG__ITERATION, ctc.getIteration());
        ctcMemento.putString(TAG_CONFIG_VALUES, ctc.getConfigurationValues());
        ctcMemento.putString(TAG_CONFIG_NAME, ctc.getTestConfigurationName());
        ctcMemento.putString(TAG_ASSETREGISTRY, ctc.getAssetRegistryName());
		ctcMemento.putString(TAG_MESSAGE, ctc.getMessage());
		ctcMemento.putString(TAG_SEVERITY, ctc.getSeverity());
		
	}

	/**
	 * Retrieve the file containing the logs.
	 * @return File
	 */
	private File getRecordsFile()
	{
		// The records live in a single file, CQTM_LogRecords.xml, under the plugin's state
		// location. Saving and loading both resolve it here.
		return ServicesPlugin.getDefault().getStateLocation().append("CQTM_LogRecords.xml").toFile();
	}
	
	/**
	 * Load log records from file.
	 * @return Log records.
	 */
	public Vector loadRecords()
	{
		Vector cachedRecords = new Vector();
		FileReader reader = null;
		try
		{
			reader = new FileReader(getRecordsFile());
			// cachedRecords is replaced only when the whole document parses, so any failure leaves
			// the empty Vector created above.
			cachedRecords = loadRecords(XMLMemento.createReadRoot(reader));			
		}
		catch (FileNotFoundException e)
		{
			// No records have been saved yet.
		}
		catch (Exception e)
		{
			// Any other failure, such as malformed XML, is reported and an empty result is
			// returned, so the caller sees the same outcome as for a missing file.
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null); 
		}
		finally
		{
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			catch (IOException e)
			{
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null); 
			}
		}
		return cachedRecords;
	}

	/**
	 * Load log records from logRecordsMemento.
	 * @param memento. Memento containing the logs.
	 * @return Log Records.
	 */
	private Vector loadRecords(XMLMemento memento) {
		Vector cachedRecords = new Vector(20);		
		// Suite logs are collected before test logs, so save order is not preserved for mixed
		// records. For example, saving [TestLog A, SuiteLog B] loads back as [B, A].
		IMemento[] suiteLogsMemento = memento.getChildren(TAG_SUITELOG);
		for (int i = 0; i < suiteLogsMemento.length; i++)
		{
			SuiteLog suiteLog = newSuiteLog(suiteLogsMemento[i]);
			if (suiteLog != null)
			{
				cachedRecords.add(suiteLog);
			}			
		}
		
		// Only direct children of the root are matched, so test logs nested inside a SuiteLog
		// element are not loaded a second time as standalone records.
		IMemento[] testLogsMemento = memento.getChildren(TAG_TESTLOG);
		for (int i = 0; i < testLogsMemento.length; i++)
		{
			TestLog testLog = newTestLog(testLogsMemento[i]);
			if (testLog != null)
			{
				cachedRecords.add(testLog);
			}			
		}
		return cachedRecords;
	}

    /**
     * Build a suite log from its memento.
     * @param suiteLogMemento 
     * @return SuiteLog
     */
	private SuiteLog newSuiteLog(IMemento suiteLogMemento) {
		SuiteLog suiteLog = null;		
		
		IMemento[] scriptLogsMemento = suiteLogMemento.getChildren(TAG_TESTLOG);
		TestLog[] scriptLogs = newTestLogs(scriptLogsMemento);
		// When there is no TestSuite child, getChild yields null, newTestSuite returns null, and
		// the SuiteLog is built with a null suite.
		IMemento testSuiteMemento = suiteLogMemento.getChild(TAG_TESTSUITE);
		TestSuite testSuite = newTestSuite(testSuiteMemento);
		suiteLog = new SuiteLog(testSuite, scriptLogs);
		
		return suiteLog;
	}

	private TestSuite newTestSuite(IMemento testSuiteMemento)
	{
		if (testSuiteMemento == null)
		{
			return null;
		}
        String sId = testSuiteMemento.getString(TAG_ID);
		String sHeadLine = testSuiteMemento.getString(TAG_HEADLINE);
		String sAuth = testSuiteMemento.getString(TAG_AUTHENTICATION);
		String sBuild = testSuiteMemento.getString(TAG_BUILD);
		String sIter = testSuiteMemento.getString(TAG__ITERATION);
        String sConfiguration = testSuiteMemento.getString(TAG_CONFIG_VALUES);
		TestSuite testSuite = null;
		IMemento[] ctcsMemento = testSuiteMemento.getChildren(TAG_CTC);
		// The array is sized from the number of CTC children, so a suite saved with no test cases
		// reloads with a zero-length array.
		ConfiguredTestCase[] ctcs = new ConfiguredTestCase[ctcsMemento.length];
		for (int j = 0; j < ctcsMemento.length; j++)
		{
			ctcs[j] = newCTC(ctcsMemento[j]);
		}
		testSuite = new TestSuite(sId, sHeadLine, sAuth, sBuild, sIter, sConfiguration, ctcs);
		return testSuite;
	}

	private String[] newLogFiles(IMemento[] logFileMemento)
	{
		String[] logFiles;
		// A null or empty memento array yields a zero-length array rather than null.
		if (logFileMemento != null && logFileMemento.length > 0)
		{
			logFiles = new String[logFileMemento.length];
			for (int k = 0; k < logFileMemento.length; k++)
			{
				logFiles[k] = logFileMemento[k].getString(TAG_FILE);
			}
		}
		else
		{
			logFiles = new String[0];	
		}
		return logFiles;
	}
	
	private Date[] newLogDates(IMemento[] dateMemento)
	{
		Date[] logDates;
		
		if (dateMemento == null || dateMemento.length == 0)
		{
			logDates = new Date[0];
		}
		else
		{
			logDates = new Date[dateMemento.length];
			// A date that fails to parse is reported and its slot stays null, so the result keeps
			// the saved count. With three saved dates and an empty middle one, the result is [d0,
			// null, d2].
			for (int m = 0 ; m < logDates.length; m++)
			{
				String date = dateMemento[m].getString(TAG_DATE);
				DateFormat df = DateFormat.getDateTimeInstance();
				try
				{
					logDates[m] = df.parse(date);
				}
				catch (ParseException pe)
				{
					ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, pe, LoggingConstants.LOG_FILES_ONLY, null); 
				}
			}
		}
		return logDates;
	}
	
	private TestLog[] newTestLogs(IMemento[] testLogsMemento)
	{
		TestLog[] logs = new TestLog[testLogsMemento.length];
		for (int i = 0; i < testLogsMemento.length; i++)
		{
			logs[i] = newTestLog(testLogsMemento[i]);
		}
		return logs;
	}
	
	private TestLog newTestLog(IMemento testLogMemento)
	{
		TestLog testLog = null;
		
		String sWarningDescription = testLogMemento.getString(TAG_DESCRIPTION);
		String sVerdict = testLogMemento.getString(TAG_VERDICT);
		String sStartTime = testLogMemento.getString(TAG_STARTTIME);
		String sEndTime = testLogMemento.getString(TAG_ENDTIME);			
		DateFormat df = DateFormat.getDateTimeInstance();
		// Both times default to the current moment. If the start parses but the end does not, the
		// start keeps its parsed value and the end stays at now, because the first exception skips
		// the rest of the try.
		Date startTime = new Date();
		Date endTime = new Date();
		try
		{
			startTime = df.parse(sStartTime);
			endTime = df.parse(sEndTime);
		}
		catch (Exception pe)
		{
			// Unreadable times fall back to the current date.
		}
		
		String[] sLogs = newLogFiles(testLogMemento.getChildren(TAG_LOGFILE));
		Date[] dates = newLogDates(testLogMemento.getChildren(TAG_LOGDATE));
		
		// A missing CTC child gives a null ConfiguredTestCase, which is passed to the TestLog
		// constructor as is.
		ConfiguredTestCase ctc = newCTC(testLogMemento.getChild(TAG_CTC));		
		
		testLog = new TestLog(ctc, sLogs, dates, sVerdict, startTime, endTime, sWarningDescription);
		
		return testLog;
	}
	
	private ConfiguredTestCase newCTC(IMemento ctcMemento)
	{
		if (ctcMemento == null)
		{
			return null;
		}
        String sTestScript = ctcMemento.getString(TAG_SCRIPTFILE);
		String sTestType = ctcMemento.getString(TAG_TESTTYPE);
        String sID = ctcMemento.getString(TAG_ID);
		String sHeadLine = ctcMemento.getString(TAG_HEADLINE);
		String sAuth = ctcMemento.getString(TAG_AUTHENTICATION);
		String sBuild = ctcMemento.getString(TAG_BUILD);
		String bldRecord = ctcMemento.getString(TAG_BUILDRECORD);
		String sIteration = ctcMemento.getString(TAG__ITERATION);				
		String sScriptURI = ctcMemento.getString(TAG_SCRIPTURI);
        String sScriptOid = ctcMemento.getString(TAG_SCRIPTOID);
        String sConfigurationName = ctcMemento.getString(TAG_CONFIG_NAME);
		String configurationValues = ctcMemento.getString(TAG_CONFIG_VALUES);
		String asset = ctcMemento.getString(TAG_ASSETREGISTRY);
		String sWarningMessage = ctcMemento.getString(TAG_MESSAGE);	
		String sSeverity = ctcMemento.getString(TAG_SEVERITY);	
		
		URI scriptURI = null;
        // The URI is rebuilt only when a URI string was saved, using the stored oid. If
        // construction throws, the error is reported and the test case is built with a null URI.
        if (sScriptURI != null){
            try {
                scriptURI = new URI(sScriptURI, sScriptOid, true);
            } catch (Exception e) {
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null); 
            }
        }
        
        // Arguments follow the constructor's order, not the read order above, and severity comes
        // before the warning message.
        return new ConfiguredTestCase(sID, sHeadLine, sTestType, sAuth, sBuild,
            bldRecord, sIteration, sTestScript, sConfigurationName, configurationValues, 
            scriptURI, asset, sSeverity, sWarningMessage);
	}
}

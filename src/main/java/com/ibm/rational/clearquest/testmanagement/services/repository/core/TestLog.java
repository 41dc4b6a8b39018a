/*
 * Wraps the log files from one run of a configured test case and gets its verdict, description,
 * start and end times and verification-point (VP) data by opening them through the log adapter
 * registered for the test case's type. Constructors store the test case, paths and dates and look
 * up the adapter when a test type is present, and all but the incomplete-log one then call
 * calculateLogResults to fill the fields from the adapter's ITestLog. The VP array feeds the
 * per-verdict filters, which build the text returned by getDefectDescription. getLogFileURI pairs
 * each log path with its CQ project and source-control object ID, while addToClearCase puts each
 * log and the trc files beside it under ClearCase. Most adapter and ClearCase failures are
 * swallowed, leaving the earlier or default values.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLog2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.VPData;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.exception.UnRegisteredLogAdapterException;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Represents a log file from a single execution of a test case.
 * Provides functionality for launching the associated script or launching an associated
 * log viewer.  Can also put the log file into ClearCase.
 *
 */
public class TestLog extends BaseLog
{
    /**
     * Regular expression that matches a single comma or at sign, for use as a split separator on
     * authentication strings.
     */
    public static final String AUTHENTICATION_SPLIT_PATTERN = ",|@"; //$NON-NLS-1$
    /**
     * Labels that start the lines of the text built by getDefectDescription and generateVPinfo;
     * TAB indents each VP's fields under its group header.
     */
    final static String DESCRIPTION="Description: ";
    final static String SCRIPTNAME="Script Name: ";
    final static String EXECUTIONDATA="Execution Date: ";
    final static String ERRORVP="Error VPs: ";
    final static String FAILEDVP="Failed VPs: ";
    final static String INCONCLUSIVEVP="Inconclusive VPs: ";
    final static String NAME="Name: ";
    final static String REASON="Reason: ";
    final static String TYPE="Type: ";
    final static String LINENUMBER="Line Number: ";
    final static String TAB="\t";
    /**
     * Source-control singleton held for addToCM; the other methods fetch the instance again
     * locally.
     */
    private SourceControlManager scm = SourceControlManager.getInstance();
    /**
     * Cached ClearCase version of the referenced script: null means not yet tried, and getVersion
     * sets it to empty before trying, so a failed lookup is not repeated.
     */
    private String m_sVersion;
    /**
     * Description from the adapter's ITestLog, kept non-null so it can be joined into the defect
     * description.
     */
    private String m_sLogDescription = ""; //$NON-NLS-1$

    /**
     * Becomes true once the verdict is settled, either in calculateLogResults' finally block or
     * directly in the incomplete-log constructor.
     */
    public  boolean m_bKnowVerdict = false;

    /**
     * Verification points read from the log; starts empty and may be replaced by whatever the
     * adapter or setAllVPdata supplies, including null, which the VP filters treat as empty.
     */
    private VPData[] m_VericationPointData = new VPData[0];

    /**
     * Name and value are set together by setReference and only read back by the getters.
     */
    private String m_sReferenceName;
    private String m_sReferenceValue;

    /**
     * Adapter for the test case's type; it stays null when no type is set or the lookup fails, and
     * adapter-backed methods then return defaults.
     */
    ITestLogAdapter m_adapter = null;
    /**
     * Log file paths for this run; getFilePaths substitutes a single empty string when this is
     * null or empty.
     */
    String[] m_sLogPaths = new String[0];
    /**
     * One date per log file, parallel to m_sLogPaths in the file-based constructors, where null
     * entries are replaced with the current time.
     */
    Date[] m_logDates = new Date[0];

    String m_sDatabase;

    String m_sSchema;

	/**
	 * Builds a log from results the caller already has. If the adapter opens the logs,
	 * calculateLogResults overwrites the given verdict and times; a null warning becomes an empty
	 * string.
	 */
	public TestLog(ConfiguredTestCase ctc, String[] sLogs, Date[] dates, String sVerdict, Date startTime, Date endTime, String sWarningDescription)
	{
		m_executable = ctc;
		try{
			// An unregistered type leaves m_adapter null, so calculateLogResults keeps the verdict
			// and times passed in.
			m_adapter = EclipseTestType.getLogAdapter(ctc.getTestType());
		}catch(UnRegisteredLogAdapterException ulae){
		}
		m_logDates = dates;
		m_sWarningDescription = sWarningDescription;
		if (sWarningDescription == null) {
			m_sWarningDescription = ""; //$NON-NLS-1$
		}
		m_sLogPaths = sLogs;
		m_startTime = startTime;
		m_endTime = endTime;
		m_sVerdict = sVerdict;
		calculateLogResults();
	}

    // For incomplete logs
    public TestLog(ConfiguredTestCase ctc, String sWarningDescription) {
        m_executable = ctc;
        m_bKnowVerdict = true;
        m_sWarningDescription = sWarningDescription;
        if (sWarningDescription == null) {
            m_sWarningDescription = ""; //$NON-NLS-1$
        }
        m_sVerdict = "inconclusive"; //$NON-NLS-1$
        m_startTime = new Date();
        m_endTime = new Date();
        m_logDates = new Date[] {new Date()};

        // Without a test type there is nothing to look up, so m_adapter stays null.
        if(ctc.getTestType()==null || ctc.getTestType().length() == 0) {
	        return;
        }
        try{
        	m_adapter = EclipseTestType.getLogAdapter(ctc.getTestType());
    	}catch(Exception ulae){
    		//The used adapter might not be found
    	}
    }

    // For a single log file
    public TestLog(ConfiguredTestCase ctc, File file)
    {
    	Date date = new Date();
    	if (file != null && file.exists())
    	{
			long time = file.lastModified();
			date = new Date(time);
    	}
        m_executable = ctc;
        // A null file leaves no paths, so calculateLogResults hands the adapter an empty array.
        m_sLogPaths = (file != null) ? new String[] {file.getAbsolutePath()} : new String[0];
        m_bKnowVerdict = false;
        if(ctc.getTestType()!=null && ctc.getTestType().length() != 0) {
	        try{
				m_adapter = EclipseTestType.getLogAdapter(ctc.getTestType());
			}catch(Exception ulae){
				//The used adapter might not be found
			}
        }
        // calculateLogResults reads only the paths and the adapter, so running it before the dates
        // are assigned does not affect it.
        calculateLogResults();
        m_logDates = new Date[] {date};
        for (int i=0; i<m_logDates.length; i++)
        {
            if (m_logDates[i] == null)
            {
                m_logDates[i] = new Date();
            }
        }
    }

    /**
     * Builds a log for several files with their dates; unlike the other constructors, it does not
     * catch exceptions from the adapter lookup, so they reach the caller.
     */
    public TestLog(ConfiguredTestCase ctc, String[] slogPaths, Date[] fileDate)
    {
        m_executable = ctc;
        m_sLogPaths = slogPaths;
        m_bKnowVerdict = false;
        if(ctc.getTestType()!=null && ctc.getTestType().length() != 0) {
			m_adapter = EclipseTestType.getLogAdapter(ctc.getTestType());
        }
        calculateLogResults();
        m_logDates = fileDate;
        // Replaces null entries in place, which also changes the caller's array, since m_logDates
        // is that same object.
        for (int i=0; i<m_logDates.length; i++)
        {
            if (m_logDates[i] == null)
            {
                m_logDates[i] = new Date();
            }
        }
    }

    public boolean canSubmit(){
        return true;
    }

    /**
     * Casts the inherited executable; every constructor stores a ConfiguredTestCase there.
     */
    public ConfiguredTestCase getCTC() {
        return (ConfiguredTestCase)m_executable;
    }

    // Get list of all files
    public String[] getFilePaths() {
    	// A null or empty path list is reported as one empty path, so callers always get at least
    	// one element.
    	if ((m_sLogPaths != null) && (m_sLogPaths.length != 0)) {
    		return m_sLogPaths;
    	}
        return new String[] {""}; //$NON-NLS-1$
    }

    public Date[] getFileDates() {
        return m_logDates;
    }


    /**
     * Parses an epoch-milliseconds string from the adapter, e.g. "1500" gives a Date 1.5 seconds
     * after the epoch; null or empty gives the current time, and non-numeric text throws
     * NumberFormatException, which calculateLogResults catches.
     */
    private Date getTime(String sTime) {
        if ((sTime == null) || (sTime.length() == 0)) {
            return new Date();
        }
        return new Date(Long.parseLong(sTime));
    }

    public String getIteration() {
        return m_executable.getIteration();
    }

    /**
     * Opens the logs through the adapter and copies the verdict, description, times and VP data
     * into this object. The times and the VP read each have their own catch, so one failure keeps
     * that field's previous value without losing the others. With no adapter or a null ITestLog,
     * only m_bKnowVerdict changes; a LogAdapterException stops the copying where it is thrown.
     */
    protected void calculateLogResults()
    {
        try
        {
            if (m_adapter != null)
            {
                ITestLog testlog = m_adapter.openTestLog(m_sLogPaths);
                if (testlog != null)
                {
                    m_sVerdict = testlog.getVerdict();
                    m_sLogDescription = testlog.getDescription();
                    if (m_sLogDescription == null) {
                        m_sLogDescription = ""; //$NON-NLS-1$
                    }

                    try {
                        m_startTime = getTime(testlog.getStartTime());
                    } catch (Exception e) {
                    }

                    try {
                        m_endTime = getTime(testlog.getEndTime());
                    } catch (Exception e) {
                    }
                    try {
                    	m_VericationPointData = testlog.getVerificationPoint();
                    } catch (Exception e) {
                    }
                }
            }
        }
        catch ( LogAdapterException e)
        {
        }
        finally
        {
            // Set in finally, so the verdict counts as known even when opening the log fails.
            m_bKnowVerdict = true;
        }
    }

    // Get submitted records from the log adapter.
    public List getSubmittedRecords() {
    	// Returns the records the adapter reports as already submitted, available only when the
    	// opened log implements ITestLog2; a plain ITestLog, no adapter or any exception gives an
    	// empty list.
    	List submittedRecords = new LinkedList();
    	try{
    		if(m_adapter != null) {
    			ITestLog testlog = m_adapter.openTestLog(m_sLogPaths);
    			if(testlog instanceof ITestLog2) {
    				ITestLog2 tl2 = (ITestLog2)testlog;
    				submittedRecords = tl2.getSubmittedRecords();
    			}
    		}
    	}catch(Exception e) {
    		submittedRecords = new LinkedList();
    	}
    	return submittedRecords;
    }

    /**
     * Loads the test type's icon from the location the adapter gives, resolved as a resource
     * relative to the adapter's own class; returns null without an adapter.
     */
    public ImageDescriptor getTestTypeImage() {
        if (m_adapter == null) {
            return null;
        }
        ImageDescriptor descriptor = null;
            ConfiguredTestCase ctc = getCTC();
            String imageLocation = m_adapter.getTestTypeImage(ctc.getTestType());
            descriptor = ImageDescriptor.createFromFile(m_adapter.getClass(), imageLocation);
        return descriptor;
    }


    public String getReferenceValue() {
        return m_sReferenceValue;
    }

    public String getReferenceName() {
        return m_sReferenceName;
    }

    /**
     * Builds one URI per log path, all tied to the owning CQ project. When the test case holds no
     * project, it connects to ClearQuest with the test case's authentication, fetches the
     * configured test case record by ID and wraps its asset registry as the project. Missing
     * authentication, schema type, record or registry each raise CQServiceException.
     */
    public URI[] getLogFileURI() throws CQServiceException, IOException {

        URI[] uris = new URI[m_sLogPaths.length];

        // get test case.  if not found, blow
        ConfiguredTestCase ctc = getCTC();
        if (ctc.getAuthentication() == null) {
            // Authentication info for the connected CQ database cannot be determined.
        	throw new CQServiceException(Messages.getString("TestLog.unable.to.determine.CQ.database")); //$NON-NLS-1$
        }
        CQProject project = ctc.getProject();
        // A project already held by the test case skips the ClearQuest round trip.
        if (project == null){
            ProviderLocation providerLocation = CQBridge.connect(ctc.getAuthentication());
            ArtifactType artifactType = providerLocation.getArtifactType("tmconfiguredtestcase"); //$NON-NLS-1$
            if (artifactType == null) {
                // Error communicating with CQ schema.  Ensure that you are connected to the correct database.
                throw new CQServiceException(Messages.getString("TestLog.Error.communicating.with.CQ.schema")); //$NON-NLS-1$
            }

            // Get test case.  If not found, blow!
            Artifact ctcArtifact = null;
            try
            {
                ctcArtifact = CQBridge.getArtifact(artifactType, ctc.getID());
                if (ctcArtifact == null) {
                    throw new CQServiceException(Messages.getString("TestLog.Error.communicating.with.CQ.schema")); //$NON-NLS-1$
                }
            }
            catch(CQException cqe)
            {
                // The CQ error is written to log files only, then rethrown as a CQServiceException
                // with the same message.
                ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, (Throwable)cqe, LoggingConstants.LOG_FILES_ONLY, null);
                throw new CQServiceException(cqe.getMessage());
            }

            // Retrieve parent asset registry
            Artifact projArtifact = CQBridge.getAssetRegistryArtifact(ctcArtifact);
            if (projArtifact == null) {
            	// Unable to determine Asset Registry
            	throw new CQServiceException(Messages.getString("TestLog.Unable.to.determine.AssetRegistry")); //$NON-NLS-1$
            }
            project = new CQProject(projArtifact);
        }
        // Called once before the loop, since every URI below shares this project.
        project.resolveUNC();

        String sOIDPair = null;

        for (int i=0; i<m_sLogPaths.length; i++)
        {
            // Reset on each pass so that a file not under control, or one whose state lookup
            // fails, gets a null OID instead of the previous file's.
            sOIDPair = null;

            // Is local file under source control?  If so, get DBID of file
            try
            {
                SourceControlManager mgr = SourceControlManager.getInstance();
                ClearCaseState state = mgr.getState(m_sLogPaths[i]);
                if (state.isUnderCM() == true) {
                    sOIDPair = mgr.path2OID(m_sLogPaths[i]);
                }
            }
            catch(ClearCaseException cce)
            {
            }

            uris[i] = new URI(m_sLogPaths[i], sOIDPair, 1, project);
        }

        return uris;
    }

    /**
     * Returns the ClearCase version of the script the log references, or an empty string when
     * there is no adapter, no log, no script, the script is not under control, or a lookup fails;
     * once an adapter exists the result is cached after the first attempt.
     */
    public String getVersion()
    {
    	if (m_sVersion != null) {
    		return m_sVersion;
    	}

    	if (m_adapter == null) {
    		return ""; //$NON-NLS-1$
    	}

    	try
    	{
    		// Set before the lookup so any failure below leaves a cached empty result instead of
    		// null.
    		m_sVersion = ""; //$NON-NLS-1$
    		ITestLog log = m_adapter.openTestLog(m_sLogPaths);
    		if (log != null)
    		{
    			String sScriptFile = log.getReferencedScript();
    			if (sScriptFile != null)
    			{
	                SourceControlManager mgr = SourceControlManager.getInstance();
	                try
	                {
	                    ClearCaseState state = mgr.getState(sScriptFile);
	                    if (state.isUnderCM() == true)
	                    {
	                    	m_sVersion = mgr.getVersion(sScriptFile);
	                    }
	                }
	                catch(ClearCaseException cce)
	                {
	                }
    			}
    		}
        }
    	catch(LogAdapterException uie)
    	{
    	}
    	return m_sVersion;
    }

    /**
     * Asks the adapter to show the logs; an adapter failure is turned into a message and shown as
     * an error in the Eclipse UI instead of being thrown.
     */
    public void openLogViewer() {
        if (m_adapter == null) {
            return;
        }
        try{
        	m_adapter.openLogViewer(m_sLogPaths);
        }catch(LogAdapterException e){
            String s = ExceptionMessageMaker.makeMessageLogError(e);

            IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();
             ui.displayError(s);
        }
    }


    public void openScript() {
        ConfiguredTestCase ctc = getCTC();
        ctc.openScript();
    }

    public boolean canOpenScript() {
        ConfiguredTestCase ctc = getCTC();
        return ctc.canOpenScript();
    }

    public boolean canOpenLog() {
        // True only with an adapter, at least one path and an adapter that reports logs as
        // openable; any exception is formatted and the method returns false.
        try{
            if ((m_adapter == null) || (m_sLogPaths == null) || (m_sLogPaths.length <= 0)) {
                return false;
            }
            return m_adapter.isLogOpenable();
        }catch(Exception e){
            ExceptionMessageMaker.makeMessageLogError(e);
            return false;
        }

    }

    public VPData[] getAllVPdata()
    {
        return m_VericationPointData ;
    }

    /**
     * Replaces the VP array directly; a null value makes the filters return empty arrays and hasVP
     * return false.
     */
    public void setAllVPdata(VPData[] VPdata)
    {
         m_VericationPointData = VPdata;
    }

    /**
     * Collects, in their original order, the VPs whose verdict equals "fail"; the comparison is
     * case-sensitive, so "FAIL" is not counted.
     */
    public VPData[] getFailedVpData()
    {
    	if (m_VericationPointData == null) {
    		return new VPData[0];
    	}
        ArrayList list = new ArrayList();
        int count = m_VericationPointData.length;

        for (int i = 0; i<count; i++)
        {
            if (m_VericationPointData[i].getVerdict().equals("fail"))
            {
                list.add(m_VericationPointData[i]);
            }
        }

        return (VPData[])  list.toArray(new VPData[0]);
    }

    /**
     * Same filter as getFailedVpData, for the verdict "error".
     */
    public VPData[] getErrorVpData()
    {
    	if (m_VericationPointData == null) {
    		return new VPData[0];
    	}
        ArrayList list = new ArrayList();
        int count = m_VericationPointData.length;

        for (int i = 0; i < count; i++)
        {
            if (m_VericationPointData[i].getVerdict().equals("error"))
            {
                list.add(m_VericationPointData[i]);
            }
        }

        return (VPData[])  list.toArray(new VPData[0]);
    }

    /**
     * Same filter as getFailedVpData, for the verdict "inconclusive".
     */
    public VPData[] getInconclusiveVpData()
    {
    	if (m_VericationPointData == null) {
    		return new VPData[0];
    	}
    	ArrayList list = new ArrayList();
        int count = m_VericationPointData.length;

        // Nothing to filter when there are no verification points
        if(count <= 0)
        {
            return new VPData[0];
        }
        for (int i = 0; i < count; i++)
        {
            if (m_VericationPointData[i].getVerdict().equals("inconclusive"))
            {
                list.add(m_VericationPointData[i]);
            }
        }

        return (VPData[])  list.toArray(new VPData[0]);
    }


    /**
     * Same filter for "pass"; the defect description lists only error, failed and inconclusive
     * VPs, so passed VPs never appear there.
     */
    public VPData[] getPassedVpData()
    {
    	if (m_VericationPointData == null) {
    		return new VPData[0];
    	}
    	ArrayList list = new ArrayList();
        int count = m_VericationPointData.length;

        for (int i = 0; i < count; i++)
        {
            if (m_VericationPointData[i].getVerdict().equals("pass"))
            {
                list.add(m_VericationPointData[i]);
            }
        }

        return (VPData[])  list.toArray(new VPData[0]);
    }


    // Whether any VP failed
    public boolean hasFailedVP()
    {
        if (m_VericationPointData == null) {
            return false;
        }
        for(int i=0; i<m_VericationPointData.length; i++)
        {
            // Stops at the first VP whose verdict is exactly "fail".
            if (m_VericationPointData[i].getVerdict().equals("fail"))
            {
                return true;
            }
        }

        return false;
    }

    // Whether there are any VPs
    public boolean hasVP()
    {
        if((m_VericationPointData != null) && (m_VericationPointData.length > 0)) {
            return true;
        }
        return false;
    }

    // Generate defect description
    public String getDefectDescription()
    {
        // Builds the defect text: verdict and warning on the first line, then the log description,
        // script name and start time, a blank line, an optional script version line, and last the
        // VP sections. For example, verdict fail with warning "timeout" begins "Description: fail.
        // timeout".
        ConfiguredTestCase ctc = getCTC();
        String sDescription =DESCRIPTION
            + getVerdict() + ". " //$NON-NLS-1$
            + getWarningDescription() + "\n" //$NON-NLS-1$
            + m_sLogDescription + "\n" //$NON-NLS-1$
            + SCRIPTNAME
            + ctc.getScriptFile() + "\n" //$NON-NLS-1$
            + EXECUTIONDATA
            + getStartTimeForDisplay() + "\n\n"; //$NON-NLS-1$

        String VPinfos=getVPdescription();
        String version = getVersion();
        // The version line is added only when getVersion finds a non-empty ClearCase version, and
        // it goes before the VP sections.
        if((version != null) && (version.length() >0))
        {
            version = Messages.getString("TestLog.test.script.cc.version") + version + "\n"; //$NON-NLS-1$
            sDescription = sDescription + version;
        }
        return sDescription+VPinfos;
    }

    // Generate VP description
    protected String getVPdescription()
    {
        // Sections come in a fixed order, error, failed, inconclusive; each is empty when it has
        // no VPs, so absent groups leave no header.
        return getErrorVPdescription()
        + getFaileddescription()
        + getInconclusivedescription();
    }

    protected String getErrorVPdescription()
    {

        VPData[] vpData = getErrorVpData();
        String VP = generateVPinfo(vpData);
        // A non-empty detail string gets a header with the count and a trailing blank line, e.g.
        // two error VPs give "Error VPs: 2", their two blocks, then an extra newline.
        if ((VP != null) && (VP.length() > 0))
        {
            String count;

            if (vpData != null) {
                count = String.valueOf(vpData.length);
            } else {
                count = ""; //$NON-NLS-1$
            }

            String VPEvent = ERRORVP + count + "\n"; //$NON-NLS-1$
            return VPEvent + VP + "\n"; //$NON-NLS-1$
        }

        return "";
    }

    protected String generateVPinfo(VPData[] vpData)
    {
        String VP = "";
        if ((vpData == null) || (vpData.length <= 0)) {
            return VP;
        }

        for (int i = 0; i < vpData.length; i++) {
            VP = VP
            + TAB + NAME + vpData[i].getVPname()
            + "\n" + TAB + TYPE + vpData[i].getVPtype()
            + "\n" + TAB + REASON + vpData[i].getDescription()
            + "\n" + TAB + LINENUMBER + vpData[i].getLineNumber()
            + "\n\n";
        }

        return VP;
    }

    /**
     * Failed-VP counterpart of getErrorVPdescription, headed "Failed VPs: " with the count.
     */
    protected String getFaileddescription()
    {

        VPData[] vpData = getFailedVpData();
        String VP = generateVPinfo(vpData);

        if ((VP != null) && (VP.length() > 0))
        {
            String count;
            if (vpData != null) {
                count = String.valueOf(vpData.length);
            } else {
                count = ""; //$NON-NLS-1$
            }

            String VPEvent = FAILEDVP + count + "\n"; //$NON-NLS-1$
            return VPEvent + VP + "\n"; //$NON-NLS-1$
        }

        return "";
    }

    /**
     * Inconclusive-VP counterpart of getErrorVPdescription, headed "Inconclusive VPs: " with the
     * count.
     */
    protected String getInconclusivedescription()
    {
        VPData[] vpData = getInconclusiveVpData();
        String VP = generateVPinfo(vpData);
        if ((VP != null) && (VP.length() > 0))
        {
            String count;
            if (vpData != null) {
                count = String.valueOf(vpData.length);
            } else {
                count = ""; //$NON-NLS-1$
            }

            String VPEvent = INCONCLUSIVEVP + count + "\n"; //$NON-NLS-1$
            return VPEvent + VP + "\n"; //$NON-NLS-1$
        }

        return "";
    }

    public void setReference(String sFieldName, String sValue)
    {
        m_sReferenceName = sFieldName;
        m_sReferenceValue = sValue;
    }

    /**
     * Puts every log into ClearCase, logging in to CCRC first for paths that need it and skipping
     * a path whose login is refused. The parent folder of each added log goes into a set, and each
     * folder is then scanned once for trc files. A ClearCaseException from addToCM stops the work
     * and propagates.
     */
    public void addToClearCase(IProgressMonitor monitor) throws ClearCaseException
    {

        HashSet sDirs = new HashSet();
        ActivityManager amgr = ActivityManager.getInstance();
        // Current activities are recorded before the loop, where addToCM may register new log
        // activities.
        amgr.rememberCurrentActivities();
        amgr.rememberCurrentActivities();
        for (int i=0; i<m_sLogPaths.length; i++)
        {

        	IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();
            boolean bNeed = ui.needToLoginToCCRC(m_sLogPaths[i]);
            boolean bLogin = bNeed;

            if (bNeed)
            {
            	bLogin = ui.loginToCCRC(m_sLogPaths[i]);
            }

            if (!bNeed || bLogin)
            {
                addToCM(m_sLogPaths[i]);

                // Get directory for the log.
                Path path = new Path(m_sLogPaths[i]);
                String sDir = path.getPathThroughSegment(path.getSegmentCount() - 1);
                // The set drops duplicates, so several logs in one folder lead to a single scan
                // below.
                sDirs.add(sDir);
            }
        }

        // Check these directories for RPT files and check them in
        Iterator i = sDirs.iterator();
        while (i.hasNext())
        {
            String sDir = (String)i.next();
            addRPTFiles(sDir);
        }
    }

    // If this is a log folder for RPT, check in the RPT files.
    private void addRPTFiles(String sDir) throws ClearCaseException
    {
    	// Adds to source control each entry of the folder whose absolute path contains "trc"
    	// anywhere; the folder's own path is part of that string, so every entry matches when the
    	// folder path itself contains trc.
    	FileEx dir = new FileEx(sDir);
    	FileFilter fileFilter = new FileFilter() {
    		public boolean accept(File file) {
    			String s = file.getAbsolutePath();
    			return(s.matches(".*trc.*")); //$NON-NLS-1$
    		}
    	};

    	File[] list = dir.listFiles(fileFilter);
    	for (int i=0; i<list.length; i++)
    	{
    		addToCM(list[i].getAbsolutePath());
    	}
    }

    /**
     * Adds one log to ClearCase when its folder (the path itself if it is a folder, otherwise its
     * parent) lies in a view. In a UCM view it first makes sure a log activity exists for that
     * view, creating one with the test case's authentication and registering it with
     * ActivityManager so later logs in the same view reuse it. An empty path does nothing.
     */
    public void addToCM(String sLog) throws ClearCaseException
    {
        ActivityManager amgr = ActivityManager.getInstance();
        Activity activity = null;
        boolean bCQEnabled = false;
        if (sLog.length() != 0)
        {
            File f = new File(sLog);
            if(!f.isDirectory())
            {
            	f = new File(f.getParent());
            }
            if (scm.isDirInView(f.getAbsolutePath()))
            {
                View view = new View(f.getAbsolutePath());
                String sView = view.getPath();
                boolean bIsUCM = view.isUCM();

                if (bIsUCM)
                {

                    // CQ enablement is looked up per log path and only for UCM views; it is passed
                    // on when a new activity is made and set into ClearCase.
                    bCQEnabled = scm.isCQEnabled(sLog);
                    activity = amgr.getLogActivityForView(sView);

                    if (activity == null)
                    {
                        // Activity does not exist yet - create a new log activity in the view.
                        activity = new Activity();
                        ConfiguredTestCase ctc = getCTC();
                        String sAuth = ctc.getAuthentication();
                        activity.make(sView, bCQEnabled, sAuth);
                        amgr.addLogActivity(sView, activity);
                        activity.setIntoCC(m_executable, bCQEnabled);
                    }
                }
                // The state is checked after any activity setup, and a log already under control
                // is not added again.
                ClearCaseState state = scm.getState(sLog);
                if (state.isUnderCM() == false)
                {
                    scm.addToClearCase(sLog);
                }
            }
        }
    }

    protected boolean isUnderUCM(String sLog)
    {
        // True when the log's folder, or the path itself if it is a folder, lies in a ClearCase
        // view; an empty path or a ClearCaseException gives false. Only view membership is
        // checked, not whether the view is UCM.
        try
        {
            if (sLog.length() == 0) {
                return false;
            }
            SourceControlManager scm = SourceControlManager.getInstance();
            File f = new File(sLog);
            if(!f.isDirectory()){
            	f = new File(f.getParent());
            }
            if (scm.isDirInView(f.getAbsolutePath()) == false) {
                return false;
            }
        }
        catch(ClearCaseException cce)
        {
            return false;
        }
        return true;
    }
}

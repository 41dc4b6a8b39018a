package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.console.IConsoleAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.IExecutionAdapter2;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ConsoleAdapterException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskAbortException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.common.EclipseTestType;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CommandLineException;
import com.ibm.rational.clearquest.testmanagement.services.exception.ExceptionMessageMaker;
import com.ibm.rational.clearquest.testmanagement.services.execution.ExecutionServiceJob;
import com.ibm.rational.clearquest.testmanagement.services.uri.URI;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeValue;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;

/** <p>ConfiguredTestCase is the representation of a Test Case Execution Record (plus the Test Script and Configuration to go with it). 
 */
public class ConfiguredTestCase implements ICQExecutable {
	private static String pluginID = ServicesPlugin.getDefault().getBundle().getSymbolicName();
	private int m_nCMStatus = CM_STATUS_UKNOWN;
	
	/** Used for logging */
	private Log log = new Log ("C:\\cqtm.txt");

	// Set when no workbench page is available, i.e. when run from the command line.
	private boolean m_commandLineMode = false;
	private String m_sWarningDescription = "";
	private String m_sSeverity = NONE;  // see the warning constants below.

	private static String WARNING = "warn";
	private static String FATAL = "fail";
	private static String NONE = "none";
	public static final String SCRIPT_OPTIONS = "ScriptOptions";
	IWorkspaceUI m_workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();

	CQProject m_project;

	protected String m_sAssetRegisty;
	protected String m_configurationValues;
	protected String m_sConfigurationName;

	// Flag to indicate whether this test case is in a
	// test suite. If so, we can have only one progress
	// monitor beginTask() called.
	boolean m_bContainedBySuite = false;
	
	//identifies this CTCR
	Artifact m_artifact;

	// Current execution adapter
	private IExecutionAdapter m_executionAdapter;

	// Current task
	private ITask m_currentTask;

	// Machine on which this Configured Test Case 
	// is running
	private String m_sMachine;

	TestLog m_log;

	protected String m_sTestScriptPath;
	protected String m_sDeployFilePath;
	protected String m_sLogLocation;
	protected String m_sScriptLocation;
	URI m_scriptURI;
	URI m_deployURI;

	protected String m_sTestType;
	protected String m_sID;
	protected String m_sHeadline;
	protected String m_sAuthentication;
	protected String m_sBuild;
	protected String m_sIteration="";
	protected String m_sOption;
    
	protected String m_sBuildRecord;

	//for executing parallel test cases
	protected int m_nTotal;
	protected int m_nCurrent;
	

	/** <p>Construct and initialize given the provider Artifact and an iteration name.
	 * @param artifact to construct from
	 * @param sIteration the iteration name to resolve by
	 * @param sName the build name
	 * @param build
	 * @param authString 
	 * @throws CQServiceException
	 * @throws ProviderException
	 */
	public ConfiguredTestCase(Artifact artifact, String sIteration, String sName, BuildRecord build, String authString) throws CQServiceException, ProviderException {
		m_sIteration = sIteration;
		if (build != null) {
			m_sBuildRecord = build.getID();
		}
		m_sBuild = sName;

		m_sAuthentication = authString;

		m_artifact = artifact;
		
		Attribute attrib = m_artifact.getAttribute("id");
		m_sID = attrib.getValue().toString();
		m_sAssetRegisty = CQBridge.getAssetRegistryArtifact(m_artifact).getAttribute("name").getValue().toString();

		attrib = m_artifact.getAttribute("headline");
		m_sHeadline = attrib.getValue().toString();

		attrib = m_artifact.getAttribute("testtype");
		m_sTestType = attrib.getValue().toString();

		attrib = m_artifact.getAttribute("configuration");
		m_sConfigurationName = attrib.getValue().toString();

		// This repeats the configuration lookup just above and yields the same value.
		attrib = m_artifact.getAttribute("configuration");
		m_sConfigurationName = attrib.getValue().toString();

		Artifact configArtifact = CQBridge.getReferencedArtifact(m_artifact, "configuration");
		Attribute configAttribute = configArtifact.getAttribute("variables");
		m_configurationValues = configAttribute.getValue().toString();

		Artifact xFileArtifact = CQBridge.getReferencedArtifact(m_artifact, "script");
		ExternalFile xFile = new ExternalFile(xFileArtifact);
		String sScript = xFile.getFilePath();
	    m_scriptURI = new URI( sScript , xFile.getCCOid(), true );
	    
		m_project = CQProjectManager.getInstance().getProjectFromName(authString, m_sAssetRegisty);
		// The iteration must exist in the project named by the asset registry. Otherwise a
		// CommandLineException names both.
		Iteration iteration = m_project.getIterationManager().findByName(sIteration);
		if (iteration == null) {
        	throw new CommandLineException(Message.fmt(Messages.getString("ConfiguredTestCase.iterationnoexist"), sIteration, m_sAssetRegisty));
        }
		// Script paths are resolved with FILE_TYPE_SCRIPT, the same value resolveByIteration uses
		// for script and deploy files.
		Path scriptPath = m_scriptURI.toPath(m_project, iteration, IConsoleAdapter.FILE_TYPE_SCRIPT, m_sTestType);
	    if (scriptPath != null ) {
	    	m_sTestScriptPath = scriptPath.toString();
	    }	
	}
	
	/**
	 * @param p_ctc the configured test case to copy
	 */
	private ConfiguredTestCase(ConfiguredTestCase p_ctc) {

		this.m_project = p_ctc.m_project;
		this.m_sAssetRegisty = p_ctc.m_sAssetRegisty;
		this.m_configurationValues = p_ctc.m_configurationValues;
		this.m_sConfigurationName = p_ctc.m_sConfigurationName;
		this.m_bContainedBySuite = p_ctc.m_bContainedBySuite;
		this.m_artifact = p_ctc.m_artifact;
		this.m_executionAdapter = p_ctc.m_executionAdapter;
		this.m_currentTask = p_ctc.m_currentTask;
		this.m_log = p_ctc.m_log;
		this.m_sTestScriptPath = p_ctc.m_sTestScriptPath;
		this.m_sDeployFilePath = p_ctc.m_sDeployFilePath;
		this.m_sLogLocation = p_ctc.m_sLogLocation;
		this.m_sScriptLocation = p_ctc.m_sScriptLocation;
		this.m_scriptURI = p_ctc.m_scriptURI;
		this.m_deployURI = p_ctc.m_deployURI;
		this.m_sTestType = p_ctc.m_sTestType;
		this.m_sID = p_ctc.m_sID;
		this.m_sHeadline = p_ctc.m_sHeadline;
		this.m_sAuthentication = p_ctc.m_sAuthentication;
		this.m_sBuild = p_ctc.m_sBuild;
		this.m_sIteration = p_ctc.m_sIteration;
		this.m_sOption = p_ctc.m_sOption;
		this.m_sBuildRecord = p_ctc.m_sBuildRecord;
		this.m_nTotal = p_ctc.m_nTotal;
		this.m_nCurrent = p_ctc.m_nCurrent;
	}

	/** Constructs and initializes.
	 * <p>Note that this constructor does not fill in the artifact.
	 * @param sId
	 * @param sHeadline
	 * @param sTestType
	 * @param sAuthentication
	 * @param script
	 * @param deploy
	 * @param sConfigurationName
	 * @param sConfigurationValues
	 * @param sOptions
	 * @param project
	 * @param assetName
	 */
	public ConfiguredTestCase(
			String sId,
			String sHeadline,
			String sTestType,
			String sAuthentication,
			URI script,
			URI deploy,
			String sConfigurationName,
			String sConfigurationValues,
			String sOptions,
			CQProject project,
			String assetName ) {

		this.m_scriptURI = script;
		this.m_deployURI = deploy;
		this.m_project = project;
		this.m_sAuthentication = sAuthentication;
		this.m_sHeadline = sHeadline;
		this.m_sTestType = sTestType;
		this.m_sID = sId;
		this.m_configurationValues = sConfigurationValues;
		this.m_sConfigurationName = sConfigurationName;
		this.m_sAssetRegisty = assetName;
		this.m_sOption = sOptions;
	}
	
	/**
	 * Constructs and initializes a Configured Test Case from database values,
	 * including the artifact it was read from.
	 * @param sId
	 * @param sHeadline
	 * @param sTestType
	 * @param sAuthentication
	 * @param script
	 * @param deploy
	 * @param sConfigurationName
	 * @param sConfigurationValues
	 * @param sOptions
	 * @param project
	 * @param assetName
	 * @param artifact
	 */
	public ConfiguredTestCase(
			String sId,
			String sHeadline,
			String sTestType,
			String sAuthentication,
			URI script,
			URI deploy,
			String sConfigurationName,
			String sConfigurationValues,
			String sOptions,
			CQProject project,
			String assetName,
			Artifact artifact ) {
		
		m_artifact = artifact;
		m_scriptURI = script;
		m_deployURI = deploy;
		m_project = project;
		m_sAuthentication = sAuthentication;
		m_sHeadline = sHeadline;
		m_sTestType = sTestType;
		m_sID = sId;
		m_configurationValues = sConfigurationValues;
		m_sConfigurationName = sConfigurationName;
		m_sAssetRegisty = assetName;
		m_sOption = sOptions;
	}

	/** Constructs and initializes a configured test case given
	 * all its values as strings, with an already resolved test script path.
	 * @param sId
	 * @param sHeadline
	 * @param sTestType
	 * @param sAuth
	 * @param sBuild
	 * @param sBuildRecord
	 * @param sIteration
	 * @param sTestScript
	 * @param sConfigurationName
	 * @param sConfigurationValues
	 * @param scriptURI 
	 * @param sAssetRegistry
	 * @param sWarning 
	 * @param sSeverity 
	 */
	public ConfiguredTestCase(
			String sId,
			String sHeadline,
			String sTestType,
			String sAuth,
			String sBuild,
			String sBuildRecord,
			String sIteration,
			String sTestScript,
			String sConfigurationName,
			String sConfigurationValues,
			URI scriptURI,
			String sAssetRegistry, 
			String sWarning, 
			String sSeverity ) {
		m_scriptURI = scriptURI;
		m_sIteration = sIteration;
		m_sAuthentication = sAuth;
		m_sHeadline = sHeadline;
		m_sTestType = sTestType;
		m_sID = sId;
		m_configurationValues = sConfigurationValues;
		m_sConfigurationName = sConfigurationName;
		m_sAssetRegisty = sAssetRegistry;
		m_sTestScriptPath=sTestScript;
		m_sBuild = sBuild;

		m_sBuildRecord = sBuildRecord;
	}

	/** <p>Get the log for this ctcer item. 
	 * @return the log
	 */
	public TestLog getLog() {
		return m_log;
	}

	/**
	 * @return the severity
	 */
	public String getSeverity() {
		return m_sSeverity;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return this.m_sWarningDescription;
	}

	public Artifact getArtifact() {
		return m_artifact;
	}

	/** <p>Constructs and initializes.
	 * Note that this is one of the few constructors who will actually populate the artifact.
	 * @param artifact
	 * @param project
	 * @param iteration
	 * @param sBuild
	 * @param build
	 */
	public ConfiguredTestCase(Artifact artifact, CQProject project, Iteration iteration, String sBuild, BuildRecord build) {

		try {
			m_artifact = artifact;
			m_project = project;
			
			ProviderLocation providerLocation = artifact.getProviderLocation();
			m_sAuthentication = providerLocation.getName();
			if (iteration != null) {
				m_sIteration =  iteration.getName();
			}

			String sProject = m_project.getName();
			// m_sIteration becomes "<project> <iteration>". With a null iteration the old value is
			// kept, so a field still null here gives "<project> null".
			m_sIteration = new StringBuilder(String.valueOf(sProject)).append(" ").append(m_sIteration).toString();

			Attribute attrib = m_artifact.getAttribute("id");
			m_sID = attrib.getValue().toString();

			m_sAssetRegisty = CQBridge.getAssetRegistryArtifact(m_artifact).getAttribute("name").getValue().toString();

			attrib = m_artifact.getAttribute("headline");
			m_sHeadline = attrib.getValue().toString();

			attrib = m_artifact.getAttribute("testtype");
			m_sTestType = attrib.getValue().toString();

			attrib = m_artifact.getAttribute("configuration");
			m_sConfigurationName = attrib.getValue().toString();

			Artifact configArtifact = CQBridge.getReferencedArtifact(artifact, "configuration");
			Attribute configAttribute = configArtifact.getAttribute("variables");
			m_configurationValues = configAttribute.getValue().toString();

			Artifact xFileArtifact = CQBridge.getReferencedArtifact(m_artifact, "script");
			ExternalFile xFile = new ExternalFile(xFileArtifact);
			String sScript = xFile.getFilePath();
		    m_scriptURI = new URI( sScript , xFile.getCCOid(), true );
					
			//Resolve the script location.
			Path scriptPath = m_scriptURI.toPath(m_project, iteration, IConsoleAdapter.FILE_TYPE_SCRIPT, m_sTestType);
			// toPath() may return null. In that case m_sTestScriptPath stays null, and
			// getScriptFile() reports it as "".
			if (scriptPath != null) {
		    	m_sTestScriptPath = scriptPath.toString();
		    }

			m_sBuild = sBuild;
			if (build != null) {
			m_sBuildRecord = build.getID();
			}
			
		} catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		} catch (CQServiceException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}
	}


	/** Sets the configured test case up as having been launched from a test suite.
	 */
	public synchronized void setContainedBySuite() {
		m_bContainedBySuite = true;
	}
	
	/** <p>Add the results to the log view.
	 */
	public synchronized void addResultToLogView() {
		//add this to the manager
		m_log.addToManager();
	}

	/** <p>Get the log for this ctcer item.
	 * @return the log
	 */
	public synchronized TestLog getTestLog() {
		return m_log;
	}

	/**
	 * @param artifact
	 * @param project
	 * @return true if this ctcr has valid content, false otherwise
	 */
	public synchronized boolean isValid(Artifact artifact, CQProject project) {

		// Valid only when the artifact's asset registry name equals the given project's name. Any
		// missing link or provider error gives false.
		try{
			
			if(artifact==null||project==null){
				return false;
			}
			
			Artifact aproject = CQBridge.getAssetRegistryArtifact(artifact);
			if(aproject==null){
				return false;
			}
			
			Attribute attribute = aproject.getAttribute("name");
			if(attribute==null){
				return false;
			}
			
			AttributeValue value = attribute.getValue();
			if(value==null){
				return false;
			}
			
			String sAttributeProject = value.toString();
			String sRealProject = project.getName();
			if(sAttributeProject==null||sRealProject==null){
				return false;	
			}

			if(!sAttributeProject.equals(sRealProject)){
				return false;
			}
		}catch (ProviderException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			return false;
		} catch (CQServiceException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			return false;
		}
		
		return true;
	}

	/** <p>Open the script in the workspace.
	 * @param openMap Map of the files already open.
	 * @return true if the file was opened, false otherwise
	 */
	public synchronized boolean openInWorkspace(HashMap openMap) {
		try {
			// Cases without a script count as opened, because scripts are optional.
			if (m_scriptURI == null) {
				//return silently, scripts are optional
				return true;
			}

			String sFileLocation = m_scriptURI.getFileLocationName();
			FileLocation fileLocation = m_project.findByName( sFileLocation );
			if(fileLocation==null) {
				m_sSeverity = FATAL;
			    m_sWarningDescription = Messages.getString("ConfiguredTestCase.does.not.exist.test.script");
			    return false;
			}
			IWorkspaceUI workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();

			//If we have already opened this file, don't do it again
			if(openMap.get(fileLocation.getKey())!=null){
				return true;
			}else if(workspaceui==null){
				return true;				
			}else{
				openMap.put(fileLocation.getKey(), fileLocation.getKey());
				return workspaceui.openInWorkspace(fileLocation);
			}
		}catch (CQServiceException e) {
			m_sSeverity = FATAL;
			m_sWarningDescription = ExceptionMessageMaker.makeMessageLogError(e);
			return false;
		}

	}

	/** Resolves locations by iteration
	 * @param it 
	 */
	public synchronized void resolveByIteration(Iteration it) {
		// A failure at any step leaves the later locations unresolved and records FATAL.
		// runInternal then skips validation and cancels the run.
		try {
			m_sTestScriptPath = getLocationResolvedByIteration(it, m_scriptURI, 2);
			m_sDeployFilePath = getLocationResolvedByIteration(it, m_deployURI, 2);
			m_sLogLocation = getLogLocation(it);
			m_sScriptLocation = getScriptLocation(it);
			
			String projName = m_project.getName();
			if (it != null){
				m_sIteration = new StringBuilder(String.valueOf(projName)).append(" ").append(it.getName()).toString();
			}else{
				 m_sIteration = projName;
			}
		} catch (CQServiceException e) {
			m_sSeverity = FATAL;
			m_sWarningDescription = ExceptionMessageMaker.makeMessageLogError(e);
		}
	}

	/**
	 * @param sBuild
	 */
	public synchronized void addBuild( String sBuild ) {
		m_sBuild = sBuild;
	}

	/**
	 * @return the buildrecord
	 */
	public synchronized String getBuildRecord() {
		return m_sBuildRecord;
	}

	/** <p>Resolve the locations using the iteration with the given name.
	 * @param iterationName 
	 */
	public synchronized void resolveByIteration(String iterationName) {
			// An unknown name gives a null iteration, which is passed on unchanged.
			Iteration it = m_project.getIterationManager().findByName(iterationName);
			resolveByIteration(it);
	}

	/**<p>Get a location resolved by the iteration.
	 * @param it
	 * @param uri
	 * @param nType
	 * @return the location
	 * @throws CQServiceException
	 */
	private synchronized String getLocationResolvedByIteration(Iteration it, URI uri, int nType) throws CQServiceException{
		Path resolved = null;
		String sPath = null;
		if (uri != null) {
			// A null result from uri.toPath is reported as a CQServiceException.
			resolved = uri.toPath(getProject(), it, nType, m_sTestType);
			if (resolved == null) {
				throw new CQServiceException(Messages.getString("ConfiguredTestCase.doesnt.exist.script"));
			}
			sPath = resolved.toString();
		}
		return sPath;
	}

	/**<p>Get a fully resolved log location for the iteration.
	 * @param it the iteration to resolve with
	 * @return the log location
	 * @throws CQServiceException for model errors
	 */
	private synchronized String getLogLocation(Iteration it) throws CQServiceException{
		if (m_scriptURI == null) {
			return null;
		}
		String sFileLocation = m_scriptURI.getFileLocationName();
		//get the FileLocation represented by this URI
	    FileLocation fileLocation = m_project.findByName( sFileLocation );
	    if (fileLocation == null) {
	    	throw new CQServiceException(Messages.getString("ConfiguredTestCase.doesnt.exist.script"));
	    }
	    // Log locations are resolved with FILE_TYPE_LOG, and script locations with FILE_TYPE_SCRIPT
	    // in getScriptLocation.
	    return fileLocation.resolve(it, IConsoleAdapter.FILE_TYPE_LOG);	    
	  }

	/**<p>Get the project that this TCER came from.
	 * @return the project
	 */
	public synchronized CQProject getProject() {
		return m_project;
	}

	/**
	 * Validate the integrity of any configuration specific data. 
	 * 
	 * @return true if this seems valid to run and false if this can't run
	 */
	private synchronized boolean validateIntegrity() {
		
		// There is no Display in command-line mode, so all integrity checks are skipped and the
		// run goes ahead.
		if (m_commandLineMode) {
			return true;			
		}
		
		//we do different things for the cl and ui
		//	if cl, we let everything go 
		
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					if (m_artifact != null) {
						Artifact assetRegArtifact = CQBridge.getAssetRegistryArtifact(m_artifact);
						CQProject p = new CQProject(assetRegArtifact, false);
						if (!p.getName().equals(m_project.getName()) ) {
							m_sWarningDescription  = "This Configured Test Case was not in the primary Asset Registry: {0}. It was in the Asset Registry, {1}.";
							m_sWarningDescription = Message.fmt(m_sWarningDescription, m_project.getName(), p.getName() );
							m_sSeverity = FATAL;
						}
					}					
					if (m_scriptURI == null) {
						m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.no.script.associated"),getID());
						m_sSeverity = FATAL;
					}
					if (m_sTestType == null || m_sTestType.length() == 0) {
						m_sWarningDescription = Messages.getString("ConfiguredTestCase.test.not.executed");
						m_sSeverity = FATAL;
					}
				} catch(Exception e) {
					String s = ExceptionMessageMaker.makeMessageLogError(e);
					m_sWarningDescription = s + " " + Messages.getString("ConfiguredTestCase.test.not.executed");
					m_sSeverity = FATAL;
				}
			}
		});
		// This is a reference comparison. It works because m_sSeverity is only ever assigned the
		// WARNING, FATAL or NONE constants, never an equal copy of them.
		if (m_sSeverity == FATAL) {
			return false;
		}
		if (m_executionAdapter != null && m_executionAdapter.isExecutable()) {

			File f = new File(m_sTestScriptPath);
			if (!f.exists()) {
				m_sSeverity = FATAL;
				m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.does.not.exist"),f.getPath());
				return false;
			}
			boolean bWriteable = true;

			// probe the log location for write access
			try {
				// This probes write access by creating and deleting a temporary file in the log
				// directory. Any IOException, including a missing directory, counts as not
				// writable.
				File temp = File.createTempFile("write", "wri", new File(m_sLogLocation));
				temp.delete();
			} catch (IOException e1) {
				bWriteable = false;
			}

			if (!bWriteable) {
				m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.location.not.writable"), m_sLogLocation);
				m_sSeverity = FATAL;
				return false;
			}

			// A script that fails to compile only sets WARNING and still returns true. The warning
			// is then reported later in runInternal when no logs were produced.
			if (!RCPUtil.isRCP() && !m_workspaceui.doesCompile(f.getPath())) {
				m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.no.compile"),f.getPath());
				m_sSeverity = WARNING;
				return true;
			}
			return true;

		} else {
			m_sWarningDescription = Messages.getString("ConfiguredTestCase.script.not.executable") + " " + Messages.getString("ConfiguredTestCase.test.not.executed");
			m_sSeverity = FATAL;
			return false;

		}
	}

	/** <p>Get equality based on ID and nothing else
	 * @param o object to compare to
	 * @return true if the objects represent the same resource
	 */
	@Override
	public synchronized boolean equals( Object o ) {
		// Equality uses only the ID. Two cases with null IDs are never equal. hashCode() throws on
		// a null ID.
		if (o instanceof ConfiguredTestCase) {
			ConfiguredTestCase ctc = (ConfiguredTestCase)o;
			if (ctc.m_sID != null && m_sID != null && ctc.m_sID.equals(m_sID)) {
				return true;
			}
		}
		return false;
	}

	/** <p>Get whether any of the materials are under Config Management
	 * @return true if under CM, false otherwise
	 * @throws CQServiceException for getting CM exceptions, model errors
	 */
	public synchronized boolean areAnyUnderCM() throws CQServiceException {

		// The CM status is cached on the first call. A missing script or location returns false
		// without caching, so those cases are checked again each time. A CQServiceException from
		// isUnderCM is reported and cached as NOT_IN_CM.
		if( m_nCMStatus == CM_STATUS_UKNOWN ) {
			boolean ret = false;
			if (m_scriptURI == null) {
				return false;
			}
			String sLocation = m_scriptURI.getFileLocationName();
		    FileLocation location = m_project.findByName( sLocation);
		    if (location == null) {
		    	return false;
		    }

			try {
				ret = location.isUnderCM(IConsoleAdapter.FILE_TYPE_SCRIPT);
			} catch (CQServiceException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			}

			if( ret )
				m_nCMStatus = IN_CM;
			else
				m_nCMStatus = NOT_IN_CM;
		}

		if( m_nCMStatus == NOT_IN_CM ) {
			return false;
		}
		else {
			return true;
		}
	}

	/**<p>Compute the opposite of areAnyUnderCM, or (!areAnyUnderCM()).
	 * @return true if all the artifacts are outside CM
	 * @throws CQServiceException for model problems
	 */
	public synchronized boolean areAllOutsideCM() throws CQServiceException {
		return !areAnyUnderCM();
	}

	/** <p>Run this test case.
	 * 
	 * @param job 
	 * @param monitor 
	 * @param sMachine 
	 * @param iteration 
	 * @param nCurrent 
	 * @param nTotal 
	 * @return the result of the run
	 */
	public synchronized IStatus run(final ExecutionServiceJob job, IProgressMonitor monitor, String sMachine, Iteration iteration, int nCurrent, int nTotal) {
		return runInternal(job, monitor, sMachine, iteration, nCurrent, nTotal);
	}

	/** <p>Run this test case.
	 * @param job 
	 * @param monitor 
	 * @param sMachine 
	 * @param iteration 
	 * @return the result of the run
	 */
	public synchronized IStatus run(final ExecutionServiceJob job, IProgressMonitor monitor, String sMachine, Iteration iteration) {
		return runInternal(job, monitor, sMachine, iteration, 1, 1);
	}

	// Check if the test run has actually created any log files
	/**
	 * @param logFilePaths
	 * @return true if the logs exist
	 */
	private boolean logsCreated(String[] logFilePaths){
		// Only the first path is checked. Any non-empty first entry counts as logs created.
		if(logFilePaths==null||logFilePaths.length==0||logFilePaths[0]==null||logFilePaths[0].length()==0){
			return false;
		}
		return true;
	}

	/**
	 * @return a flag that indicates if some pre-run checks have generated warnings
	 * which need to be posted.
	 */
	private boolean anyPendingWarningErrors(){
		if(m_sSeverity.equals(WARNING) && m_sWarningDescription!=null &&
			m_sWarningDescription.length()>0){
			return true;
		}
		return false;
	}

	/**
	 * @return a flag that indicates if some pre-run checks have generated messages
	 * which need to be posted.
	 */
	private boolean anyPendingErrors(){
		if(m_sWarningDescription!=null && m_sWarningDescription.length()>0){
			return true;
		}
		return false;
	}

	/**
	 * @return true if a fatal problem was recorded without a message
	 */
	private boolean anyPendingFatalErrorsWithNoText(){
		if(m_sSeverity.equals(FATAL)&&(m_sWarningDescription==null||m_sWarningDescription.length()==0)){
			return true;
		}
		return false;
	}
	
	/** <p>Run the test script. Problems found are recorded in the test log
	 * and reported through the returned status.
	 * @param job
	 * @param monitor
	 * @param sMachine
	 * @param iteration
	 * @param nCurrent
	 * @param nTotal
	 * @return status the status of the job
	 */
	private synchronized IStatus runInternal(final ExecutionServiceJob job, IProgressMonitor monitor, String sMachine, Iteration iteration, int nCurrent, int nTotal) {
		log.write ("runInternal");
		//we need an active page in order to handle critical ui stuff
		IWorkbenchPage page = null;
		try{
			// getActivePage() throws when there is no workbench. Command-line mode is detected
			// only that way, and once set the flag stays true for this instance.
			page = ServicesPlugin.getActivePage();
		}catch(Exception e){
			//any time this thing is being called by the command line, this call will fail
			m_commandLineMode = true;
		}
		
		List editorList = null;

		if(monitor==null){
			monitor = new NullProgressMonitor();
		}

		// Any failure leaves m_executionAdapter as it was (null on a fresh instance).
		// validateIntegrity() then reports the script as not executable.
		try {
			m_executionAdapter =  EclipseTestType.getExecutionAdapter(m_sTestType);
		}catch (Exception e) {
		}
		log.write("execution adapter");
		
		//validate the data
		//Don't validate again if a problem was already recorded before, ie, in the
		//pre-run stage.
		boolean bValid = false;
		// A message already recorded, for example by openInWorkspace() or resolveByIteration(),
		// skips validation. bValid then stays false and the run is cancelled with that earlier
		// message.
		if(!anyPendingErrors()){
			bValid = validateIntegrity();
		}

		//If there is some problem, but no message yet, give a general message
		if(anyPendingFatalErrorsWithNoText()){
			m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.failed"),"");
		}

		//short circuit execution
		if(!bValid){
			// Every early exit sets m_log before returning, so getLog()/getTestLog() hold a
			// TestLog that carries the reason instead of the previous run's log.
			m_log = new TestLog(this, m_sWarningDescription );
			return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
		}
		
		// Inside a suite the suite owns the single beginTask() call, so a contained test case only
		// reports subtasks.
		if (!m_bContainedBySuite )
			monitor.beginTask( Messages.getString("ConfiguredTestCase.task.execute.ctc") + m_sID + " (" + m_sHeadline + " - " + sMachine + ")", 1 );
		log.write("have adapter");
		// Call createTask() to prepare a specific task
		// for execution
		try {
			// IExecutionAdapter2 also receives the iteration key and build record. iteration must
			// be non-null on this path.
			if (m_executionAdapter instanceof IExecutionAdapter2){
				
				IExecutionAdapter2 adapter = (IExecutionAdapter2)m_executionAdapter;
				m_currentTask = adapter.createTask(m_sTestScriptPath, m_sID, iteration.getKey(), getBuildRecord() , m_sDeployFilePath, m_sScriptLocation, m_sLogLocation);
			}
			else {
				m_currentTask = m_executionAdapter.createTask(m_sTestScriptPath, m_sID, m_sDeployFilePath, m_sScriptLocation, m_sLogLocation);
			}
			log.write("created task");
			// A null task means the adapter chose not to run. The method returns CANCEL without
			// setting m_log.
			if (m_currentTask == null){
				//return silently
				return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
			}
			m_sMachine = sMachine;
			m_currentTask.setMachineName( sMachine );
		}
		catch( Throwable t ) {
			//any problem at this point is fatal.
			m_sWarningDescription = ExceptionMessageMaker.makeMessageLogError(Messages.getString("ConfiguredTestCase.test.not.executed"),t);
			m_log = new TestLog(this, m_sWarningDescription );
			return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
		}

		// Add a monitor thread to stop the current task if
		// the user has clicked on cancel in the progress monitor
		MonitorThread monitorThread = new MonitorThread( m_currentTask, monitor );
		log.write("create monitor thread");
		try {

			if ( m_bContainedBySuite )									//if this is running under a test suite
				monitor.subTask( Messages.getString("ConfiguredTestCase.task.script.prepare.run") + m_sTestScriptPath + " (" + nCurrent + Messages.getString("ConfiguredTestCase.of") + nTotal + ")" );
			else
				monitor.subTask( Messages.getString("ConfiguredTestCase.task.script.prepare.run") + m_sTestScriptPath );
			// options are either "name%value%name%value..." pairs or a single script option string
			if (m_sOption!=null&&m_sOption.length()>=3){
                   // Two accepted option forms: "name%value%name%value..." is set pair by pair,
                   // and any other string of at least 3 characters goes in whole under
                   // SCRIPT_OPTIONS. Strings shorter than 3 characters are ignored.
                   if(m_sOption.contains("%")){
                    if(m_sOption.indexOf("%%") != -1){ 
                    	// An empty value shows up as "%%". Padding it to "% %" keeps the empty
                    	// field in split(), so names and values stay paired. For example, "a%%b%2"
                    	// becomes "a% %b%2" and yields a=" ", b="2".
                    	m_sOption=m_sOption.replaceAll("%%", "% %");
                    	}
                    String[] valuePair=m_sOption.split("%", -1);
                        for(int j=0; j+1<valuePair.length;j++)
                            {
                            // The loop advances j twice per pass: valuePair[j++] is the name and
                            // valuePair[j] the value. An unpaired last field is ignored.
                            m_currentTask.setOption(valuePair[j++],valuePair[j]);
                            }
                       }
                   else
                      {
                    	 m_currentTask.setOption(SCRIPT_OPTIONS, m_sOption);
                      }   	   
		}
            if ( monitor.isCanceled() ) {
				m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.canceled"),null);
				m_log = new TestLog(this, m_sWarningDescription );
				return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
			}

            
			if ( m_bContainedBySuite )									//if this is running under a test suite
				monitor.subTask(Messages.getString("ConfiguredTestCase.executing") + " (" + nCurrent + Messages.getString("ConfiguredTestCase.of") + nTotal +")" + " : " + m_sTestScriptPath);
			else
				monitor.subTask(Messages.getString("ConfiguredTestCase.executing") + ": " + m_sTestScriptPath);

			// Run MonitorThread
			monitorThread.start();

			log.write("task execute");
			// remember the editors open before an RPT suite run
			if(m_sTestType.equals("RPT")&& m_bContainedBySuite ){
				if(page!=null){ 
					editorList = getOpenEditorsPreRun(page);
				}
			}
			m_currentTask.taskExecute();
			log.write("task execute done");

		}catch (Exception e){

			String s = ExceptionMessageMaker.makeMessageLogError(e);
			m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.failed"), s);
			m_log = new TestLog(this, m_sWarningDescription );
			return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
		}finally{
			//for RPT suites, close the editors opened during the run
			if(m_sTestType.equals("RPT")&& m_bContainedBySuite && editorList != null ){
				closeOpenedEditors(page, editorList);

			}
			// Stop the monitor thread
			monitorThread.stopMonitor();
		}
		if ( monitor.isCanceled()  ) {
			m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.canceled"),null);
			m_log = new TestLog(this, m_sWarningDescription );
			return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"), null);
		}

		// query the log files and dates.
		String[] logFilePaths = new String[0];
		Date[] logDates=new Date[0];
		// Logs are read only from a completed task. Otherwise the empty arrays make logsCreated()
		// fail and the run ends as cancelled.
		if(m_currentTask.isComplete()){
			logFilePaths = m_currentTask.getTestLog();
			logDates=m_currentTask.getFileDate();		
		}

		// The task is closed after its logs are read. A failure to close still discards the run's
		// logs and returns CANCEL.
		try {
			m_currentTask.taskClose();
		} catch (Exception e) {
			String s = ExceptionMessageMaker.makeMessageLogError(e);
			m_sWarningDescription = Message.fmt(Messages.getString("ConfiguredTestCase.failed"), s);
			m_log = new TestLog(this, m_sWarningDescription );
			return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
		}

		if ( !logsCreated(logFilePaths) ) {
			// A pending compile warning is kept as the explanation for why no logs exist, rather
			// than being replaced by the generic message.
			if(!anyPendingWarningErrors()){
				m_sWarningDescription = Messages.getString("ConfiguredTestCase.no.log.file.created") + " " + Messages.getString("ConfiguredTestCase.test.not.executed");
			}
			m_log = new TestLog(this, m_sWarningDescription );
			return new Status(IStatus.CANCEL, pluginID, IStatus.CANCEL, Messages.getString("ConfiguredTestCase.canceled"),null);
		}

		monitor.subTask( Messages.getString("ConfiguredTestCase.task.script.complete") );

		// Create TestLog
		m_log = new TestLog(this, logFilePaths,logDates );

		return Status.OK_STATUS;
	}

	/** <p>Return the fully resolved log location for this ctcer.
	 * @return the log location
	 */
	public synchronized String getLogLocation() {
		return m_sLogLocation;
	}
	
	/** <p>Return the fully resolved script file location
	 * @return the full path
	 */
	public synchronized String getScriptFile() {
		// This never returns null, so the null checks in openScript and canOpenScript never fire.
		// An unresolved script passes "" on.
		return m_sTestScriptPath == null ? "" : m_sTestScriptPath;
	}
	
	/** <p>Return the fully resolved deploy file location
	 * @return the full path
	 */
	public synchronized String getDeployFile() {
		return m_sDeployFilePath;
	}

	/** <p>Is this a test suite? The test suite version will override.
	 * @return true if this is a test suite, false otherwise
	 */
	public synchronized boolean isTestSuite() {
		return false;
	}

	/** <p>Get the configuration values.
	 * @return the configuration values
	 */
	public synchronized String getConfigurationValues() {
		return( m_configurationValues );
	}

	/** <p>Get the configuration name.
	 * @return the name of the configuration
	 */
	public synchronized String getTestConfigurationName() {
		return( m_sConfigurationName );
	}

	/** <p>Get the ID.
	 * @return the ID
	 */
	public synchronized String getID() {
		return( m_sID );
	}

	/** <p>Get the test type.
	 * @return the test type
	 */
	public synchronized String getTestType() {
		return( m_sTestType );
	}

	/** <p>Get the name of the database used for authentication
	 * @return the databasename
	 */
	public synchronized String getAuthentication() {
		return( m_sAuthentication );
	}

	/** <p>Get the build that contains the TCER.
	 * @return the build name
	 */
	public synchronized String getBuild() {
		return( m_sBuild );
	}

	/**<p> Get the headline that describes this thing.
	 * @return the headline
	 */
	public synchronized String getHeadLine() {
		return( m_sHeadline );
	}

	/** <p>Get the machine on which this Configured Test Case is running.
	 * @return the machine
	 */
	public synchronized String getMachine() {
		return( m_sMachine );
	}

	/** <p>Get the iteration that this configured test case is running under.
	 * @return the name of the iteration
	 */
	public synchronized String getIteration() {
		return( m_sIteration );
	}


	/**<p> Get ScriptURI
	 * @return the uri
	 */
	public URI getScriptURI() {
		return m_scriptURI;
	}
	
	/**<p> Get asset registry name
	 * @return the asset registry
	 */
	public synchronized String getAssetRegistryName() {
		return m_sAssetRegisty;
	}


	/**<p> Open the script with the console adapter of its test type.
	 */
	public synchronized void openScript() {
		String path = getScriptFile();
		if (path == null) {
			return;
		}
		IConsoleAdapter consoleAdapter = EclipseTestType.getConsoleAdapter(m_sTestType);
		if (consoleAdapter != null) {
			try {
				consoleAdapter.openScript(path);
			}
			catch (ConsoleAdapterException e) {
				String s = ExceptionMessageMaker.makeMessageLogError(e);
				IEclipseUI ui = ServicesPlugin.getDefault().getEclipseUI();
				ui.displayError(s);
			}
		}
	}

	/**
	 * @param s
	 */
	public synchronized void addBuildRecord(String s) {
		m_sBuildRecord = s;
	}

	/**<p>Determine whether the script is openable.
	 * @return true if can open in a script explorer
	 */
	public synchronized boolean canOpenScript() {
		String path = getScriptFile();
		if (path == null) {
			return false;
		}
		if (m_sTestType == null || m_sTestType.length() == 0) {
			return false;
		}

		IConsoleAdapter consoleAdapter = EclipseTestType.getConsoleAdapter(m_sTestType);
		if (consoleAdapter != null){
			return consoleAdapter.isScriptOpenable();
		}

		return false;
	}

	/**
	 * <p>Class MonitorThread. This class allows to stop a run on 
	 * a remote machine if the users clicks on cancel.
	 *
	 */
	private class MonitorThread extends Thread {
		ITask m_task;
		IProgressMonitor m_monitor;
		boolean m_bStopMonitor = false;

		MonitorThread(  ITask task, IProgressMonitor monitor ) {
			m_task = task;
			m_monitor = monitor;
		}

		public void stopMonitor() {
			// This flag is set from the running thread and read by the monitor thread. It is not
			// volatile, so how soon the poll loop sees the change depends on the JVM.
			m_bStopMonitor = true;
		}

		@Override
		public void run() {
			// The loop ends either when stopMonitor() is called or when the monitor is cancelled.
			// Only in the cancelled case is the task aborted.
			while( !m_bStopMonitor && !m_monitor.isCanceled() ) {
				try {
					// wake up each 100 ms to check if the
					// monitor has been canceled
					sleep( 100 );
				}
				catch( InterruptedException e ) {}
			}
			// abort if monitor has been canceled
			if( !m_bStopMonitor ){
				try {
					m_task.taskAbort();
				}catch(TaskAbortException e) {}
			}
		}
	}

	/** Get the fully resolved script location for the iteration.
	 * @param it the iteration to resolve with
	 * @return the script location
	 * @throws CQServiceException 
	 * 
	 */
	private synchronized String getScriptLocation(Iteration it) throws CQServiceException{
		if (m_scriptURI == null) {
			return null;
		}
		String sFileLocation = m_scriptURI.getFileLocationName();
		//get the FileLocation represented by this URI
		FileLocation fileLocation = m_project.findByName( sFileLocation );
		if (fileLocation == null) {
			throw new RepositoryException(Messages.getString("ConfiguredTestCase.doesnt.exist.script"));
		}
		return fileLocation.resolve(it, IConsoleAdapter.FILE_TYPE_SCRIPT);
	}

	/**<p> Creates a copy of this object
	 * @see com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable#newInstance()
	 */
	public synchronized ICQExecutable newInstance() {
		return new ConfiguredTestCase(this);
	}
	
	/**<p> Will the progress dialog show up for this ctcr
	 * @return false for RMT tests, true otherwise
	 */
	public boolean shouldShowProgress(){
		// Throws if the test type is null.
		if(m_sTestType.equals("RMT")){
			return false;
		}
		return true;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return m_sID.hashCode();
	}

	
	/**
	 * Returns the first log path, or null when there are no paths or the first one is empty. On an
	 * exception it returns the value found so far.
	 */
	private String getLogPath(){
		String[] paths = new String[0];
		String sPath = null;
		try{
			paths = m_log.getFilePaths();
			if(paths.length>0){
				sPath = paths[0];
				if(sPath.length()==0){
					return null;
				}
			}
		}catch(Exception e){
			return sPath;
		}
		return sPath;
	}

	/**
	 * <p>Translate the verdict into a nls form or just return the same verdict if no mapping could be verified
	 * @param s
	 * @return the translated verdict
	 */
	public String getTranslatedVerdict(String s){
		String verdict = null;
		if(s.equalsIgnoreCase("error")){
			verdict = Messages.getString("ConfiguredTestCase.Error");
		}else if(s.equalsIgnoreCase("fail")){
			verdict = Messages.getString("ConfiguredTestCase.Failed");
		}else if(s.equalsIgnoreCase("inconclusive")){
			verdict = Messages.getString("ConfiguredTestCase.Inconclusive");
		}else if(s.equalsIgnoreCase("pass")){
			verdict = Messages.getString("ConfiguredTestCase.Pass");
		}else{
			verdict = s;
		}
		return verdict;
	}

	/**Build a multi-line string of result data.
	 * @return the result string
	 */
	public String buildResultString(){
		String sResult = "";
		sResult += "Iteration:" + getIteration() +"\n";
		sResult += "File:" + getScriptFile() + "\n";
		sResult += "ID:" + getID() + "\n";
		sResult += "Database:" + getAuthentication() + "\n";
		sResult += "Test Type:" + getTestType() + "\n";
		sResult += "Headline:" + getHeadLine() + "\n";
		sResult += Messages.getString("ConfiguredTestCase.Machine") + getMachine() + "\n";

		TestLog log = getTestLog();
		if(log != null){

			sResult += Messages.getString("ConfiguredTestCase.starttime") + log.getStartTimeForDisplay() +  "\n";
			sResult += Messages.getString("ConfiguredTestCase.EndTime") + log.getEndTimeForDisplay() +  "\n";

			String sWarn = log.getWarningDescription();
			// getWarningDescription() must not return null here.
			if(sWarn.length()>0){
				sResult += Messages.getString("problemdescription")   + sWarn +"\n";	
			}

			String sPath = getLogPath();
			if(sPath==null){
				// No newline follows here, so "Verdict:" continues on the same line.
				sResult += Messages.getString("ConfiguredTestCase.LogLocation") + Messages.getString("ConfiguredTestCase.NoLog");
			}else{
				sResult += "Log Location:" + sPath + "\n";
			}
			sResult += "Verdict:" + getTranslatedVerdict(m_log.getVerdict()) + "\n";
		}else{
			sResult += "Verdict:" + getTranslatedVerdict("error") + "\n";
		}
		return sResult;
	}

	/**
	 * @return the commit result message
	 */
	public String commandLineCommit(){
		String sResult = null;
		// Requires a run to have set m_log first. A non-zero reason code counts as a failed
		// commit.
		ActionResult result = m_log.commit(new NullProgressMonitor(), new HashMap());
		if(result.getReasonCode() !=ActionResult.SUCCESS){
			sResult = Messages.getString("ConfiguredTestCase.committedfalse");
			sResult += result.getMessage();
		}else{
			sResult = Messages.getString("ConfiguredTestCase.committed") + m_sID + "\n";
		}
		return sResult;
	}

	/**
	 * @param page
	 * @return the editors open before the run
	 */
	private List getOpenEditorsPreRun(IWorkbenchPage page){

		// before running the suite , get the list of open editors
		// after running the suite , close all the opened editors except those were previously opened 
		IEditorReference[] originalEditorReferences = page.getEditorReferences();

		// This is a fixed snapshot of the references open before the run. closeOpenedEditors
		// compares against it by contains().
		return Arrays.asList(originalEditorReferences);		

	}

	/**
	 * @param page
	 * @param editorsList
	 */
	private void closeOpenedEditors( final IWorkbenchPage page, final List editorsList){
		// This runs asynchronously on the UI thread, so editors may still be open when runInternal
		// returns. Editors are closed without saving.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IEditorReference[] ref = page.getEditorReferences();
				for(int j=0; j<ref.length; j++){
					IEditorReference editorReference =ref[j];
					if(!editorsList.contains(editorReference)){
						page.closeEditors(new IEditorReference[] { editorReference }, false );
					}
				}
			}
		});

	}
}

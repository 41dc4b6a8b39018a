/*
 * Runs a test suite or a single test case through the test execution harness and gives the caller
 * the log file it writes. The constructor stores the suite, deployment and log locations, then
 * works out the result folder and a timestamped result name. taskExecute finds the test, loads the
 * suite, and gets a deployment through getDeployment. It then fits the result name under the
 * path-length limit, launches, and blocks until the run ends. The executor field links taskExecute
 * to taskAbort and isComplete, and the options table carries caller settings such as ScriptOptions
 * into the run.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.executionadapter.junit;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.IExecutorProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.execution.ITestExecutionHarnessProxy;
import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.RCPUtil;
import com.ibm.rational.clearquest.testmanagement.hyadesproxyfactory.HyadesProxyFactory;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.execution.ITask;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Message;
import com.ibm.rational.clearquest.testmanagement.registeradapter.common.Path;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskAbortException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.TaskCloseException;
import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileEx;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IWorkspaceUI;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.facades.behavioral.impl.HyadesFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class HyadesBaseTask implements ITask
{
	/**
	 * Path of the test suite file; taskClose sets it back to null.
	 */
	protected String rootSuitePath;
    /**
     * Fragment naming a test case inside the suite; null means the suite's root object. Nothing
     * shown here sets it.
     */
    protected String uriFragment;
    /**
     * Explicit deployment file; getDeployment replaces it with a generated path for remote
     * machines.
     */
    protected String deploymentPath;
    /**
     * Executor of the current run; it stays null until launchTest returns one, and isComplete
     * treats null as finished.
     */
    protected IExecutorProxy executor;
    protected Hashtable options = new Hashtable();
    protected String projectLocation;
    protected String defaultDeploymentLocation;
    protected String testSuiteFileName;
    protected IWorkspaceUI m_workspaceui;
    
    /**
     * Result folder, always ending in a path separator so the result name can be appended
     * directly.
     */
    protected String executionResultLocation;
    protected String logAssetRootLocation;
    /**
     * Base name of the .execution result file; finalizeExecutionResultName prefixes it with the
     * machine name and may trim it.
     */
    protected String executionResultName;
	protected String port = "10002";
	public final static String LOCALHOST = "localhost";
    protected String machineName = LOCALHOST;
    protected static String  DEFAULT_SUITE_EXTENSION = ".testsuite";
    public static final String DEFAULT_DEPLOYMENT_ID = "default";
	public static final String CQTM = "_CQTM";
	public static final String SCRIPT_OPTIONS = "ScriptOptions";

    public HyadesBaseTask()
    {
       m_workspaceui = ServicesPlugin.getDefault().getWorkspaceUI();
    }  
    /**
     * test must include a directory part: getParent returns null for a bare file name, and
     * building a File from null throws. Failures in working out the result location are swallowed,
     * leaving those fields null until finalizeExecutionResultName rejects them.
     */
    public HyadesBaseTask(String test, String deploy, String scriptAssetRootLocation, String logAssetRootLocation, boolean bInit)
    {
    	this();
    	// Sets a JVM-wide system property, so it affects every task in the process, not just this
    	// one.
    	System.setProperty("ALLOW_CONCURRENT_TEST_EXECUTION", "TRUE");
        rootSuitePath = test;
        deploymentPath = deploy;
        this.logAssetRootLocation = logAssetRootLocation;
        
        // Determine the projectLocation by going from /aaa/bbb/clone/MagellanClone.testsuite to 
        // /aaa/bbb/clone
        File suiteFile = new File(rootSuitePath);
		File parentFile = new File(suiteFile.getParent());
		projectLocation = parentFile.getPath();
		
		try
		{
			if(bInit)
			    initExecLocationAndName(logAssetRootLocation, DEFAULT_SUITE_EXTENSION, bInit);
    	}
		catch(Exception e)
		{			
		}
       
    }
    
    /**
	 * This method return the amount of characters to remove 
	 * from the string in order to shorten the length of the path below the max
	 * supported length
	 * 
	 * @param sLogPath The path of the log file
	 * @return the amount to remove from the start of executionResultName
	 * @throws ExecutionException thrown if the directory path is already too long
	 */
	protected int getAmountToShortenBy(String sLogPath) throws ExecutionException
	{
		// Headroom kept below the platform limit. With a limit of 260, the target length is 210,
		// so a 250-character log path must lose 40 characters.
		final int SLACK = 50;
		int nMaxPathLen = FileEx.getMaxPathLen() - SLACK;
		
		Path path = new Path(sLogPath);	
		FileEx f = new FileEx(path.toString());
		// When the path is not too long, nothing is removed and the result name stays whole.
		if (!f.isPath2Long())
			// Full path fits
			return 0;
			
		//compute directory path
		Path pathDirectory = new Path(path.getPathThroughSegment(path.getSegmentCount() - 1));
		f = new FileEx(pathDirectory.toString());
		// If the folder alone is too long, no trimming of the file name can help.
		if (f.isPath2Long())
		{
			throw new ExecutionException(Message.fmt(Messages.getString("RftExecutionTask.toolong"), executionResultLocation)); //$NON-NLS-1$
		}
		
		int nWholeLength = path.toString().length();
		int nAmountToRemove = nWholeLength - nMaxPathLen;
		// Refuses when the result name is shorter than half the overflow; in the example above, a
		// name under 20 characters throws.
		if (executionResultName.length() < (nAmountToRemove / 2))
		{
			throw new ExecutionException(Message.fmt(Messages.getString("RftExecutionTask.toolong"), executionResultLocation)); //$NON-NLS-1$			
		}
			
		return nAmountToRemove;
	}

	/**
	 * Prefixes the execution result name with the machine name and shortens it
	 * if the log path would be too long
	 * @throws CoreException 
	 * @throws ExecutionException 
	 */
	protected void finalizeExecutionResultName() throws ExecutionException, CoreException
	{
		// Both fields are set only by initExecLocationAndName, so a failed constructor ends up
		// here as an ExecutionException.
		if (executionResultLocation == null || executionResultName == null)
			throw new ExecutionException(" " + rootSuitePath, ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Each call prepends the machine name again, so this must run only once per execution. For
		// example, "Clone_1700_CQTM" becomes "localhost_Clone_1700_CQTM".
		executionResultName = machineName + "_" + executionResultName;
		int nAmountToRemove = getAmountToShortenBy(getTestLogPath());
		// Characters are cut from the front of the name, which drops the machine prefix before the
		// timestamped tail.
		executionResultName = executionResultName.substring(nAmountToRemove);
	}



    
    public void taskExecute() throws ExecutionException
	{       
        TPFTest test = getLaunchedTest(rootSuitePath, uriFragment);
		TPFTestSuite suite = null;
		TPFTest subTest = null;
		// A test case is launched within its own suite, while a suite is launched as a whole.
		if (test != null && test instanceof TPFTestCase) 
		{
			subTest = test;
			suite = ((TPFTestCase)subTest).getTestSuite();
		} 
		else if (test != null && test instanceof TPFTestSuite) 
		{
			suite = (TPFTestSuite)test;
			subTest = test;
		}
        TPFDeployment deployment = null;
        StringBuffer bufError = new StringBuffer();
        bufError.setLength(0);
        
        try {
             // Reloads the suite from its file path, so suite here is the loaded model, not the
             // one taken from the test above.
             suite = (TPFTestSuite) HyadesFactory.INSTANCE.loadTestSuite(rootSuitePath);
        }        
        catch (Exception exc) 
        {
            throw new ExecutionException(" " + rootSuitePath, exc.getMessage());  //$NON-NLS-1$
        }

		deployment = getDeployment(suite, deployment);
		// Appends "ScriptOptions%<value>" to the suite's environment properties. A value that was
		// never set is added as the text "null".
		if(subTest instanceof TPFTestSuite){
			((TPFTestSuite)subTest).getEnvironmentVariables().getProperties().add("ScriptOptions" + "%" + (String)getOption("ScriptOptions"));
		}
		else
			((TPFTestSuite)subTest.eContainer()).getEnvironmentVariables().getProperties().add("ScriptOptions" + "%" + (String)getOption("ScriptOptions"));
		try
		{
			ITestExecutionHarnessProxy teh = HyadesProxyFactory.createTestExecutionHarnessProxy();
			
			finalizeExecutionResultName();
		    // Launches on the configured port and writes results to executionResultLocation under
		    // executionResultName.
		    executor = teh.launchTest(suite, subTest, deployment, port, 
					executionResultLocation, executionResultName, 
					false, true, false, bufError);
			// Errors reported through bufError are turned into exceptions, and every failure is
			// rethrown with the suite path as context.
			if(bufError.length() > 0)
				throw new ExecutionException(bufError.toString());		
			if(executor != null)
				executor.waitForTestCompletion(0);
		}
		catch(ExecutionException e1)
		{
			throw new ExecutionException(" " + rootSuitePath, e1.getMessage()); //$NON-NLS-1$
		}
        catch(Exception e)
		{
            throw new ExecutionException(" " + rootSuitePath, e.getMessage());
		}
	}
	
	public void setMachineName(String machineName){
		this.machineName = machineName;
	}
	/**
	 * Returns null for localhost; any other machine "lab1" yields "lab1_CQTM".
	 */
	protected String getRemoteDeploymentName(){
		String remoteDeploymentName = null;
		if(!machineName.equals(LOCALHOST)){
			remoteDeploymentName = machineName;
			remoteDeploymentName = remoteDeploymentName + CQTM;
		}
		return remoteDeploymentName;
	}
	protected String getRemoteLocationName(){
		String remoteLocationName = null;
		if(!machineName.equals(LOCALHOST)){
			remoteLocationName = machineName;
			remoteLocationName = remoteLocationName + CQTM;
		}
		return remoteLocationName;
	}
	/**
	 * Builds a path such as "<project folder>/lab1_CQTM.deploy"; defaultDeploymentLocation is set
	 * only by initExecLocationAndName.
	 */
	protected String generateFullyQualifiedRemoteDeploymentFilePath(){
		String path = null;

		String remoteDeploymentFileName = getRemoteDeploymentName();
		path = defaultDeploymentLocation +File.separator+remoteDeploymentFileName+"."+"deploy";
		return path;
	}
	protected String generateFullyQualifiedRemoteLocationFilePath(){
		String path = null;

		String remoteLocationFileName = getRemoteLocationName();
		path = defaultDeploymentLocation +File.separator+remoteLocationFileName+"."+"location";
		return path;
	}
	/**
	 * Picks a deployment in three ways: load the explicit file, use the default one for localhost,
	 * or, for a remote machine, load a generated "<machine>_CQTM.deploy" file, creating it and its
	 * location file when loading fails. The incoming deployment argument is always replaced.
	 */
	protected TPFDeployment getDeployment(TPFTestSuite suite,
			TPFDeployment deployment) throws ExecutionException {
		if(deploymentPath != null && deploymentPath.length() > 0)
			deployment = HyadesFactory.INSTANCE.loadDeployment(deploymentPath);
		else if(machineName.equals(LOCALHOST)){
			deployment = ConfigurationUtil.createDefaultDeployment();
		}
		else {
			// Storing the generated path in the field means a later call loads that file through
			// the first branch.
			deploymentPath = generateFullyQualifiedRemoteDeploymentFilePath();
			if(deploymentPath != null && deploymentPath.length() > 0) {
				try {
					deployment = HyadesFactory.INSTANCE.loadDeployment(deploymentPath);
				} catch (Exception e) {
					deployment = null;
				}
			}

			// Creates and saves a location for the machine, then a deployment that refers to it.
			// Save failures are ignored, so the in-memory deployment is still used even if no file
			// was written.
			if(deployment == null){
				String locationPath = generateFullyQualifiedRemoteLocationFilePath();
            	URI uri = URI.createFileURI(locationPath);
            	Resource.Factory factory = HyadesProxyFactory.createEMFUtilProxy().getResourceFactory(
            	                                "location");
                Resource locResource = factory.createResource(uri);
                String remoteLocationName = getRemoteLocationName();
                CFGLocation location = ConfigurationUtil.createLocation(remoteLocationName, remoteLocationName, machineName);
                locResource.getContents().add(location);
                try{
                	HyadesProxyFactory.createEMFUtilProxy().save(locResource);
                }catch (Exception e1) {
                }
                
            	uri = URI.createFileURI(deploymentPath);
            	factory = HyadesProxyFactory.createEMFUtilProxy().
            	                getResourceFactory("deploy");
                Resource deployResource = factory.createResource(uri);
                
                String remoteDeploymentName = getRemoteDeploymentName();
                deployment = ConfigurationUtil.createDeployment(remoteDeploymentName, remoteDeploymentName);
                EList locations = deployment.getRefLocations();
                locations.add(location);
                deployResource.getContents().add(deployment);
                try{
                	HyadesProxyFactory.createEMFUtilProxy().save(deployResource);
                }catch (Exception e1) {
                }             
			}
		}
		
		// Only a deployment that exists is linked to the suite; a null deployment aborts the run.
		if (deployment != null) 
		{
			associateTestAsset(suite, deployment);
		} 
		else
		{
			throw new ExecutionException(" " + rootSuitePath, "Can not create TPFDeployment object for Hyades JUnit execution"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return deployment;
	}
	protected void associateTestAsset(TPFTestSuite suite,
			TPFDeployment deployment) {
		HyadesProxyFactory.createDeploymentUtilProxy().associateTestAsset(suite,deployment);
	}
	/**
	 * @param testSuitePath file path of the test suite.
	 * @param uriFragment test case fragment path, or null for the root test.
	 */
	protected TPFTest getLaunchedTest(String testSuitePath, String uriFragment) 
	{
		// A fresh resource set is used for each call, so the returned test belongs to a separate
		// model from the suite loaded in taskExecute.
		ResourceSet resourceSet = new ResourceSetImpl();
		
	    Resource resource = resourceSet.getResource(URI.createFileURI(testSuitePath), true);
	    if (resource == null)
	    	return null;
        // Determine whether the test has a fragment to the underlying test case.
       
		EObject eObject = null; 	
		// With no fragment, the first root object is taken; anything that is not a TPFTest gives
		// null.
		if(uriFragment != null)
			eObject = resource.getEObject(uriFragment);
		else
			eObject = resource.getContents().get(0);

		TPFTest test = null;
		if(eObject != null && eObject instanceof TPFTest)
		{
			test = (TPFTest)eObject;
		}
		return test;
	}

	/**
	 * Scans all jobs (find with null) and matches them by getClass().toString(), which has the
	 * "class " prefix. Harness jobs are cancelled. For execution service jobs, the executor is
	 * killed and its waiters are woken before the job is cancelled.
	 */
	public void taskAbort() throws TaskAbortException
	{	
		try
		{
			String executionServiceJobClass = "class com.ibm.rational.clearquest.testmanagement.services.execution.ExecutionServiceJob"; //$NON-NLS-1$
			String testExecutionHarnessClass = "class org.eclipse.hyades.execution.harness.TestExecutionHarness$2"; //$NON-NLS-1$	
			
			IJobManager manager = Job.getJobManager();
			Job[] jobs = manager.find(null);
			
			if(jobs == null) return;
			
			for(int i = 0; i< jobs.length; i++)
			{
				String jobClass = jobs[i].getClass().toString();
				if(jobClass.equals(testExecutionHarnessClass))
				{
					jobs[i].cancel();
				}
				if(jobClass.equals(executionServiceJobClass))
				{
					if(executor != null)
					{
						executor.kill();
						// notifyAll requires holding the executor's monitor, which is why this
						// block is synchronized.
						synchronized(executor)
						{
							executor.notifyAll();
						}
					}
					jobs[i].cancel();				
				}
			}
		}
		catch(Exception e)
		{
			throw new TaskAbortException (e.getMessage());
		}		
	}
	
	public void setOption(Object name, Object value) {
		options.put (name, value);		
	}
	
	public Object getOption(Object name) {
		return options.get(name);
	}

	/**
	 * Only the suite path is cleared; the executor and the options stay as they were.
	 */
	public void taskClose() throws TaskCloseException
	{
		if(rootSuitePath != null)
		{
			rootSuitePath = null;
		}
	}
	
	/**
	 * Appends ".execution" to the result folder and name. Outside RCP the result is a workspace
	 * path, so it is mapped to a file-system path.
	 */
	protected String getTestLogPath(){
		String path = executionResultLocation+executionResultName+"."+"execution";
		String filePath = null;
		
		if(!RCPUtil.isRCP())
			filePath = m_workspaceui.getFilePathFromWorkspacePath(path);
		else
			filePath = path;
		
		return filePath;	
	}
	
	/**
	 * Returns an empty array when no result folder is known or the log file does not exist yet,
	 * otherwise a single path.
	 */
	public String[] getTestLog() {
		if(executionResultLocation != null && executionResultLocation.length() > 0){
			String filePath = getTestLogPath();

			File execFile = new File(filePath);

			if(!execFile.exists()) { 
				return new String[0]; 
			}
			
			return new String[] {filePath};
	
		}
		
		return new String[0];
	}
	
	/**
	 * Returns one date per log path; an entry stays null if the file is gone by the time it is
	 * checked.
	 */
	public Date[] getFileDate() {
		String [] path = getTestLog();
		Date [] date = new Date[path.length];
		
		for(int i =0; i< path.length;i++){
			File file = new File(path[i]);
			
			if(file != null && file.exists())
			{
				long time = file.lastModified();
				date[i] = new Date(time);
			}				
		}
	
		return date;
	}

	/**
	 * @param logLocation if rcp the file path to the root of the log file location 
	 * else the workspace path to the root of the log file location (eg. /Clone/LogFiles)
	 *  
	 * @param suiteFileExtension the extension part in the test suite file name, 
	 * for example, .testsuite 
	 * 
	 * throws ExecutionException
	 * 
	 */
	protected void initExecLocationAndName(String logLocation, String suiteFileExtension, boolean bCreateLogInWorkspace) 
	throws CoreException, ExecutionException{

		// Under RCP, logLocation is already a file path; otherwise it is a workspace path, for
		// example /Clone/LogFiles.
		if(RCPUtil.isRCP())
            executionResultLocation = logLocation +File.separator;
		else
		{
			Path logPath = new Path(logLocation);
			if ( bCreateLogInWorkspace )
			{
				// Loads the project named by the last path segment, "LogFiles" in the example
				// above, so the log folder can be resolved.
				m_workspaceui.getProjectLoadProjectIfNecessary(logLocation, 
					logPath.getSegment(logPath.getSegmentCount() - 1), false, true, null);
			}
			
			String workspaceLocation = m_workspaceui.getSuiteWorkspaceLocation(logLocation, true);

			if (workspaceLocation== null)
	            executionResultLocation = logLocation + File.separator;
			else{
	            executionResultLocation = workspaceLocation;
	            // Puts a separator on both sides of the workspace location, giving a rooted folder
	            // that ends in a separator.
	            executionResultLocation = File.separator + executionResultLocation + File.separator;
			}
		}
        // Derive the execution result name from the test suite file name
        File suiteFile = new File(rootSuitePath);
        defaultDeploymentLocation = projectLocation;
		testSuiteFileName = suiteFile.getName();
        // For example "MagellanClone.testsuite" gives "MagellanClone_<millis>_CQTM". If the
        // extension is absent, lastIndexOf returns -1 and substring throws, which the constructor
        // swallows.
        executionResultName = testSuiteFileName.substring(0, testSuiteFileName.lastIndexOf(suiteFileExtension));
        long timestamp = new java.util.Date().getTime();
        executionResultName = executionResultName + "_" + timestamp + CQTM;
		if(executionResultName == null)
			throw new ExecutionException(" " + rootSuitePath, ""); //$NON-NLS-1$ //$NON-NLS-2$

	}
	/**
	 * No executor means the run never launched or has already been cleared, which counts as
	 * complete.
	 */
	public  boolean isComplete() {

		if(executor == null)
			return true;

		if((executor == null || executor.isComplete()))
		{
			return true;
		}
		else
		{
				return false;
		}		
	}
}

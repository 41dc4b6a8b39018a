package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CommandLineException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Computer;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ComputerGroup;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Log;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestSuite;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/*
 * Functionality to execute command line test
 */
public class ExecuteCommandLine extends BaseCommandLine {

	Log log = new Log("c:\\log.txt");
	private static boolean DEBUG = false;
	static {
		String sProp = System.getProperty("cqtm_debug");
		if (sProp != null) {
			// Only an explicit "true" (any case) turns on the console trace; any other value of
			// the property leaves it off.
			DEBUG = Boolean.parseBoolean(sProp);
		}
	}

	String m_sBuildName, m_sIteration, m_sBuildRecord;
	String m_sAuthString;
	String m_sView;
	String m_sId;
	String[] m_computers;
	String[] m_groups;
	
	boolean m_bIsError = false;
	boolean m_bIsWarning = false;
	boolean m_bCommit = false;
	TestLog m_testLog = null;
	
	public ExecuteCommandLine(String sAuthString, String sId, String sIteration, String sBuildName, String sBuildRecord, String sView, String[] computers, String[] groups, boolean bCommit){
		super(sAuthString);
		log.write("Execute Command line constructor");
		m_sId = sId;
		m_sIteration = sIteration;
		m_sBuildName = sBuildName;
		m_sBuildRecord = sBuildRecord;
		m_sAuthString = sAuthString;
		m_bCommit = bCommit;
		m_sView = sView;
		m_computers = computers;
		m_groups = groups;

		log.write("Execute Command line constructor end ");
	}

	
	protected CQProject findProjectMatching(Artifact ctcArtifact) throws CQServiceException {
		// Returns the registered project whose name matches the project reached through the
		// artifact's asset registry, or null when none matches.
		CQProject[] p = CQProjectManager.getInstance().getProjects(m_sAuth);
		Artifact assetRegistryArtifact = CQBridge.getAssetRegistryArtifact(ctcArtifact); 
		for (int i=0; i<p.length; i++) {

			String sName = p[i].getName();
			// The artifact's project does not depend on the loop, so it is rebuilt with the same
			// result on every pass; only p[i] changes.
			CQProject project = new CQProject(assetRegistryArtifact, false);
			String sCTCProjectName = project.getName();
			if (sName.equals(sCTCProjectName)){
				return p[i];
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.cli.AbstractCommandLine#isWarning()
	 */
	@Override
	public boolean isWarning(){
		return m_bIsWarning;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.cli.AbstractCommandLine#isError()
	 */
	@Override
	public boolean isError(){
		return m_bIsError;
	}
	
	/*
	 * This function takes in a list of address information to machines and resolves names
	 * of CQ Objects against their Artifacts, grabs the addresses from the Object, and
	 * creates a single list of addresses which are returned.
	 */
	protected String[] computersAndGroups2Machines(String[] computers, String[] groups){
		// This will hold the addresses that are returned
		HashSet machineAddressList = new HashSet();	// set will ensure no duplicates
		// A name that resolves to no record throws at once, so one bad computer or group name
		// aborts the whole run before any thread starts.
		try{
			// Look at all the computers in the list
			for (int i=0; i<computers.length; i++){
				// Don't do anything for local host
				if (!computers[i].equals("localhost")){
					// lookup the object using the query language
					Artifact a = id2Artifact("Name", computers[i], "TMComputer");
					// If you have it then get the addresses		
					if (a != null){
						Computer computer = new Computer(a);
						List l = computer.getAddresses();
						Iterator it = l.iterator();
						// this will take all the address and store them into a single list
						while(it.hasNext()){
							machineAddressList.add(it.next());
						}
					}else{
						throw(new CommandLineException(Message.fmt(Messages.getString("ExecuteCommandLine.computer.no.exist"), computers[i])));
					}
				}else{
					// "localhost" is kept as a literal address and never looked up as a record.
					machineAddressList.add(computers[i]);
				}
			}
			// Do the same thing with the groups as was done with the computers
			for (int i=0; i<groups.length; i++){
				Artifact a = id2Artifact("Name", groups[i], "TMComputerGroup");
				if (a != null){
					// A group is resolved with the raw authentication string, while computers need
					// no credentials.
					ComputerGroup computer = new ComputerGroup(a, m_sAuthString);
					List l = computer.getAddresses();
					Iterator it = l.iterator();
					while(it.hasNext()){
						machineAddressList.add(it.next());
					}
				}else{
					throw(new CommandLineException(Message.fmt(Messages.getString("ExecuteCommandLine.group.no.exist"), groups[i])));					
				}
			}
			// If there are no computers and no groups on the command line then assume localhost
			if (machineAddressList.size() == 0){
				// but this cheats because if you don't want to build on local at 
				// any time you have to always use the -c option with another computer
				// name.
				machineAddressList.add("localhost");
			}

		}	
		catch (CQServiceException e) {
			// Service failures are turned into a command line exception and marked as errors; a
			// missing-name exception raised above is not caught here and leaves the error flag
			// unset until run() catches it.
			m_bIsError = true;
			throw(new CommandLineException(Messages.getString("ExecuteCommandLine.internal.error") + e.getMessage()));
		}
		
		// return an array of all the addresses that have been collected
		return (String[]) machineAddressList.toArray(new String[0]);
	}
	
	@Override
	public String run() {
		ICQExecutable exe = null;
		String sResult = "";
		LinkedList list = new LinkedList();
		BuildRecord build = null;
		// The id is tried first as a configured test case and only then as a test suite, so an id
		// matching both always runs the configured test case.
		String sType = "tmconfiguredtestcase";

		try{
			log.write("start run");
			// this converts from names to addresses
			String[] machines = computersAndGroups2Machines(m_computers, m_groups);

			String sId = m_sId;
			Artifact a = id2Artifact("id",sId,sType);
			if (a == null){
				// not a configured test case, try a test suite
				sType = "tmtestsuite";
				a = id2Artifact("id",sId,sType); 
			}
			if (a == null){
				log.write("no artifact throwing command line exception");
				throw(new CommandLineException(Message.fmt(Messages.getString("ExecuteCommandLine.no.test.case"), sId)));
			}
			log.write("creating  build record");
			Artifact buildArtifact =  null;
			// A build record id that matches nothing is not an error: the build stays null and
			// execution goes on without a build record.
			buildArtifact = id2Artifact("Build_System_ID", m_sBuildRecord, "BTBuild");
			if (buildArtifact != null) {
				build = new BuildRecord(buildArtifact);
			}

			log.write("done creating  build record");
			// start one execution thread per machine
			for (int i=0; i<machines.length; i++){
				log.write("going through machines");
				// runs asynch...
				Iteration iteration = null;
				// The project, the iteration and the executable are rebuilt for each machine, so
				// every thread gets its own executable instance rather than a shared one.
				CQProject project = getProjectFromExecutableArtifact(a, sType);
				// The iteration may be null here; unlike the import command, no check stops the
				// run when the name is not found.
				iteration = project.getIterationManager().findByName(m_sIteration);
				// The view is checked to exist and be a directory before it is applied; either
				// failure aborts every machine not yet started, while threads already started keep
				// running.
				if (m_sView != null && m_sView.length()!= 0){
					File f = new File(m_sView);
					if (!f.exists()){
						log.write("exception file view doesn't exist");
						throw(new CommandLineException(Message.fmt(Messages.getString("ExecuteCommandLine.view.no.exist"), m_sView)));
					}
					if (!f.isDirectory()){
						log.write("f is not a directory");
						throw(new CommandLineException(Messages.getString("ExecuteCommandLine.view.not.a.dir")));
					}
					applyViewToIteration(project, m_sView, m_sIteration );
					log.write("apply view to iteration complete");
				}
				if (sType.equals("tmconfiguredtestcase")){
					log.write("made a ctc");
					exe = new ConfiguredTestCase(a, m_sIteration, m_sBuildName, build, m_sAuth);	
				}else{
					log.write("made a suite");
					exe = buildTestSuiteFromArtifact(a, buildArtifact);
				}
				// Create thread and pass in necessary information
				log.write("about to create thread");
				// Threads start one by one inside the loop, so machine 1 may already be executing
				// while machine 2 is still being set up.
				CommandLineExecutionThread thread = new CommandLineExecutionThread( exe, machines[i], iteration );
				list.add(thread);
				log.write("about to start thread");
				thread.start();
			}
			// Threads are joined in start order, so results come back in machine order, separated
			// by newlines and with no trailing newline.
			Iterator it = list.iterator();
			while (it.hasNext()){
				// if DEBUG turned on, print out a message.
				if (DEBUG)
					System.out.println("Starting execution");
				// Get the next thread in the list
				CommandLineExecutionThread t = (CommandLineExecutionThread) it.next();
				// if DEBUG turned on, print out a message.
				if (DEBUG)
					System.out.println("Join for thread");
				// for this thread join with the main execution
				t.join();
				
				// if DEBUG turned on, print out a message.
				if (DEBUG)
					System.out.println("getting build results");
				// Get the build results
				sResult += t.buildResultString();
				// if commit was specified on command line
				if (m_bCommit == true){
					// if DEBUG turned on, print out a message.
					if (DEBUG)
						System.out.println("commiting");
					// if you identified an error then log it
					if (t.isError()){
							// A failed execution is never committed; only the message wording
							// depends on whether a test case or a suite was run.
							if (sType.equals("tmconfiguredtestcase")){
								sResult += Messages.getString("ExecuteCommandLine.Committedfalse");								
							}else{
								sResult += Messages.getString("ExecuteCommandLine.suitecommittedfalse");								
							}
							sResult += Messages.getString("ExecuteCommandLine.Unabletocommit");
					}else{
						// store off the commit results
						sResult +=  t.commit();
					}
				}
				if (it.hasNext()){
					sResult += "\n";
				}
		}
		}
		catch(Exception e){
			// Any failure, including one from a thread join or a commit, ends the run: text
			// gathered so far is kept and the exception message is appended.
			m_bIsError = true;
			sResult += e.getMessage();
		}
		return sResult;
	}
	/**
	 * Wraps every configured test case of the suite in a service-level test case bound to this
	 * iteration, build and login, then builds a runnable suite; a suite with no test cases throws.
	 */
	protected TestSuite buildTestSuiteFromArtifact(Artifact artifact, Artifact buildArtifact) throws CQServiceException, ProviderException {
		ConfiguredTestCase configuredTestCase = null;
		
		Vector ctcVector = new Vector();
	    com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.TestSuite testSuite = new com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.TestSuite();
		testSuite.load(artifact);
		Iterator ctcItr = testSuite.iterator();
		BuildRecord record = null;
		if (buildArtifact != null) {
			// The build record is built from the build artifact again instead of reusing the one
			// made in run().
			record = new BuildRecord(buildArtifact);
		}
		while (ctcItr.hasNext()) {
			com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.ConfiguredTestCase ctc = (com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.ConfiguredTestCase) ctcItr.next();
			Artifact ctcArtifact = ctc.getArtifact();
			configuredTestCase = new ConfiguredTestCase(ctcArtifact, m_sIteration, m_sBuildName, record, m_sAuth);
			ctcVector.add(configuredTestCase);
		}
		if (ctcVector.size() != 0) {
			try {
			    String sId = artifact.getAttribute("id").getValue().toString();
				String sHeadline = artifact.getAttribute("headline").getValue().toString();
				ProviderLocation providerLocation = artifact.getProviderLocation();
				// The provider location name is passed on as the suite's authentication value.
				String sAuthentication = providerLocation.getName();
				Artifact configArtifact = CQBridge.getReferencedArtifact(artifact, "configuration");
				Attribute configAttribute = configArtifact.getAttribute("variables");
				String configValueString = configAttribute.getValue().toString();
				ConfiguredTestCase[] ctcs = (ConfiguredTestCase[])ctcVector.toArray( new ConfiguredTestCase[0] );
				return new TestSuite(sId, sHeadline, sAuthentication, configValueString, ctcs);

			} catch ( ProviderException e) {
				throw new CommandLineException(Messages.getString("ExecuteCommandLine.Therewasanerror") + e.getMessage());
			}
		} else {
		    throw new CommandLineException(Messages.getString("ExecuteCommandLine.notests")); //$NON-NLS-1$
		}
	}
	public TestLog getTestLog()
	{
		// Always null here, since nothing in this class assigns m_testLog.
		return m_testLog;
	}
}

package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.common.PathEx;
import com.ibm.rational.clearquest.testmanagement.services.exception.CommandLineException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.BuildRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.RepositoryException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.SourceControlManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.TestLog;
import com.ibm.rational.dct.artifact.core.ActionResult;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.io.File;
import java.util.HashMap;

import org.eclipse.core.runtime.NullProgressMonitor;

/*
 * Functionality for importing a test log from the command line and committing
 * the results to the repository.
 */
public class ImportCommandLine extends BaseCommandLine
{
	Artifact m_ctcArtifact;
	String m_sView;
	String m_sLogResultLocation;
	String m_sIteration, m_sBuildName, m_sBuildRecord;
	String m_sId;
	boolean m_bIsError;
	
	public ImportCommandLine(String sAuth, String sId, String sLogResultLocation, String sIteration, String sBuildName, String sBuildRecord, String sView){
		super(sAuth);
		m_sId = sId;
		try{
			// Requires log result location, if it is null throw
			// an exception. 
			if (sLogResultLocation == null){
				throw(new CommandLineException(Messages.getString("ImportCommandLine.requires.log"))); //$NON-NLS-1$
			}
			// turn the given log location into UNC format; on other platforms than Windows this only
			// checks that the log lies in a mounted share, whose local path the log is read from
			m_sLogResultLocation = new PathEx(sLogResultLocation).toUNC().toString();
			if (!OperatingSystem.getInstance().isWindows())
				m_sLogResultLocation = sLogResultLocation;
		}
		catch(RepositoryException e1)
		{
		    // Path errors are rethrown as command line exceptions, so both failures reach the
		    // caller the same way.
		    throw(new CommandLineException(e1.getMessage()));
		}
		// save away parameters
		m_sIteration = sIteration;
		m_sBuildName = sBuildName;
		m_sBuildRecord = sBuildRecord;
		m_sView = sView;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.cli.AbstractCommandLine#run()
	 */
	@Override
	public String run() {
		String sResult = "";
		try {
			// find the configured test case artifact
			BuildRecord build = null;
			Artifact buildArtifact = null;
			m_ctcArtifact = configuredTestCaseId2Artifact(m_sId);
			// if there was a build record passed in
			if (m_sBuildRecord != null){
				// convert from build record name to identifier
				buildArtifact = buildId2Artifact( m_sBuildRecord);
				build = new BuildRecord(buildArtifact);
			}			
			// If the log result file doesn't exist then throw an exception
			File f = new File(m_sLogResultLocation);
			// The existence check runs before any project or iteration lookup, so a missing log
			// fails fast.
			if (!f.exists()){
				throw(new CommandLineException(Message.fmt(Messages.getString("ImportCommandLine.ErrorNoExist"), m_sLogResultLocation))); //$NON-NLS-1$
			}
			// All the artifacts are in a project somewhere. find the 
			// project associated with the activities
			CQProject project = getProjectFromExecutableArtifact( m_ctcArtifact, "tmconfiguredtestcase");
			// Find the iterations
			Iteration iteration = project.getIterationManager().findByName(m_sIteration);
			// Unlike execution, a missing iteration is an error here, because the test case is
			// resolved against it below.
			if (iteration == null){
				throw(new CommandLineException(Message.fmt(Messages.getString("ImportCommandLine.0"), m_sIteration))); //$NON-NLS-1$				
			}
			// if the log file is in a view then apply that view
			// automatically to the iteration
			SourceControlManager mgr = SourceControlManager.getInstance();
			// Two views can be applied: first the one holding the log file, then the one holding
			// the given view path; the given view is applied last.
			boolean bInSC = mgr.isDirInView(f.getParent());
			if (bInSC){
				String sView = mgr.getViewContaining(m_sLogResultLocation);
				applyViewToIteration( project, sView, m_sIteration);
			}
			// If a view was passed in on the command line then apply
			// the view containing it to the iteration
			if (m_sView != null && m_sView.length() > 0){
				String sView = mgr.getViewContaining(m_sView);
				applyViewToIteration( project, sView, m_sIteration);
			}
			// create a configured test case object using the test case artifact,
			// iteration name, build name, build record, and login credentials
			ConfiguredTestCase ctc = new ConfiguredTestCase(m_ctcArtifact, m_sIteration, m_sBuildName, build, m_sAuth);
			// Resolution by iteration must come before the test log is created, since the log is
			// bound to this test case.
			ctc.resolveByIteration(iteration);
			// create a test log
			TestLog log = new TestLog(ctc, new File(m_sLogResultLocation));
			// commit the test logs
			ActionResult result= log.commit(new NullProgressMonitor(), new HashMap());

			// Print out results based on test log result code
			sResult = Messages.getString("ImportCommandLine.id") + m_sId + "\n"; //$NON-NLS-1$ //$NON-NLS-2$			
			sResult += Messages.getString("ImportCommandLine.Iteration") + m_sIteration + "\n";	 //$NON-NLS-1$ //$NON-NLS-2$			
			sResult += Messages.getString("ImportCommandLine.Log") + m_sLogResultLocation + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			if (m_sBuildName != null){
				sResult += Messages.getString("ImportCommandLine.Build") + m_sBuildName + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (m_sBuildRecord != null){
				sResult += Messages.getString("ImportCommandLine.BuildRecord") + m_sBuildRecord + "\n";	 //$NON-NLS-1$ //$NON-NLS-2$
			}
			// A nonzero reason code means the commit failed; the summary is still returned, with
			// the failure text appended.
			if (result.getReasonCode() != ActionResult.SUCCESS){
				sResult += Messages.getString("ImportCommandLine.Committedfalse"); //$NON-NLS-1$
				sResult += Messages.getString("ImportCommandLine.Description") + result.getMessage(); //$NON-NLS-1$
				m_bIsError = true;
			}else{
				sResult += Message.fmt(Messages.getString("ImportCommandLine.was.commited"), m_sId) + Messages.getString("ImportCommandLine.14"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} 
		catch (Exception e) {
			m_bIsError = true;
			// An exception after the summary was started is impossible, as the summary is built
			// only after the commit; so on exception the result holds just the failure text.
			sResult += Messages.getString("ImportCommandLine.Committedfalse"); //$NON-NLS-1$
			sResult += Messages.getString("ImportCommandLine.ProblemDescription") + e.getMessage(); //$NON-NLS-1$
		}
		return sResult;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.cli.AbstractCommandLine#isWarning()
	 */
	@Override
	public boolean isWarning()
	{
		// Import never reports warnings; every problem is either an error or success.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.testmanagement.cli.AbstractCommandLine#isError()
	 */
	@Override
	public boolean isError()
	{
		return m_bIsError;
	}
}

/*
 * Base for the command-line operations: subclasses supply run, isError and isWarning, and the
 * constructor stores the session string that every CQBridge query and project lookup here uses.
 * The helpers turn user-given ids into repository artifacts with single-field LIKE queries. They
 * also find the project behind a configured test case or suite through its asset registry, and
 * bind a view to a project iteration. The id lookups differ only when a query does not return
 * exactly one record: the generic one returns null, the build and configured test case ones throw.
 */
package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.core.query.util.QueryUtil;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.FilterItem;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQServiceException;
import com.ibm.rational.clearquest.testmanagement.services.exception.CommandLineException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProject;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.CQProjectManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ProjectViewIterationRecord;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.View;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ViewManager;
import com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.ConfiguredTestCase;
import com.ibm.rational.clearquest.testmanagement.ui.testsuiteconfigure.TestSuite;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This is the base command line class.  It has supporting functions for
 * the derrived command line classes
 */
abstract public class BaseCommandLine {
	
	/**
	 * Session string set once by the constructor and passed as the first argument to every
	 * CQBridge.query and to the project-by-name lookup.
	 */
	String m_sAuth;
	
	/**
	 * Run the command
	 */
	public abstract String run();
	
	/**
	 * True if there was an error
	 */
	abstract public boolean isError();
	abstract public boolean isWarning();
	
	BaseCommandLine(String sAuth) {
		m_sAuth = sAuth;
	}
	
	/**
	 * Apply the view and iteration to a project view iteration record
	 */
	protected void applyViewToIteration(CQProject proj,
			String sView,
			String sIteration) throws CQServiceException {
		Iteration iter = proj.getIterationManager().findByName(sIteration);
		View v = new View(sView);
		ViewManager vm = ViewManager.getInstance();
		// There is at most one record per project and iteration: an existing record only has its
		// view replaced, otherwise a new one is registered, so repeated calls for the same pair
		// keep the last view.
		ProjectViewIterationRecord rec = vm.findRecordByIteration(proj, iter);
		if (rec == null) {
			rec = new ProjectViewIterationRecord(proj, iter, v);
			vm.add(rec);
		}
		else {
			rec.setView(v);
		}
		
	}
	
	/**
	 * Return the project of the asset registry associated with the executable
	 */
	protected  CQProject getProjectFromExecutableArtifact(Artifact a, String sType) throws ProviderException,
	CQServiceException {
		String sAssetRegistry = "";
		// A configured test case is asked for its asset registry directly; any other type is
		// loaded as a test suite, and only its first configured test case's registry is used.
		if (sType.equals("tmconfiguredtestcase")) {
			sAssetRegistry = CQBridge.getAssetRegistryArtifact(a).getAttribute("name").getValue().toString();
		}
		else {
			Vector v = new Vector();
			TestSuite ts = new TestSuite();
			ts.load(a);
			Iterator ctcItr = ts.iterator();
			// An empty suite has no case to read a registry from, so it fails with
			// CommandLineException.
			if (! ctcItr.hasNext()) {
				throw new CommandLineException(Messages.getString("BaseCommandLine.notests")); //$NON-NLS-1$
			}
			ConfiguredTestCase ctc = (ConfiguredTestCase) ctcItr.next();
			Artifact ctcArtifact = ctc.getArtifact();
			sAssetRegistry = CQBridge.getAssetRegistryArtifact(ctcArtifact).getAttribute("name").getValue().toString();
		}
		// The registry's name attribute is the project name, resolved under this command's
		// session.
		return CQProjectManager.getInstance().getProjectFromName(m_sAuth, sAssetRegistry);
	}
	
	
	/*
	 *  Note:   All of these find a single match String field
	 */
/**
 * Convert an id to an artifact
 */
	Artifact id2Artifact(String sFieldName, 
			String sValue, 
			String sRecordType) throws CQBridgeException, CommandLineException {
		
		ArrayList fields = new ArrayList();
		fields.add(sFieldName);
		ArrayList filters = new ArrayList();
		
		// Null is returned both for a null or empty value, before any query, and when the query
		// matches zero or several records, so callers cannot tell these apart.
		if (sValue == null || sValue.length() == 0) {
			return null;
		}
		
		FilterItem filterItem = new FilterItem(sFieldName, sValue, QueryUtil.LIKE_OP);
		filters.add(filterItem);
		List l = CQBridge.query(m_sAuth, sRecordType, fields, filters);
		if (l.size() != 1) {
			return null;
		}
		return (Artifact)l.get(0);
	}

/**
 * Zero or several BTBuild records matching the LIKE filter throw CommandLineException naming the
 * build, so a value matching two builds is an error rather than a null.
 */
Artifact buildId2Artifact(String sBuild) throws CQBridgeException, CommandLineException {
	ArrayList fields = new ArrayList();
	fields.add("Build_System_ID");
	ArrayList filters = new ArrayList();
	FilterItem filterItem = new FilterItem("Build_System_ID", sBuild, QueryUtil.LIKE_OP);
		filters.add(filterItem);
		List l = CQBridge.query(m_sAuth,
							"BTBuild", fields, filters);
		if (l.size() != 1) {
			throw new CommandLineException(Message.fmt(Messages.getString("BaseCommandLine.no.build.exists"), sBuild)); //$NON-NLS-1$
		}
		return (Artifact)l.get(0);
	}
	


	/**
	 * The filter is on id while only headline is requested; anything but exactly one match throws
	 * with the id in the message.
	 */
	Artifact configuredTestCaseId2Artifact(String sId) throws CQBridgeException, CommandLineException {
		ArrayList fields = new ArrayList();
		fields.add("headline");
		ArrayList filters = new ArrayList();
		FilterItem filterItem = new FilterItem("id", sId, QueryUtil.LIKE_OP);
		filters.add(filterItem);
		List l = CQBridge.query(m_sAuth,
				"tmconfiguredtestcase",
				fields, filters);
		if (l.size() != 1) {
			throw new CommandLineException(Message.fmt(Messages.getString("BaseCommandLine.no.ctc.with.id"), sId)); //$NON-NLS-1$
		}
		return (Artifact)l.get(0);
	}


}

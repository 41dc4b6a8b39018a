/*
 * Eclipse application that serves a line-based protocol over standard input and output: start
 * calls run, which loads the UI plugin and configuration and then, unless the testconnect system
 * property is set, reads one command per line until input ends. Lines beginning with login,
 * execute or commit lose that word and are parsed by a fresh Marshaller. Login stores the session
 * string that later execute and commit commands hand to ExecuteCommandLine and ImportCommandLine,
 * so it has to come first. Each handled command answers with one result line and a
 * <commandcomplete> line; with testconnect set, run instead logs in with built-in parameters and
 * runs a fixed sequence of scenario methods.
 */
package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.testmanagement.services.common.CommandLineConfiguration;
import com.ibm.rational.clearquest.testmanagement.services.common.Message;
import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CommandLineException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Log;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.dct.artifact.core.Authentication;
import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * Main class for command line
 *
 */
public class CommandLineRunnable implements IApplication {
	
	
	private static boolean DEBUG = false;
	
	static {
		// Boolean.getBoolean is true only when the cqtm_debug system property equals "true",
		// ignoring case; any other value or no property leaves debug logging off.
		DEBUG = Boolean.getBoolean("cqtm_debug"); //$NON-NLS-1$
	}
	
	/**
	 * Every log.write in this class goes to this one file, including the debug lines gated by
	 * DEBUG.
	 */
	Log log = new Log("c:\\log.txt"); //$NON-NLS-1$
	
	/**
	 * Fixed record ids and iteration name used only by the login() path and the test_ methods, not
	 * by the stdin protocol.
	 */
	String m_sTestRecordId = "eiusp00000181"; //$NON-NLS-1$
	
	String m_sTestSuiteId = "eiusp00000406"; //$NON-NLS-1$
	
	String m_sTestIteration = "2009.05.09"; //$NON-NLS-1$
	
	/**
	 * Stays null until a login succeeds; an execute or commit sent before any login passes null to
	 * the command objects.
	 */
	String m_sAuth;
	
	
	
	/**
	 * start
	 */
	public Object start(IApplicationContext context) throws Exception {
		
		// The application context is not used, and run ignores its argument.
		return run(null);
		
	}
	
	/**
	 * stop
	 */
	public void stop() {
		
		
	}
	
	boolean m_bPassed = true;
	
	protected void login() {
		String password = "<password>"; //$NON-NLS-1$
		String login = "testuser"; //$NON-NLS-1$
		String db = "eiusp"; //$NON-NLS-1$
		String schema = "ICC_CQ_Prod"; //$NON-NLS-1$
		// The password is masked in the log while login, database and schema are written as given.
		log.write("password:"+ "****"); //$NON-NLS-1$
		log.write("login:"+ login); //$NON-NLS-1$
		log.write("db:"+ db); //$NON-NLS-1$
		log.write("schema:"+ schema); //$NON-NLS-1$
		login(login, password, schema, db);
	}
	
	protected void login(String sLoginId,
								 String sPassword,
								 String sSchema,
								 String sDatabase) {
		Authentication auth = null;
		try {
			
			HardWiredLogin c = new HardWiredLogin();
			c.setLoginParms(sLoginId, sPassword, sDatabase, sSchema);
			// The provider class is loaded by name and built with the login callback, and the
			// schema name serves as the location string.
			Class prov = Class.forName("com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl"); //$NON-NLS-1$
			Provider p = ProviderFactory.createProvider(prov, c);		
			String connection = sSchema;
			ProviderLocation pl = p.createLocation(connection);	
			pl.setProvider(p);
	 		// Any exception or error in this chain is only printed, leaving auth null, so every
	 		// failure reaches the auth == null check below as a CommandLineException.
	 		auth = pl.getProvider().getCallback().getAuthentication(pl);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (DEBUG) log.write("CommandLineRunnable.login: We're logged in!"); //$NON-NLS-1$
		// A failed login is thrown to the caller; otherwise the first auth string is taken.
		if (auth == null)
			throw new CommandLineException(Message.fmt(Messages.getString("CommandLineRunnable.login.failed"), sLoginId)); //$NON-NLS-1$
		Vector v = CQBridge.getAuthStrings();
		m_sAuth = (String)v.get(0);
	}
	
	/**
	 * Write a string result to std out, followed by a <commandcomplete> tag
	 */
	public void putResultLine(String sLine) {
		BufferedWriter stout = null;
		try {
			// A new writer wraps System.out on each call and is flushed but not closed, so
			// System.out stays open for later results; write errors are swallowed.
			stout = new BufferedWriter(new OutputStreamWriter(System.out));
			stout.write(sLine);
			stout.write("\n"); //$NON-NLS-1$
			// The marker line ends each response, so the reader can find its end even when the
			// result is empty, as after a successful login: an empty line, then <commandcomplete>.
			stout.write("<commandcomplete>"); //$NON-NLS-1$
			stout.write("\n"); //$NON-NLS-1$
				stout.flush();
		}
		catch (IOException ioe) {};
	}

	
	/**
	 * Created on the first getLine call and reused afterwards.
	 */
	BufferedReader stdin = null;

	/**
	 * Get a line from std input
	 */
	public String getLine() {
		// One reader serves every call, so input it has buffered past a line is read by the next
		// call.
		String sLine = ""; //$NON-NLS-1$
		try {
			if (stdin == null)
				stdin = new BufferedReader(new InputStreamReader(System.in));
			// readLine gives null at end of input, which run treats as the signal to stop; an
			// IOException instead leaves the empty string, which matches no command and the loop
			// reads again.
			sLine = stdin.readLine();
		}
		catch (IOException ioex) {};
		
		return sLine;
	}
	
	
	
	/**
	 * The code that actually does everything
	 */
	public Object run(Object arg) throws Exception {
		
		try {
			log.write("CommandLineRunnable.run: Application was called"); //$NON-NLS-1$
			UiPlugin.forceload();
			CommandLineConfiguration.setup();
			// Without the testconnect property the loop below never falls through; it only returns
			// on end of input or leaves through the outer catch.
			if (System.getProperty("testconnect") == null) { //$NON-NLS-1$
					while (true) {
						// A new Marshaller per line keeps parameters from one command out of the
						// next.
						Marshaller m = new Marshaller();
						
						String s = getLine();
						if (s == null) {
							return null;
						}
						// Matching is by prefix and checked in this order; a line matching none of
						// the three prefixes gets no response at all, not even the completion
						// marker.
						if (s.startsWith("login")) { //$NON-NLS-1$
							log.write("login was called"); //$NON-NLS-1$
							s = s.substring("login".length()); //$NON-NLS-1$
							m.unpackLoginParams(s);
							String sDatabase = m.getDatabase();
							String sSchema = m.getSchema();
							String sLogin = m.getLogin();
							String sPassword = m.getPassword();
							String sResult = ""; //$NON-NLS-1$
							try {
								login(sLogin, sPassword, sSchema, sDatabase);
							}
							catch (CommandLineException cle) {
								sResult = cle.getMessage();
							}
							// An empty result means the login succeeded. Only CommandLineException
							// is turned into a reply here; any other exception from login escapes
							// to the outer catch, which writes its message and ends run.
							putResultLine(sResult);
						}
						else if (s.startsWith("execute")) { //$NON-NLS-1$
							log.write("execute was called"); //$NON-NLS-1$
							s = s.substring("execute".length()); //$NON-NLS-1$
							m.unpackExecuteParams(s);
							if (DEBUG) log.write("CommandLineRunnable.run: About to call ExecuteCommandLine"); //$NON-NLS-1$
							String sResult = ""; //$NON-NLS-1$
							try {
								// Every Exception from building or running the command becomes the
								// reply text, so the loop keeps serving after a failed execute.
								sResult = (new ExecuteCommandLine(m_sAuth,
											m.getId(),
											m.getIteration(),
											m.getBuildName(),
											m.getBuildRecord(),
											m.getView(),
											m.getComputers(), m.getGroups(), m.getCommit())).run();
							}
							catch (Exception cqe) {
								sResult = cqe.getMessage();
							}
							if (DEBUG) log.write("CommandLineRunnable.run: Execution done! Putting results"); //$NON-NLS-1$
							putResultLine(sResult);
						}
						else if (s.startsWith("commit")) { //$NON-NLS-1$
							s = s.substring("commit".length()); //$NON-NLS-1$
							m.unpackCommitParams(s);
							String sResult = ""; //$NON-NLS-1$
							try {
								// Commit reuses the session from login and adds the log result
								// location to the id, iteration, build and view parameters.
								sResult = (new ImportCommandLine(m_sAuth,
										m.getId(),
										m.getLogResultLocation(),
										m.getIteration(),
										m.getBuildName(),
										m.getBuildRecord(),
										m.getView())).run();
							}
							catch (Exception cqe) {
								sResult = cqe.getMessage();
							}
							putResultLine(sResult);	
						}
					}
			}
			
			// Reached only when testconnect is set: the scenario sequence runs once after a login
			// with built-in parameters, and the first exception stops it and has its message
			// written as a result.
			log.write("if false happened"); //$NON-NLS-1$
	
			log.write("reocrd id:" + m_sTestRecordId); //$NON-NLS-1$
			log.write("iteration" + m_sTestIteration); //$NON-NLS-1$
	
			// The boolean results of these calls are not read; each scenario runs for its effect
			// on the repository and the log.
			login();
			log.write("login"); //$NON-NLS-1$
			test_execute();
			log.write("execute");//$NON-NLS-1$
			test_execute();
			
			test_executefail();
			test_commit();
			test_buildrecordnoexist();
			
			test_computernoexist();
			test_computeroverlap();
			
			test_groups();
			test_computers();
			test_groupnoexist();
			
			test_nowritepermission();
			test_usingBuildRecord();
			
			test_commitlognoexist();
			test_invalidCTCId();
			test_filenotexist();
			test_cc();
			test_executecommit();
			test_invalidIterationName();
		}
		catch (Exception ex) {
	
			// Any exception not handled inside the loop ends the command session after its message
			// is written as a final result.
			String sResult = ex.getMessage();
			putResultLine(sResult);	
		}
		
		return null;
	}
	
	/**
	 * Runs a fixed id with a view path and commit off, returning the command's error flag.
	 */
	boolean test_cc() {
		String sView = "C:\\Views\\devuser_7.1_m4_cq\\bugbert.src\\TMoCQ\\test"; //$NON-NLS-1$
		String sIteration = m_sTestIteration;
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, "DB200284686", sIteration, "buildname", null, sView, new String[0], new String[0], false); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	
	/**
	 * Passes both a computer list and a group list to the same command.
	 */
	boolean test_computeroverlap() {
		String[] computers = {"testpc"}; //$NON-NLS-1$
		String[] groups = {"group1"}; //$NON-NLS-1$
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, m_sTestIteration, "", "IndiaBuild", null, computers, groups, true); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_computernoexist() {
		String[] computers = {"testpcxx"}; //$NON-NLS-1$
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, m_sTestIteration, "", "IndiaBuild", null, computers, new String[0], true); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_groupnoexist() {
		return false;
	}
	
	/**
	 * Returns false both when the run reports no error and when anything is thrown, so false alone
	 * does not show success.
	 */
	boolean test_suitesnoctc() {
		try {
			String sId = m_sTestSuiteId;
			String sIteration = m_sTestIteration;
			ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, sId, sIteration, "buildname", null, null, new String[0], new String[0], true); //$NON-NLS-1$
			l.run();
			return l.isError();
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
	boolean test_suitesincc() {
		try {
			String sId = m_sTestSuiteId;
			String sIteration = m_sTestIteration;
			ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, sId, sIteration, "buildname", null, null, new String[0], new String[0], true); //$NON-NLS-1$
			l.run();
			return l.isError();
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
	boolean test_suites() {
		try {
			String sId = m_sTestSuiteId;
			String sIteration = m_sTestIteration;
			ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, sId, sIteration, "buildname", null, null, new String[0], new String[0], true); //$NON-NLS-1$
			l.run();
			return l.isError();
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
	boolean test_multiplectcs() {
		return false;
	}
	
	
	/**
	 * Returns true whenever run returns without throwing, whatever the returned result text says.
	 */
	boolean test_commit() {
		try {
			String sId = m_sTestRecordId;
			ImportCommandLine icl = new ImportCommandLine(m_sAuth, sId,
					"\\\\buildhost.example\\RFTPROJECTS\\Project1_logs\\localhost_Script1_1207330292968_CQTM\\localhost_Script1_1207330292984_CQTM.execution", //$NON-NLS-1$
					"Iter1", "buildname", null, null); //$NON-NLS-1$ //$NON-NLS-2$
			icl.run();
			return true;
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
	boolean test_commitlognoexist() {
		try {
			String sId = m_sTestRecordId;
			ImportCommandLine icl = new ImportCommandLine(m_sAuth, sId,
					"\\\\sharehost.example\\newshare\\UNCProject\\German_logs\\localhost_G1_1186609355579_CQTM\\localhost_G1_11866093555noxist95_CQTM.execution", //$NON-NLS-1$
					m_sTestIteration, "buildname", null, null); //$NON-NLS-1$
			String s = icl.run();
			// Success here means the returned text mentions that the log does not exist; any other
			// text returns false.
			if (s.indexOf("does not exist") == -1) { //$NON-NLS-1$
				return false;
			}
			return true;
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
	boolean test_commitwithdefects() {
		return false;
	}
	
	boolean test_computers() {
		String[] computers = {"testpc"}; //$NON-NLS-1$
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, m_sTestIteration, "", "IndiaBuild", null, computers, new String[0], true); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_groups() {
		String[] groups = {"group1"}; //$NON-NLS-1$
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, m_sTestIteration, "", "IndiaBuild", null, new String[0], groups, true); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_usingBuildRecord() {
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, m_sTestIteration, "", "IndiaBuild", null, new String[0], new String[0], true); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	/**
	 * The build record name is one that is not expected to match any BTBuild; the method returns
	 * the command's error flag.
	 */
	boolean test_buildrecordnoexist() {
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, m_sTestIteration, "", "badbildid", null, new String[0], new String[0], true); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_invalidIterationName() {
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, 
				m_sTestRecordId, "i2bad", "buildname", null, null, new String[0], new String[0], false); //$NON-NLS-1$ //$NON-NLS-2$
		String s = l.run();
			
		// True only if the result text contains "does not exist" for the unknown iteration name.
		if (s.indexOf("does not exist") != -1) { //$NON-NLS-1$
			return true;
		}
		return false;		
	}
	
	boolean test_invalidCTCId() {
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, "QEMS00bad186", m_sTestIteration, "buildname", null, null, new String[0], new String[0], false); //$NON-NLS-1$ //$NON-NLS-2$
		String s = l.run();
		// Compared by prefix against the start of the returned message; a thrown exception is not
		// caught here and reaches run's outer catch.
		if (s.startsWith("No Configured Test Case with the id")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	/**
	 * Uses the same id and settings as test_invalidCTCId but reports the error flag instead of
	 * checking the message.
	 */
	boolean test_nowritepermission() {
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, "QEMS00bad186", m_sTestIteration, "buildname", null, null, new String[0], new String[0], false); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_filenotexist() {
		String sView = "C:\\views\\devuser_BALTIC_MR1"; //$NON-NLS-1$
		String sIteration = m_sTestIteration;
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, "QEMS00000198", sIteration, "buildname", null,  sView, new String[0], new String[0], false); //$NON-NLS-1$ //$NON-NLS-2$
		String s = l.run();
		// True only if the result text for this view contains "does not exist".
		if (s.indexOf("does not exist") != -1) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
	
	
	boolean test_executefail() {
		String sIteration = m_sTestIteration;
		ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, "DB2daf0028468", sIteration, "buildname", null,  null, new String[0], new String[0], false); //$NON-NLS-1$ //$NON-NLS-2$
		l.run();
		return l.isError();
	}
	
	boolean test_executecommit() {
		try {
			String sId = m_sTestRecordId;
			String sIteration = m_sTestIteration;
		
			ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, sId, sIteration, "buildname", null, null, new String[0], new String[0], true); //$NON-NLS-1$
			l.run();
			return l.isError();
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
	/**
	 * Returns true if construction and run finish without throwing, regardless of the error flag.
	 */
	boolean test_execute() {
		try {
			String sId = m_sTestRecordId;
			String sIteration = m_sTestIteration;
			
			ExecuteCommandLine l = new ExecuteCommandLine(m_sAuth, sId, sIteration, "buildname", null, null, new String[0], new String[0], false); //$NON-NLS-1$
			l.run();
			return true;
		}
		catch (Throwable ex) {
			return false;
		}
	}
	
}

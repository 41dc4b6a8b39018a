package com.ibm.rational.clearquest.testmanagement.cli;

import com.ibm.rational.clearquest.testmanagement.services.repository.core.BaseLog;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.ICQExecutable;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.Iteration;

/**
 * A CQ command line execution thread.
 */
public class CommandLineExecutionThread extends Thread {
	
	ICQExecutable m_exe;
	
	Iteration m_iteration;
	
	String m_sComputer;
	
	BaseLog m_testLog;
	
	boolean m_bIsWarning;
	
	boolean m_bIsError;
	
	/**
	 * The error flag is set when the run does not complete (a status other than OK).
	 */
	CommandLineExecutionThread(ICQExecutable exe, 
			String sComputer, Iteration iteration) {
		m_iteration = iteration;
		m_exe = exe;
		m_sComputer = sComputer;
	}
	
	public String commit() {
		return m_exe.commandLineCommit();
	}
	
	public boolean isError() {
		return m_bIsError;
	}
	
	public String buildResultString() {
		return m_exe.buildResultString();
	}
	
	
	public void run() {
		
		// The executable is resolved for the iteration by name before running, so the run uses the
		// iteration's resolved content.
		m_exe.resolveByIteration(m_iteration.getName());
		m_bIsError = !m_exe.run(null,null,m_sComputer,m_iteration).isOK();
	}
	
}

/*
 * Opens scripts and log files in an external test manager program and runs execution tasks,
 * locating the program through the IBM_RATIONAL_RMT_INSTALL_DIR environment variable. openLogFile
 * and openScript check that the variable is set, build a command array and start the process with
 * the install directory as its working directory. A launch failure is logged rather than thrown.
 * executeScript checks the installation only for local runs, then hands the work to the task.
 */
package com.ibm.rational.clearquest.testmanagement.rftrmtadapter;

import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.IMTInterface;
import com.ibm.rational.clearquest.testmanagement.cqtminterface.proxy.RMTNotInstalledException;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.ExecutionException;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.OperatingSystem;
import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class MTStandalone implements IMTInterface 
{
	static final String RMT_INSTALL_LOCATION_VARIABLE = "IBM_RATIONAL_RMT_INSTALL_DIR";
	static final String RMT_EXEC_FILENAME = "RTMTFileOpen.exe";
	static final String RMT_OLD_EXEC_FILENAME = "rtmt.exe";
	String m_sName;
	
	MTStandalone(String sName)
	{
		m_sName = sName;
	}
	public String getName() {
		return m_sName;
	}

	public boolean supportsOpen() 
	{
		return true;
	}

    /**
     * return true if RMT is installed on this machine
     */
	protected boolean isRMTInstalled()
    {        
        String ret = OperatingSystem.getInstance().getenv(RMT_INSTALL_LOCATION_VARIABLE);
        // A variable that is set but empty counts as not installed, the same as an unset one.
        if(ret == null || ret.length()==0)
        	return false;
        return true;
    }
	
	public void openLogFile(String sLogFile) throws RMTNotInstalledException {
		
		if(!isRMTInstalled())
			throw new RMTNotInstalledException();
		
		if(sLogFile != null)
		{
			String installDir = getRMTInstallDir();
			String execParams[]= new String[2];
			// The executable path and the log path are each wrapped in double quotes before being
			// passed.
			execParams[0] = quote(installDir + File.separator + RMT_EXEC_FILENAME);
			execParams[1] = quote(sLogFile);
			try {
				// An IOException is logged to files only and the caller is not told, so the method
				// returns normally even when nothing opened.
				Runtime.getRuntime().exec(execParams, null, new File(installDir));
			} catch (IOException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			}
		}
	}
	
    String getRMTInstallDir()
    {        
        return OperatingSystem.getInstance().getenv(RMT_INSTALL_LOCATION_VARIABLE);
    }
	
	public boolean supportsExecution() {
		return true;
	}
	
	private String quote(String s) {
		return '"' + s + '"';
	}
	
	public void openScript(String sScript) throws RMTNotInstalledException 
	{
		String execParams[] = null;
		if(isRMTInstalled())
		{
			String sInstallDir = getRMTInstallDir();
			
			String sNewOpener = sInstallDir + File.separator + RMT_EXEC_FILENAME;
			File f = new File(sNewOpener);
			// The newer opener is used when its file is present in the install directory.
			// Otherwise the older executable is called with "-o" and arguments that are not
			// quoted.
			if(f.exists())
			{
				execParams = new String[2];
				execParams[0] = quote(sNewOpener);
				execParams[1] = quote(sScript);
			}
			else	//need this for backward compat
			{
		    	execParams = new String[3]; 
		    	execParams[0] = sInstallDir +  File.separator + RMT_OLD_EXEC_FILENAME;
		    	execParams[1] = "-o";
		    	execParams[2] = sScript;
			}
	    	try {
				Runtime.getRuntime().exec(execParams,null,new File(sInstallDir));
			} catch (IOException e) {
				ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
			}
		}
		else throw new RMTNotInstalledException();
	}

	public boolean executeScript(String sMachine, Object o, String sScript,
			String sLog, String sPerspective)
			throws RMTNotInstalledException {
		
		String hostName = "localhost";
		try {
			// If the lookup fails, hostName stays "localhost", so only that literal name is
			// treated as local.
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
		}
		
		// The opaque argument must be an RmtExecutionTask, or this cast fails.
		RmtExecutionTask task = (RmtExecutionTask)o;
		boolean brc = true;
		try
		{
			// The install check runs only for a local target. A remote machine name skips it and
			// goes straight to execution.
			if(sMachine.equals("localhost") || sMachine.equals(hostName))
			{
				if(!isRMTInstalled())
					throw new RMTNotInstalledException();
			}
			task.superExecute();
		}
		catch(ExecutionException ee)
		{
			// Only an ExecutionException becomes false; RMTNotInstalledException still propagates
			// to the caller.
			brc = false;
		}
		
		return brc;
	}

}

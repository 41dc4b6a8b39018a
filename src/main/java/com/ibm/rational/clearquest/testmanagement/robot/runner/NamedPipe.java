/*
 * Wraps the server end of a native named pipe, loaded from cqtmrbtext.dll in the folder named by
 * the ratl.rthome property that ProcessExecutableObjectAdapter puts on the runner command line.
 * Each call checks the handle first and returns false or an empty array when it is zero;
 * RobotLoggingAdapter's reader treats an empty array as the end of input.
 */
package com.ibm.rational.clearquest.testmanagement.robot.runner;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;

import java.io.File;

public class NamedPipe {
	private long hPipe = 0;
	
	// handle to named pipe. 
	// this handle value should be managed as a "long" and passed back to any native calls"
		
	public NamedPipe(String pipeName) throws RobotIntegrationException {
		native_createNamedPipe(pipeName);
	}

	public boolean waitForConnection() throws RobotIntegrationException {
		if (hPipe == 0)
			return false;
		return native_waitForConnection();
	}

	public byte[] readMessage() throws RobotIntegrationException {
		if (hPipe == 0)
			return new byte[0];
		return native_readMessage();
	}

	public boolean close() throws RobotIntegrationException {
		if (hPipe == 0)
			return false;
		return native_close();
	}
	
	static {
		try {
			String Ratl_RTHome = System.getProperty("ratl.rthome");
			// If ratl.rthome is null, File resolves the DLL name against the working directory;
			// load failures are only printed and are not rethrown.
			System.load( (new File(Ratl_RTHome, "cqtmrbtext.dll")).getAbsolutePath() );
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (UnsatisfiedLinkError usle) {
		    usle.printStackTrace();
		}
	}

	private native void native_createNamedPipe(String pipeName);
	private native boolean native_waitForConnection();
	private native byte[] native_readMessage();
	private native boolean native_close();
}

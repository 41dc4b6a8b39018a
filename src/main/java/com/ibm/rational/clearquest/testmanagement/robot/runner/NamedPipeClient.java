/*
 * Wraps the client end of a native named pipe, which RobotScriptRunner uses to report a playback
 * failure into the pipe that RobotLoggingAdapter reads. The DLL is loaded the same way as in
 * NamedPipe, but load errors here are dropped without output.
 */
package com.ibm.rational.clearquest.testmanagement.robot.runner;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotIntegrationException;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class NamedPipeClient {
	private long hPipeClientEnd = 0;
	
	// handle to named "PIPE"
	// this handle value should be managed as a "long" and passed back to any native calls"
		
	public NamedPipeClient(String pipeName) throws RobotIntegrationException {
		native_createNamedPipeClient(pipeName);
	}

	/**
	 * With a zero handle nothing is written and 0 is returned.
	 */
	public long writeMessage(byte[] data) throws RobotIntegrationException {
		if (hPipeClientEnd != 0)
			return native_writeMessage(data);
		else
			return 0;
	}

	public boolean close() throws RobotIntegrationException {
		if (hPipeClientEnd != 0)
			return native_close();
		else
			return false;
	}
	
	public long writeMessage(String msg) throws RobotIntegrationException {
	    try {
	        // UTF-8 matches the decoding done by RobotLoggingAdapter's reader thread.
	        return writeMessage(msg.getBytes("UTF-8"));
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	        return 0;
	    }
	}
	
	static {
		try {
			String Ratl_RTHome = System.getProperty("ratl.rthome");
			System.load( (new File(Ratl_RTHome, "cqtmrbtext.dll")).getAbsolutePath() );
		} catch (SecurityException se) {
		} catch (UnsatisfiedLinkError usle) {
		}
	}

	private native void native_createNamedPipeClient(String pipeName);
	private native long native_writeMessage(byte[] data);
	private native boolean native_close();
}

/*
 * Carries a tracing text and an optional command-info map to logger tracing listeners. Both fields
 * can be replaced through setters, and commandInfo stays null until setCommandInfo is called.
 */
package com.ibm.rational.dct.core.util;

import java.util.HashMap;

/**
 * An event to be broadcast on a logger
 */
public class LoggerTracingEvent
{
	HashMap commandInfo;
	String tracingInfo;
	
/**
 * Constructor
*/

	public LoggerTracingEvent(String inTracingInfo){
		tracingInfo = inTracingInfo;
	}

	public String getTracingInfo() {
		return tracingInfo;
	}


	public void setTracingInfo(String string) {
		tracingInfo = string;
	}


	public HashMap getCommandInfo() {
		return commandInfo;
	}


	public void setCommandInfo(HashMap value) {
		commandInfo = value;
	}

}

/*
 * Builds a LoggerTracingEvent from a tracing string and a command-info map, then hands it straight
 * to the shared dispatcher, which calls each registered listener in turn.
 */
package com.ibm.rational.dct.core.util;

import java.util.HashMap;

//
//	Helper class for creating and firing logger tracing events

public class LoggerTracingEventConstructionFactory
{
	
	public static void fireLoggerTracingEvent(String tracingInfo, HashMap commandInfo){
		
		LoggerTracingEvent loggerTracingEvent = new LoggerTracingEvent(tracingInfo);
		loggerTracingEvent.setCommandInfo(commandInfo);		
		
		LoggerTracingEventDispatcher.getInstance().fireLoggerTracingEvent(loggerTracingEvent);
	}
}

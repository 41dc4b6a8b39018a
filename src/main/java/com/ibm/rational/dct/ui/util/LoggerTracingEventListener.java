/*
 * Forwards each tracing event's trace text and command info to LoggingHandler, which logs it at
 * FINE level through a background job.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.core.util.ILoggerTracingEventListener;
import com.ibm.rational.dct.core.util.LoggerTracingEvent;

public class LoggerTracingEventListener implements ILoggerTracingEventListener 
{

	public void handleLoggerTracingEvent(LoggerTracingEvent loggerTracingEvent) {
		LoggingHandler.logTracingInfoInCMLogger(loggerTracingEvent.getTracingInfo(), loggerTracingEvent.getCommandInfo());			
	}

}

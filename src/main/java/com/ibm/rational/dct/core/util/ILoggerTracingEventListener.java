/*
 * Callback that gets each event broadcast by LoggerTracingEventDispatcher.
 */
package com.ibm.rational.dct.core.util;

public interface ILoggerTracingEventListener
{
	public void handleLoggerTracingEvent(LoggerTracingEvent loggerTracingEvent);
}

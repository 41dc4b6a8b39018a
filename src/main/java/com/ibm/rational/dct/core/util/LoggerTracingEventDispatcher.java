/*
 * Singleton that keeps logger tracing listeners in a Vector and passes each LoggerTracingEvent to
 * them synchronously, in the order they were registered. Callers register listeners once, then
 * fire events through the factory or directly.
 */
package com.ibm.rational.dct.core.util;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LoggerTracingEventDispatcher {

	private static LoggerTracingEventDispatcher instance_ = null;
	
	/**
     * Contains a list of ILoggerTracingEventListener
	 */
	private List loggerTracingEventListeners_ = new Vector();
	
	private LoggerTracingEventDispatcher() {
		super();
	}
	
	public static LoggerTracingEventDispatcher getInstance() {
		if ( instance_ == null ) {
			instance_ = new LoggerTracingEventDispatcher();
		}
		return instance_;
	}
	
	public void addLoggerTracingEventListener(
		ILoggerTracingEventListener listener) 
	{
		// A duplicate registration is ignored, so each listener is called at most once per event.
		if ( loggerTracingEventListeners_.contains(listener) == false )
			loggerTracingEventListeners_.add(listener);
	}
	
	public void removeLoggerTracingEventListener(
		ILoggerTracingEventListener listener) 
	{
		loggerTracingEventListeners_.remove(listener);
	}
	
	/**
	 * Calls the {@link ILoggerTracingEventListener#handleLoggerTracingEvent} on all
	 * of the listeners.
	 * 
	 * 
	 * @param loggerTracingEvent the LoggerTracingEvent to be broadcast
	 */
	public void fireLoggerTracingEvent(LoggerTracingEvent loggerTracingEvent) {
		
		ILoggerTracingEventListener loggerTracingEventListener;
		
		// The listeners are called on the caller's thread; if one throws, the exception propagates
		// and the listeners after it are not called.
		for ( Iterator i = loggerTracingEventListeners_.iterator(); i.hasNext(); ) {
			loggerTracingEventListener = (ILoggerTracingEventListener)i.next();
			loggerTracingEventListener.handleLoggerTracingEvent(loggerTracingEvent);
		}
	}
}

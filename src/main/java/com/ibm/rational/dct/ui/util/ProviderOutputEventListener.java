/*
 * Routes provider output events to LoggingHandler by event type. When the plugin has no console,
 * each event is dropped before any logging happens. Action results, errors and warnings,
 * exceptions, and plain messages each map to their own logging call.
 */
package com.ibm.rational.dct.ui.util;

import com.ibm.rational.dct.core.util.IProviderOutputEventListener;
import com.ibm.rational.dct.core.util.ProviderOutputEvent;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.console.DctConsole;

public class ProviderOutputEventListener implements
		IProviderOutputEventListener {

	public ProviderOutputEventListener() {
		super();
	}

	public void handleOutputEvent(ProviderOutputEvent providerOutputEvent) {

		DctConsole consoleView = ProblemTrackingUIPlugin.getDefault().getConsole();
		if (consoleView == null) return;

		switch (providerOutputEvent.getEventType()) { 
			case ProviderOutputEvent.ACTION_RESULT : // action result
				// An action result is logged only while its doIt flag is set.
				if (providerOutputEvent.getActionResult().isDoIt()){
					LoggingHandler.logActionResult(providerOutputEvent.getActionResult(),
							providerOutputEvent.getCommandInfoMap(), providerOutputEvent.getCommandName(),
							providerOutputEvent.getCommandType());
							// Clearing the flag afterwards means a later event carrying the same
							// ActionResult object is not logged again.
							providerOutputEvent.getActionResult().setDoIt(false);
				}
				break;

			case ProviderOutputEvent.ERROR :
			case ProviderOutputEvent.WARNING : // errors
				// ERROR and WARNING are both logged as errors; only the blocking flag picks the log method.
				if (providerOutputEvent.isBlocking()){
					LoggingHandler.logError(providerOutputEvent.getMessage(), 
							providerOutputEvent.getCommandInfoMap(), 
							providerOutputEvent.getCommandType(), providerOutputEvent.getLoggingOption());
				} else {
					LoggingHandler.logNonBlockingError(providerOutputEvent.getMessage(), 
						providerOutputEvent.getCommandInfoMap(), 
						providerOutputEvent.getCommandType(), providerOutputEvent.getLoggingOption());
				}
				break;

			// Exceptions pass the Throwable itself rather than a message string.
			case ProviderOutputEvent.EXCEPTION : // exception
				LoggingHandler.logException(providerOutputEvent.getThrowable(), 
						providerOutputEvent.getCommandInfoMap(),
						providerOutputEvent.getCommandType(), providerOutputEvent.getLoggingOption());
				break;

			case ProviderOutputEvent.MESSAGE : // message
			// Any unrecognised event type is logged as a plain message.
			default :
				LoggingHandler.logMessage(providerOutputEvent.getMessage(), 
						providerOutputEvent.getCommandInfoMap(), 
						providerOutputEvent.getCommandType(), providerOutputEvent.getLoggingOption());
		}
	}
}

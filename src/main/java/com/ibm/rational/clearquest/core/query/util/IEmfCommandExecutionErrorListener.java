/*
 * Callback invoked by EmfCommandExecutionErrorDispatcher for each fired error event.
 */
package com.ibm.rational.clearquest.core.query.util;

public interface IEmfCommandExecutionErrorListener {
	public void fireEmfCommandExecutionFailed(EmfCommandExecutionErrorEvent event);
}

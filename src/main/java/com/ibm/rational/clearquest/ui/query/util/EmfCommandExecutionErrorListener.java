/*
 * Reports a failed EMF command by passing the event's message on as a provider error event.
 */
package com.ibm.rational.clearquest.ui.query.util;

import com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorEvent;
import com.ibm.rational.clearquest.core.query.util.IEmfCommandExecutionErrorListener;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

public class EmfCommandExecutionErrorListener implements IEmfCommandExecutionErrorListener
{
	/* (non-Javadoc)
	 * @see com.ibm.rational.clearquest.core.query.util.IEmfCommandExecutionErrorListener#fireEmfCommandExecutionFailed(com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorEvent)
	 */
	public void fireEmfCommandExecutionFailed(EmfCommandExecutionErrorEvent event)
	{
		// Only the message is carried over; the first two arguments are fixed at null and 0 for
		// every failure.
		ProviderOutputEventConstructionFactory.fireErrorEvent(null,
				0,
				event.getMessage());
	}

}

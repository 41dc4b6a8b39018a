package com.ibm.rational.common.core.internal;

import java.util.EventListener;

/**
 * An interface for an <code>ExceptionDisplayListener</code>.  Defines the 
 * protocol of how an <code>ExceptionDisplayNotifier</code> will notify its listeners.
 * 
 */
public interface IExceptionDisplayListener extends EventListener {
	/**
	 * The method to be called by the <code>ExceptionDisplayNotifier</code>.
	 * @param evt
	 */
	 void displayEvent(ExceptionDisplayEvent evt);
}

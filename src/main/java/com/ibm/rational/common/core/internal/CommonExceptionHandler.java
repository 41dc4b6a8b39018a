/*
 * Sorts a throwable by type and turns it into a dialog event. UnknownHostException,
 * ConnectException and other IOExceptions each have their own branch, and anything else takes a
 * general branch. Every handler builds an ExceptionDisplayEvent from localized strings with
 * stack-trace display on, then fires it through the shared ExceptionDisplayNotifier. The general
 * I/O and other branches also pass the throwable to Logger.logError first.
 */
package com.ibm.rational.common.core.internal;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * A general centralized exception handling framework for the desktop to display
 * error dialogs for various exceptions.  The dialog information is factored out 
 * to provide the same look & feel to all exceptions.
 * 
 */
public class CommonExceptionHandler 
{
	public void handleException(Throwable t) {
		if (t instanceof IOException) {
			handleIOException(t);
		} else {
			handleOtherException(t);
		}
		
	}

	protected void handleIOException(Throwable t) {
		// Both subclass checks must come before the generic branch, or these cases would get the
		// general I/O text.
		if (t instanceof UnknownHostException) {
			handleUnknownHostException(t);
		} else if (t instanceof ConnectException) {
			handleConnectException(t);
		} else {
			Logger.logError(t);
			String title = Messages
					.getString("CommonExceptionHandler.ioError"); //$NON-NLS-1$
			// The two message parts are joined by a newline, giving a two-line dialog message.
			String message = new StringBuilder().append(Messages.getString("CommonExceptionHandler.ioError.message1")).append("\n").append( //$NON-NLS-1$ //$NON-NLS-2$
					Messages.getString("CommonExceptionHandler.ioError.message2")).toString(); //$NON-NLS-1$
			ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title,
					message, true);
			fireExceptionDisplay(evt);
		}
	}

	protected void handleUnknownHostException(Throwable t) {
		String title = Messages
				.getString("CommonExceptionHandler.unknownHostException"); //$NON-NLS-1$
		String message = Messages
				.getString("CommonExceptionHandler.unknownHostException.message"); //$NON-NLS-1$
		ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title,
				message, true);
		fireExceptionDisplay(evt);
	}

	protected void handleConnectException(Throwable t) {
		String title = Messages
				.getString("CommonExceptionHandler.connectException.title"); //$NON-NLS-1$
		String message = Messages
				.getString("CommonExceptionHandler.connectException.message"); //$NON-NLS-1$
		ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title,
				message, true);
		fireExceptionDisplay(evt);
	}

	protected void handleOtherException(Throwable t) {
		Logger.logError(t);
		String title = Messages.getString("CommonExceptionHandler.otherException"); //$NON-NLS-1$
		String message = Messages
				.getString("CommonExceptionHandler.otherException.message"); //$NON-NLS-1$
		ExceptionDisplayEvent evt = new ExceptionDisplayEvent(t, title,
				message, true);
		fireExceptionDisplay(evt);
	}

	protected void fireExceptionDisplay(ExceptionDisplayEvent evt) {
		// Listeners read the event from the notifier's single shared field through getEvent, so it
		// must be set before they are notified.
		ExceptionDisplayNotifier.getInstance().setEvent(evt);
		ExceptionDisplayNotifier.getInstance().notifyListeners();
	}
}

package com.ibm.rational.common.core.internal;

import java.util.EventObject;

/**
 * Event object which is used to notify listeners, used by
 * <code>ExceptionDisplayNotifier</code>.
 * 
 */
public class ExceptionDisplayEvent extends EventObject  
{
	/**
	 * Message to be displayed.
	 */
	private String message_;

	/**
	 * Is this exception one that should have a stack trace displayed to the user?
	 */
	private boolean shouldShowStackTrace_;

	/**
	 * The throwable caught.
	 */
	private Throwable throwable_;

	/**
	 * Title of error dialog.
	 */
	private String title_;

	/**
	 * Creates a new ExceptionDisplayEvent.
	 * 
	 * @param t
	 * @param title
	 * @param message
	 * @param showStackTrace
	 */
	public ExceptionDisplayEvent(Throwable t, String title, String message,
			boolean showStackTrace) {
		// The throwable is also the EventObject source, so a null throwable makes this constructor
		// throw IllegalArgumentException.
		super(t);
		throwable_ = t;
		title_ = title;
		message_ = message;
		// Every handler in CommonExceptionHandler passes true here.
		shouldShowStackTrace_ = showStackTrace;
	}

	/**
	 * Returns the message to be displayed.
	 * 
	 * @return
	 */
	public String getMessage() {
		return message_;
	}

	/**
	 * Should the stack trace be shown?
	 *
	 * @return
	 */
	public boolean shouldShowStackTrace() {
		return shouldShowStackTrace_;
	}

	/**
	 * Gets the throwable reference.
	 * 
	 * @return
	 */
	public Throwable getThrowable() {
		return throwable_;
	}

	/**
	 * Gets the error dialog title.
	 * 
	 * @return
	 */
	public String getTitle() {
		return title_;
	}
}

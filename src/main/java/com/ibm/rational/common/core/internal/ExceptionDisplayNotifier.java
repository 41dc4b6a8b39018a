package com.ibm.rational.common.core.internal;

import com.ibm.rational.common.core.internal.event.Notifier;

import java.util.EventListener;

/**
 * Notifier of an <code>ExceptionDisplayEvent</code>.
 * 
 */
public class ExceptionDisplayNotifier extends Notifier {
	/**
	 * The <code>ExceptionDisplayNotifier</code> instance.
	 */
	private static ExceptionDisplayNotifier instance_;

	/**
	 * The event.
	 */
	private ExceptionDisplayEvent event_;

	/**
	 * Get the singleton instance.
	 * 
	 * @return
	 */
	public static ExceptionDisplayNotifier getInstance() {
		// Unsynchronized lazy creation; all callers share the one instance and its single current
		// event.
		if (instance_ == null) {
			instance_ = new ExceptionDisplayNotifier();
		}
		return instance_;
	}

	/**
	 * Private constructor; use <code>getInstance()</code>.
	 */
	private ExceptionDisplayNotifier() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.common.core.internal.event.Notifier#notifyListener(java.util.EventListener)
	 */
	protected void notifyListener(EventListener listener) {
		((IExceptionDisplayListener) listener).displayEvent(getEvent());
	}

	/**
	 * Get the event object.
	 * 
	 * @return
	 */
	protected ExceptionDisplayEvent getEvent() {
		// Holds only the latest event; a setEvent from another caller before notification replaces
		// what listeners see.
		return event_;
	}

	/**
	 * Set the event.
	 * 
	 * @param evt
	 */
	public void setEvent(ExceptionDisplayEvent evt) {
		event_ = evt;
	}
}

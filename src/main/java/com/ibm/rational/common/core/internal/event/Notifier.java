package com.ibm.rational.common.core.internal.event;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a list of listeners and notifies each of them in turn; subclasses say how one listener
 * is notified.
 */
public abstract class Notifier {

	private final List listeners_ = new ArrayList();

	protected Notifier() {
	}

	/**
	 * Adds the listener (once).
	 */
	public synchronized void addListener(EventListener listener) {
		// Null is ignored, and a listener equal to one already held is not added a second time.
		if (listener != null && !listeners_.contains(listener)) {
			listeners_.add(listener);
		}
	}

	/**
	 * Removes the listener.
	 */
	public synchronized void removeListener(EventListener listener) {
		listeners_.remove(listener);
	}

	/**
	 * Notifies every listener registered now, in the order they were added.
	 */
	public void notifyListeners() {
		List copy;
		synchronized (this) {
			// Copied under the lock and notified outside it. A listener may then add or remove
			// listeners without disturbing this pass, and slow listeners do not block
			// registration.
			copy = new ArrayList(listeners_);
		}
		for (Iterator i = copy.iterator(); i.hasNext();) {
			notifyListener((EventListener) i.next());
		}
	}

	/**
	 * Notifies one listener.
	 */
	protected abstract void notifyListener(EventListener listener);
}

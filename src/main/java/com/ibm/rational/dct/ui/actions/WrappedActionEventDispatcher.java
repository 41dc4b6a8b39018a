/*
 * Holds one lazily created list of IWrappedActionEventListener objects and, on fireEvent, passes
 * the given WrappedAction to each listener in registration order.
 */
package com.ibm.rational.dct.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;

public class WrappedActionEventDispatcher {

	private ArrayList listeners;

	private static WrappedActionEventDispatcher instance;

	private WrappedActionEventDispatcher() {
		listeners = new ArrayList();
	}

	public static WrappedActionEventDispatcher getInstance() {
		if (instance == null) {
			instance = new WrappedActionEventDispatcher();
		}
		return instance;
	}

	public void addListener(IWrappedActionEventListener listener) {
		// Adding a listener that is already registered is ignored, so each listener is notified at
		// most once per event.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(IWrappedActionEventListener listener) {
		if (listener == null)
			return;
		listeners.remove(listener);
	}

	public void fireEvent(WrappedAction action) {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			((IWrappedActionEventListener) iter.next()).actionResultReturned(action);

		}
	}
}

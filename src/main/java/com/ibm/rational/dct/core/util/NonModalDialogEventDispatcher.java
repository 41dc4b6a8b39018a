package com.ibm.rational.dct.core.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dispatcher that notifies listeners when a non modal dialog
 * is opened, closed or force closed, or its tooltip changes.
 */
public class NonModalDialogEventDispatcher {

	private static NonModalDialogEventDispatcher instance;
	private ArrayList listeners = new ArrayList();

	// dialog states
	public final static int OPENED = 1;
	public final static int FORCE_CLOSED = 2;
	public final static int CLOSED = 3;
	
	
	/**
	 * singleton so force private constructor
	 */
	private NonModalDialogEventDispatcher() {}

	
	/**
	 * access to the singleton dispatcher
	 * @return single instance of the dispatcher
	 */
	public static NonModalDialogEventDispatcher getInstance() {
		if (instance == null) {
			instance = new NonModalDialogEventDispatcher();
		}
		return instance; 
	}
	
	
	/**
	 * fire the desired event state
	 * @param eventType dialog state
	 */
	public void fireEvent(int eventType) {
		// notify the registered listeners
		Iterator iter = listeners.iterator();
	
		// Only one event type matches per pass, so each branch advances the iterator exactly once
		// per listener.
		while (iter.hasNext()) {
			
			// the dialog has been opened
			if (eventType == OPENED)
				((INonModalDialogEventListener)iter.next()).nonModalDialogOpened();
			
			// force the dialog closed
			if (eventType == FORCE_CLOSED)
				((INonModalDialogEventListener)iter.next()).nonModalDialogForceClosed();
			
			// normal close of dialog
			if (eventType == CLOSED)
				((INonModalDialogEventListener)iter.next()).nonModalDialogClosed();
		}
	} 


	/**
	 * fire opened event
	 */
	public void fireOpenedEvent() {
		fireEvent(OPENED);
	}
	
	/**
	 * fire closed event
	 */
	public void fireClosedEvent() {
		fireEvent(CLOSED);
	}
	
	/**
	 * fire forced cloased event
	 */
	public void fireForcedClosedEvent() {
		fireEvent(FORCE_CLOSED);
	}
	
	/**
	 * called to update the tooltip
	 * @param tooltip (string) new tooltip
	 */
	public void fireUpdateToolTipEvent(String tooltip) {
		// Registration and removal are not synchronized, so changing listeners while an event is
		// fired can make the iterator throw ConcurrentModificationException.
		if (listeners==null) return;
		Iterator iter = listeners.iterator();
		while (iter.hasNext())
			((INonModalDialogEventListener) iter.next()).toolTipUpdate(tooltip);
	}
	
	/**
	 * to register interest in a particular state of the nonmodal dialog
	 * @param listener listener object
	 */
	public void addListener(INonModalDialogEventListener listener) {
		// Null and duplicate listeners are ignored, so each listener is notified at most once per
		// event.
		if (listener==null) return;
		if (listeners.contains(listener)) return;

		listeners.add(listener);	
	}
	
	/**
	 * to remove an interested listener
	 * @param listener listener object
	 */
	public void removeListener(INonModalDialogEventListener listener) {
		if (listener==null) return;
		if (listeners.contains(listener)) 
			listeners.remove(listener);
	}
	

}

/*
 * Hands out one shared DVProviderLocationChangeListener, created on the first getListener call;
 * the private constructor blocks instantiation.
 */
package com.ibm.rational.clearquest.ui.details;

public class DVProviderLocationChangeListenerFactory {

	private static DVProviderLocationChangeListener listener = null;
	
	private DVProviderLocationChangeListenerFactory(){
	}
	
	public static DVProviderLocationChangeListener getListener(){
		if (listener == null)
			listener = new DVProviderLocationChangeListener();
		return listener;
	}
}

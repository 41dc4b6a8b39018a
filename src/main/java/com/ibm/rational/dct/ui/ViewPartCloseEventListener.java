/*
 * Callback through which interested code receives a ViewPartCloseEvent.
 */
package com.ibm.rational.dct.ui;

public interface ViewPartCloseEventListener {
	
	public void handleViewPartCloseEvent(ViewPartCloseEvent event);

}

/*
 * Callback that receives a ProviderOutputEvent each time one is delivered to it.
 */
package com.ibm.rational.dct.core.util;

public interface IProviderOutputEventListener 
{
	public void handleOutputEvent(ProviderOutputEvent event);
}

package com.ibm.rational.dct.ui.actions;

/**
 * Listener interface to notify that an action has been completed.
 */
public interface IWrappedActionEventListener 
{
	/**
	 * Called when an action result is returned.
	 * @param wrappedAction the action
	 */
	public void actionResultReturned(WrappedAction wrappedAction);	
}

package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.jface.action.IAction;

/**
 * This is the interface for query based actions. E.g. RemoteQueryAction,
 * ProviderLocationOpenAction
 */
public interface IQueryAction extends IAction
{
	/**
	 * Run action.
	 * @param loc the provider location to run the operation on.
	 */
	public void run(ProviderLocation loc);
	/**
	 * Set the provier location. This must be done before running the action.
	 * @param loc the provider location to run the operation on.
	 */
	public void setProviderLocation(ProviderLocation loc);
	/**
	 * Get the action's provider location
	 * @return <code>ProviderLocation</code>
	 */
	public ProviderLocation getProviderLocation();
}

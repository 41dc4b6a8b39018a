/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core;

/**
 * Runs a test and tells its state.
 */
public interface IExecutor
{
	/** Not yet running. */
	int READY = 2;
	/** Running. */
	int ACTIVE = 3;
	/** Finished, or killed. */
	int DEAD = 4;

	int getState();
	void kill();
	void addExecutionComponentStateChangeListener(IExecutionComponentStateChangeListener listener);
}

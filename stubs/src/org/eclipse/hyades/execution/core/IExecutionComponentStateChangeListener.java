/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core;

public interface IExecutionComponentStateChangeListener
{
	void stateChanged(ExecutionComponentStateChangeEvent event);
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core;

import java.util.EventObject;

public class ExecutionComponentStateChangeEvent extends EventObject
{
	private static final long serialVersionUID = 1L;
	private final int state;

	public ExecutionComponentStateChangeEvent(IExecutor source, int state)
	{
		super(source);
		this.state = state;
	}

	/** The new state, see IExecutor. */
	public int getState()
	{
		return state;
	}
}

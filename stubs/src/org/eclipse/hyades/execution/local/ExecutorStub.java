/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.local;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.execution.core.ExecutionComponentStateChangeEvent;
import org.eclipse.hyades.execution.core.IExecutionComponentStateChangeListener;
import org.eclipse.hyades.execution.core.IExecutor;

/**
 * The executor of a test run in this JVM: it runs the given run, tells its listeners when the run
 * starts and ends, and names the execution log the run writes.
 */
public class ExecutorStub implements IExecutor
{
	private final String executionResultLocation;
	private final String executionResultName;
	private final List listeners = new ArrayList();
	private int state = READY;
	private volatile boolean killed;
	private Thread thread;

	public ExecutorStub(String executionResultLocation, String executionResultName)
	{
		this.executionResultLocation = executionResultLocation;
		this.executionResultName = executionResultName;
	}

	/** The folder of the execution log, as given to the launch. */
	public String getExecutionResultLocation() { return executionResultLocation; }

	/** The name of the execution log, without its .execution extension. */
	public String getExecutionResultName() { return executionResultName; }

	public synchronized int getState() { return state; }

	/** Whether kill() was called. */
	public boolean isKilled() { return killed; }

	public void addExecutionComponentStateChangeListener(IExecutionComponentStateChangeListener listener)
	{
		synchronized (listeners)
		{
			listeners.add(listener);
		}
	}

	/**
	 * Runs the run in the calling thread, between the ACTIVE and the DEAD state.
	 */
	public void execute(Runnable run)
	{
		synchronized (this)
		{
			if (killed)
				return;
			thread = Thread.currentThread();
		}
		setState(ACTIVE);
		try
		{
			run.run();
		}
		finally
		{
			synchronized (this)
			{
				thread = null;
			}
			setState(DEAD);
		}
	}

	/**
	 * Stops the run: the runner stops before its next test, and a waiting request is interrupted.
	 */
	public void kill()
	{
		Thread running;
		synchronized (this)
		{
			killed = true;
			running = thread;
		}
		if (running != null)
			running.interrupt();
		else if (getState() == READY)
			setState(DEAD);
	}

	private void setState(int newState)
	{
		synchronized (this)
		{
			if (state == newState)
				return;
			state = newState;
		}
		Object[] toTell;
		synchronized (listeners)
		{
			toTell = listeners.toArray();
		}
		ExecutionComponentStateChangeEvent event = new ExecutionComponentStateChangeEvent(this, newState);
		for (int i = 0; i < toTell.length; i++)
			((IExecutionComponentStateChangeListener)toTell[i]).stateChanged(event);
	}
}

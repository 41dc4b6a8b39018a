/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test runners).
 */
package org.eclipse.hyades.test.common.runner;

/**
 * Base of a test runner that runs in its own JVM: it writes the execution events of the run, one
 * XML fragment a line, to its standard output, which the launcher of the runner reads.
 */
public class HyadesRunner
{
	protected String[] args;

	public HyadesRunner(String[] args)
	{
		this.args = args;
	}

	public void writeExecEvent(String event)
	{
		synchronized (System.out)
		{
			System.out.println(event.replace('\n', ' ').replace('\r', ' '));
			System.out.flush();
		}
	}
}

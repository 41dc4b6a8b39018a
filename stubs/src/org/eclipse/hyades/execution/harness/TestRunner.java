/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.execution.local.ExecutorStub;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.InvocationEvent;
import org.eclipse.hyades.test.common.event.TypedEvent;
import org.eclipse.hyades.test.common.event.VerdictEvent;

/**
 * Runs the test cases of a test in this JVM and writes the execution events of the run: a start
 * event, then for each test case an invocation whose log holds a start, a verdict and a stop event,
 * then the verdict of the run (the worst one, caused by the test cases that did not pass) and a
 * stop event.
 */
abstract class TestRunner implements Runnable
{
	private static final String ROOT = "ROOT"; //$NON-NLS-1$

	protected final TPFTestSuite suite;
	protected final TPFTest test;
	protected ExecutorStub executor;
	private XMLExecutionDataProcessor processor;
	private int nextId;
	private int verdict = VerdictEvent.PASS;
	private int run, notPassed;
	private final List causes = new ArrayList();

	TestRunner(TPFTestSuite suite, TPFTest test)
	{
		this.suite = suite;
		this.test = test;
	}

	void start(ExecutorStub executor, XMLExecutionDataProcessor processor)
	{
		this.executor = executor;
		this.processor = processor;
	}

	/**
	 * Runs the test cases, logging each one with logTestCase.
	 */
	protected abstract void runTestCases() throws Exception;

	public void run()
	{
		String text = null;
		try
		{
			write(typed(ROOT, TypedEvent.START, "Start of the run of " + test.getName(), System.currentTimeMillis())); //$NON-NLS-1$
			runTestCases();
			text = run + " test cases run, " + notPassed + " did not pass"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Throwable e)
		{
			verdict = VerdictEvent.ERROR;
			text = "The run ended on an error: " + e; //$NON-NLS-1$
		}
		finally
		{
			if (executor.isKilled())
				text = "The run was stopped. " + text; //$NON-NLS-1$
			VerdictEvent event = verdict(ROOT, executor.isKilled() && verdict == VerdictEvent.PASS ? VerdictEvent.INCONCLUSIVE : verdict, test.getName(), text, null);
			for (Iterator it = causes.iterator(); it.hasNext();)
				event.addCausedBy((String)it.next());
			write(event);
			write(typed(ROOT, TypedEvent.STOP, text, System.currentTimeMillis()));
			if (processor != null)
				processor.dataServerExited();
		}
	}

	/**
	 * Logs the run of one test case.
	 *
	 * @param testCase the test case of the suite that ran, or null
	 * @param name the name of the run
	 * @param start when it started
	 * @param caseVerdict its verdict, see VerdictEvent
	 * @param text what happened
	 * @param properties the properties of the verdict, or null
	 */
	protected synchronized void logTestCase(TPFTest testCase, String name, long start, int caseVerdict, String text, Map properties)
	{
		InvocationEvent invocation = new InvocationEvent();
		invocation.setId(nextId());
		invocation.setParentId(ROOT);
		invocation.setOwnerId(testCase == null ? null : testCase.getId());
		invocation.setName(name);
		invocation.setTimestamp(start);
		write(invocation);
		write(typed(invocation.getId(), TypedEvent.START, "Start of " + name, start)); //$NON-NLS-1$
		VerdictEvent event = verdict(invocation.getId(), caseVerdict, name, text, properties);
		write(event);
		write(typed(invocation.getId(), TypedEvent.STOP, "End of " + name, System.currentTimeMillis())); //$NON-NLS-1$
		run++;
		if (caseVerdict != VerdictEvent.PASS)
		{
			notPassed++;
			causes.add(event.getId());
		}
		verdict = worst(verdict, caseVerdict);
	}

	private static int worst(int a, int b)
	{
		int[] rank = {1, 0, 2, 3}; // by verdict value: inconclusive, pass, fail, error
		return rank[a] >= rank[b] ? a : b;
	}

	private TypedEvent typed(String parentId, int type, String text, long timestamp)
	{
		TypedEvent event = new TypedEvent();
		event.setId(nextId());
		event.setParentId(parentId);
		event.setType(type);
		event.setName(type == TypedEvent.START ? "Start" : "Stop"); //$NON-NLS-1$ //$NON-NLS-2$
		event.setText(text);
		event.setTimestamp(timestamp);
		return event;
	}

	private VerdictEvent verdict(String parentId, int value, String name, String text, Map properties)
	{
		VerdictEvent event = new VerdictEvent();
		event.setId(nextId());
		event.setParentId(parentId);
		event.setVerdict(value);
		event.setName(name);
		event.setText(text);
		event.setTimestamp(System.currentTimeMillis());
		if (properties != null)
			for (Iterator it = properties.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry)it.next();
				EventProperty property = new EventProperty();
				property.setName(String.valueOf(entry.getKey()));
				property.setValue(String.valueOf(entry.getValue()));
				event.getProperties().add(property);
			}
		return event;
	}

	private synchronized String nextId()
	{
		return Integer.toString(nextId++);
	}

	private void write(ExecutionEvent event)
	{
		if (processor != null)
		{
			byte[] data = event.toString().getBytes(StandardCharsets.UTF_8);
			processor.loadEvent(data, data.length);
		}
	}
}

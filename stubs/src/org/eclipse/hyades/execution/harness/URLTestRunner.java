/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.models.common.configuration.CFGInstance;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.common.event.VerdictEvent;

/**
 * Runs a URL test: each test case requests the URL that is the resource of its implementor. Each
 * user (the maximum count of the suite's first instance) requests all of them in turn, the users
 * at once. A request passes when the response code is below 400.
 */
class URLTestRunner extends TestRunner
{
	private static final int TIMEOUT = 30000;

	private final List testCases = new ArrayList();

	URLTestRunner(TPFTestSuite suite, TPFTest test)
	{
		super(suite, test);
		if (test instanceof TPFTestCase)
			testCases.add(test);
		else
			testCases.addAll(suite.getTestCases());
	}

	/**
	 * What keeps the test from running, or null.
	 */
	String check()
	{
		if (testCases.isEmpty())
			return "The URL test " + test.getName() + " has no test case."; //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator it = testCases.iterator(); it.hasNext();)
		{
			TPFTest testCase = (TPFTest)it.next();
			if (testCase.getImplementor() == null || testCase.getImplementor().getResource() == null)
				return "The test case " + testCase.getName() + " names no URL (the resource of its implementor)."; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	protected void runTestCases() throws Exception
	{
		int users = suite.getInstances().isEmpty() ? 1 : Math.max(1, ((CFGInstance)suite.getInstances().get(0)).getMaxCount());
		List threads = new ArrayList();
		for (int user = 1; user <= users; user++)
		{
			final String prefix = users > 1 ? "user " + user + ": " : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Thread thread = new Thread(() -> {
				for (Iterator it = testCases.iterator(); it.hasNext() && !executor.isKilled();)
					request((TPFTest)it.next(), prefix);
			}, "URL test user " + user); //$NON-NLS-1$
			threads.add(thread);
			thread.start();
		}
		for (Iterator it = threads.iterator(); it.hasNext();)
			((Thread)it.next()).join();
	}

	private void request(TPFTest testCase, String prefix)
	{
		String url = testCase.getImplementor().getResource();
		Map properties = new LinkedHashMap();
		properties.put("URL", url); //$NON-NLS-1$
		long start = System.currentTimeMillis();
		try
		{
			URLConnection connection = URI.create(url).toURL().openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int code = connection instanceof HttpURLConnection ? ((HttpURLConnection)connection).getResponseCode() : 200;
			long size = 0;
			try (InputStream in = code < 400 ? connection.getInputStream() : ((HttpURLConnection)connection).getErrorStream())
			{
				byte[] buffer = new byte[8192];
				for (int read; in != null && (read = in.read(buffer)) > 0;)
					size += read;
			}
			String message = connection instanceof HttpURLConnection ? ((HttpURLConnection)connection).getResponseMessage() : null;
			properties.put("response code", Integer.toString(code)); //$NON-NLS-1$
			properties.put("response size", Long.toString(size)); //$NON-NLS-1$
			properties.put("response time (ms)", Long.toString(System.currentTimeMillis() - start)); //$NON-NLS-1$
			logTestCase(testCase, prefix + testCase.getName(), start, code < 400 ? VerdictEvent.PASS : VerdictEvent.FAIL,
				"GET " + url + ": " + code + (message == null ? "" : " " + message), properties); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		catch (Exception e)
		{
			logTestCase(testCase, prefix + testCase.getName(), start, VerdictEvent.ERROR, "GET " + url + ": " + e, properties); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}

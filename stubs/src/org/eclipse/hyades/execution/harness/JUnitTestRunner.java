/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.common.event.VerdictEvent;
import org.junit.runner.Description;
import org.junit.runner.Request;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runner.notification.StoppedByUserException;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Runs a JUnit test with JUnit 4 (which also runs JUnit 3 test cases). The resource of the suite's
 * implementor is the test class; its location, the source folder of the class (a file system path,
 * a path from the suite's folder or a workspace path; the suite's folder when empty). The class is
 * loaded from the output folder of the project of that source folder (the output entry of its
 * .classpath, else bin) with the lib entries of the .classpath, and compiled there first when it is
 * missing or older than its source. Each test method is a test case of the suite; the methods the
 * suite file does not list yet are added to it.
 */
class JUnitTestRunner extends TestRunner
{
	private URLClassLoader loader;
	private Request request;
	private final Map testCases = new LinkedHashMap();

	JUnitTestRunner(TPFTestSuite suite, TPFTest test)
	{
		super(suite, test);
	}

	/**
	 * Finds, compiles if needed, and loads the test class and its test methods; returns what keeps
	 * the test from running, or null.
	 */
	String prepare()
	{
		String className = suite.getImplementor() == null ? null : suite.getImplementor().getResource();
		if (className == null || className.length() == 0)
			return "The JUnit test suite " + suite.getName() + " names no test class (the resource of its implementor)."; //$NON-NLS-1$ //$NON-NLS-2$
		File suiteFolder = new File(CommonPlugin.resolve(suite.eResource().getURI()).toFileString()).getParentFile();
		String location = suite.getImplementor().getLocation();
		File sourceFolder = location == null || location.length() == 0 ? suiteFolder : new File(location);
		if (!sourceFolder.isAbsolute())
			sourceFolder = new File(suiteFolder, location);
		if (!sourceFolder.isDirectory())
			sourceFolder = XMLExecutionDataProcessor.getFolder(location);
		File project = sourceFolder.getAbsoluteFile();
		while (project != null && !new File(project, ".classpath").exists() && !new File(project, ".project").exists()) //$NON-NLS-1$ //$NON-NLS-2$
			project = project.getParentFile();
		if (project == null)
			project = sourceFolder;

		List classpath = new ArrayList();
		File output = new File(project, "bin"); //$NON-NLS-1$
		try
		{
			String entries = new String(Files.readAllBytes(new File(project, ".classpath").toPath()), StandardCharsets.UTF_8); //$NON-NLS-1$
			Matcher entry = Pattern.compile("<classpathentry[^>]*kind=\"(output|lib)\"[^>]*path=\"([^\"]*)\"|<classpathentry[^>]*path=\"([^\"]*)\"[^>]*kind=\"(output|lib)\"").matcher(entries); //$NON-NLS-1$
			while (entry.find())
			{
				boolean isOutput = "output".equals(entry.group(1)) || "output".equals(entry.group(4)); //$NON-NLS-1$ //$NON-NLS-2$
				File file = new File(project, entry.group(2) != null ? entry.group(2) : entry.group(3));
				if (isOutput)
					output = file;
				else
					classpath.add(file);
			}
		}
		catch (IOException e)
		{
			// no .classpath: the output folder is bin
		}
		classpath.add(0, output);

		String path = className.replace('.', File.separatorChar);
		File source = new File(sourceFolder, path + ".java"); //$NON-NLS-1$
		File classFile = new File(output, path + ".class"); //$NON-NLS-1$
		if (source.exists() && (!classFile.exists() || classFile.lastModified() < source.lastModified()))
		{
			String errors = compile(source, sourceFolder, output, classpath);
			if (errors != null)
				return "The test class " + className + " does not compile:\n" + errors; //$NON-NLS-1$ //$NON-NLS-2$
		}
		try
		{
			URL[] urls = new URL[classpath.size()];
			for (int i = 0; i < urls.length; i++)
				urls[i] = ((File)classpath.get(i)).toURI().toURL();
			loader = new URLClassLoader(urls, getClass().getClassLoader());
			Class testClass = Class.forName(className, true, loader);
			request = test instanceof TPFTestCase ? Request.method(testClass, test.getName()) : Request.aClass(testClass);
			addTestCases(request.getRunner().getDescription());
		}
		catch (Throwable e)
		{
			return "The test class " + className + " cannot be loaded from " + output + ": " + e; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return null;
	}

	/**
	 * Finds the test case of each test method, adding those the suite file does not list to it.
	 */
	private void addTestCases(Description description) throws IOException
	{
		List methods = new ArrayList();
		methods(description, methods);
		Resource file = new ResourceSetImpl().getResource(suite.eResource().getURI(), true);
		TPFTestSuite saved = (TPFTestSuite)file.getContents().get(0);
		boolean added = false;
		for (Iterator it = methods.iterator(); it.hasNext();)
		{
			String method = (String)it.next();
			TPFTest testCase = null;
			for (Iterator cases = saved.getTestCases().iterator(); testCase == null && cases.hasNext();)
			{
				TPFTest candidate = (TPFTest)cases.next();
				if (method.equals(candidate.getName()))
					testCase = candidate;
			}
			if (testCase == null)
			{
				testCase = (TPFTest)((CommonFactoryImpl)Common_TestprofileFactory.eINSTANCE).create("TPFTestCase"); //$NON-NLS-1$
				testCase.setId(EcoreUtil.generateUUID());
				testCase.setName(method);
				saved.getTestCases().add(testCase);
				added = true;
			}
			testCases.put(method, testCase);
		}
		if (added)
			file.save(null);
	}

	private static void methods(Description description, List methods)
	{
		if (description.isTest() && description.getMethodName() != null && !methods.contains(description.getMethodName()))
			methods.add(description.getMethodName());
		for (Iterator it = description.getChildren().iterator(); it.hasNext();)
			methods((Description)it.next(), methods);
	}

	protected void runTestCases() throws Exception
	{
		final RunNotifier notifier = new RunNotifier();
		notifier.addListener(new RunListener()
		{
			private long start;
			private Failure failure;
			private boolean assumption;

			public void testStarted(Description description)
			{
				start = System.currentTimeMillis();
				failure = null;
			}

			public void testFailure(Failure f)
			{
				failure = f;
				assumption = false;
			}

			public void testAssumptionFailure(Failure f)
			{
				failure = f;
				assumption = true;
			}

			public void testFinished(Description description)
			{
				int verdict = failure == null ? VerdictEvent.PASS : assumption ? VerdictEvent.INCONCLUSIVE
					: failure.getException() instanceof AssertionError ? VerdictEvent.FAIL : VerdictEvent.ERROR;
				String name = description.getMethodName() != null ? description.getMethodName() : description.getDisplayName();
				logTestCase((TPFTest)testCases.get(name), name, start, verdict, failure == null ? name + " passed" : failure.getTrace(), null); //$NON-NLS-1$
				if (executor.isKilled())
					notifier.pleaseStop();
			}
		});
		Runner runner = request.getRunner();
		try
		{
			runner.run(notifier);
		}
		catch (StoppedByUserException e)
		{
			// killed
		}
		finally
		{
			loader.close();
		}
	}

	/**
	 * Compiles the source into the output folder; returns the compiler's messages on failure, or
	 * null.
	 */
	private static String compile(File source, File sourceFolder, File output, List classpath)
	{
		if (ToolProvider.getSystemJavaCompiler() == null)
			return "No Java compiler in this JVM."; //$NON-NLS-1$
		StringBuffer path = new StringBuffer();
		for (Iterator it = classpath.iterator(); it.hasNext();)
			path.append(it.next()).append(File.pathSeparator);
		path.append(jar(org.junit.runner.JUnitCore.class));
		output.mkdirs();
		ByteArrayOutputStream messages = new ByteArrayOutputStream();
		int status = ToolProvider.getSystemJavaCompiler().run(null, messages, messages, "-nowarn", "-d", output.getPath(), "-cp", path.toString(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"-sourcepath", sourceFolder.getPath(), source.getPath()); //$NON-NLS-1$
		if (status == 0)
		{
			try
			{
				IResource folder = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(new org.eclipse.core.runtime.Path(output.getAbsolutePath()));
				if (folder != null)
					folder.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
			catch (Throwable e)
			{
				// no workspace to refresh
			}
		}
		return status == 0 ? null : messages.toString();
	}

	/**
	 * The jar (or folder) the class is loaded from.
	 */
	private static String jar(Class type)
	{
		try
		{
			Bundle bundle = FrameworkUtil.getBundle(type);
			if (bundle != null && FileLocator.getBundleFileLocation(bundle).isPresent())
				return FileLocator.getBundleFileLocation(bundle).get().getPath();
		}
		catch (Throwable e)
		{
			// not in OSGi
		}
		try
		{
			return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		}
		catch (Exception e)
		{
			return ""; //$NON-NLS-1$
		}
	}
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.hyades.models.common.facades.behavioral.impl.FacadeResourceFactoryImpl;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Writes the execution log (&lt;location&gt;/&lt;name&gt;.execution) of a test run from the XML
 * execution events of the run (see org.eclipse.hyades.test.common.event). The log is written when
 * the processor starts and again when the run ends.
 */
public class XMLExecutionDataProcessor
{
	public static final String ID = "org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor"; //$NON-NLS-1$
	private static final String ROOT = "ROOT"; //$NON-NLS-1$

	private ITest test;
	private String hostName;
	private String executionResultName;
	private String executionResultLocation;
	private String executionResultType;
	private Resource resource;
	private TPFExecutionResult executionResult;
	/** By event id: the list that the events whose parent is that event go to. */
	private final Map containers = new HashMap();
	private final Map events = new HashMap();

	/**
	 * @param test the test that runs
	 * @param hostName the host it runs on
	 * @param executionResultName the name of the log, without extension
	 * @param executionResultLocation the folder of the log: a file system path or a workspace path
	 * @param executionResultType the test type of the run, or null for the type of the test
	 */
	public void setInitData(ITest test, String hostName, String executionResultName, String executionResultLocation, String executionResultType)
	{
		this.test = test;
		this.hostName = hostName;
		this.executionResultName = executionResultName;
		this.executionResultLocation = executionResultLocation;
		this.executionResultType = executionResultType;
	}

	/**
	 * Creates the log with its execution result and writes it.
	 */
	public void init()
	{
		File file = new File(getFolder(executionResultLocation), executionResultName + ".execution"); //$NON-NLS-1$
		resource = new FacadeResourceFactoryImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		new ResourceSetImpl().getResources().add(resource);
		executionResult = newResult(executionResultName, (TPFTest)test, executionResultType);
		executionResult.setDescription(hostName);
		resource.getContents().add(executionResult);
		containers.put(ROOT, executionResult.getExecutionHistory().getExecutionEvents());
		save();
	}

	/**
	 * Adds one XML execution event to the log. The &lt;EXECUTION&gt; and &lt;/EXECUTION&gt; marks around
	 * the events of a run are skipped, and so is what is not an event.
	 */
	public synchronized void loadEvent(byte[] data, int length)
	{
		String xml = new String(data, 0, length, StandardCharsets.UTF_8).trim();
		if (!xml.startsWith("<") || xml.equalsIgnoreCase("<EXECUTION>") || xml.equalsIgnoreCase("</EXECUTION>")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return;
		try
		{
			add(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
		}
		catch (Exception e)
		{
			// not an event
		}
	}

	/**
	 * Ends the run: the log is written.
	 */
	public synchronized void dataServerExited()
	{
		save();
	}

	private void add(Element element)
	{
		String className = element.getTagName().equals("executionEvent") ? "TPFExecutionEvent" //$NON-NLS-1$ //$NON-NLS-2$
			: "TPF" + Character.toUpperCase(element.getTagName().charAt(0)) + element.getTagName().substring(1); //$NON-NLS-1$
		if (Common_TestprofileFactory.eINSTANCE.getEPackage().getEClassifier(className) == null)
			return;
		TPFExecutionEvent event = (TPFExecutionEvent)create(className);
		event.setId(element.hasAttribute("id") ? element.getAttribute("id") : EcoreUtil.generateUUID()); //$NON-NLS-1$ //$NON-NLS-2$
		event.setName(attribute(element, "name")); //$NON-NLS-1$
		event.setText(attribute(element, "text")); //$NON-NLS-1$
		event.setEventType(attribute(element, "eventType")); //$NON-NLS-1$
		if (element.hasAttribute("timestamp")) //$NON-NLS-1$
			event.setTimestamp(Long.parseLong(element.getAttribute("timestamp"))); //$NON-NLS-1$
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (!(node instanceof Element))
				continue;
			Element child = (Element)node;
			if (child.getTagName().equals("property")) //$NON-NLS-1$
			{
				CMNExtendedProperty property = (CMNExtendedProperty)((CommonFactoryImpl)Common_TestprofilePackageImpl.getEPackage("common").getEFactoryInstance()).create("CMNExtendedProperty"); //$NON-NLS-1$ //$NON-NLS-2$
				property.setName(attribute(child, "name")); //$NON-NLS-1$
				property.setValue(attribute(child, "value")); //$NON-NLS-1$
				event.getProperties().add(property);
			}
			else if (child.getTagName().equals("repositoryRecord")) //$NON-NLS-1$
			{
				TPFRepositoryRecord record = Common_TestprofileFactory.eINSTANCE.createTPFRepositoryRecord();
				record.setID(attribute(child, "id")); //$NON-NLS-1$
				record.setLabel(attribute(child, "label")); //$NON-NLS-1$
				record.setType(attribute(child, "type")); //$NON-NLS-1$
				record.setURI(attribute(child, "uri")); //$NON-NLS-1$
				event.getDefectRecords().add(record);
			}
		}

		EList container = (EList)containers.get(element.hasAttribute("parentId") ? element.getAttribute("parentId") : ROOT); //$NON-NLS-1$ //$NON-NLS-2$
		(container == null ? (EList)containers.get(ROOT) : container).add(event);
		events.put(event.getId(), event);
		containers.put(event.getId(), event.getChildren());

		if (event instanceof TPFTypedEvent && element.hasAttribute("type")) //$NON-NLS-1$
			((TPFTypedEvent)event).setType(TPFExecutionType.get(Integer.parseInt(element.getAttribute("type")))); //$NON-NLS-1$
		else if (event instanceof TPFInvocationEvent)
		{
			TPFExecutionResult invoked = newResult(event.getName(), owner(attribute(element, "ownerId")), null); //$NON-NLS-1$
			((TPFInvocationEvent)event).setInvokedExecutionResult(invoked);
			containers.put(event.getId(), invoked.getExecutionHistory().getExecutionEvents());
		}
		else if (event instanceof TPFVerdictEvent && element.hasAttribute("verdict")) //$NON-NLS-1$
		{
			TPFVerdict verdict = TPFVerdict.get(Integer.parseInt(element.getAttribute("verdict"))); //$NON-NLS-1$
			((TPFVerdictEvent)event).setVerdict(verdict);
			String[] causes = attribute(element, "causedBy") == null ? new String[0] : element.getAttribute("causedBy").split(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (int i = 0; i < causes.length; i++)
				if (events.get(causes[i]) != null)
					((TPFVerdictEvent)event).getCausedBy().add(events.get(causes[i]));
			// the verdict of each result holding the event is the worst of its verdict events
			for (EObject holder = event.eContainer(); holder != null && verdict != null; holder = holder.eContainer())
				if (holder instanceof TPFExecutionResult)
				{
					TPFExecutionResult result = (TPFExecutionResult)holder;
					if (!result.eIsSet(result.eClass().getEStructuralFeature("verdict")) || rank(verdict) > rank(result.getVerdict())) //$NON-NLS-1$
						result.setVerdict(verdict);
				}
		}
	}

	private static int rank(TPFVerdict verdict)
	{
		switch (verdict.getValue())
		{
			case TPFVerdict.PASS: return 0;
			case TPFVerdict.INCONCLUSIVE: return 1;
			case TPFVerdict.FAIL: return 2;
			default: return 3;
		}
	}

	/**
	 * The test case of that id in the file of the test that runs, or null.
	 */
	private TPFTest owner(String ownerId)
	{
		if (ownerId == null || !(test instanceof EObject) || ((EObject)test).eResource() == null)
			return null;
		EObject owner = ((EObject)test).eResource().getEObject(ownerId);
		if (owner == null)
		{
			// a test case added to the file after it was loaded
			owner = create("TPFTestCase"); //$NON-NLS-1$
			((InternalEObject)owner).eSetProxyURI(((EObject)test).eResource().getURI().appendFragment(ownerId));
		}
		return owner instanceof TPFTest ? (TPFTest)owner : null;
	}

	private TPFExecutionResult newResult(String name, TPFTest test, String type)
	{
		TPFExecutionResult result = (TPFExecutionResult)create("TPFExecutionResult"); //$NON-NLS-1$
		result.setId(EcoreUtil.generateUUID());
		result.setName(name);
		result.setTest(test);
		result.setType(type != null ? type : test != null ? test.getType() : null);
		result.setExecutionHistory((TPFExecutionHistory)create("TPFExecutionHistory")); //$NON-NLS-1$
		return result;
	}

	private static EObject create(String className)
	{
		return ((CommonFactoryImpl)Common_TestprofileFactory.eINSTANCE).create(className);
	}

	private static String attribute(Element element, String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	private void save()
	{
		try
		{
			resource.save(null);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
		try
		{
			IResource member = workspaceMember(executionResultLocation);
			if (member != null)
				member.refreshLocal(IResource.DEPTH_ONE, null);
		}
		catch (Throwable e)
		{
			// no workspace to refresh
		}
	}

	/**
	 * The folder of a path: the path itself when it names a folder of the file system, else the
	 * workspace folder of that workspace path.
	 */
	static File getFolder(String location)
	{
		File folder = new File(location);
		if (!folder.isDirectory())
		{
			try
			{
				IResource member = workspaceMember(location);
				if (member != null)
					folder = member.getLocation().toFile();
			}
			catch (Throwable e)
			{
				// no workspace: a file system path
			}
		}
		return folder;
	}

	private static IResource workspaceMember(String location)
	{
		return ResourcesPlugin.getWorkspace().getRoot().findMember(location);
	}
}

package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.Provider;
import com.ibm.rational.dct.core.util.LoggedInProviderLocations;
import com.ibm.rational.dct.core.util.LoggerTracingEventDispatcher;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.ui.console.DctConsole;
import com.ibm.rational.dct.ui.queryresult.PTViewDataChangeEventListener;
import com.ibm.rational.dct.ui.util.ArtifactLogoutListener;
import com.ibm.rational.dct.ui.util.LoggerTracingEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the record-tracking UI. It holds the registries read from this plug-in's
 * extension points (each keyed by the provider name its contributions give), the state shared by
 * the views and dialogs of one session, and the listeners nothing else registers.
 */
public class ProblemTrackingUIPlugin extends AbstractUIPlugin
{
	private static final String PLUGIN_ID = "com.ibm.rational.dct.ui"; //$NON-NLS-1$

	/** Extension point ids, each read once, on first use. */
	private static final String AUTHENTICATION_DELEGATOR = "authenticationDelegator"; //$NON-NLS-1$
	private static final String ACTION_DELEGATOR = "actionDelegator"; //$NON-NLS-1$
	private static final String FIND_RECORD = "findRecord"; //$NON-NLS-1$
	private static final String INFOPOP = "infopop"; //$NON-NLS-1$
	private static final String ATTRIBUTE_VALUE_DISPLAY_STRING = "attributeValueDisplayString"; //$NON-NLS-1$
	private static final String QUERY_WIZARD = "queryWizard"; //$NON-NLS-1$
	private static final String REPORT_WIZARD = "reportWizard"; //$NON-NLS-1$
	private static final String SELECTION_LISTENER = "selectionListener"; //$NON-NLS-1$
	private static final String ARTIFACT_ACTIONS = "artifactActions"; //$NON-NLS-1$
	private static final String ASSOCIATIONS = "associations"; //$NON-NLS-1$

	private static ProblemTrackingUIPlugin plugin_;

	private HashMap registries_ = new HashMap();
	private List viewPartCloseEventListeners_ = new ArrayList();
	private HashMap connectionList_ = new HashMap();
	private HashMap lastSuccessfulQuery_ = new HashMap();
	private DctConsole console_;
	private LoggerTracingEventListener loggerTracingEventListener_;

	public ProblemTrackingUIPlugin()
	{
		super();
		// getDefault() returns the instance set here, and it is null until the platform has
		// constructed the plug-in.
		plugin_ = this;
	}

	/**
	 * Registers the listeners that feed the result views with data, trace into the CM logger and
	 * hold a logout while jobs run, and creates the console once the workbench display is there.
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		PTViewDataChangeEventListener.getInstance().addDataChangeListener();
		loggerTracingEventListener_ = new LoggerTracingEventListener();
		LoggerTracingEventDispatcher.getInstance().addLoggerTracingEventListener(loggerTracingEventListener_);
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(LoggedInProviderLocations.getInstance());
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(ArtifactLogoutListener.getInstance());
		// getConsole() creates nothing off the UI thread, so its first call is posted to the
		// workbench display. Without a running workbench, the console appears only on a later
		// getConsole() call made on the UI thread.
		if (PlatformUI.isWorkbenchRunning())
		{
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run()
				{
					getConsole();
				}
			});
		}
	}

	public void stop(BundleContext context) throws Exception
	{
		PTViewDataChangeEventListener.getInstance().removeDataChangeListener();
		LoggerTracingEventDispatcher.getInstance().removeLoggerTracingEventListener(loggerTracingEventListener_);
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(ArtifactLogoutListener.getInstance());
		ProviderLocationChangeDispatcher.getInstance().removeProviderLocationChangeListener(LoggedInProviderLocations.getInstance());
		// The console exists only if getConsole() ran on the UI thread. It is cleared after
		// shutdown, so a second stop does not shut it down again.
		if (console_ != null)
		{
			console_.removeProviderOutputEventListener();
			console_.shutdown();
			console_ = null;
		}
		super.stop(context);
	}

	public static ProblemTrackingUIPlugin getDefault()
	{
		return plugin_;
	}

	public static String getID()
	{
		return PLUGIN_ID;
	}

	/**
	 * The active page of the active workbench window, or null when there is none.
	 */
	public static IWorkbenchPage getActivePage()
	{
		if (!PlatformUI.isWorkbenchRunning())
		{
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getActivePage();
	}

	/**
	 * The console showing provider output, created and added to the console views on the first
	 * call made on the UI thread; null before that.
	 */
	public DctConsole getConsole()
	{
		// Called off the UI thread this returns the current console, possibly null, and never
		// creates one.
		if (console_ == null && Display.getCurrent() != null)
		{
			console_ = new DctConsole();
			ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console_ });
		}
		return console_;
	}

	// View part close events

	public void addViewPartCloseEventListener(ViewPartCloseEventListener listener)
	{
		// Adding a listener twice has no effect, so each listener hears an event once.
		if (!viewPartCloseEventListeners_.contains(listener))
		{
			viewPartCloseEventListeners_.add(listener);
		}
	}

	public void removeViewPartCloseEventListener(ViewPartCloseEventListener listener)
	{
		viewPartCloseEventListeners_.remove(listener);
	}

	/**
	 * Listeners may remove themselves while handling the event, so a copy is walked.
	 */
	public void fireViewPartCloseEvent(ViewPartCloseEvent event)
	{
		Iterator i = new ArrayList(viewPartCloseEventListeners_).iterator();
		while (i.hasNext())
		{
			((ViewPartCloseEventListener) i.next()).handleViewPartCloseEvent(event);
		}
	}

	// Session state

	/**
	 * Provider to the list of its locations logged in this session.
	 */
	public HashMap getConnectionList()
	{
		// The field itself is returned, not a copy; changes made by callers are the session state.
		return connectionList_;
	}

	/**
	 * Provider name to artifact type name to the inputs of the last query that ran well.
	 */
	public HashMap getLastSuccessfulQuery()
	{
		// The field itself is returned; callers read and update it in place.
		return lastSuccessfulQuery_;
	}

	// Registries

	public IAuthenticationDelegator getAuthDelegator(Provider provider)
	{
		// Looked up by provider name. Gives null when no contribution names that provider.
		return (IAuthenticationDelegator) getProviderMap(AUTHENTICATION_DELEGATOR, true).get(provider.getName());
	}

	/**
	 * Provider name to its action delegator.
	 */
	public HashMap getActionDelegatorMap()
	{
		return getProviderMap(ACTION_DELEGATOR, true);
	}

	public ActionDelegatorExtensionProvider getActionDelegator(Provider provider)
	{
		return (ActionDelegatorExtensionProvider) getActionDelegatorMap().get(provider.getName());
	}

	public FindRecordExtension getFindRecordExtension(String providerName)
	{
		return (FindRecordExtension) getProviderMap(FIND_RECORD, true).get(providerName);
	}

	public AttributeValueDisplayStringExtension getAttributeValueDisplayStringExtension(String providerName)
	{
		return (AttributeValueDisplayStringExtension) getProviderMap(ATTRIBUTE_VALUE_DISPLAY_STRING, true).get(providerName);
	}

	public InfopopExtension getInfopopContextIdHandler(String providerName)
	{
		return (InfopopExtension) getProviderMap(INFOPOP, true).get(providerName);
	}

	public InfopopExtension getInfopopContextIdHandler(Provider provider)
	{
		return getInfopopContextIdHandler(provider.getName());
	}

	/**
	 * Provider name to the class of its query wizard action (an IQueryAction made per use).
	 */
	public HashMap getQueryWizardMap()
	{
		// With instantiate false the Class is stored, not an instance, so each use can make a
		// fresh action.
		return getProviderMap(QUERY_WIZARD, false);
	}

	/**
	 * Provider name to the class of its report wizard action (an IQueryAction made per use).
	 */
	public HashMap getReportWizardMap()
	{
		return getProviderMap(REPORT_WIZARD, false);
	}

	/** The SelectionListenerExtensionProvider contributions. */
	public List getSelectionListenerList()
	{
		return getProviderList(SELECTION_LISTENER);
	}

	/** The ActionExtensionProvider contributions. */
	public List getArtifactActionProviderList()
	{
		return getProviderList(ARTIFACT_ACTIONS);
	}

	/** The AssociationExtensionProvider contributions. */
	public List getAssociationsProviderList()
	{
		return getProviderList(ASSOCIATIONS);
	}

	/**
	 * Reads the "provider" and "class" attributes of every element contributed to the point,
	 * keeping a new instance of the class, or the class itself when instantiate is false. A
	 * contribution that cannot be loaded is logged and left out.
	 */
	private synchronized HashMap getProviderMap(String pointId, boolean instantiate)
	{
		// Each point is read once and the result kept for the plug-in's lifetime, so contributions
		// added later are not seen. The method is synchronized, so concurrent first calls read the
		// point only once.
		HashMap map = (HashMap) registries_.get(pointId);
		if (map == null)
		{
			map = new HashMap();
			IConfigurationElement[] elements = getConfigurationElements(pointId);
			for (int i = 0; i < elements.length; i++)
			{
				Object contribution = instantiate ? createInstance(elements[i]) : loadClass(elements[i]);
				if (contribution != null)
				{
					// A later contribution with the same provider name replaces an earlier one. A
					// missing provider attribute gives a null key.
					map.put(elements[i].getAttribute("provider"), contribution); //$NON-NLS-1$
				}
			}
			registries_.put(pointId, map);
		}
		return map;
	}

	private synchronized List getProviderList(String pointId)
	{
		// Maps and lists share registries_ under the point id, so each point id must be read
		// through only one of the two methods, or this cast fails.
		List list = (List) registries_.get(pointId);
		if (list == null)
		{
			list = new ArrayList();
			IConfigurationElement[] elements = getConfigurationElements(pointId);
			for (int i = 0; i < elements.length; i++)
			{
				Object contribution = createInstance(elements[i]);
				if (contribution != null)
				{
					list.add(contribution);
				}
			}
			registries_.put(pointId, list);
		}
		return list;
	}

	private IConfigurationElement[] getConfigurationElements(String pointId)
	{
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// A missing registry or an undeclared point gives an empty array, so the registry comes
		// out empty instead of failing.
		IExtensionPoint point = registry == null ? null : registry.getExtensionPoint(PLUGIN_ID, pointId);
		if (point == null)
		{
			return new IConfigurationElement[0];
		}
		return registry.getConfigurationElementsFor(PLUGIN_ID, pointId);
	}

	private Object createInstance(IConfigurationElement element)
	{
		try
		{
			return element.createExecutableExtension("class"); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			// The failure is logged and null returned, so one broken contribution does not keep
			// the others from loading.
			getLog().log(e.getStatus());
			return null;
		}
	}

	private Class loadClass(IConfigurationElement element)
	{
		try
		{
			// The class is loaded through the bundle that contributed it, not through this
			// plug-in.
			return Platform.getBundle(element.getContributor().getName()).loadClass(element.getAttribute("class")); //$NON-NLS-1$
		}
		catch (ClassNotFoundException e)
		{
			// Only ClassNotFoundException is caught; the contribution is then left out of the map.
			getLog().error(e.getMessage(), e);
			return null;
		}
	}
}

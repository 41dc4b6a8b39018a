package com.ibm.rational.clearquest.ui;

import com.ibm.icu.text.MessageFormat;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQProviderImpl;
import com.ibm.rational.clearquest.core.dctprovider.util.FeatureLevelCheckerUtil;
import com.ibm.rational.clearquest.core.query.util.EmfCommandExecutionErrorDispatcher;
import com.ibm.rational.clearquest.ui.chart.util.ChartViewUtil;
import com.ibm.rational.clearquest.ui.details.ProviderLocationChangeCoordinator;
import com.ibm.rational.clearquest.ui.query.util.CQResultSetEventListener;
import com.ibm.rational.clearquest.ui.query.util.EmfCommandExecutionErrorListener;
import com.ibm.rational.clearquest.ui.report.util.ReportViewUtil;
import com.ibm.rational.clearquest.ui.util.SessionExpiredListener;
import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.common.ui.internal.dialogs.Dialogs;
import com.ibm.rational.dct.artifact.core.Callback;
import com.ibm.rational.dct.artifact.core.EclipsePluginLoader;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderFactory;
import com.ibm.rational.dct.core.internal.settings.PTXmlParser;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;
import com.ibm.rational.dct.ui.Login;
import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;
import com.ibm.rational.dct.ui.util.QueryResultsViewUtil;
import com.rational.clearquest.cqjni.CQClearQuest;
import com.rational.clearquest.cqjni.CQProductInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The ClearQuest UI plug-in. Registers the UI listeners, checks the ClearQuest
 * core version at startup and provides the HookDelegator extensions.
 */
public class CQUIPlugin extends AbstractUIPlugin implements IStartup
{
  private static final String PLUGIN_ID = "com.ibm.rational.clearquest.ui";

  /** The oldest version that is supported for CQ */
  private static final String CQVersionSupported	= "7.1.2.0";

  /** The system property that disables manual provider creation */
  private static final String HPUX_DISABLE_PROVIDER_LOADING = "clearquest.hpux.disable.provider.loading" ;

  /* A wildcard used to match HookDelegators to any RecordType */
  public static final  String RECORD_TYPE_WILDCARD = "*";

  /**
   * Set only by the first instance to be constructed; later instances do not replace it.
   */
  private static CQUIPlugin		plugin_;

  private  boolean coreInitialized_ ;
  private  int compare;

  /** Flag whether plugin's creatorTemplate info has been loaded from dct plugin during startup */
  private boolean creatorTemplatesLoaded = false;

  /** Flag whether plugin's findResultsPersistInfo info has been loaded from dct plugin during startup */
  private boolean findRecordPersistInfoLoaded = false;


  public CQUIPlugin(){
	  super();
	
	  if( plugin_ == null )
		plugin_ = this;
	  // The startup extension builds a second instance; only the bundle's own instance registers
	  // the listeners below.
	  else
		return;
	    
      // Add a Listener for when a ClearQuest query fails.
      EmfCommandExecutionErrorDispatcher.getInstance().addEmfCommandExecutionErrorListener(
		    				new EmfCommandExecutionErrorListener());
      
			// Add provider location change listener for charting. 
	  ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(ChartViewUtil.getInstance());
	  // The chart and report utilities each listen for location changes, logout cleanup and view
	  // close events; the registration is made once, by the first plugin instance.
	  ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(ChartViewUtil.getInstance());
	  ProblemTrackingUIPlugin.getDefault().addViewPartCloseEventListener(ChartViewUtil.getInstance());

	  ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(ReportViewUtil.getInstance());
	  ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(ReportViewUtil.getInstance());
	  ProblemTrackingUIPlugin.getDefault().addViewPartCloseEventListener(ReportViewUtil.getInstance());

	  // The query results utility too, so a closed results view is forgotten and a logout clears
	  // the location's results views.
	  ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(QueryResultsViewUtil.getInstance());
	  ProviderLocationChangeDispatcher.getInstance().addCleanupOnLogoutListener(QueryResultsViewUtil.getInstance());
	  ProblemTrackingUIPlugin.getDefault().addViewPartCloseEventListener(QueryResultsViewUtil.getInstance());

	  // instantiation has Side effect of instantiating plugin for providerLocationChange
	  FeatureLevelCheckerUtil.getInstance();

	  // Instantiation registers JobChangeListener
	  CQResultSetEventListener.getInstance();

	  
	  //Set default Values for Login
	  compare = -1;
      // Starts as true so that start() runs the version check exactly once.
      coreInitialized_ = true;
  }
  
	/*
	 * Instantiates the Plugin at startup and logs in with the program's -login, -pass,
	 * -dbsetname and -database arguments, if given, on the UI thread.
	 */
	public void earlyStartup() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				new CommandLineLogin(Platform.getApplicationArgs()).login();
			}
		});
	}

	public static CQUIPlugin getDefault()
	{
		return plugin_;
	}
  

	public String getId(){
		return PLUGIN_ID;
	}

  public void start(BundleContext context) throws Exception {
    super.start(context);

	// When the extension lookup finds no provider, one is built manually unless the system
	// property is set.
	Object provider = ProviderFactory.getProvider("ClearQuest");
	if (provider == null) {
		// No provider extension found, create the provider manually.
		getLog().log(new Status(IStatus.WARNING, getId(), 0, 
			"CQ HP-UX bug encountered - Could not find ClearQuest provider extension - Will create ClearQuest provider manually!!", null));
		String value = System.getProperty(HPUX_DISABLE_PROVIDER_LOADING);
		if (value == null) {
			Object callback = EclipsePluginLoader.getDefault().getCallback();
			if (callback == null) {
				// Falls back to the interactive Login callback when the loader has none.
				callback = new Login();
			}		
			provider = new CQProviderImpl((Callback)callback);
			// Register it in the real provider list.
			ProviderFactory.getRealProviderList().put("ClearQuest", provider);
		}
	}

	if (provider == null) {
        Shell shell = new Shell();
		Dialogs.openWarning(shell, Messages.getString("CQUIPlugin.cqPlugin"), 
			MessageFormat.format(Messages.getString("CQUIPlugin.coreFailed"), new String[]{CQVersionSupported}));
		// Without a provider the core check, connection cleanup and the later listeners are all
		// skipped.
		return;
	}

    CQClearQuest cq = null;
    CQProductInfo prodInfo = null;
    String coreVersion = null;
    String cqecVersion = null;
    String buildVersion = null;
      
	try	{
		if(coreInitialized_){
			// Cleared before the native calls so that any exception leaves it false, and the
			// warning below is shown.
			coreInitialized_ = false;
			cq = new CQClearQuest();
			prodInfo = cq.CreateProductInfo();

			coreVersion = prodInfo.GetFullProductVersion();
			cqecVersion    = getCQECVersion();
			compare    = compareVersions(coreVersion, cqecVersion);
			buildVersion = prodInfo.GetBuildNumber();
			// Set back to true only after every native call has succeeded.
			coreInitialized_ = true;
			Logger.logInfo(MessageFormat.format(Messages.getString("CQUIPlugin.logMessage"), 
				new String[]{"" + coreVersion,"" + buildVersion}));
		}
	} catch (Exception e) {
	} 

  if (!coreInitialized_) {
    Shell shell = new Shell();
	  Dialogs.openWarning(shell, Messages.getString("CQUIPlugin.cqPlugin"), 
		  MessageFormat.format(Messages.getString("CQUIPlugin.coreFailed"), new String[]{CQVersionSupported}));    	
	  this.getLog().log( new			
		Status(IStatus.ERROR, this.getBundle().getSymbolicName(), IStatus.ERROR, 
	      MessageFormat.format(Messages.getString("CQUIPlugin.coreFailed"), new String[]{CQVersionSupported}), null));
	}
	else if (compare != 0)	{
		// A newer core (compare > 0) is only logged at INFO level; only an older core triggers the
		// mismatch dialog.
		if (compare < 0)	{
				displayVersionMismatch(coreVersion, cqecVersion);
			this.getLog().log(new Status(IStatus.ERROR, this.getBundle().getSymbolicName(), 
			IStatus.ERROR,	Messages.getString("CQUIPlugin.incompatible"), null));
		}
		else
	      {
		   // It's no issue if the core DLL version is greater than ClearQuest plug-in version.
	     this.getLog().log(new Status(IStatus.INFO, this.getBundle().getSymbolicName(), 
	     IStatus.INFO,	MessageFormat.format(Messages.getString("CQUIPlugin.compatible"), 
	     new String[]{CQVersionSupported + " : " + coreVersion + " " + buildVersion}), null));
	    }
	}

    // Clean up connections after the CQ core is initialized.
	cleanUpConnections();

	//If the initialization indicated the ptln.xml file contains data from previous CQ versions. advise user.
	if ( PTXmlParser.checkForBadPtXMLFileVersion() ) {
        Shell shell = new Shell();
		Dialogs.openWarning(shell, Messages.getString("CQUIPlugin.cqPlugin"), 
			Messages.getString("CQUIPlugin.savedPasswordsGone"));
	}

	// Only constrct this once plugin file is initialized.
	SessionExpiredListener.getInstance();

	// Listen for provider location changes and update toolbar
		ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener(
																			ProviderLocationChangeCoordinator.getInstance());
  }

	private void displayVersionMismatch(String coreVersion, String cqecVersion)
	{
		IPreferenceStore store 	= ProblemTrackingUIPlugin.getDefault().getPreferenceStore();
		// The key includes both versions, so "always" suppresses the dialog only for that exact
		// pair of versions.
		String 			 id		= "CQVersionMismatch_" + coreVersion + "_" + cqecVersion;
		// IPreferenceStore.getString returns an empty string for an unknown key, so equals is
		// never called on null here.
		String			 always = store.getString(id);

		if (always.equals("always"))
			return;
		
        Shell shell = new Shell();
		String message = MessageFormat.format(Messages.getString("CQUIPlugin.incompatible"), new Object[]{cqecVersion});
		String toggleMessage = com.ibm.rational.clearquest.ui.details.Messages.getString("WarningDialog.option.text");
		MessageDialogWithToggle.openWarning(shell, Messages.getString("CQUIPlugin.CQversion"), message, toggleMessage, false, store, id);
	}

	private String getCQECVersion(){

		AboutMappingsReader mappingReader = 
									new AboutMappingsReader();

		String version = mappingReader.getVersion();
		if (version == null) {
			// With no readable about.mappings, the minimum supported version is used for the
			// comparison.
			return CQVersionSupported;
		}
    	return version;
	}

	private static int compareVersions(String v1, String v2) {
		String[] p1 = v1.split("\\.");
		String[] p2 = v2.split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			String s1 = i < p1.length ? p1[i].trim() : "0";
			String s2 = i < p2.length ? p2[i].trim() : "0";
			int c;
			try {
				long n1 = Long.parseLong(s1);
				long n2 = Long.parseLong(s2);
				c = n1 < n2 ? -1 : (n1 > n2 ? 1 : 0);
			} catch (NumberFormatException e) {
				c = s1.compareToIgnoreCase(s2);
			}
			if (c != 0)
				return c;
		}
		return 0;
	}

		
  private void cleanUpConnections(){
    CleanUpConnectionsJob job = 
    			new CleanUpConnectionsJob(Messages.getString("CleanUpJob.Name"));
    job.setSystem(true);
    job.schedule(0);
  }


  
/**
 * Returns an empty list when the extension point does not exist.
 */
private List discoverExtensions(String pluginAttribute, String namespaceAttribute) {
	List extList = new Vector();
	IExtensionRegistry registry = Platform.getExtensionRegistry();
	
	// Get the extensions for the extension point.
	IExtensionPoint point = registry.getExtensionPoint(pluginAttribute, namespaceAttribute);
	if (null == point) {
		return extList;
	}
	IExtension[] extensions = point.getExtensions();
	
	//traverse thru to get each extension
	for (int i=0; i<extensions.length; i++)
	{
		extList.add(extensions[i]);
	}	
	return extList;
}
  
	 public boolean isCoreInitialized()
	  {
		    return coreInitialized_;
	  }
	  
	  public boolean isCoreVersionMatchExact()
	  {
		    // True only after start() found the core version equal to the plugin version; it is -1
		    // until then.
		    if(compare == 0)
		    return true;
		    else
		    return false;
	  }

	  public boolean isCoreVersionMatchCompatible()
	  {
		  // It's no issue if the core DLL version is greater than CPP plugin version.
		  if(compare>=0)
		    return true;
		    else
		    return false;
	  }
	  
	  
		/** returns true if templates have been loaded for ineer-plugin communication */
		public boolean isCreatorTemplatesLoaded() {
			return creatorTemplatesLoaded;
		}

		/**
		 * Called by core plugin to register creator template info in CQ UI plugin.
		 * This is to allow for inverting dependency of dct on cq-ui plugins.  Catches no
		 * exceptions since failure means that extensions are not available.
		 *
		 * @throws ProviderException
		 */
		public void loadCreatorTemplates() throws ProviderException {
			// Loaded at most once; if the load throws, the flag stays false and the next call
			// tries again.
			if (!this.creatorTemplatesLoaded) {
				MetadataLocation.loadCreatorTemplates();
				creatorTemplatesLoaded = true;
			}
		}

		/**
		 * Called by core plugin to register findRecord persist info in CQ UI plugin..
		 * This is to allow for inverting dependency of dct on cq-ui plugins.  Catches no
		 * exceptions since failure means that extensions are not available.
		 *
		 * @throws ProviderException
		 */
		public void loadFindRecordPersistInfo()  throws ProviderException {
			// Loaded at most once; a throwing load leaves the flag false so the next call can try
			// again.
			if (!this.findRecordPersistInfoLoaded) {
				MetadataLocation.loadFindRecordPersistInfo();
				findRecordPersistInfoLoaded = true;
			}
		}

	
	
	// Static definitions for HookDelegator point
	public static final String HOOK_DELEGATOR_EXTENSION = "hookDelegator";
	public static final String EXTENSION_CLASS = "class";
	
	// The discovered HookDelegator extensions
	private List hookDelegatorList_ = null;

	/**
	 * A map of all hookDelegators keyed by record type and hook name.  If the HookDelegator
	 * applies to all record types then it is stored with a '*' record type.
	 */
	private HashMap hookDelegatorMap_ = new HashMap();
	  
	private String getHashValue(String recordType, String hookName) {
		// Upper-casing both parts makes lookup case-insensitive; a null record type or hook name
		// throws NullPointerException.
		return recordType.toUpperCase() + ":" + hookName.toUpperCase();
	}

	/**
	 * Eclipse Plugin loading to discover all HookDelegators for this plugin.  Create a map for
	 * each hookDelegator with key being:
	 *    RECORDTYPE + ":" + HOOKNAME (upper case)
	 */
	private void loadHookDelegators(List pluginList, HashMap hookMap) {
			
		// for each plugin
		Iterator ii = pluginList.iterator();
		while(ii.hasNext()) {
			String recordType = "";
			String hookName = "";
			String classname = "";
			
			try {
				// Read the first configuration element of the extension
				IExtension ext = (IExtension)ii.next();
				IConfigurationElement[] el = ext.getConfigurationElements();
			
				// Only the first configuration element of each extension is read.
				classname = el[0].getAttribute(EXTENSION_CLASS);
				recordType = el[0].getAttribute("recordType");
				hookName = el[0].getAttribute("hookName");
			
				// A missing attribute or a class that fails to load is logged, and the loop moves
				// on to the next extension.
				Object obj = el[0].createExecutableExtension(EXTENSION_CLASS);
				if(obj instanceof HookDelegator) {

					// Get the list of HookDelegators for the given key. May be multiple for a given type.
					List dels = (List)hookMap.get(getHashValue(recordType, hookName));
					// Several delegators can share one key and are kept in registration order.
					if (dels == null) {
						dels = new Vector();
					}
					// Add this HookDelegator to the list
					dels.add(obj);
					
					// put it back into the map
					hookMap.put(getHashValue(recordType, hookName), dels);
				}
			} catch (Exception e) {
				getLog().log(new Status(IStatus.ERROR,
						"com.ibm.rational.clearquest.ui", IStatus.ERROR, 
						MessageFormat.format(Messages.getString("ui.error.extensionclassnotfound.message"), 
								new String[]{classname}), e));
			}
		}
	}

	  
	/**
	 * Get the HookDelegators for the given record type and hook name, including
	 * those registered for all record types.
	 * 
	 * @param recordType
	 * @param hookName
	 * @return HookDelegator list of Hook Delegators or empty list
	 */
	public List getHookDelegators(String recordType, String hookName) {

		// Create a list of extensions for pluginId, namespace
		// then load the Map for each of these also
		if (hookDelegatorList_ == null) {
			// Discovery and loading run on the first call only, with no synchronization; later
			// calls use the cached map.
			hookDelegatorList_ = discoverExtensions(PLUGIN_ID, 
			                                        HOOK_DELEGATOR_EXTENSION);
			loadHookDelegators(hookDelegatorList_, hookDelegatorMap_);
		}
		
		// return the list by adding all matching actions for this recordType and hookname
		List matchingDels = new Vector();
		
		if (hookDelegatorMap_.containsKey(getHashValue(recordType, hookName))) {
			matchingDels.addAll((List)hookDelegatorMap_.get(getHashValue(recordType, hookName)));
		}
		// Delegators for the given record type come first, then the wildcard ones; one registered
		// under "*" is returned twice when the record type passed in is "*".
		if (hookDelegatorMap_.containsKey(getHashValue(RECORD_TYPE_WILDCARD, hookName))) {
			matchingDels.addAll((List)hookDelegatorMap_.get(getHashValue(RECORD_TYPE_WILDCARD, hookName)));
		}
		return matchingDels;
	}

  
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
    }

}

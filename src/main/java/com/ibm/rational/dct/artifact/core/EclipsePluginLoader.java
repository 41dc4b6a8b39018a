package com.ibm.rational.dct.artifact.core;

import com.ibm.rational.dct.core.util.IProviderLocationChangeListener;
import com.ibm.rational.dct.core.util.ProviderLocationChangeDispatcher;

import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * EclipsePluginLoader is a singleton Plugin class that
 * is responsible for collecting all existing Provider implementers
 * currently registered in the eclipse plugin manager via the
 * provider extension point.
 */

public final class EclipsePluginLoader extends Plugin
{

  /**
   * Extension points below are looked up under this id, so every provider, authentication and
   * listener contribution must declare against it.
   */
  public static final String PLUGIN_ID = "com.ibm.rational.dct.core"; //$NON-NLS-1$
  public static final String PROVIDER_EXTENSION = "provider";
  //Name used for providers contributing authorization behaviors.
  public static final String LOGIN_EXTENSION = "authentication";
  /**
   * Contributions here are optional; when none exist no listeners are registered.
   */
  public static final String PROVIDER_LOCATION_CHANGE_EXTENSION = "providerLocationChangeExtension";	
	
  //ExtensionPoint contribution names
  public static final String EXTENSION_NAME = "name";
  /**
   * Attribute read from the first configuration element of each contribution to name the class to
   * load.
   */
  public static final String EXTENSION_CLASS = "class";
  
  //Storage for all the registered providers
  private static HashMap pluginList_ = new HashMap();
  
  /**
   * Set by the constructor, so it stays null until the platform instantiates this plugin.
   */
  private static EclipsePluginLoader plugin = null;
  /**
   * Loaded once in start and instantiated fresh on every getCallback call.
   */
  private static Class callbackClass = null;
  
  public EclipsePluginLoader()
  {
    super();
    plugin = this;
    
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start( BundleContext context )
    throws Exception
  {
    // The superclass must start first so getLog and the bundle are usable by the discovery steps
    // below.
    super.start(context);
    
    //Determine Authentication status
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    callbackClass = discoverLoginCallback(registry);
    
    //build the plugin Map
    discoverProviders(registry);
    
    // A missing callback is only an error when at least one provider is registered; with no
    // providers start still goes on to load listeners.
    if(pluginList_.size() > 0)
    {
      //TODO: only authentication mandatory for now - what do we do about
      //future service extensionpoints?
      if(callbackClass == null)
      {
        log(IStatus.ERROR, MessageFormat.format(Messages.getString("EclipsePluginLoader.extensionnotfound.message"), new String[] {LOGIN_EXTENSION}), null);  //$NON-NLS-1$ 
        // Returning here skips the location change listeners, so none are registered when
        // providers exist without a callback.
        return;
      }	
    }
    
		loadProviderLocationChangeExtensions();
  }
  
  /**
   * Locate the authentication extension contribution and store the
   * Class so that when the Provider implementations need to awake the GUI
   * during interactions with the repository they can open the appropriate
   * type of dialog.
   * @param registry
   * @return a valid Class for a Callback implementer, or null
   * if none was found.
   */
  private Class discoverLoginCallback(IExtensionRegistry registry)
  {
    // Returns null when the extension point is not declared at all, which yields no callback.
    IExtensionPoint myPoint = registry.getExtensionPoint(PLUGIN_ID, LOGIN_EXTENSION);
    String classname = ""; //$NON-NLS-1$
    
    if(myPoint == null)
    {
      return null;
    }
    
    try
    {
      IExtension[] extensions = myPoint.getExtensions();
      // With more than one contribution only an info message is logged and null is returned; none
      // of them is used.
      if(extensions.length > 1)
      {
        //TODO: do we want to throw an explicit exception here - or is logging
        //just as good?
        log(IStatus.INFO, MessageFormat.format(Messages.getString("EclipsePluginLoader.toomanyextensions.message"), new String[] {LOGIN_EXTENSION}), null); //$NON-NLS-1$
      }
      else if (extensions.length == 0) 
      {
		//On HP-UX (PA_RISC) the ClearQuest authentication extension may be missing,
		//so the ClearQuest login callback is loaded manually there.
		if (Platform.getOS().equals("hpux") &&
			Platform.getOSArch().equals("PA_RISC"))
      	{
			getLog().log(new Status(
					     IStatus.WARNING,
						 PLUGIN_ID,
						 IStatus.OK, 
						 "CQ HP-UX bug encountered - Could not find ClearQuest callback extension - Will create ClearQuest callback manually!!",
						 null));
			
			// Fixed class loaded from a fixed bundle when no contribution exists on this one
			// platform.
			classname = "com.ibm.rational.dct.ui.Login";
			Bundle extensionBundle = Platform.getBundle("com.ibm.rational.dct.ui");
			// Platform.getBundle returns null if that bundle is not installed; the resulting
			// exception is logged by the general catch below.
			return extensionBundle.loadClass(classname);      		
      	}
      	return null;
      }
      
      // Only the first configuration element of the single contribution is read.
      IConfigurationElement[] elements = extensions[0].getConfigurationElements();
      classname = elements[0].getAttribute(EXTENSION_CLASS);
    
      Bundle extensionBundle = Platform.getBundle(extensions[0].getContributor().getName());
      return extensionBundle.loadClass(classname);      
    }
    catch (ClassNotFoundException e) 
    {
        // classname still holds the attempted name here, or the empty string if the failure came
        // before it was read.
        log(IStatus.ERROR, MessageFormat.format(Messages.getString("EclipsePluginLoader.callbackconstrctornotfound.message"), new String[] {classname}), e); //$NON-NLS-1$
    }
    catch(Exception e)
    {
      log(IStatus.ERROR, MessageFormat.format(Messages.getString("EclipsePluginLoader.error.constructcallback.message"), new String[] {classname}), e); //$NON-NLS-1$
    }
    
    return null;
  }


	/**
	 * Each contribution that yields an IProviderLocationChangeListener is added to the shared
	 * dispatcher; other object types are ignored.
	 */
	private void loadProviderLocationChangeExtensions() {
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
			PLUGIN_ID, 
			PROVIDER_LOCATION_CHANGE_EXTENSION);
		
		if (point == null) {
			return;	
		}

		IExtension[] extensions = point.getExtensions();
		
		for (int i = 0; i < extensions.length; i++) {
			try {
				IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
				// Contributions without configuration elements are skipped rather than failing the
				// loop.
				if (configurationElements == null || configurationElements.length == 0) {
					continue;
				}

				// A CoreException from creating one contribution is swallowed so the remaining
				// contributions are still processed.
				Object obj = configurationElements[0].createExecutableExtension(EXTENSION_CLASS);
				if (obj instanceof IProviderLocationChangeListener) {
					ProviderLocationChangeDispatcher.getInstance().addProviderLocationChangeListener((IProviderLocationChangeListener) obj);
				}
			} catch (CoreException e) {
			}			
		}				 		
	}


  /**
   * Process the extension registry and prepare the provider plugin map for
   * fast access later when needed.
   * @param registry The current invocation of the registry.
   */
  private void discoverProviders(IExtensionRegistry registry)
  {
    // Builds pluginList_, keyed by the name attribute, mapping to the whole IExtension for later
    // class loading.
    IExtensionPoint myPoint = registry.getExtensionPoint(PLUGIN_ID, PROVIDER_EXTENSION);
    String pluginName = ""; //$NON-NLS-1$
    
    if(myPoint == null)
    {
      return;
    }
    
    IExtension[] extensions = myPoint.getExtensions();
    for(int i = 0; i < extensions.length; i++)
    {
      pluginName = "";
      IConfigurationElement[] elements = extensions[i].getConfigurationElements();
      // Only the first element is read; a contribution with no elements would throw here and abort
      // start.
      pluginName = elements[0].getAttribute(EXTENSION_NAME);
      
      //The first provider registered under a name is kept.
      if(!pluginList_.containsKey(pluginName))
      {
        // Duplicate names are ignored, so the registry's iteration order decides which one wins.
        pluginList_.put(pluginName, extensions[i]);
      }
    }
  }
  
  /**
   * Every entry is logged under PLUGIN_ID with status code 1 regardless of severity.
   */
  public void log(int severity, String message, Throwable exception)
  {
    getLog().log(new Status(severity, PLUGIN_ID, 1, message, exception));
  }
  
  /**
   * Get the single instance of EclipsePluginLoader.
   * @return An EclipsePluginLoader, or null if the Eclipse
   * plugin engine has not yet started any extensions.
   */
  public static EclipsePluginLoader getDefault()
  {
    return plugin;
  }
  
  /**
   * Returns a new instance per call, or null when no callback class was found or instantiation
   * fails; failures are not logged.
   */
  public Callback getCallback()
  {
    Callback callback;
      
    // null when no authentication contribution was found or loading it failed.
    if(callbackClass != null)
    {
      try
      {
        callback = (Callback)callbackClass.newInstance();
        return callback;
      }
      catch(Exception e){}
    }
    
    return null;
  }
  
  /**
   * Returns the live static map, so changes by callers affect later provider loading.
   */
  public HashMap getProviderPluginList()
  {
    return pluginList_;
  }
}

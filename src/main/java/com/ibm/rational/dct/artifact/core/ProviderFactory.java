package com.ibm.rational.dct.artifact.core;

import com.ibm.rational.common.core.internal.Logger;
import com.ibm.rational.dct.artifact.core.impl.CorePackageImpl;
import com.ibm.rational.dct.core.internal.settings.MetadataLocation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.osgi.framework.Bundle;

/**
 * Implementation of a static ProviderFactory.  This instance is
 * to be used to load all DCT providers that were previously registered
 * with the eclipse environment.  Once loaded, the API can retrieve provider instances
 * by the name of the provider as returned from the getName() method call.
 */
public final class ProviderFactory
{
	//Storage for all the loaded Providers
	private static HashMap providers = new HashMap(); 	
	
	/**
	 * Set before loading, so a nested call made during loadProviders does not load again.
	 */
	private static boolean providersLoaded = false;

	/**
	 * Instantiates every registered provider extension and then loads user settings; requires the
	 * plugin to have started, as getDefault is otherwise null.
	 */
	public static void loadProviders() {
		Iterator i = EclipsePluginLoader.getDefault().getProviderPluginList().values().iterator(); 			
	
		Callback callback = EclipsePluginLoader.getDefault().getCallback();
		// Without a callback no provider is created and user settings are not loaded either.
		if (callback == null) {
			return;	
		}

		IExtension ext;
		IConfigurationElement[] el;
		  
		while (i.hasNext()) {
			String classname = "";
			try {
          		ext = (IExtension) i.next();
          		el = ext.getConfigurationElements();
          		// The class attribute of the first element names the provider implementation.
          		classname = el[0].getAttribute(EclipsePluginLoader.EXTENSION_CLASS); 
          
          		// Loading through the contributing bundle lets the class be found outside this
          		// plugin's class path.
          		Bundle extensionBundle = Platform.getBundle(ext.getContributor().getName());
          		Class pluginClass = extensionBundle.loadClass(classname);  			
          		// Failures per extension are logged, so one broken provider does not stop the
          		// rest.
          		createProvider( pluginClass, callback );
     	 	} catch (ClassNotFoundException e) {
          		EclipsePluginLoader.getDefault().log(IStatus.ERROR, MessageFormat.format(Messages.getString("EclipsePluginLoader.providerconstructornotfound"), new String[] {classname}), e);  //$NON-NLS-1$
    		} catch (Exception e) {
          		EclipsePluginLoader.getDefault().log(IStatus.ERROR, MessageFormat.format(Messages.getString("EclipsePluginLoader.error.constructprovider.message"), new String[] {classname}), e);   //$NON-NLS-1$
   			}
		}
		//load any user settings from the metadata/settings directory
		//	if any exist.
		try {
            // Runs after providers exist, since the settings refer to them.
            MetadataLocation.loadUserSettings();			
		}
		catch (ProviderException e) {
            EclipsePluginLoader.getDefault().log(IStatus.ERROR, e.getMessage(), e);
		}
	}

	/**
	* Creates a provider of a specified name.
	* @param providerName The unique name of the Provider to load. 
	* @throws Exception
	*/
	public static Provider createProvider(String providerName, Callback callback )
	    throws Exception
	{
		// getName is compared, but the new provider is stored under the class name, so lookup hits
		// only when the two coincide.
		Provider prov = getProvider(providerName);
		if (prov != null) {
			return prov;
		}
    	
    	Class[] parameterTypes = new Class[] {Callback.class};
    	Object[] initargs = new Object[] {callback};    	

    	try {
        	// Class.forName uses this class's loader, so classes from other bundles may not be
        	// found; use the Class overload for those.
        	prov = (Provider)Class.forName(providerName).getConstructor(parameterTypes).newInstance(initargs);
        	providers.put( providerName, prov );		
    	}
    	catch (InvocationTargetException invocationTargetException) {
    		// Constructor failures are logged and null is returned instead of rethrowing; other
    		// reflection failures propagate.
    		Logger.logError(invocationTargetException.getTargetException().getMessage(), null, EclipsePluginLoader.getDefault().getBundle().getSymbolicName());
    	}
    	return prov;	
	}
    
	/*Creates a provider of a specific type.  If a provider already exists
	 *for this type, the existing one is returned.
	 */
	public static Provider createProvider(Class provider, Callback callback )
	    throws Exception
	{
		// Lookup uses the fully qualified class name against provider display names.
		Provider prov = getProvider(provider.getName());
		if (prov != null) {
			return prov;
		}
    	
    	Class[] parameterTypes = new Class[] {Callback.class};
    	Object[] initargs = new Object[] {callback};    	

    	try {
        	prov = (Provider)provider.getConstructor(parameterTypes).newInstance(initargs);
        	providers.put( provider.getName(), prov );		
    	}
    	catch (InvocationTargetException invocationTargetException) {
    		Logger.logError(invocationTargetException.getTargetException().getMessage(), null, EclipsePluginLoader.getDefault().getBundle().getSymbolicName());
    	}
    	return prov;	
	}

	/**
	 * Same as the String overload but requires a (Callback, HashMap) constructor.
	 */
	public static Provider createProvider( String s, 
	                                       Callback callback, 
	                                       HashMap additionalArguments )
	   throws Exception
	{
		Provider prov = getProvider(s);
		if (prov != null) {
			return prov;
		}
	    	
    	Class[] parameterTypes = new Class[] {Callback.class, HashMap.class};
    	Object[] initargs = new Object[] {callback, additionalArguments};    	

    	try {
        	prov = (Provider)Class.forName(s).getConstructor(parameterTypes).newInstance(initargs);
        	providers.put( s, prov );		
    	}
    	catch (InvocationTargetException invocationTargetException) {
    		Logger.logError(invocationTargetException.getTargetException().getMessage(), null, EclipsePluginLoader.getDefault().getBundle().getSymbolicName());
    	}

	    return prov;	
	}

	/**
	 * Returns the live map without triggering loading.
	 */
	public static HashMap getRealProviderList(){
		return providers;
	}

	/**
	 * Triggers loading of registered providers on first call.
	 */
	public static Collection getProviderList() {
		if (!providersLoaded){
			providersLoaded = true;
			loadProviders();
		}
		
		// Live view of the map values; later loads show up in it.
		return providers.values();
	}

	/**
	* Retrieves the provider with the specified provider name.
	* @param name name of the provider to retrieve.
	*/	
	public static Provider getProvider(String name) {
		// A null name never matches, and returns before any loading.
		if (name == null) {
			return null;
		}
		
		if (!providersLoaded){
			providersLoaded = true;
			loadProviders();
		}
		
		// Linear scan comparing each provider's getName; the first match wins.
		Iterator iter = providers.values().iterator();
		while ( iter.hasNext() ) {
						
			Provider pt = (Provider)iter.next();
			if ( name.equals( pt.getName() ) ) {
				return pt;
			}
		}
		return null;
	}

	/**
	 * Does nothing; providers stay in the map.
	 */
	public static void removeProvider(Provider provider) {
	}
	 
	/**
	 * Loads provider instances from an XMI file.
	 *
	 * @param providerXMI - Path to the XMI file from which the providers are to be deserialized.
	 * @param callback - Callback to be registered with the newly created providers.
	 * @return Collection of providers created from the XMI File.
	 */
	 
	public static Collection loadProviders(String providerXMI, Callback callback) throws Exception, ProviderException 
	{
		// Each ProviderDefn in the file produces at most one provider, reused if already created.
		List providerList = new Vector();

		//Extract the ProviderDefns from the XMI file.
		File file = new File(providerXMI);

		if(!file.exists())
		{
			// A missing file throws before any XMI parsing or package init.
			throw new ProviderException(MessageFormat.format(Messages.getString("ProviderFactory.filenotfound.message"), new String[] {file.getAbsolutePath()}), ProviderException.ERROR); //$NON-NLS-1$
		}

		ResourceSet resourceSet = new ResourceSetImpl();
		Map extensionMap = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();    		
		// Registers the XMI factory for both extensions on this resource set only.
		extensionMap.put("xmi", new XMIResourceFactoryImpl());
		extensionMap.put("ecore", new XMIResourceFactoryImpl());

		URI fileUri = URI.createFileURI(file.getAbsolutePath());
		Resource resource = null;

		// Registers the core EMF package so the ProviderDefn objects in the file can be resolved.
		CorePackageImpl.init();
		try
		{
			resource = resourceSet.getResource(fileUri, true);
		}
		catch(Exception e)
		{
			// Parse failures are rethrown with only the message; the cause is dropped.
			throw new ProviderException(e.getMessage(), ProviderException.ERROR);
		}

		// An empty file yields an empty list, not an error.
		if((resource == null) || (resource.getContents().size() == 0))
		{
			return providerList;
		}
		else
		{
			BasicEList exceptions = new BasicEList();

			Iterator i = resource.getContents().iterator();
			while(i.hasNext())
			{
				// Every root object must be a ProviderDefn, otherwise ClassCastException escapes
				// the loop.
				ProviderDefn providerDefn = (ProviderDefn)i.next();

				Provider prov;
				try
				{
					prov = ProviderFactory.createProvider(providerDefn.getClassName(),callback);
					// A null result from a logged constructor failure is still added to the list.
					providerList.add(prov);
				}
				catch(Exception e)
				{
					exceptions.add(e);
				}
			}

			//re-throw exceptions
			if(exceptions.size() == 1)
			{
				// A single failure is rethrown as is, discarding the successfully created
				// providers from the result.
				throw (Exception)exceptions.get(0);
			}
			else if(exceptions.size() > 1)
			{
				// With two or more failures they are wrapped as nested exceptions of one
				// ProviderException.
				ProviderException lbEx = new ProviderException(Messages.getString("ProviderFactory.error.loadprovider.message"), ProviderException.ERROR); //$NON-NLS-1$
				lbEx.getNestedExceptions().addAll(exceptions);

				throw lbEx;
			}

			return providerList;
		}
	}
}

/*
 * Finds the class registered on this plugin's connectionManagement extension point, creates it on
 * first request and hands it out as a JFace Action. getInstance keeps a single loader, and
 * getConnectionManagementAction caches the created Action inside it. The lookup goes through the
 * Eclipse extension registry, and the class is loaded with the classloader of the bundle that
 * contributed the extension.
 */
package com.ibm.rational.dct.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.osgi.framework.Bundle;

/**
 * 
 * ConnectionManagementExtensionPointLoader -- loads the connection management class
 * 
 */
public class ConnectionManagementExtensionPointLoader {
	
	private static final String PLUGIN_ID = "com.ibm.rational.dct.ui"; //$NON-NLS-1$
	private static final String EXTENSION_CLASS = "class"; //$NON-NLS-1$
	private static final String CONNECTION_MANAGEMENT_EXT_ID = "connectionManagement"; //$NON-NLS-1$
	
	
	// constructor
	protected ConnectionManagementExtensionPointLoader() {
	}

	private static ConnectionManagementExtensionPointLoader instance = null;

	/**
	 * Created on the first call; later calls return the same loader.
	 */
	public static ConnectionManagementExtensionPointLoader getInstance() {

		if (instance == null) {
			instance = new ConnectionManagementExtensionPointLoader();
		}

		return instance;
	}
	private Action connectionManagement = null;

	
	public Action getConnectionManagementAction() {
		
		// A failed lookup or instantiation leaves the field null, so the whole lookup runs again
		// on the next call and null is returned until it succeeds.
		if (connectionManagement == null) {
	        Class connectionManagementClass = loadExtensionPoint();
	               	        
			try {
				if (connectionManagementClass != null) {
					// newInstance needs an accessible no-argument constructor; its access and
					// instantiation failures are swallowed by the empty catch blocks below.
					connectionManagement = (Action)connectionManagementClass.newInstance();
				}
	        }
			catch (IllegalAccessException e) {
			}
			catch (InstantiationException e) {
			}
		}
		
        return connectionManagement;
	}
	
	/**
	 * Copies the registry's extension array into a List of IExtension objects, keeping registry
	 * order.
	 */
	protected List discoverExtensions(String namespace, String extensionPoint) {
		List extList = new ArrayList();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point =
		registry.getExtensionPoint(namespace,extensionPoint);
		IExtension[] extensions=point.getExtensions();
		for(int i = 0; i < extensions.length; i++)
			   extList.add(extensions[i]);

		return extList;
	}
	
	 protected Class loadExtensionPoint() {
	        
	        String classname;
	        IConfigurationElement[] configElements;
	        Class theClass;
	        
	        List extensions = discoverExtensions(PLUGIN_ID, CONNECTION_MANAGEMENT_EXT_ID);
	        	        
	        // Only the first extension and its first configuration element are used; any further
	        // contributions are ignored.
	        if (extensions.size()>=1)  {
	            
	            IExtension extension = (IExtension) extensions.get(0);
	                       
	            configElements = extension.getConfigurationElements();

	            if (configElements.length >= 1)
	            {
	                classname = configElements[0].getAttribute(EXTENSION_CLASS);
	                // The class lives in the contributing bundle, so it is loaded through that
	                // bundle rather than through this plugin's classloader.
	                Bundle extensionBundle = Platform.getBundle(extension.getContributor().getName());
	                
	                try {
	                    theClass = extensionBundle.loadClass(classname);
	                }
	                catch(ClassNotFoundException e) {
	                    theClass = null;

	                }
	                return theClass;
	            }
	        }
	        
	        return null;
	        
	    }


}

/*
 * Loads objects that other plugins contribute to two extension points of the test management UI
 * plugin, using the Eclipse extension registry. discoverExtensions gathers every extension of a
 * point into a list. getActions builds each configuration element's "action-class" anew on every
 * call. getRefreshListeners builds each element's "class" once and keeps the result in a static
 * list for all later calls. An element whose creation throws CoreException is printed and skipped,
 * so a returned list can be shorter than the number of elements.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ExtensionActionLoader 
{
	private static final String TEST_MANAGEMENT_UI_PLUGIN_ID			= "com.ibm.rational.clearquest.testmanagement.ui2";
	private static final String TEST_MANAGER_ACTION_EXTENSION 		= "testManagerAction";
	private static final String ACTION_CLASS 						= "action-class";
	private static final String TEST_MANAGER_REFRESH_ACTION_EXTENSION 	= "testManagerRefreshListener";
	private static final String CLASS_TAG							= "class";
	
	/**
	 * Null until the first getRefreshListeners call; after that the same filled list is returned
	 * to every caller.
	 */
	private static List _refreshListenerExtensions = null;
	/**
	 * Precondition: the extension point must be declared, since the registry's result is used
	 * without a null check; extensions are copied in the order the registry returns them.
	 */
	private static List discoverExtensions(String namespace, String extensionPoint)
	{
		List extList = new Vector();
		IExtensionRegistry registry = null;
		
		registry = Platform.getExtensionRegistry();	
		IExtensionPoint point = registry.getExtensionPoint(namespace, extensionPoint);
		IExtension[] extensions = point.getExtensions();
		for(int i=0; i<extensions.length; i++)
		{
			extList.add(extensions[i]);
		}
		
		return extList;
		
		
	}
	
	/**
	 * Produces one new object per configuration element across all extensions, so two calls give
	 * distinct action instances.
	 */
	public static List getActions()
	{
		List actions = new ArrayList();
		
		// Check the extension point for registered actions
		List extensions = discoverExtensions(TEST_MANAGEMENT_UI_PLUGIN_ID, TEST_MANAGER_ACTION_EXTENSION);
		for(int i = 0; i < extensions.size(); i++)
		{
			IExtension extension = (IExtension) extensions.get(i);
			IConfigurationElement configElements[] = extension.getConfigurationElements();
			for(int j = 0; j < configElements.length; j ++)
			{				
				try
				{
					Object action = configElements[j].createExecutableExtension(ACTION_CLASS);
					actions.add(action);
				} 
				catch (CoreException e)
				{
					// The failing element is left out and the loop moves on to the next one.
					e.printStackTrace();
				}

			}
		}		
		
		return actions;
	}
	
	public static List getRefreshListeners()
	{
		// This check means the registry is read and the listeners are created only once per loaded
		// class.
		if (_refreshListenerExtensions == null)
		{
			_refreshListenerExtensions = new Vector();
			
			// Check the extension point for refresh actions
			List extensions = discoverExtensions(TEST_MANAGEMENT_UI_PLUGIN_ID, TEST_MANAGER_REFRESH_ACTION_EXTENSION);
			for(int i = 0; i < extensions.size(); i++)
			{
				IExtension extension = (IExtension) extensions.get(i);
				IConfigurationElement configElements[] = extension.getConfigurationElements();
				for(int j = 0; j < configElements.length; j ++)
				{				
					try
					{
						Object action = configElements[j].createExecutableExtension(CLASS_TAG);
						_refreshListenerExtensions.add(action);
					} 
					catch (CoreException e)
					{
						e.printStackTrace();
					}

				}
			}		
		}
		
		return _refreshListenerExtensions;
	}

}

/*
 * Acts as a singleton facade over link handlers contributed through the Eclipse extension
 * registry. On first access, the constructor finds each extension of the linkHandler point in this
 * plug-in's namespace. For each one, it instantiates the class attribute of the extension's first
 * configuration element and keeps the result only if it implements ILinkHandler. Later calls are
 * delegated to the kept handlers in the order they were loaded.
 */
package com.ibm.rational.common.ui.link;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.OperationNotSupportedException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.browser.Browser;

public class LinkHandler implements ILinkHandler
{
    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    private static LinkHandler instance_ = null;
    private static final String COMMON_UI_ID = "com.ibm.rational.common.ui";
    private static final String LINK_HANDLER_EXTENSION = "linkHandler";
    private static final String CLASS="class";
    /**
     * Filled once by loadExtensions during construction, in the registry's extension order, with
     * only objects that implement ILinkHandler.
     */
    private List linkHandlers = new ArrayList();
    
    /**
     * Private so instances come only from getInstance, which means the registry is scanned once
     * while the single instance lives.
     */
    private LinkHandler()
    {
        loadExtensions();
    }

    public static LinkHandler getInstance()
    {
        if(instance_ == null)
        {
            instance_ = new LinkHandler();
        }

        return instance_;
    }

	/**
	 * Every loaded handler receives the URL, so with two handlers both open it; with none the call
	 * does nothing.
	 */
	public void openLink(String url) 
	{
		if(linkHandlers == null || linkHandlers.isEmpty())
		{
			return;
		}
		
		for(int i = 0; i < linkHandlers.size(); i++)
		{
			ILinkHandler handler = (ILinkHandler)linkHandlers.get(i);
			handler.openLink(url);
		}
	}
	
	public boolean browserExecute(Browser browser, String cmd  ) throws OperationNotSupportedException
	{
		if(linkHandlers == null || linkHandlers.isEmpty())
		{
			return false;
		}

		for(int i = 0; i < linkHandlers.size(); i++)
		{
			ILinkHandler handler = (ILinkHandler)linkHandlers.get(i);
			return handler.browserExecute(browser, cmd);
		}
		return false;
	}	
	
	/**
	 * Asks handlers in order and returns the first non-null action; e.g. if the first returns null
	 * and the second returns an action, the second's action is used. Returns null when no handler
	 * supplies one.
	 */
	public Action createPrintLinkAction(Browser browser) 
	{
		Action action = null;
		if(linkHandlers == null || linkHandlers.isEmpty())
		{
			return null;
		}
		
		for(int i = 0; i < linkHandlers.size(); i++)
		{
			ILinkHandler handler = (ILinkHandler)linkHandlers.get(i);
			action = handler.createPrintLinkAction(browser);
			if(action != null)
			{
				return action;
			}
		}
		
		return null;
	}
	
    private void loadExtensions() {
		List extensions = discoverExtensions(COMMON_UI_ID, LINK_HANDLER_EXTENSION);

		for(int i = 0; i < extensions.size(); i++)
		{
		    IExtension extension = (IExtension)extensions.get(i);
		    IConfigurationElement[] configElements = extension.getConfigurationElements();
		    // An extension without configuration elements names no class to create, so it is
		    // skipped.
		    if(configElements.length == 0)
		    {
		        continue;
		    }
		  
		    // Only the first element of each extension is used; any further elements are ignored.
		    IConfigurationElement element = configElements[0];
		    try
		    {
		        // Instantiates the class named by the "class" attribute; objects of other types
		        // are dropped by the check below.
		        Object obj = element.createExecutableExtension(CLASS);
		        if(obj instanceof ILinkHandler){
		        	ILinkHandler handler = (ILinkHandler)obj;
		            linkHandlers.add(handler);
		        }
		    } catch (CoreException e)
		    {
		    }
		}
	}
   

	/**
	 * Discover Extensions for a specific namespace / extension point combination
	 * @param namespace namespace identifier
	 * @param extensionPoint extension point identifier
	 * @return List of IExtension instances for this extension point
	 */
	private List discoverExtensions(String namespace, String extensionPoint )
	{
		// Collects the point's extensions into a list in the same order as the registry's array.
		List extList = new Vector();
		// get the plugin registry 
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		
		// get the configured extensions
		IExtensionPoint point = registry.getExtensionPoint( namespace, extensionPoint );
		IExtension[] extensions = point.getExtensions();
		for ( int i = 0; i < extensions.length; i++ )
		{
		    extList.add( extensions[ i ] );
		}
		
		return extList;
		
	}

}

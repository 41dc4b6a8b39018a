package com.ibm.rational.common.logging.core.eclipse;

import com.ibm.rational.common.logging.core.CMDefaultFileHandler;
import com.ibm.rational.common.logging.core.CMLogHandler;
import com.ibm.rational.common.logging.core.CMLogger;
import com.ibm.rational.common.logging.core.CMLoggerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Handler;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * LoggingCorePlugin 
 *
 * This class is the real Logger plugin class. The last created instance is kept
 * in a static field and can be used by anyone to reach the logger and the
 * logger associated resources.
 * 
 *
 */
public class LoggingCorePlugin extends Plugin 
{
	// Simple constants used to describe certain features of the Logging Core plugin.
    private static final String LOGGING_CORE_ID = "com.ibm.rational.common.logging.core";
    
    // The plugin instance.
	private static LoggingCorePlugin plugin_;
		
	// The resource bundle that contains resources for this plugin.
	private ResourceBundle resourceBundle;	
	
	private static final String CM_LOG_HANDLER = "handler";
	private static final String CM_LOG_HANDLER_ID_ELEMENT = "id";
	private static final String CM_LOG_HANDLER_NAME_ELEMENT = "name";	
	private static final String CM_LOG_HANDLER_FILE_NAME_ELEMENT = "filename";	
	private static final String CM_LOG_HANDLER_EXTENSION = "cmloghandler";
	private static final String CM_LOG_HANDLER_CLASS_ELEMENT = "class";
	private static final String CM_LOG_HANDLER_TYPE_ELEMENT = "type";		
	private static final String CM_LOGGER_EXTENSION = "cmlogger";		
	private static final String CM_LOGGER_ID_ELEMENT = "id";
	private static final String CM_LOGGER_NAME_ELEMENT = "name";	
	private static final String CM_ABSTRACT_HANDLER_ID_ELEMENT = "handlerid";	
		
	private HashMap logHandlerExtensions_;
	
	/**
	 * Logger name intended for shared use by plug-ins; it is not used in this class.
	 */
	public static final String CM_LOGGER_NAME = "CQ Eclipse Logger";	
	
	/**
	 * 1024 * 1024 * 2 = 2097152 bytes per file.
	 */
	public static final int CM_DEFAULT_FILE_LIMIT = 1024 * 1024 * 2; //2mb
	public static final int CM_DEFAULT_FILE_COUNT = 2;
	public static final boolean CM_DEFAULT_FILE_APPEND = true;
	
    /**
     * Constructor for LoggingCorePlugin.
     * 
     * Remembers this instance as the default plugin. To access the plugin you
     * need to call the getDefault() method.
     */        
	public LoggingCorePlugin() 
	{
		super();
		// Static access point for the rest of the plugin. Any code that runs before this
		// constructor, or after stop, sees null.
		plugin_ = this;
        logHandlerExtensions_ = new HashMap();	            
	}

    /**
     * This method is called by Eclipse when the plugin starts up. It loads the
     * log handler and logger extensions.
     */	
	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
        List cmLogHandlerExtensionList = discoverExtensions(LOGGING_CORE_ID, CM_LOG_HANDLER_EXTENSION);
        
        // Handler extensions must be loaded before the logger extensions, because
        // addLogHandlersToCMLogger looks handlers up by id in logHandlerExtensions_.
        loadAbstractLogHandlers(cmLogHandlerExtensionList);
        
        List cmLoggerExtensionList = discoverExtensions(LOGGING_CORE_ID, CM_LOGGER_EXTENSION);
        
        loadCMLoggers(cmLoggerExtensionList);
	}
	
    /**
     * This method is called when the plugin shuts down.
     */	
	@Override
	public void stop(BundleContext context) throws Exception 
	{
		super.stop(context);
		plugin_ = null;
		resourceBundle = null;
	}
	
    /**
     * This method returns the default instance of the plugin that is loaded in the 
     * Eclipse VM. 
     */	
	public static LoggingCorePlugin getDefault() {
		return plugin_;
	}
	
    /**
     * This method returns the given string associated with a particular key.
     * 
     * @param key The name of the string key we're looking for in the resource
     *            file.
     * @return A string corresponding to the key passed in. The string is 
     *         fetched from the resource bundle.
     */	
	public static String getResourceString(String key) {
		// Throws NullPointerException if called when no plugin instance exists, before
		// construction or after stop.
		ResourceBundle bundle = LoggingCorePlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

    /**
     * This method returns the resource bundle of this plugin. If it does not 
     * exist, it tries to create it. If it fails, it will set the resource bundle
     * to null.
     *     
     */	
	public ResourceBundle getResourceBundle() 
	{
		try 
		{
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle("com.ibm.rational.common.logging.core.LoggingCorePluginResources");
		}
		catch (MissingResourceException x) 
		{
			resourceBundle = null;
		}
		
		return resourceBundle;
	}
	
    //Extension Discovery
    private List discoverExtensions(String namespace, String extensionPoint)
    {   
        // A fresh list is built on each call, so callers can iterate it without affecting the
        // registry.
        List extList = new Vector();
        //Get the Extension Registry 
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        
        // Get the extension points 
        IExtensionPoint point = registry.getExtensionPoint(namespace, extensionPoint);
        
        //List all the associated extensions.
        IExtension[] extensions = point.getExtensions();
        
        for (int i = 0; i < extensions.length; i++)
        {
            extList.add(extensions[i]);
        }
        
        return extList;
    }
    
    private void loadAbstractLogHandlers(List logHandlerExtensionList)
    {
        IConfigurationElement[] configurationElements;
        if (logHandlerExtensionList.isEmpty()) return;
        
        Iterator i = logHandlerExtensionList.iterator();
        
        while (i.hasNext())        
        {
            IExtension extension = (IExtension)i.next();
            configurationElements = extension.getConfigurationElements();
            String className;
            // The bundle of the extension that contributed the handler, which is later used to
            // load the handler class.
            Bundle bundle = Platform.getBundle(extension.getContributor().getName());
            
            for (int j = 0; j < configurationElements.length; j++) 
            {
                IConfigurationElement element = configurationElements[j];
                String id = element.getAttribute(CM_LOG_HANDLER_ID_ELEMENT);
                className = element.getAttribute(CM_LOG_HANDLER_CLASS_ELEMENT);
                element.getAttribute(CM_LOG_HANDLER_TYPE_ELEMENT);
                // Handlers are keyed by id. A later extension with the same id replaces the
                // earlier one, and a missing id is stored under null.
                logHandlerExtensions_.put(id, new CMLogHandlerHolder(bundle, element, className));                
            }
        }
    }
    
    private void loadCMLoggers(List cmLoggerExtensionList)
    {
        IConfigurationElement[] configurationElements;
        if (cmLoggerExtensionList.isEmpty()) return;
        
        Iterator i = cmLoggerExtensionList.iterator();
        
        while (i.hasNext())        
        {
            IExtension extension = (IExtension)i.next();
            configurationElements = extension.getConfigurationElements();
            
            for (int j = 0; j < configurationElements.length; j++) 
            {
                IConfigurationElement element = configurationElements[j];
                element.getAttribute(CM_LOGGER_ID_ELEMENT);
                
                String name = element.getAttribute(CM_LOGGER_NAME_ELEMENT);
                // Creating through the factory means a name that appears in several extensions
                // reuses one logger and collects handlers from all of them.
                CMLogger logger = CMLoggerFactory.getInstance().createCMLogger(name);
                IConfigurationElement[] handlerConfigurationElements = element.getChildren(CM_LOG_HANDLER);
                
                // Failures are caught per logger element so that one bad logger does not stop the
                // others from loading.
                try {
                    addLogHandlersToCMLogger(logger, handlerConfigurationElements);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        
    }
    
    private void addLogHandlersToCMLogger(CMLogger logger, IConfigurationElement[] handlerConfigurationElements)
        throws Exception
    {
        for (int j = 0; j < handlerConfigurationElements.length; j++) 
        {
            IConfigurationElement element = handlerConfigurationElements[j];
            String handlerId = element.getAttribute(CM_ABSTRACT_HANDLER_ID_ELEMENT);
            String handlerName = element.getAttribute(CM_LOG_HANDLER_NAME_ELEMENT);
            String fileName = element.getAttribute(CM_LOG_HANDLER_FILE_NAME_ELEMENT);
            
            try {
                //If there is no handler ID but there is a file name, just create a file handler
                if (handlerId == null && fileName != null)
                {
                    addDefaultFileHandlerToLogger(logger, fileName);
                    continue;
                }
                else
                {
                    CMLogHandlerHolder handlerHolder = (CMLogHandlerHolder)logHandlerExtensions_.get(handlerId);
                    
                    // An unknown handler id falls back to a default file handler when a file name
                    // is given; otherwise nothing is added for this element.
                    if (handlerHolder == null)
                    {
                        if (fileName != null)
                        {
                            addDefaultFileHandlerToLogger(logger, fileName);
                        }
                        continue;
                    }
                    
                    Handler logHandler = handlerHolder.createLogHandler(fileName, CM_DEFAULT_FILE_LIMIT, CM_DEFAULT_FILE_COUNT, CM_DEFAULT_FILE_APPEND);
                    
                    if (logHandler instanceof CMLogHandler && handlerName != null)
                    {
                        ((CMLogHandler)logHandler).setName(handlerName);
                    }
                    
                    logger.addHandler(logHandler);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    private void addDefaultFileHandlerToLogger(CMLogger logger, String fileName)
        throws Exception
    {
        // The file path is the plugin state directory plus the name, with a %g generation number
        // inserted and rotation over the default limit and count.
        CMDefaultFileHandler fileHandler = new CMDefaultFileHandler(addCountToFileName(MetaDataLocation.getPluginRootPath() + fileName), CM_DEFAULT_FILE_LIMIT, CM_DEFAULT_FILE_COUNT, true);
        logger.addHandler(fileHandler);
     }
    
    public static String addCountToFileName(String fileName)
    {
        String fileNameTemp;
        
        // The number is placed before the last dot of the file name: "app.log" becomes "app%g.log", and "app"
        // becomes "app%g". FileHandler replaces %g with the generation number.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0 || dotIndex < Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')))
        {
            fileNameTemp = fileName + "%g";
        }
        else
        {
            fileNameTemp = fileName.substring(0, dotIndex);
            fileNameTemp = fileNameTemp + "%g";            
            fileNameTemp = fileNameTemp + fileName.substring(dotIndex);
        }
        
        return fileNameTemp;        
    }
    
}

package com.ibm.rational.report.core;

import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

 /**
  * Plugin Activator.  
  * <p>
  */
public class ReportCorePlugin extends Plugin {

    private static ReportCorePlugin plugin_ ;
    private ResourceBundle resourceBundle;
	
	/**
	 * The identifier of this plugin.
	 */
	public static final String PLUGIN_ID = "com.ibm.rational.report.core"; //$NON-NLS-1$
	
	/**
	 * The identifier of the export formatter extension point
	 */
	public static final String EXPORT_FORMATTER_EXTENSION = "export";
	
	/**
	 * The standard extension name
	 */
	public static final String EXTENSION_NAME = "name";
	
	/**
	 * The standard extension class identifier
	 */
	public static final String EXTENSION_CLASS = "class";
	
	private Collection formatters_ = null;

    /*
     * Initialization
     */
    public ReportCorePlugin() {
        super();
        // The static instance is set when Eclipse constructs the plugin, so getInstance returns
        // null before then.
        plugin_ = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.rational.report.core.ReportCorePluginResources");
		} catch (MissingResourceException x) {
			// A null bundle is tolerated and is passed on to the resource lookup as is.
			resourceBundle = null;
		}
    }

    /**
     * Get an instance of this Eclipse plugin.
     * 
     * <p>
     * 
     * @return plugin instance.
     */
    public static ReportCorePlugin getInstance() {
        return plugin_;
    }
    

	@Override
	public void start(BundleContext context) throws Exception {
		// super.start runs first so that getBundle() is available to the buffer size lookup.
		super.start(context);
		// look for the buffer size string resource
		initializeResultBufferSize();
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * 
	 * Get the report formatters discovered for this plugin.
	 * <p>
	 * Discover the formatters by parsing the plugin xml description file for the bundles
	 * that have extended this extension point.
	 * <p>
	 * The discovery may only be done once and cached afterward.
	 * @return the discovered formatters
	 */
	public Collection getFormatters() {
		
		// Discovery runs on the first call only. Later calls return the same cached collection, so
		// extensions that appear afterwards are never picked up.
		if (this.formatters_ == null) {
			this.formatters_ = discoverFormatters();
		}
		
		return this.formatters_;
	}
	
	private Collection discoverFormatters() {
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		List formatters = new ArrayList();
		
		IExtensionPoint myPoint = registry.getExtensionPoint(PLUGIN_ID,EXPORT_FORMATTER_EXTENSION);
	
		if (myPoint == null) {
			// This is an immutable empty list and it is cached too, so callers must not add to the
			// result.
			return Collections.EMPTY_LIST;
		}
		
		IExtension[] extensions = myPoint.getExtensions();
		
		for(int i = 0; i < extensions.length; i++) {
			
			IExtension extension = extensions[i];
			// Each formatter class is loaded through the contributing bundle, whose class loader
			// can see it.
			Bundle extensionBundle = Platform.getBundle(extension.getContributor().getName());
			IConfigurationElement[] configElements = extension.getConfigurationElements();
			
			for(int j = 0; j < configElements.length; j++) {
				IConfigurationElement configElement = configElements[j];
				ReportFormatter formatter = createReportFormatter(configElement,extensionBundle);
				if (formatter != null) {
					formatters.add(formatter);
				} 
			}
		}
		
		return formatters;
	}
	
	private ReportFormatter createReportFormatter(IConfigurationElement configElement, Bundle extensionBundle) {
		
		ReportFormatter formatter = null;
		String formatDisplayName = configElement.getAttribute(EXTENSION_NAME);
		String className = configElement.getAttribute(EXTENSION_CLASS);
		try {
			// Any failure here (missing class attribute, load error, no public no-arg constructor,
			// or a class that is not a ReportFormatter) is reported as an event. The method then
			// returns null, and the caller skips that element.
			Class formatterClass = extensionBundle.loadClass(className);
			formatter = (ReportFormatter)formatterClass.newInstance();
			formatter.setName(formatDisplayName);
		}
		catch(Exception e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null, 0, e, LoggingConstants.LOG_FILES_ONLY, null);
		}

		return formatter;
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	

	/**
	 * Defaults to 50. Only a resource value that parses to a positive long replaces it. A missing,
	 * non-numeric, zero or negative value keeps 50.
	 */
	private long exportResultBufferSize_ = 50;
	private static final String EXPORT_RESULT_BUFFER_KEY = "%exportResultBufferSize";

	public long getExportResultBufferSize() {
		return exportResultBufferSize_;
	}

	private void initializeResultBufferSize() {
		try {
			// The leading '%' makes Platform.getResourceString treat the key as a lookup in the
			// plugin's resources rather than a literal string. Any failure here is swallowed by
			// the empty catch, so the default stays in effect.
			String value = Platform.getResourceString(
					getBundle(),EXPORT_RESULT_BUFFER_KEY,getResourceBundle());
			if (value != null) {
				long size = Long.parseLong( value );
				if (size > 0) {
					exportResultBufferSize_ = size;
				}
			}
		} catch (Exception e) { }			
	}
}

/*
 * Eclipse UI plugin that keeps a shared singleton instance and, on first use, reads the "export"
 * extension point declared under com.ibm.rational.dct.ui to build two registries: report
 * formatters mapped to their option panel classes, and export code pages in contribution order.
 * Either getPanelMappings or getExportCodePages triggers createMappings, which fills both at once,
 * loading each contributed class through its contributor's bundle. It also resolves a current code
 * page from the JVM default encoding and looks up localized strings, falling back to the key.
 */
package com.ibm.rational.report.ui;

import com.ibm.rational.dct.core.util.LoggingConstants;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.ibm.rational.report.core.ReportFormatter;
import com.ibm.rational.report.core.impl.ExportGridFormatter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 * 
 */
public class ReportUIPlugin extends AbstractUIPlugin {

	private static ReportUIPlugin plugin;

	/**
	 * Together with EXPORT_EXTENSION this names the extension point read by createMappings; the
	 * other constants are element and attribute names within each contribution.
	 */
	public static final String EXPORTUI_PLUGIN_ID = "com.ibm.rational.dct.ui"; //$NON-NLS-1$
	public static final String EXPORT_EXTENSION = "export"; //$NON-NLS-1$         
	public static final String EXTENSION_NAME = "name"; //$NON-NLS-1$
	public static final String EXTENSION_CLASS = "class"; //$NON-NLS-1$
	public static final String EXTENSION_PANEL_CLASS = "panelClass"; //$NON-NLS-1$
	public static final String EXTENSION_EXPORT_FORMATTER_NAME = "exportFormatter";//$NON-NLS-1$
	public static final String EXTENSION_EXPORT_CODEPAGE_NAME = "exportCodePage";//$NON-NLS-1$
	public static final String EXTENSION_DISPLAY_STRING = "displayString";

	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Keyed by formatter instance, with the panel class as value; null until createMappings runs,
	 * which also sets codePageList_, so one null check stands for both.
	 */
	private HashMap panelMappings_;

	private List codePageList_;

	/**
	 * Cached after the first getCurrentCodePage call and never reset.
	 */
	private ExportCodePage currentCodePage_;

	/**
	 * The constructor.
	 */
	public ReportUIPlugin() {
		super();
		// Set here so getDefault works as soon as the platform instantiates the plugin.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.rational.report.ui.ReportUIPluginResources");
		} catch (MissingResourceException x) {
			// With no bundle, getResourceString returns every key unchanged.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ReportUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Requires the shared instance to exist; returns the key itself when no bundle is loaded or
	 * the key is absent.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = ReportUIPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	public PrintReportOutput createPrintReportOutput() {
		return new PrintQueryResultGrid();
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public Class getPanelClassFor(ReportFormatter formatter) {
		// Returns null for a formatter not in the map, including any that had no loadable panel
		// class.
		return (Class) getPanelMappings().get(formatter);
	}

	private Class getPanelClass(IConfigurationElement configElement,
			Bundle extensionBundle) {
		Class panelClass = null;
		String className = configElement.getAttribute(EXTENSION_PANEL_CLASS);
		try {
			// A ClassNotFoundException is logged to files only and yields null, which
			// addPanelMapping then ignores.
			panelClass = extensionBundle.loadClass(className);
		} catch (ClassNotFoundException e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, e,
					LoggingConstants.LOG_FILES_ONLY, null);
		}
		return panelClass;
	}

	private HashMap getPanelMappings() {
		if (panelMappings_ == null) {
			createMappings();
		}
		return panelMappings_;
	}

	private void createMappings() {
		panelMappings_ = new HashMap();
		codePageList_ = new ArrayList();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Get the extension point for the target plugin
		IExtensionPoint myPoint = registry.getExtensionPoint(
				EXPORTUI_PLUGIN_ID, EXPORT_EXTENSION);

		// A missing extension point leaves both collections empty rather than null, so later calls
		// do not retry the lookup.
		if (myPoint == null) {
			return;
		}

		IExtension[] extensions = myPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IExtension extension = extensions[i];
			// Classes are loaded through the contributing plugin's bundle, so names resolve
			// against that plugin's class path rather than this one.
			Bundle extensionBundle = Platform.getBundle(extension
					.getContributor().getName());
			// Get an array of the configuration elements for the extender
			IConfigurationElement[] configElements = extension
					.getConfigurationElements();
			for (int j = 0; j < configElements.length; j++) {
				addElement(configElements[j], extensionBundle);
			}
		}
	}

	private void verifyDefaultCodePage() {
		//Is the default code page loaded?
		ExportCodePage codePage = getCurrentCodePage();
		if (!getExportCodePages().contains(codePage)) {
			addCodePage(codePage);
		}
	}

	private void addElement(IConfigurationElement element,
			Bundle extensionBundle) {
		// Elements with any other name are ignored.
		if (element.getName().equals(EXTENSION_EXPORT_FORMATTER_NAME)) {
			ReportFormatter formatter = createReportFormatter(element,
					extensionBundle);
			Class panelClass = getPanelClass(element, extensionBundle);
			// The formatter's own null check is repeated inside addPanelMapping, which also drops
			// formatters whose panel class is null.
			if (formatter != null) {
				addPanelMapping(formatter, panelClass);
			}
		} else if (element.getName().equals(EXTENSION_EXPORT_CODEPAGE_NAME)) {
			String codePage = element.getAttribute(EXTENSION_NAME);
			String displayString = element
					.getAttribute(EXTENSION_DISPLAY_STRING);
			ExportCodePage exportCodePage = new ExportCodePage(codePage,
					displayString);
			addCodePage(exportCodePage);
		}
	}

	private void addCodePage(ExportCodePage exportCodePage) {
		codePageList_.add(exportCodePage);
	}

	public ReportFormatter getExportGridFormatter() {
		for (Iterator iterator = getFormatters().iterator(); iterator.hasNext();) {
			ReportFormatter formatter = (ReportFormatter) iterator.next();
			// Requires the exact class, so a subclass of ExportGridFormatter does not match;
			// returns null when none is registered.
			if (formatter.getClass() == ExportGridFormatter.class) {
				return formatter;
			}
		}
		return null;
	}

	public Collection getFormatters() {
		// Only formatters that received a panel class appear here, and HashMap key order is
		// unspecified.
		return getPanelMappings().keySet();
	}

	public List getExportCodePages() {
		if (codePageList_ == null) {
			createMappings();
		}
		return codePageList_;
	}

	public URL getURL(String relativePath) {
		IPath path = new Path(relativePath);
		// FileLocator.find returns null when the path is not found in this plugin's bundle.
		return FileLocator.find(getBundle(), path, null);
	}

	public ExportCodePage getCurrentCodePage() {
		if (currentCodePage_ == null) {
			//Find out what our default character encoding is.
			OutputStreamWriter streamWriter = new OutputStreamWriter(
					new ByteArrayOutputStream());
			// A writer built without a charset reports the platform default encoding, which serves
			// as the default code page; its canonical name is the one code pages are registered by.
			String encoding = Charset.forName(streamWriter.getEncoding()).name();

			//Look for an Export Code Page with this encoding
			currentCodePage_ = getCodePage(encoding);
			// An unregistered encoding gets a code page using the encoding as its display string
			// as well; it is cached but not added to the list.
			if (currentCodePage_ == null) {
				currentCodePage_ = new ExportCodePage(encoding, encoding);
			}
		}
		return currentCodePage_;
	}

	public ExportCodePage getCodePage(String encoding) {
		for (Iterator iterator = getExportCodePages().iterator(); iterator
				.hasNext();) {
			ExportCodePage codePage = (ExportCodePage) iterator.next();
			// The first case-insensitive match in contribution order wins, so duplicate
			// registrations after it are never returned.
			if (codePage.getCodePageString().equalsIgnoreCase(encoding)) {
				return codePage;
			}
		}
		return null;

	}

	private ReportFormatter createReportFormatter(
			IConfigurationElement configElement, Bundle extensionBundle) {
		ReportFormatter formatter = null;

		String formatDisplayName = configElement.getAttribute(EXTENSION_NAME);

		String className = configElement.getAttribute(EXTENSION_CLASS);
		try {
			Class formatterClass = extensionBundle.loadClass(className);

			// Needs a public no-argument constructor; any failure, including a class that is not a
			// ReportFormatter, is caught, logged, and results in null.
			formatter = (ReportFormatter) formatterClass.newInstance();
			formatter.setName(formatDisplayName);
		} catch (Exception e) {
			ProviderOutputEventConstructionFactory.fireExceptionEvent(null,
					0, e,
					LoggingConstants.LOG_FILES_ONLY, null);
		}
		return formatter;
	}

	private void addPanelMapping(ReportFormatter formatter, Class panelClass) {
		if (formatter == null || panelClass == null) {
			return;
		}
		panelMappings_.put(formatter, panelClass);
	}
}

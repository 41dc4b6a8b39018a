/*
 * Eclipse UI plugin activator that keeps the running instance in a static field, loads saved
 * settings when the bundle starts and writes them to disk when it stops. It also serves localized
 * strings and plugin images to the rest of the integration. Strings come from a lazily loaded
 * resource bundle, and any key that cannot be resolved is returned unchanged.
 */
package com.ibm.rational.clearquest.integrations;

import com.ibm.rational.clearquest.integrations.util.SavedSettings;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class CQIntegrationsPlugin extends AbstractUIPlugin implements IStartup {
	/**
	 * Set by the constructor and cleared in stop, so getDefault returns null before construction
	 * and after the bundle has stopped.
	 */
	private static CQIntegrationsPlugin plugin_;
	private ResourceBundle resourceBundle_;

	public CQIntegrationsPlugin() {
		plugin_ = this;
	}
	
	/*
	 * @see IStartup#earlyStartup()
	 */
	public void earlyStartup() {
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		SavedSettings.getInstance().loadSettings();
	}

	public void stop(BundleContext context) throws Exception {
		// Settings are written out before the superclass shuts the plugin down.
		SavedSettings.getInstance().saveToDisk();
		super.stop(context);
		plugin_ = null;
		resourceBundle_ = null;
	}

	public static CQIntegrationsPlugin getDefault() {
		return plugin_;
	}

	public static String getResourceString(String key) {
		// Needs a live instance, because getDefault returns null once stop has run.
		ResourceBundle bundle = CQIntegrationsPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null ? bundle.getString(key) : key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public ResourceBundle getResourceBundle() {
		try {
			if (resourceBundle_ == null)
				resourceBundle_ = ResourceBundle.getBundle("com.ibm.rational.clearquest.integrations.CQIntegrationsPluginResources");
		} catch (MissingResourceException x) {
			// A missing bundle leaves the field null, so the lookup is retried on the next call
			// and getResourceString returns the key itself.
			resourceBundle_ = null;
		}
		return resourceBundle_;
	}
	
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.rational.clearquest.integrations", path);
	}
}

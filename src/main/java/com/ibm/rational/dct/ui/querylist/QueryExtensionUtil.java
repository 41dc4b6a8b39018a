package com.ibm.rational.dct.ui.querylist;

import com.ibm.rational.dct.ui.ProblemTrackingUIPlugin;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Holds the query extensions (IQueryExtension) contributed to the "queryExtension" extension
 * point, one per provider name, read when the instance is first asked for.
 */
public class QueryExtensionUtil {

	private static final String EXTENSION_POINT = "queryExtension"; //$NON-NLS-1$

	private static QueryExtensionUtil instance_;

	private HashMap queryExtensions_ = new HashMap();

	/**
	 * Without an extension registry the map stays empty, and every lookup gives null.
	 */
	private QueryExtensionUtil() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			return;
		}
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(ProblemTrackingUIPlugin.getID(), EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			try {
				// A later contribution for the same provider name replaces an earlier one. One
				// whose class cannot be created is logged and skipped.
				queryExtensions_.put(elements[i].getAttribute("provider"), //$NON-NLS-1$
						elements[i].createExecutableExtension("class")); //$NON-NLS-1$
			} catch (CoreException e) {
				ProblemTrackingUIPlugin.getDefault().getLog().log(e.getStatus());
			}
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. Extensions are read
	 * once, at that first call.
	 */
	public static synchronized QueryExtensionUtil getInstance() {
		if (instance_ == null) {
			instance_ = new QueryExtensionUtil();
		}
		return instance_;
	}

	/**
	 * @return the provider's IQueryExtension, or null when the provider contributes none
	 */
	public Object getConfigurationElement(String providerName) {
		return queryExtensions_.get(providerName);
	}
}

package com.ibm.ccl.welcome.internal.util;

import org.eclipse.core.runtime.IConfigurationElement;
import org.osgi.framework.Bundle;

/**
 * Bundle and resource location helpers for brochure contributions; the Eclipse intro resolves
 * them the same way for its own content.
 */
public class BundleUtil {

	/**
	 * Static helpers only; never instantiated.
	 */
	private BundleUtil() {
	}

	/**
	 * Returns the bundle that contributed the configuration element.
	 */
	public static Bundle getBundleFromConfigurationElement(IConfigurationElement element) {
		// Each method delegates unchanged to the intro's helper of the same name; nothing is
		// cached here.
		return org.eclipse.ui.internal.intro.impl.model.util.BundleUtil.getBundleFromConfigurationElement(element);
	}

	/**
	 * Returns the location (URL string) of a resource of the element's contributing bundle.
	 */
	public static String getResourceLocation(String resource, IConfigurationElement element) {
		return org.eclipse.ui.internal.intro.impl.model.util.BundleUtil.getResourceLocation(resource, element);
	}

	/**
	 * Returns the resolved location (URL string) of a resource of the bundle, or the resource
	 * itself when it cannot be resolved.
	 */
	public static String getResolvedResourceLocation(String resource, Bundle bundle) {
		return org.eclipse.ui.internal.intro.impl.model.util.BundleUtil.getResolvedResourceLocation(resource, bundle);
	}
}

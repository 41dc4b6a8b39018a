package com.ibm.rational.query.core.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Query edit plugin.
 * <!-- begin-user-doc -->
 * The item providers of this package get their texts (<code>_UI_*</code> keys) and images
 * (<code>full/obj16/*</code>) through it. They are read from the root of the bundle that holds
 * this class (plugin.properties and icons/), which EMF finds from the location of this class.
 * <!-- end-user-doc -->
 */
public final class QueryEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final QueryEditPlugin INSTANCE = new QueryEditPlugin();

	/**
	 * Create the instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public QueryEditPlugin() {
		// No delegate locators are given. A text or image key not found in this plugin's own
		// resources has nowhere else to be looked up, so the lookup fails instead of falling back.
		super(new ResourceLocator [] {});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * <!-- begin-user-doc -->
	 * There is no separate Eclipse plugin class for the edit code: it returns null, so the
	 * resources are located from this class (see the class comment).
	 * <!-- end-user-doc -->
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

}

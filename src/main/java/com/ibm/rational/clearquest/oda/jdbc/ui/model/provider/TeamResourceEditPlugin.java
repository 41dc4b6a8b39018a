package com.ibm.rational.clearquest.oda.jdbc.ui.model.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the UI model edit plugin.
 * <!-- begin-user-doc -->
 * Its {@link Implementation} is the activator of the bundle
 * com.ibm.rational.clearquest.oda.jdbc.ui: the item providers get their images
 * (<code>icons/full/obj16/*</code>) through it, and the data source pages keep
 * their preferences in it.
 * <!-- end-user-doc -->
 */
public final class TeamResourceEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final TeamResourceEditPlugin INSTANCE = new TeamResourceEditPlugin();

	/**
	 * Keep track of the singleton.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TeamResourceEditPlugin() {
		// No delegate locators are given, so strings and images come only from this plugin's own
		// resources.
		super(new ResourceLocator [] {});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		// Stays null until the bundle creates Implementation, so a resource lookup before then has
		// no plugin locator.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}

}

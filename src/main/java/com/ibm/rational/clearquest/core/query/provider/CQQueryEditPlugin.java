package com.ibm.rational.clearquest.core.query.provider;

import com.ibm.rational.dct.artifact.core.provider.DctCorePlugin;
import com.ibm.rational.query.core.provider.QueryEditPlugin;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the core plug-in of the record database provider.
 * <!-- begin-user-doc -->
 * The item providers of this plug-in get their texts (<code>_UI_*</code> keys of plugin.properties)
 * and images (<code>full/obj16/*</code> under icons/) through INSTANCE; keys the query model's item
 * providers and the record provider's base item providers ask for are found through the query
 * and dct edit plug-ins. Implementation is the bundle's
 * activator.
 * <!-- end-user-doc -->
 * @generated
 */
public final class CQQueryEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * @generated
	 */
	public static final CQQueryEditPlugin INSTANCE = new CQQueryEditPlugin();

	/**
	 * Keep track of the singleton.
	 * @generated
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 * @generated
	 */
	public CQQueryEditPlugin() {
		super(new ResourceLocator [] { QueryEditPlugin.INSTANCE, DctCorePlugin.INSTANCE, });
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 * @generated
	 */
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin, or null outside a running platform.
	 * @return the singleton instance.
	 * @generated
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * @generated
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance.
		 * @generated
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}

}

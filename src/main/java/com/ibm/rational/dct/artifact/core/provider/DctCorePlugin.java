package com.ibm.rational.dct.artifact.core.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the core edit plugin: the resource locator of the item
 * providers (the _UI_* strings of plugin.properties and the icons under icons/full/obj16).
 * The bundle's activator is {@link com.ibm.rational.dct.artifact.core.EclipsePluginLoader}, so
 * this locator finds plugin.properties and icons/ at the root of the bundle that holds this class.
 * @generated
 */
public final class DctCorePlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 * @generated
	 */
	public static final DctCorePlugin INSTANCE = new DctCorePlugin();

	/**
	 * Create the instance.
	 * @generated
	 */
	public DctCorePlugin() {
		super(new ResourceLocator [] {});
	}

	/**
	 * Returns null: the resources are found relative to the location of this class.
	 * @generated NOT
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

}

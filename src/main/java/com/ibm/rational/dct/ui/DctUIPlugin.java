package com.ibm.rational.dct.ui;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * <!-- begin-user-doc -->
 * The resource locator of the UI form model's item providers. The bundle activator is
 * {@link ProblemTrackingUIPlugin}, so this locator finds its strings (plugin.properties) and
 * images (icons/full/...) from the location of its own class, which is the bundle root.
 * <!-- end-user-doc -->
 * @generated
 */
public final class DctUIPlugin extends EMFPlugin
{
	/**
	 * The singleton instance of the plugin.
	 * @generated
	 */
	public static final DctUIPlugin INSTANCE = new DctUIPlugin();

	/**
	 * Create the instance.
	 * @generated
	 */
	public DctUIPlugin()
	{
		super(new ResourceLocator[] {});
	}

	/**
	 * There is no Eclipse plug-in object of this class; resources are located from the class.
	 */
	public ResourceLocator getPluginResourceLocator()
	{
		return null;
	}
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test core).
 */
package org.eclipse.hyades.test.core.launch.configurations;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Keeps the test of a test launch configuration: an attribute holds the URI of the test.
 */
public class TestLaunchConfigurationFacade
{
	/**
	 * The object whose URI the attribute holds, loaded in the resource set; null when there is
	 * none or it cannot be loaded.
	 */
	public static EObject resolveEMFReference(ILaunchConfiguration configuration, String attribute, ResourceSet resourceSet) throws CoreException
	{
		String uri = configuration.getAttribute(attribute, (String)null);
		if (uri == null)
			return null;
		try
		{
			return resourceSet.getEObject(URI.createURI(uri), true);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	public static void storeEMFReference(ILaunchConfigurationWorkingCopy configuration, String attribute, EObject object)
	{
		configuration.setAttribute(attribute, object == null ? null : EcoreUtil.getURI(object).toString());
	}
}

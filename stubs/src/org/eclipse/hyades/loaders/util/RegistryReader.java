/*
 * Stand-in for the TPTP test platform (Eclipse TPTP models).
 */
package org.eclipse.hyades.loaders.util;

import org.eclipse.core.runtime.Platform;

/**
 * Tells how the test platform runs.
 */
public class RegistryReader
{
	/**
	 * Whether it runs in the Eclipse platform.
	 */
	public static boolean isPlatformMode()
	{
		try
		{
			return Platform.isRunning();
		}
		catch (Throwable e)
		{
			return false;
		}
	}

	/**
	 * Whether it runs with a workspace: in the platform, with the resources plug-in, and not told
	 * otherwise by the system property eclipse.tptp.application.workspace.mode=false.
	 */
	public static boolean isWorkspaceMode()
	{
		return isPlatformMode() && !"false".equals(System.getProperty("eclipse.tptp.application.workspace.mode")) //$NON-NLS-1$ //$NON-NLS-2$
			&& Platform.getBundle("org.eclipse.core.resources") != null; //$NON-NLS-1$
	}
}

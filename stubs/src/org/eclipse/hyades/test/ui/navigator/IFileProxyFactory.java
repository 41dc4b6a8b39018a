/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.navigator;

import org.eclipse.core.resources.IFile;

/**
 * Makes the navigator node of a file.
 */
public interface IFileProxyFactory
{
	IProxyNode create(IFile file, Object parent);
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.test.ui.navigator;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.graphics.Image;

/**
 * A node of a test navigator tree, standing for a file or what it holds.
 */
public interface IProxyNode
{
	IProxyNode[] getChildren();
	Image getImage();
	Object getParent();
	String getText();
	Object getAdapter(Class adapter);
	String getIdentifier();
	IResource getUnderlyingResource();
}

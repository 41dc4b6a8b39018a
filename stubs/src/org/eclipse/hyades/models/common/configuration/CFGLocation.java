/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A machine tests are deployed to.
 */
public interface CFGLocation extends CMNNamedElement
{
	String getHostname();
	void setHostname(String hostname);
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGLocation;

public class CFGLocationImpl extends CMNNamedElementImpl implements CFGLocation
{
	public String getHostname() { return (String)get("hostname"); }
	public void setHostname(String hostname) { set("hostname", hostname); }
}

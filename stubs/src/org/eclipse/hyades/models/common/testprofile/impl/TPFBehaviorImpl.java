/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;

public class TPFBehaviorImpl extends CMNNamedElementImpl implements TPFBehavior
{
	public String getResource() { return (String)get("resource"); }
	public void setResource(String resource) { set("resource", resource); }
	public String getLocation() { return (String)get("location"); }
	public void setLocation(String location) { set("location", location); }

	public CFGPropertyGroup getEnvironmentVariables()
	{
		if (get("environmentVariables") == null)
			set("environmentVariables", ((CommonFactoryImpl)Common_ConfigurationFactory.eINSTANCE).create("CFGPropertyGroup")); //$NON-NLS-1$
		return (CFGPropertyGroup)get("environmentVariables");
	}
}

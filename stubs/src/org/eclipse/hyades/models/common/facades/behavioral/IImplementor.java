/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral;

import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;

/**
 * What runs a test. For a JUnit test suite the resource is the test class name and the location
 * the source folder of that class; for a test case of a URL test suite the resource is the URL.
 */
public interface IImplementor
{
	String getId();
	String getName();
	void setName(String name);
	String getResource();
	void setResource(String resource);
	String getLocation();
	void setLocation(String location);
	CFGPropertyGroup getEnvironmentVariables();
}

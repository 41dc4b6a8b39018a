/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class TPFTestSuiteImpl extends TPFTestImpl implements TPFTestSuite
{
	public EList getTestCases() { return list("testCases"); }

	public CFGPropertyGroup getEnvironmentVariables()
	{
		if (get("environmentVariables") == null)
			set("environmentVariables", ((CommonFactoryImpl)Common_ConfigurationFactory.eINSTANCE).create("CFGPropertyGroup")); //$NON-NLS-1$
		return (CFGPropertyGroup)get("environmentVariables");
	}

	public String getResource() { return getBehavior() == null ? null : getBehavior().getResource(); }
}

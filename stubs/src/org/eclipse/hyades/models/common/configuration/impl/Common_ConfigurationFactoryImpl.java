/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.configuration.CFGInstance;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;

public class Common_ConfigurationFactoryImpl extends CommonFactoryImpl implements Common_ConfigurationFactory
{
	/**
	 * Only createCFGInstance is declared here, where TPTP's factory has a create method for each
	 * configuration class.
	 */
	public CFGInstance createCFGInstance() { return (CFGInstance)create("CFGInstance"); }
}

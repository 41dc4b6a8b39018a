/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl;

public interface Common_ConfigurationFactory extends EFactory
{
	Common_ConfigurationFactory eINSTANCE = (Common_ConfigurationFactory)Common_TestprofilePackageImpl.getEPackage("configuration").getEFactoryInstance();

	CFGInstance createCFGInstance();
}

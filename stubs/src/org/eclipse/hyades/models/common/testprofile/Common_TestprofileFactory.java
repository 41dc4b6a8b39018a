/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.hyades.models.common.testprofile.impl.Common_TestprofilePackageImpl;

public interface Common_TestprofileFactory extends EFactory
{
	Common_TestprofileFactory eINSTANCE = (Common_TestprofileFactory)Common_TestprofilePackageImpl.init().getEFactoryInstance();

	TPFRepositoryRecord createTPFRepositoryRecord();
}

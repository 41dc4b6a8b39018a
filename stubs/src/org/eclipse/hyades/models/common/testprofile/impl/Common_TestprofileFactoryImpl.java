/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;

public class Common_TestprofileFactoryImpl extends CommonFactoryImpl implements Common_TestprofileFactory
{
	/**
	 * Only createTPFRepositoryRecord is declared here, where TPTP's factory has a create method
	 * for each test profile class.
	 */
	public TPFRepositoryRecord createTPFRepositoryRecord() { return (TPFRepositoryRecord)create("TPFRepositoryRecord"); }
}

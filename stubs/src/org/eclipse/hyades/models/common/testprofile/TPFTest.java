/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.ITest;

public interface TPFTest extends CFGClass, ITest
{
	/** The behavior of the test, which is also its implementor. */
	TPFBehavior getBehavior();
	void setBehavior(TPFBehavior behavior);
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EObject;

public interface CFGInstance extends EObject
{
	/** How many copies of the test run at once (the number of users of a URL test); 1 by default. */
	int getMaxCount();
	void setMaxCount(int maxCount);
}

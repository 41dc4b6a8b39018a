/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGClass;

public class CFGClassImpl extends CMNNamedElementImpl implements CFGClass
{
	public EList getInstances() { return list("instances"); }
}

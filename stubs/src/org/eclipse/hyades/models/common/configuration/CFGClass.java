/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A deployable test asset; its instances tell how many copies of it run at once.
 */
public interface CFGClass extends CMNNamedElement
{
	/** The CFGInstance objects of this class. */
	EList getInstances();
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.facades.behavioral.IProperty;

/**
 * A group of properties, such as the environment variables of a test. Each property is kept as
 * one string "name%value".
 */
public interface CFGPropertyGroup extends EObject
{
	/** The "name%value" strings of the group. */
	EList getProperties();

	/** The last property of that name, or null. */
	IProperty getPropertyByName(String name);
}

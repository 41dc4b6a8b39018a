/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element with an id (the XMI id of the element), a name and a description.
 */
public interface CMNNamedElement extends EObject
{
	String getId();
	void setId(String id);
	String getName();
	void setName(String name);
	String getDescription();
	void setDescription(String description);
}

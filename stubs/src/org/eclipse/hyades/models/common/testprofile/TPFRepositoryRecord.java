/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A record (such as a defect) of a record repository, attached to an execution event.
 */
public interface TPFRepositoryRecord extends EObject
{
	String getID();
	void setID(String id);
	String getLabel();
	void setLabel(String label);
	/** The id of the record repository provider that owns the record. */
	String getType();
	void setType(String type);
	String getURI();
	void setURI(String uri);
}

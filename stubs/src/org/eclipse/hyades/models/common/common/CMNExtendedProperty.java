/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EObject;

public interface CMNExtendedProperty extends EObject
{
	String getName();
	void setName(String name);
	String getType();
	void setType(String type);
	String getValue();
	void setValue(String value);
}

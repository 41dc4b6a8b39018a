/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.common.CMNNamedElement;

public class CMNNamedElementImpl extends CommonEObjectImpl implements CMNNamedElement
{
	public String getId() { return (String)get("id"); }
	public void setId(String id) { set("id", id); }
	public String getName() { return (String)get("name"); }
	public void setName(String name) { set("name", name); }
	public String getDescription() { return (String)get("description"); }
	public void setDescription(String description) { set("description", description); }
}

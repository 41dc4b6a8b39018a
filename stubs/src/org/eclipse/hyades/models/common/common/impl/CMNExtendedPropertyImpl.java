/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.common.CMNExtendedProperty;

public class CMNExtendedPropertyImpl extends CommonEObjectImpl implements CMNExtendedProperty
{
	public String getName() { return (String)get("name"); }
	public void setName(String name) { set("name", name); }
	public String getType() { return (String)get("type"); }
	public void setType(String type) { set("type", type); }
	public String getValue() { return (String)get("value"); }
	public void setValue(String value) { set("value", value); }
}

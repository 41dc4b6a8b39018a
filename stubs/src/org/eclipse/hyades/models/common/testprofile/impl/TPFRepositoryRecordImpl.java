/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.common.impl.CommonEObjectImpl;
import org.eclipse.hyades.models.common.testprofile.TPFRepositoryRecord;

public class TPFRepositoryRecordImpl extends CommonEObjectImpl implements TPFRepositoryRecord
{
	public String getID() { return (String)get("ID"); }
	public void setID(String id) { set("ID", id); }
	public String getLabel() { return (String)get("label"); }
	public void setLabel(String label) { set("label", label); }
	public String getType() { return (String)get("type"); }
	public void setType(String type) { set("type", type); }
	public String getURI() { return (String)get("URI"); }
	public void setURI(String uri) { set("URI", uri); }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.configuration.impl.CFGClassImpl;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

public class TPFTestImpl extends CFGClassImpl implements TPFTest
{
	public String getType() { return (String)get("type"); }
	public void setType(String type) { set("type", type); }
	public TPFBehavior getBehavior() { return (TPFBehavior)get("behavior"); }
	public void setBehavior(TPFBehavior behavior) { set("behavior", behavior); }
	public IImplementor getImplementor() { return getBehavior(); }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;

public class TPFTypedEventImpl extends TPFExecutionEventImpl implements TPFTypedEvent
{
	public TPFExecutionType getType() { return (TPFExecutionType)get("type"); }
	public void setType(TPFExecutionType type) { set("type", type); }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * A named value that relates an event to its context.
 */
public class ContextDataElement extends CbeElement
{
	String contextValue;

	public void setName(String name) { set("name", name); } //$NON-NLS-1$
	public void setType(String type) { set("type", type); } //$NON-NLS-1$
	public void setContextValue(String value) { contextValue = value; }
}

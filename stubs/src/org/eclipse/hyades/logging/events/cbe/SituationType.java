/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * The kind of situation an event reports.
 */
public abstract class SituationType extends CbeElement
{
	/** The name of the kind, the xsi:type of the element. */
	abstract String getTypeName();
}

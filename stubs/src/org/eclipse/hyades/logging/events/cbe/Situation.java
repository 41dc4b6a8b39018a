/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.events.cbe;

public class Situation extends CbeElement
{
	SituationType situationType;

	public void setCategoryName(String name) { set("categoryName", name); } //$NON-NLS-1$
	public void setSituationType(SituationType type) { situationType = type; }
}

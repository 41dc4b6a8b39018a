/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.common.impl.CommonEObjectImpl;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;

public class CFGArtifactLocationPairImpl extends CommonEObjectImpl implements CFGArtifactLocationPair
{
	public CFGArtifact getArtifact() { return (CFGArtifact)get("artifact"); }
	public void setArtifact(CFGArtifact artifact) { set("artifact", artifact); }
	public CFGLocation getLocation() { return (CFGLocation)get("location"); }
	public void setLocation(CFGLocation location) { set("location", location); }
}

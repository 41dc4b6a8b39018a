/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EObject;

/**
 * Says which location an artifact is deployed to.
 */
public interface CFGArtifactLocationPair extends EObject
{
	CFGArtifact getArtifact();
	void setArtifact(CFGArtifact artifact);
	CFGLocation getLocation();
	void setLocation(CFGLocation location);
}

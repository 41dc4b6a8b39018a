/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * Where the artifacts of tests are deployed.
 */
public interface TPFDeployment extends CMNNamedElement
{
	/** The CFGArtifact objects of the deployment. */
	EList getArtifacts();
	/** The CFGLocation objects the deployment holds itself. */
	EList getLocations();
	/** The CFGLocation objects the deployment refers to (they may be held by other files). */
	EList getRefLocations();
	/** The CFGArtifactLocationPair objects of the deployment. */
	EList getArtifactLocations();
}

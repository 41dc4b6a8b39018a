/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A set of test assets deployed together.
 */
public interface CFGArtifact extends CMNNamedElement
{
	/** The CFGClass objects (test suites) of this artifact. */
	EList getDeployableInstances();
}

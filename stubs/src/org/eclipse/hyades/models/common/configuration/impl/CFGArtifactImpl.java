/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;

public class CFGArtifactImpl extends CMNNamedElementImpl implements CFGArtifact
{
	public EList getDeployableInstances() { return list("deployableInstances"); }
}

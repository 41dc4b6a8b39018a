/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public class TPFDeploymentImpl extends CMNNamedElementImpl implements TPFDeployment
{
	public EList getArtifacts() { return list("artifacts"); }
	public EList getLocations() { return list("locations"); }
	public EList getRefLocations() { return list("refLocations"); }
	public EList getArtifactLocations() { return list("artifactLocations"); }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;

public class TPFVerdictEventImpl extends TPFExecutionEventImpl implements TPFVerdictEvent
{
	public TPFVerdict getVerdict() { return (TPFVerdict)get("verdict"); }
	public void setVerdict(TPFVerdict verdict) { set("verdict", verdict); }
	public EList getCausedBy() { return list("causedBy"); }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

public class TPFExecutionResultImpl extends CMNNamedElementImpl implements TPFExecutionResult
{
	public String getType() { return (String)get("type"); }
	public void setType(String type) { set("type", type); }
	public TPFTest getTest() { return (TPFTest)get("test"); }
	public void setTest(TPFTest test) { set("test", test); }
	public TPFVerdict getVerdict() { return (TPFVerdict)get("verdict"); }
	public void setVerdict(TPFVerdict verdict) { set("verdict", verdict); }
	public TPFExecutionHistory getExecutionHistory() { return (TPFExecutionHistory)get("executionHistory"); }
	public void setExecutionHistory(TPFExecutionHistory history) { set("executionHistory", history); }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CommonEObjectImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;

public class TPFExecutionHistoryImpl extends CommonEObjectImpl implements TPFExecutionHistory
{
	public EList getExecutionEvents() { return list("executionEvents"); }
	public TPFExecutionResult getExecutionResult() { return eContainer() instanceof TPFExecutionResult ? (TPFExecutionResult)eContainer() : null; }
}

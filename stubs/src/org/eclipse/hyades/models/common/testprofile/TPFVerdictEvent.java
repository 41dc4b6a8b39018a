/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;

public interface TPFVerdictEvent extends TPFExecutionEvent
{
	TPFVerdict getVerdict();
	void setVerdict(TPFVerdict verdict);
	/** The verdict events of the test cases that made this verdict. */
	EList getCausedBy();
}

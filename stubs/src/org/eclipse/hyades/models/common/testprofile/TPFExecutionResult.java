/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * The result of one run of a test: the root of an execution log, and of each test case run
 * inside it.
 */
public interface TPFExecutionResult extends CMNNamedElement
{
	/** The test type of the test run. */
	String getType();
	void setType(String type);
	TPFTest getTest();
	void setTest(TPFTest test);
	TPFVerdict getVerdict();
	void setVerdict(TPFVerdict verdict);
	TPFExecutionHistory getExecutionHistory();
	void setExecutionHistory(TPFExecutionHistory history);
}

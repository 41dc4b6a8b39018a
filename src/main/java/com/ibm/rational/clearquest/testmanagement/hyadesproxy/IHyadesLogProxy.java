/*
 * Declares fetching records from a Hyades execution result as an untyped list.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy;

import java.util.List;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;

public interface IHyadesLogProxy {
	public List getRecords(TPFExecutionResult executionResult);

}

package com.ibm.rational.clearquest.testmanagement.hyadesproxy42.util;

import com.ibm.rational.clearquest.testmanagement.hyadesproxy.util.IManualGeneratorProxy;

import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * Proxy for manual test script generation.
 * Script generation is not supported here, so no script is returned.
 */
public class ManualGeneratorProxy42 implements IManualGeneratorProxy{
	/**
	 * Always null, so callers must handle a missing script.
	 */
	public String generateScript(ITestSuite testSuite){
		return null;
	}
}

/*
 * Finds the Robot project path and script name for a model object in the test log. A test suite
 * supplies the resource string directly; any other object gets it from the implementor of the test
 * that owns its execution result.
 */
package com.ibm.rational.clearquest.testmanagement.robot.logviewer.extensions;

import com.ibm.rational.clearquest.testmanagement.robot.common.RobotUtils;
import com.ibm.rational.clearquest.testmanagement.robot.common.TestImplementorResourceInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class RobotExtUtils {
	public static TestImplementorResourceInfo getScriptInfoFromEvent(EObject event) {
		EObject container;
		String resource = null;
		// A test suite carries the resource itself.
		if (event instanceof TPFTestSuite) {
			resource = ((TPFTestSuite) event).getResource();
		} else {
			container = event;
			// Otherwise the method climbs the containment tree to the nearest execution result. A
			// missing result, test or implementor returns null instead of parsing.
			while ((container != null) && !(container instanceof TPFExecutionResult)) {
				container = container.eContainer();
			}
			if (container == null) {
				return null;
			}

			TPFTest test = ((TPFExecutionResult) container).getTest();
			if (test == null) {
				return null;
			}

			IImplementor impl = test.getImplementor();
			if (impl == null) {
				return null;
			}

			resource = impl.getResource();
		}
		return RobotUtils.parseImplementorResource(resource);		
	}

}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

import java.util.Iterator;

import org.eclipse.hyades.execution.core.IExecutionEnvironment;
import org.eclipse.hyades.execution.core.impl.OrderedPropertyImpl;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Sets up the environment of the Java process a test runs in.
 */
public class JavaExecutionEnvironmentAdapter
{
	/**
	 * Puts the environment variables of the implementor ("name%value" properties) into the
	 * environment.
	 */
	public void setupExecutionEnvironment(IExecutionEnvironment environment, CFGClass rootResource, IImplementor implementor, TPFDeployment deployment) throws ClassCastException
	{
		for (Iterator it = implementor.getEnvironmentVariables().getProperties().iterator(); it.hasNext();)
		{
			String property = (String)it.next();
			int separator = property.indexOf('%');
			if (separator < 0)
				continue;
			OrderedPropertyImpl variable = new OrderedPropertyImpl();
			variable.setName(property.substring(0, separator));
			variable.appendValue(property.substring(separator + 1));
			environment.setEnv(variable);
		}
	}
}

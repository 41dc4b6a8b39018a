/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core;

/**
 * The environment variables of the process a test runs in.
 */
public interface IExecutionEnvironment
{
	/** The variable of that name, or null. */
	IOrderedProperty getEnvByName(String name);
	/** Adds or replaces the variable of that name. */
	void setEnv(IOrderedProperty variable);
}

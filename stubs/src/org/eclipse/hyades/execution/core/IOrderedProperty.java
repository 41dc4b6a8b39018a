/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core;

/**
 * A named property with an ordered list of values, such as an environment variable.
 */
public interface IOrderedProperty
{
	String getName();
	void setName(String name);
	Object[] getValues();
	void appendValue(Object value);
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.execution.core.IOrderedProperty;

public class OrderedPropertyImpl implements IOrderedProperty
{
	private String name;
	private final List values = new ArrayList();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Object[] getValues() { return values.toArray(); }
	public void appendValue(Object value) { values.add(value); }
}

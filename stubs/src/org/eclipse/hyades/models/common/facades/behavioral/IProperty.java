/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral;

/**
 * One property of a property group: a name and its value.
 */
public interface IProperty
{
	String getName();
	String getValue();
}

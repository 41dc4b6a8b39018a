/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test UI).
 */
package org.eclipse.hyades.ui.extension;

/**
 * Says which test types an extension applies to.
 */
public interface ITypeValidator
{
	boolean isValidType(String type);
}

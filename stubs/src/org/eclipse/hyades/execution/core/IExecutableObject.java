/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.core;

/**
 * What an executor runs.
 */
public interface IExecutableObject
{
}

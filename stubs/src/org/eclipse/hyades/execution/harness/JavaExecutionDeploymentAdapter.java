/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test execution).
 */
package org.eclipse.hyades.execution.harness;

/**
 * Deploys the files of a Java test to the machine it runs on. Tests run on this machine only,
 * where their files are already, so there is nothing to copy.
 */
public class JavaExecutionDeploymentAdapter
{
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.facades.behavioral;

/**
 * A test: its id, name, description, test type and the implementor that runs it.
 */
public interface ITest
{
	String getId();
	String getName();
	void setName(String name);
	String getDescription();
	void setDescription(String description);
	/** The test type id, for example org.eclipse.hyades.test.java.junit.testSuite. */
	String getType();
	void setType(String type);
	IImplementor getImplementor();
}

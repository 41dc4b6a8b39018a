/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kind of a typed event: the start or the stop of a run.
 */
public enum TPFExecutionType implements Enumerator
{
	START_LITERAL(0, "START"), //$NON-NLS-1$
	STOP_LITERAL(1, "STOP"); //$NON-NLS-1$

	public static final int START = 0;
	public static final int STOP = 1;

	private final int value;
	private final String literal;

	private TPFExecutionType(int value, String literal)
	{
		this.value = value;
		this.literal = literal;
	}

	/** The type of that value, or null. */
	public static TPFExecutionType get(int value)
	{
		for (TPFExecutionType type : values())
			if (type.value == value)
				return type;
		return null;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}

/*
 * Stand-in for the TPTP test platform (Eclipse TPTP test models).
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.Enumerator;

public enum TPFVerdict implements Enumerator
{
	INCONCLUSIVE_LITERAL(0, "inconclusive"), //$NON-NLS-1$
	PASS_LITERAL(1, "pass"), //$NON-NLS-1$
	FAIL_LITERAL(2, "fail"), //$NON-NLS-1$
	ERROR_LITERAL(3, "error"); //$NON-NLS-1$

	public static final int INCONCLUSIVE = 0;
	public static final int PASS = 1;
	public static final int FAIL = 2;
	public static final int ERROR = 3;

	private final int value;
	private final String literal;

	private TPFVerdict(int value, String literal)
	{
		this.value = value;
		this.literal = literal;
	}

	/** The verdict of that value, or null. */
	public static TPFVerdict get(int value)
	{
		for (TPFVerdict verdict : values())
			if (verdict.value == value)
				return verdict;
		return null;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}

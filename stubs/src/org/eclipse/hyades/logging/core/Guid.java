/*
 * Stand-in for the TPTP test platform (Eclipse TPTP logging: Common Base Events).
 */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public class Guid
{
	/**
	 * A new globally unique id: 34 characters, the letter C, the letter E, then 32 hex digits.
	 */
	public static String generate()
	{
		return "CE" + UUID.randomUUID().toString().replace("-", "").toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}

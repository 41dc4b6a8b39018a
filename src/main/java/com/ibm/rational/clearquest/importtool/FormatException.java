package com.ibm.rational.clearquest.importtool;

/**
 * Thrown when a delimited input file cannot be read as expected: its header row is broken or the
 * chosen delimiter does not split it.
 */
@SuppressWarnings("serial")
public class FormatException extends Exception
{
	/**
	 * Carries only a message; no cause is chained.
	 */
	public FormatException(String message)
	{
		super(message);
	}
}

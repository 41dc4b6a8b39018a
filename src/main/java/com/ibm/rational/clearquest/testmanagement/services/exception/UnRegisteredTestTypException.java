/*
 * Unchecked exception that records a type name; toString joins a localized message, a space and
 * the name, and null prints as "null".
 */
package com.ibm.rational.clearquest.testmanagement.services.exception;

public class UnRegisteredTestTypException extends RuntimeException
{
	private String typeName;

	public UnRegisteredTestTypException(String typeName)
	{
		this.typeName = typeName;
	}
	
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append(Messages.getString("unregisteredtype.execption"));
		buf.append(" ");
		buf.append(typeName);
		return buf.toString();
	}
}

package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

/**
 * Interface for a field in a test log record. Provides access to the field name and the field data.
 */
public interface ITestLogField {
	/**
	 * Returns the name for this log field.
	 * @return the field name
	 */
	public String getName();
	/**
	 * Returns the data value for this log field.
	 * @return the field data
	 */
	public String getData();
}

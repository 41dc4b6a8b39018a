package com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log;

import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

/**
 * Interface for a single log entry. Test logs are made up of a repeating records
 * in a well-defined order. Each record contains a set of fields. <br>
 * <br>
 * The ITestLogRecord interface provides methods to access the fields that make up 
 * a single record. 
 */
public interface ITestLogRecord {
	/**
	 * Returns a particular field for this test log record. Fields are returned as a simple array with no 
	 * mapping to names or object types. It is assumed that a traditional ClearQuest parser will be used to 
	 * process the fields to meet the imporers needs.  
	 *  
	 * @param nIndex The field index starting from 0.
	 * @return The field object or null if the specified index is out of range
	 */
	public ITestLogField getField(int nIndex) throws LogAdapterException;
	
	/**
	 * Get the number of fields associated with this log record.
	 * @return the number of fields in this test log entry
	 */
	public int getFieldCount();
}

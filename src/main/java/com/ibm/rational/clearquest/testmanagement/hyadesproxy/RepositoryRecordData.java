/*
 * Holds a record's id, type and database, set only by the constructor and read through getters.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy;

public class RepositoryRecordData
{
	private String id;
	private String type;
    private String database;
	
	
	public RepositoryRecordData(String id, String type, String database)
	{
		super();
		this.id = id;
		this.type = type;
		this.database  = database;
	}
	
	public String getDatabase()
	{
		return database;
	}
	public String getId()
	{
		return id;
	}
	public String getType()
	{
		return type;
	}
	
	
	
}

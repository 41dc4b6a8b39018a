/*
 * Holds a record reference as a database name and record type, built from two strings or parsed
 * from, and rebuilt into, a "database::recordType" string.
 */
package com.ibm.rational.clearquest.testmanagement.hyadesproxy;

public class CQRepositoryRecordURI
{
    private static final String SEPSTRING = "::";
    private String database;
    private String recordType;

    public CQRepositoryRecordURI(String recordURI)
    {
        int index = recordURI.indexOf(SEPSTRING);
        // Without "::" both fields stay null, and getURI then yields "null::null".
        if (index == -1)
        {
            return;
        }
        database = recordURI.substring(0, index);
        // Splits at the first "::", so "db::a::b" gives database "db" and type "a::b".
        recordType = recordURI.substring(index + SEPSTRING.length());
    }

    public CQRepositoryRecordURI(String database, String recordType)
    {
        super();
        this.database = database;
        this.recordType = recordType;
    }

    public String getDatabase()
    {
        return database;
    }

    public String getRecordType()
    {
        return recordType;
    }
    
    public String getURI()
    {
    	return database + SEPSTRING + recordType;
    }
}

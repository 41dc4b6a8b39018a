/*
 * Holds one record of test log fields plus optional child records, giving indexed access to the
 * fields through ITestLogRecord.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.logadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogField;
import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogRecord;
import com.ibm.rational.clearquest.testmanagement.registeradapter.exception.LogAdapterException;

public class HyadesTestLogRecord implements ITestLogRecord
{
    /**
     * Set by the constructor or setLogFields; getField and getFieldCount read it directly, so it
     * must be set before either is called.
     */
    private HyadesTestLogField[] logFields;
    private HyadesTestLogRecord[] childrenRecords;
    public HyadesTestLogRecord()
    {
        super();
    }
    public HyadesTestLogRecord(HyadesTestLogField[] logFields)
    {
        this.logFields = logFields;
    }
    public void setLogFields(HyadesTestLogField[] logFields)
    {
        this.logFields = logFields;
    }
    public void setChildrenRecords(HyadesTestLogRecord[] records)
    {
        this.childrenRecords = records;
    } 
    /**
     * True only when the children array given to setChildrenRecords is non-empty; that array must
     * have been set first.
     */
    public boolean haveChilren()
    {
        if (childrenRecords.length > 0)
            return true;
        else
            return false;
    }
    public HyadesTestLogRecord[] getChilrenRecords()
    {
        return this.childrenRecords;
    }
    /* (non-Javadoc)
     * @see ITestLogRecord#getField(int)
     */
    public ITestLogField getField(int index) throws LogAdapterException
    {
        // Out-of-range indexes, such as -1 or the field count itself, return null instead of
        // throwing.
        if (index < 0 || index >= logFields.length)
            return null;
        return logFields[index];
    }
    /* (non-Javadoc)
     * @see ITestLogRecord#getFieldCount()
     */
    public int getFieldCount()
    {
        return logFields.length;
    }
}

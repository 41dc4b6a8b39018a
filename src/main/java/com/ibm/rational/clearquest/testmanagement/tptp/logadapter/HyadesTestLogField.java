/*
 * Holds one named value of a Hyades test log record, fixed at construction and read back through
 * the log field interface.
 */
package com.ibm.rational.clearquest.testmanagement.tptp.logadapter;

import com.ibm.rational.clearquest.testmanagement.registeradapter.adapterinterface.log.ITestLogField;

/**
 * A named data value of a Hyades test log record.
 */
public class HyadesTestLogField implements ITestLogField
{
    private String name;
    private String data;

    public HyadesTestLogField(String name, String data)
    {
        this.name = name;
        this.data = data;
    }

    public String getName()
    {
        return name;
    }

    public String getData()
    {
        return data;
    }
}

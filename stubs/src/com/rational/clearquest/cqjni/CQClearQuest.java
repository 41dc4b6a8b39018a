// Stand-in for the native client API of the record-tracking database: the entry object of the API
// (gives the product information). Nothing native is loaded.
package com.rational.clearquest.cqjni;

public class CQClearQuest extends Handle
{
    public CQClearQuest()
    {
    }

    public CQProductInfo CreateProductInfo() throws CQException
    {
        return new CQProductInfo();
    }
}

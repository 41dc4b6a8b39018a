/*
 * Holds string metadata values by name in a map. setMetaData overwrites any earlier value for the
 * same name, and getMetaData returns null for a name never set.
 */
package com.ibm.rational.common.logging.core;

import java.util.HashMap;

public class CMMetaDataInfo 
{
    private static final String PROVIDER = "provider";
    private static final String PROVIDER_LOCATION = "providerlocation";
    private static final String ARTIFACT_TYPE = "artifacttype";
    private static final String ARTIFACT = "artifact";
    
    private HashMap metaDataInfo_;
    
    public CMMetaDataInfo()
    {
        metaDataInfo_ = new HashMap();
    }
    
    public void setMetaData(String metaDataName, String value)
    {
        metaDataInfo_.put(metaDataName, value);
    }
    
    public String getMetaData(String metaDataName)
    {
        return (String)metaDataInfo_.get(metaDataName);
    }
    
}

/*
 * Represents one configuration value. There are two ways to build it. One wraps an existing
 * repository artifact, whose "value" field and "attribute" reference are read through it. The
 * other holds a value string and its parent ConfigAttribute, waiting for persist. In that second
 * case, persist saves the parent attribute first, then writes the value together with the parent's
 * key as a "tmconfigurationvalue" record.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.cqbridge.CQBridge;
import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;

import java.util.HashMap;

public class ConfigValue extends BaseCQEntity {
    
    /**
     * Set only by the in-memory constructor. Used by equals and persist when there is no artifact.
     */
    protected String m_sValue;
    protected ConfigAttribute m_attribute;
    
    public ConfigValue (Artifact a, String sAuthString) {
        super(a, sAuthString);
    }
    
    
    public ConfigValue (ConfigAttribute attribute, String sValue, String sAuthString) {
        super(sAuthString);
        m_sValue = sValue;
        m_attribute = attribute;
    }
    
    public String getValueField() throws ProviderException {
        return(m_artifact.getAttribute("value").getValue().toString());
    }
    
    public ConfigAttribute getAttribute() throws CQBridgeException {
        // Returns null for a value built from an attribute and a string, even though that value
        // holds m_attribute.
        if (m_artifact != null) {
            Artifact a = CQBridge.getReferencedArtifact(m_artifact, "attribute");
            return new ConfigAttribute(a, m_sAuthString);
        } else {
            return null;
        }
    }
    
    public boolean equals(Object o) {
        if (o instanceof ConfigValue) {
            ConfigValue v = (ConfigValue)o;
            // Artifact-backed values compare by their inherited keys, and in-memory values compare
            // by their value strings. The choice depends only on whether this object has an
            // artifact, not on the other object.
            if (m_artifact != null) {
                try {
                    if (!getKey().equals(v.getKey())) 
                        return false;
                    return true;
                } catch (ProviderException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                if (m_sValue != null && v.m_sValue != null && m_sValue.equals (v.m_sValue))
                    return true;
            }
        }
        return false;
    }
    
    public void persist() throws CQBridgeException {
        // The parent attribute is saved before its key is read for the link below.
        m_attribute.persist();
        HashMap attributes = new HashMap();
        attributes.put("value", m_sValue);
        try {
            // If the key cannot be read, the error is printed, and the record is still saved
            // without the "attribute" entry.
            attributes.put("attribute", m_attribute.getKey());
        } catch (ProviderException e) {
          e.printStackTrace();
        }
        persist(attributes, "tmconfigurationvalue");       
    }
}

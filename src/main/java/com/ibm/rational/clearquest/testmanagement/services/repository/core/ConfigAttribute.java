/*
 * Represents one configuration attribute. It is backed either by an existing repository artifact
 * or by a name held locally until it is persisted. getValues resolves the artifact's "values"
 * references into ConfigValue objects that share this authentication string. persist writes the
 * local name as a "tmconfigurationattribute" record through the inherited persist method. Two
 * attributes are equal when their names are both non-null and match.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.clearquest.testmanagement.services.exception.CQBridgeException;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;

import java.util.HashMap;

public class ConfigAttribute extends BaseCQEntity {

    /**
     * Used as the name only when there is no artifact, and it is the only name that persist
     * writes.
     */
    String m_sAttributeName;

    public ConfigAttribute(String sAuthString) {
        super(sAuthString);
        m_sAuthString = sAuthString;
    }

    public ConfigAttribute(String sAuthString, String sAttributeName) {
        super(sAuthString);
        m_sAttributeName = sAttributeName;
    }

    public ConfigAttribute(Artifact a, String sAuthString) {
        super(a, sAuthString);
        m_artifact = a;
    }

    public ConfigValue[] getValues() throws CQException, ProviderException {
        // Each referenced artifact becomes one ConfigValue, in the order the reference list
        // returns them.
        Artifact[] artifacts = getReferenceList("values");
        ConfigValue[] values = new ConfigValue[artifacts.length];
        for (int i = 0; i < artifacts.length; i++) {
            values[i] = new ConfigValue(artifacts[i], m_sAuthString);
        }
        return values;
    }

    public void setAttributeName(String attributeName) {
        m_sAttributeName = attributeName;
    }

    public String getAttributeName() throws ProviderException {
        // Without an artifact, the locally set name is returned, which may be null.
        if (m_artifact == null)
            return m_sAttributeName;
        return m_artifact.getAttribute("name").getValue().toString();
    }

    public void persist() throws CQBridgeException {
        HashMap attributes = new HashMap();
        // Only the local field is written. For an instance built from an artifact, that field
        // stays null unless setAttributeName has been called.
        attributes.put("name", m_sAttributeName);
        persist(attributes, "tmconfigurationattribute");
    }

    public boolean equals(Object o) {
        if (o instanceof ConfigAttribute) {
            ConfigAttribute a = (ConfigAttribute) o;
            String sOName = null;
            String sName = null;
            try {
                sOName = a.getAttributeName();
                sName = getAttributeName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sName != null && sOName != null && sOName.equals(sName))
                return true;
        }
        return false;
    }
}

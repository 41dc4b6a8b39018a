package com.ibm.rational.clearquest.core.creatortemplate;

/**
 * Interface of the subtype for table elements.
 * 
 * Inherit from element and capture the artifact type name which this table represents.
 */
public interface CreatorTemplateTableElement extends CreatorTemplateElement {
    /**
     * Gets the name of the artifact type this table is to represent.
     * @return the artifact name of this table.
     */
    public String getArtifactTypeName();
    
    /**
     * Sets the artifact type name this table is to represent.
     * @param value the artifact type name.
     */
    public void setArtifactTypeName(String value);
}

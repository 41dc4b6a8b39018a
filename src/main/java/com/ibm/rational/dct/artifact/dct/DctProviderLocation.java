/*
 * Provider location that serves tasks: it fetches one by ID, creates one from a summary or an
 * artifact type plus an attribute-value map, and runs a named query. It also holds the defect type
 * and feature type for this location.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.RequiredParmException;

import java.util.HashMap;
import java.util.List;

public interface DctProviderLocation extends ProviderLocation {
    Task getTask(String taskID) throws ProviderException;

    Task createTask(String summary, HashMap attributeValueMap)
            throws ProviderException, RequiredParmException;

    Task createTask(ArtifactType atype, HashMap attributeValueMap)
            throws ProviderException, RequiredParmException;

    List queryTasks(String QueryID) throws ProviderException;

    DefectType getDefectType();

    void setDefectType(DefectType value);

    FeatureType getFeatureType();

    void setFeatureType(FeatureType value);
}

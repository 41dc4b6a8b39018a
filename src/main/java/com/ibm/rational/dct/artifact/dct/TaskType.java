/*
 * Type descriptor that DefectType and FeatureType both inherit from.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.ArtifactType;

public interface TaskType extends ArtifactType {
}

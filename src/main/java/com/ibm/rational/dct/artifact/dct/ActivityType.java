/*
 * Type descriptor for activities, inheriting everything from ArtifactType without added methods.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.ArtifactType;

public interface ActivityType extends ArtifactType {
}

/*
 * Marks an artifact as an activity, adding nothing beyond Artifact's own contract.
 */
package com.ibm.rational.dct.artifact.dct;

import com.ibm.rational.dct.artifact.core.Artifact;

public interface Activity extends Artifact {
}

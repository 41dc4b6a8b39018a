/*
 * Feature type metadata, a TaskType that adds no methods at all.
 */
package com.ibm.rational.dct.artifact.dct;

public interface FeatureType extends TaskType {
}

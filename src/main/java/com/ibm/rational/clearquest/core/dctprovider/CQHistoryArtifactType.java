/*
 * Identifies the history artifact type by the fixed type name "history".
 */
package com.ibm.rational.clearquest.core.dctprovider;

/**
 * @model
 */
public interface CQHistoryArtifactType extends CQArtifactType {
	public final static String TYPE_NAME = "history";
}

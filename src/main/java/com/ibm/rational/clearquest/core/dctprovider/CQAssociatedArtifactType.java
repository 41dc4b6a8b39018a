package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ArtifactType;

/**
 * An artifact type that keeps a link to the type it belongs under.
 */
public interface CQAssociatedArtifactType extends CQArtifactType {
	
	/**
	 * get the parentArtifactType
	 * @return ArtifactType
	 */
	public ArtifactType getParentArtifactType();
	
	/**
	 * set the parentArtifactType
	 * @param parentArtifactType
	 */
	public void setParentArtifactType(ArtifactType parentArtifactType);

}

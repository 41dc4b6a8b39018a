/*
 * A tree node that groups elements under an artifact type. isType returns true, so locateElement
 * checks inside it but never returns it as a match.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.ArtifactType;

public class NodeType extends AbstractNode{

	protected ArtifactType artifactType_ = null;
	public NodeType(String displayName, AbstractNode parent) {
		super(displayName,parent);
	}

	public NodeType(String displayName, AbstractNode parent, ArtifactType artType) {
		super(displayName,parent);
		artifactType_ = artType;
	}

	public boolean isType() {
		return true;
	}

	/**
	 * This overloads equals rather than overriding equals(Object), and it compares display labels
	 * only.
	 */
	public boolean equals(NodeType type) {
		if(getLabel().equals(type.getLabel()))
			return true;
		return false;
	}

	public ArtifactType getArtifactType() {
		return artifactType_;
	}

	public void setArtifactType(ArtifactType type) {
		artifactType_ = type;
	}
}

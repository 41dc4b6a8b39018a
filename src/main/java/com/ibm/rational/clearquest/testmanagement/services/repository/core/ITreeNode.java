/*
 * A tree node exposing its parent, its children, its display text and its backing Artifact.
 */
package com.ibm.rational.clearquest.testmanagement.services.repository.core;

import com.ibm.rational.dct.artifact.core.Artifact;

public interface ITreeNode {
	
	public ITreeNode[] getChildren();
	
	public ITreeNode getParent();
	
	public boolean hasChildren();
	
	public String getNodeText();
	
	public Artifact getArtifact();

}

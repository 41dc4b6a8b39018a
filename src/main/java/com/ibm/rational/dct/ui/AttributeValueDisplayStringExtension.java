package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;

/**
 * Interface to be implemented by extensions of the ProviderDefn
 * 
 */
public interface AttributeValueDisplayStringExtension
{
	/**
	 * Returns the text to show for the attribute's value on the given artifact.
	 */
	public String getDisplayString(Artifact artifact, Attribute att);
}

/*
 * Adapts objects native to a provider into Artifact model objects, and reports the artifact type,
 * location and owning Provider of such an object.
 */
package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

public interface Mapper extends EObject
{
	public String getName();   

	public Class forClass();
	
	public Artifact adapt( Object nativeArtifact )
			throws ProviderException;
			
	public boolean isMatch( Artifact artifact, 
							Object nativeArtifact );
	
	public ArtifactType getArtifactType( Object nativeArtifact );

	public ProviderLocation getProviderLocation( Object nativeArtifact );

	public Provider getProvider();

	void setProvider( Provider provider );			
}

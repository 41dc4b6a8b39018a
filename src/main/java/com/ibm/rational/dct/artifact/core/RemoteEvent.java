/*
 * EMF model object describing an event by provider name, provider location, artifact type name and
 * action name, all held as strings, plus a HashMap of attributes.
 */
package com.ibm.rational.dct.artifact.core;

import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;

public interface RemoteEvent extends EObject
{
	public String getProviderName();
	
	public void setProviderName( String name );
	
	public String getProviderLocation();
	
	public void setProviderLocation( String name );
	
	public String getArtifactTypeName();
	
	public void setArtifactTypeName( String name );
	
	public String getActionName();
	
	public void setActionName( String name );
	
	public HashMap getAttributeMap();
	
	public void setAttributeMap( HashMap value );
}

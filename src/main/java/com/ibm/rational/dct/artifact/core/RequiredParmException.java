/*
 * ProviderException that also carries a list of required properties, given at construction and
 * replaceable later through its setter.
 */
package com.ibm.rational.dct.artifact.core;

import java.util.List;

public class RequiredParmException extends ProviderException {

	private List requiredProperties;

	/** 
	 * Create an instance of <code>RequiredParmException</code>
	 */
	public RequiredParmException( String message, int returnCode, List requiredProperties )
	{
		super( message, returnCode );
		this.requiredProperties = requiredProperties;
	}	

	/**
	 * Returns the same list reference last passed to the constructor or setter, not a copy, so
	 * null stays null.
	 */
	public List getRequiredAttributeList(){
		return requiredProperties;
	}

	public void setRequiredAttributeList( List requiredProperties ){
		this.requiredProperties = requiredProperties;
	}
		
}

package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface describes the methods of a parameter, one instance
 * of which is corresponding to a single artifact query attribute.
 * A QueryParameter is basically a holder for the operator and operand
 * Parameter that reconstitute the UI
 * representation of an artifact query parameter.
 */
public interface QueryParameter extends EObject
{

  
  /**
   * Name of the attribute being queried.
   */
  public String getName();
  
  public void setName( String name );
  
  /**
   * Name of the provider the parameter belongs to.
   */
  public String getProviderName();
  
  public void setProviderName( String providerName );
  
  /**
   * Widget description used to rebuild the query input.
   */
  public UI getUI();
  
	public void setUI( UI value );


	/**
	* Get the Parameter associated with the operator list 
	* of this instance of QueryParameter.
	*/
	public Parameter getOperatorParameter();

	/**
	 * Replaces the operator parameter.
	 */
	public void setOperatorParameter( Parameter value );

	/**
	* Get the Parameter associated with the operand 
	* for the UI widget associated with this instance of Parameter.
	*/
	public Parameter getOperandParameter();


	/**
	 * Replaces the operand parameter.
	 */
	public void setOperandParameter( Parameter value );

  
}

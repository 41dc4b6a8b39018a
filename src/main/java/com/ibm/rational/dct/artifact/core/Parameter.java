/*
 * Attribute that validates user input for an Action and formats a list of inputs for a location.
 */
package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;

public interface Parameter extends Attribute
{
	public boolean validateUserInput( Action action, String userInput );
	
	public String formatUserInputs( Action action, 
									String attrName,
									EList userInputs, 
									ProviderLocation loc );
}

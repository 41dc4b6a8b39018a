/*
 * EMF model object carrying help text, a description and a help URL, each readable and settable.
 */
package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

public interface HelpProvider extends EObject
{
	public String getHelpText();
	public void setHelpText( String s );
	
	public String getDescription();
	public void setDescription( String s );
	
	public String getHelpURL();
	public void setHelpURL( String s );
}

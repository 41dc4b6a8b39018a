package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.ecore.EObject;

/**
 * A simple EMF defn that holds the current defn
 * of a <code>Provider</code>.  This class is necessary
 * in order to allow the <code>Provider</code> to
 * be re-inflated properly after being jellyJar'ed.
 */
public interface ProviderDefn extends EObject
{
  /**
   * The name of the <code>Provider</code>.
   * @return The name of the <code>Provider</code>.
   */
	public String getName();
	
	/**
	 * Sets the name matched against Provider.getName.
	 */
	public void setName(String name);
	
  /**
   * The fully resolved package name 
   * of the <code>Provider</code>'s implementation
   * class.
   * @return The fully resolved package name 
   * of the <code>Provider</code>'s implementation
   * class.
   */
	public String getClassName();
	
	/**
	 * ProviderFactory.loadProviders passes this to Class.forName, so it must be a fully qualified
	 * class name.
	 */
	public void setClassName(String className);  	
}

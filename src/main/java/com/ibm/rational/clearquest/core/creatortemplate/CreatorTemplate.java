package com.ibm.rational.clearquest.core.creatortemplate;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface representation of a creator template.
 */
public interface CreatorTemplate extends EObject, Cloneable
{
	// accessor function
	public boolean isDefault();

	// setter function
	public void setDefault(boolean value);

    // accessor function
    public String getProviderLocationString();

    // setter function
    public void setProviderLocationString(String value);

    // accessor function
    public String getCreatorName();

    // setter function
    public void setCreatorName(String value);

    // accessor function
    public String getTemplateName();

    // setter function
    public void setTemplateName(String value);

	/**
	 * Overrides Object.equals().
	 */
	public boolean equals(Object obj);

    /**
     * Holds the template's elements; the package exposes this feature as a reference, so entries
     * are model objects rather than plain strings.
     */
    public EList getElementList();
    
    /**
     * Does the element list contain an element with the given name.
     * @param name The name to search for.
     * @return true if the name matches one of the elements in the list.
     */
    public boolean containsElement(String name);
    
    /**
     * Locate an element with the given name and return its value field.
     * @param name The name of the element to search for.
     * @return The value field of the first element which matches the given name.
     */
    public String getValueForField(String name);

} // End CreatorTemplate

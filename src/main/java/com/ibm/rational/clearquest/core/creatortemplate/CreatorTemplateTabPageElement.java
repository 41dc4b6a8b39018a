package com.ibm.rational.clearquest.core.creatortemplate;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface representation of a creator template tab page element.
 */
public interface CreatorTemplateTabPageElement extends EObject, Cloneable {
    /**
     * Access to the tab page name.
     * @return The tab page name.
     */
    public String getName();
    
    /**
     * Sets the tab page name.
     * @param value The tab page name.
     */
    public void setName(String value);

    /**
     * Gets the list of creator template elements in this creator template tab page element.
     * @return the element list
     */
    public EList getElementList();

    /**
     * Finds the creator template element in this creator template tab page element with the specified name.
     * @return the element found.
     */
    public CreatorTemplateElement getElement(String name);

    /**
     * Check if a tab page contains a field with same name as that one passed.
     *
     * @param name The name to search for.
     * @return true if the name is found in one of the tab pages fields.
     */
    public boolean duplicateElementExists(String name);
} // End CreatorTemplateTabPageElement

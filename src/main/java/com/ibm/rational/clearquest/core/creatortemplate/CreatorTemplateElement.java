package com.ibm.rational.clearquest.core.creatortemplate;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Interface representation of a creator template element.
 */
public interface CreatorTemplateElement extends EObject, Cloneable
{
    // accessor function
    public String getName();

    // setter function
    public void setName(String value);

    // accessor function
    public String getValue();

    // setter function
    public void setValue(String value);

    // getter for the valueList element
    public EList getValueList();

} // End CreatorTemplateElement

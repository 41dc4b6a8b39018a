package com.ibm.rational.dct.artifact.core;

import java.text.ParseException;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by an object that is the value of an Attribute.
 */
public interface AttributeValue extends EObject {

    /**
	 * Reset the modified flag. After this call, isModified() returns false.
	 */
    public abstract void clearModifiedFlag();

    /**
	 * Get the internal object that represents this attribute.
	 * 
	 * @return
	 * 			Return the attribute value, may or may not be modified.
	 * 			Wise to cast any values returned from this method to the 
   * 		    correct object type; for example, check the return value 
	 *			is not null and insure that the Object value is an 
	 * 			instance of String, Integer, Float, Date, etc. 
	 * @see StringValue, etc.
	 */
    public abstract Object getValue();

    /**
	 * Sets the internal object that represents this attribute.
	 * 
	 * @param newValue the value to set.
	 */
    public abstract void setValue_2(Object newValue);

    /**
	 * Get the modified flag. Returns true if the "value" of this
	 *                 object has been modified since the object was created
	 *                 or the last time that "clearModifiedFlag()" was called.
	 * 
	 */
    public abstract boolean isModified();

    /**
	 * Copies the contents from anotherObj to this attribute value.
	 * Parameter: anotherObj the object to use as a source of data.
	 * 
	 * @param anotherObj 
	 * 			the other object to use as a source of data.
	 */
    public abstract void setValue(AttributeValue anotherObj);

    /**
	 * Sets the value of the attribute value.
	 *
	 * @param newValue 
	 * 			the attribute value.
	 * @throws ParseException 
	 */
    public abstract void setValue(String newValue) throws ParseException;

    /**
	 * Sets the modified flag. Sets the flag in the object as request,
	 * false or true.
	 *
	 * @param newFlag
	 * 			the value to set the flag
	 */
    public abstract void setModified(boolean newFlag);

}

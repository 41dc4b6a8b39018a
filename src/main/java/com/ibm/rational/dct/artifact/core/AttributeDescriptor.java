package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by any object that describes an Attribute. The requirements for
 * supporting the list are cusomizable - via subclassing. The purpose is to
 * describe all of the different attributes that are used by the framework/UI logic. For
 * example if only a select set is required for this tool to work properly.
 */
public interface AttributeDescriptor extends EObject {

    /**
	 * Value for length limit meaning no limit.
	 */
    public static final int NO_LIMIT = -1;

    /**
	 * Gets the name of the Attribute.
	 *
	 * @return 
	 *      The name of the Attribute.
	 */
    public abstract String getName();

    /**
	 * Sets the name of the Attribute.
	 *
	 * @param value 
	 *      The name of the Attribute.
	 */
    public abstract void setName(String value);

    /**
	 * Get/is attribute required.
	 *
	 * @return 
	 *      Returns true if value required, false otherwise.
	 */
    public abstract boolean isRequired();

    /**
	 * Set/specify attribute is required.
	 * 
	 * @param value 
	 *          True if required, false otherwise.
	 * 
	 */
    public abstract void setRequired(boolean value);

    /**
	 * Get/is attribute choices to be delayed until the execution of the getChoicesList() method.
	 *                 This is valid is if the attribute type is "STRING" and the getChoicesList()
	 *                 is non-empty.
	 * 
	 *
	 * @return 
	 *           Returns true if choices are delayed, false otherwise.
	 */
    public abstract boolean isChoicesDelayed();

    /**
	 * Set/specify attribute choices to be delayed until the execution of the getChoicesList() method.
	 *                 This is valid if the attribute type is "STRING".
	 * 
	 * @param value 
	 *          True if choices are delayed, false otherwise.
	 * 
	 */
    public abstract void setChoicesDelayed(boolean value);

    /**
	 * Maximum length limit for string attributes
	 *                 to never be used for string values read from the server
	 * 
	 *
	 * @return
	 * 			Returns the maximum length limit for string attributes.  To never be used for 
	 *      string values read from the server.
	 */
    public abstract int getLengthLimit();

    /**
	 * Maximum length limit for string attributes
	 *                 to never be used for string values read from the server
	 * 
	 * @param value
	 * 	           The maximum length limit for string attributes.  To never be used for 
	 *      string values read from the server.
	 * 
	 */
    public abstract void setLengthLimit(int value);

    /**
	 * Gets the value that indicates whether the attribute allows multiple lines of text (when of String AttributeType).
	 *
	 * @return 
	 *      value of the flag.
	 */
    public abstract boolean isMultiLines();

    /**
	 * Sets the value that indicates whether the attribute allows multiple lines of text (when of String AttributeType). 
	 * @param value value of the flag.
	 */
    public abstract void setMultiLines(boolean value);

    /**
	 * true if non-listed values for acceptable for the attribute's value beyond the choices list. 
	 * 
	 * @return 
	 *      true if non-listed values are acceptable false otherwise.
	 */
    public abstract boolean isNonChoicesAllowed();

    /**
	 * Sets whether or not non-listed values are acceptable for the attribute's value beyond the choices list.
	 * When true, the attribute can hold any value that can be entered in the user-interface, for example in a text-entry field.
	 * Most user-interfaces anyway have a choices list where user can select from a list of choices - this value indicates whether 
	 * the user interface is constrained to only this list of choices or not.
	 * 
	 * @param value
	 * 	   	Indicates whether or not non-listed values are acceptable for the attribute's value beyond the choices list.
	 */
    public abstract void setNonChoicesAllowed(boolean value);

    /**
	 * Specifies if multiple selection is allowed. Used by user-interfaces for multiple selection choice lists.
	 * @return true if multi select is enabled for the attribute; false otherwise.
	 */
    public abstract boolean isMultiSelect();

    /**
	 * Sets multiple selection for the attribute value. Used by user-interfaces to display an editing field where the user can make multiple selections from the choicesList. 
	 * @param value boolean for multi select attribute value.
	 */
    public abstract void setMultiSelect(boolean value);

    /**
	 * Gets the sequencedList of non-persistent strings to display for a user interface(User Interface) that has a list of strings 
	 * representing all possible values the attribute can hold.
	 *
	 * @return 
	 *          List of strings or null if none.
	 */
    public abstract EList getChoicesList();

    /**
	 * Remember the choice help for an item in the list.
	 * 
	 * @return 
	 * 			List of strings or null if none.
	 */
    public abstract EList getRememberedHelpList();

    /**
	 * Gets the default value of the attribute. This default attribute value will be used by the default logic of this
	 * attribute, if the user interface, for example, tries to set an "attributeValue" to an un-assigned attribute.
	 *
	 * @return 
	 * 		Returns the default value of the attribute.
	 */
    public abstract AttributeValue getDefaultValue();

    /**
	 * Sets the default value of the attribute.
	 * @param value 
	 *      a default AttributeValue object value.
	 * @see
	 * 			This default attribute value will be used by the default logic of this attribute,
	 * 			if the user interface, for example, tries to set an "attributeValue" to an 
	 * 			un-assigned attribute.
	 */
    public abstract void setDefaultValue(AttributeValue value);

    /**
	 * Gets type of this attribute. Useful if user interfaces(User Interface) need to manipulate the attribute value.
	 * 
	 * @return 
	 *      type of the attribute descriptor.
	 * @see
	 * 			The type of the attribute descriptor.
	 */
    public abstract AttributeType getType();

    /**
	 * Specify the type of this attribute. Useful if user interfaces need to manipulate the attribute value.
	 * 
	 * @param value 
	 *      the type of the attribute descriptor.
	 * @see
	 *          The type of the attribute descriptor.
	 */
    public abstract void setType(AttributeType value);

    /**
	 * Gets min value allowed for this Attribute of type 'int' or 'float', if the "nonChoicesAllowed" flag is true.
	 *
	 * @return 
	 *      the minimum value allowed
	 */
    public abstract float getMinValue();

    /**
	 * Sets min value allowed for this Attribute of type 'int' or 'float'.
	 *
	 * @param value 
	 *      the min value.	 
	 */
    public abstract void setMinValue(float value);

    /**
	 * Gets max value allowed for this Attribute of type 'int' or 'float', if the "nonChoicesAllowed" flag is true.
	 * 
	 * @return 
	 *      the max value allowed.
	 */
    public abstract float getMaxValue();

    /**
	 * Sets max value allowed for this Attribute of type 'int' or 'float'.
	 *
	 * @param value 
	 * 				max value allowed
	 */
    public abstract void setMaxValue(float value);

    /**
	 * Get the helper object for this descriptor. does non-serializable work for the descriptor.
	 *
	 * @return 
	 * 			helper object
	 */
    public abstract AttributeDescriptorHelper getAttributeDescriptorHelper();

    /**
	 * Sets the helper object for this descriptor.
	 *
	 * @param value 
	 * 			helper object
	 */
    public abstract void setAttributeDescriptorHelper(AttributeDescriptorHelper value);

    /**
	 * Map of parameters to fill assigned attribute value in getChoicesList(). 
	 * This map is filled in for the attributeValue on the attribute that this attributeDescriptor is describing.
	 * It provides a way to specify (to the provider) the values of the parameters needed 
	 * to fill-in the getChoicesList(), if the getChoicesList() can be context sensitive.
	 * 
	 * @return
	 * 			map of the associated parameters
	 */
    public abstract EMap getAssocParameterMap();

    /**
	 * Gets whether this attribute descriptor has associated parameters.
	 * @return
	 * 			true if there are associated parameters, false otherwise.
	 */
    public abstract boolean isHasAssociatedParameters();

    /**
	 * Gets the parameter associated with this attribute descriptor.
	 * 
	 * @return
	 * 			the associated parameter.
	 */
    public abstract Parameter getAssocParameter();

    /**
     * Sets the parameter that getAssocParameter returns; the hasAssociatedParameters flag is set
     * separately.
     */
    public abstract void setAssocParameter(Parameter value);

    /**
	 * Sets whether this attribute descriptor has associated parameters.
	 * @param value
	 * 			true if there are associated parameters, false otherwise.
	 */
    public abstract void setHasAssociatedParameters(boolean value);

    /**
	 * Internal value indicating date format.
	 * Meant to be used by deep operations like set/getProperties.
	 *
	 * @param value internal date format value
	 */
    public abstract void setDateCode(int value);

    /**
	 * returns dateCode.
	 *
	 * @return dateCode value.
	 */
    public abstract int getDateCode();

    /**
	 * Internal value indicating time format.
	 * Meant to be used by deep operations like set/getProperties.
	 *
	 * @param value internal time format value
	 */
    public abstract void setTimeCode(int value);

    /**
	 * returns timeCode.
	 *
	 * @return timeCode value.
	 */
    public abstract int getTimeCode();

}

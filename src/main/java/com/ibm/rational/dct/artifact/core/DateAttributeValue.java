package com.ibm.rational.dct.artifact.core;

import com.ibm.icu.text.DateFormat;

/**
 * This interface is implemented by an object that holds a dateAttribute value.
 */

public interface DateAttributeValue extends AttributeValue {
    // ===========================================================
    // Actions

    /**
	 * Gets the date formatting method to be used to get attribute value in
	 * string form.
	 * 
	 * @return 
	 *      Returns DateFormat.
	 */
    public abstract DateFormat getDateFormatter();

    /**
	 * Set the date formatting method to be used to get attribute value in string
	 * form.
	 * 
	 * @param value 
	 *      the DateFormat to use.
	 */
    public abstract void setDateFormatter(DateFormat value);

}

package com.ibm.rational.query.core.filter.helper;

/**
 * Utility class responsible for constructing the SQL statement from each filter or other
 * subclasses of the filter.
 */
public class SqlCommandConstructionUtil {
    
    /**
     * Appends the object1 and object2 together with a space in between
     * @param object1
     * @param object2
     * @return String
     */
    public static String appendObjectValues(String object1, String object2) {
    	// A null object2 throws NullPointerException. An empty one returns object1 with no
    	// trailing space; otherwise, e.g., in and 'a' give in 'a'.
    	if (object2.equals("")) {
    		return object1;
    	}
        StringBuffer appendedObject = new StringBuffer("");
        
        appendedObject.append(object1);
        appendedObject.append(" ");
        appendedObject.append(object2);
        
        return appendedObject.toString();
    }
    
}

package com.ibm.rational.clearquest.testmanagement.ui.icons;

/**
 * An aggregate that only considers the class and its image name for equality
 */

class Aggregate {
	/**
	 * The image file 
	 */
	String m_sImageFile;
	
	/**
	 * The location of the class 
	 */
	Class m_location;
	
	/**
	 * Constructor
	 * @param location the location of the class 
	 * @param imageFile the image file relative to the class location
	 */
	Aggregate(Class location, String imageFile) {
		m_location = location;
		m_sImageFile = imageFile;
	}
	
	/**
	 * Returns the hash code of the object
 	 */
	public int hashCode() {
		// Hashes only the file name, which is consistent with equals since equal objects share the
		// name; same names from different classes just share a bucket.
		return m_sImageFile.hashCode();
	}
	/**
	 * The equals method
	 */
	public boolean equals(Object obj) {
		// Both the class and the relative file name must match, because the same relative name
		// under another class resolves to a different resource.
		if (obj instanceof Aggregate) {
			Aggregate aggregateObj = (Aggregate) obj;
			if (m_location.equals(aggregateObj.m_location) &&
				m_sImageFile.equals(aggregateObj.m_sImageFile)) {
				return true;
			} else {
				return false;
			}
		} else
			return false;
	}
}

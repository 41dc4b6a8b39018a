package com.ibm.rational.dct.artifact.core;

/**
 * This interface is implemented by an object that holds an object that is or represents an artifact
 * with awareness of where the object originated.
 */
public interface AssociableTypeHolder extends Associable {

    // ===========================================================
    // Actions
    /**
	 * Gets the associable represented by this ArtifactTypeHolder.
	 * @see
	 *      This is the ArtifactType that this instance represents
	 * @return 
	 * 			Associable: the AssociableType for this object
	 */
    public abstract Associable getAssociableType();

    /**
	 * Sets the associable represented by this ArtifactTypeHolder.
	 * @see
	 *      This is the ArtifactType that this instance represents
	 * @param value
	 *          Associable: the AssociableType to store in this object
	 */
    public abstract void setAssociableType(Associable value);

}

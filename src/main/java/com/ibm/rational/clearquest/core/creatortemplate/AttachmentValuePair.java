package com.ibm.rational.clearquest.core.creatortemplate;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents an attachment.
 * <p>
 * This object stores the path on the disk to the file as well as the
 * description the user assigned to it.
 * </p>
 */
public interface AttachmentValuePair extends EObject
{
	/**
	 * Returns the path.
	 */
    public String getPath();
    /**
     * Sets the path.
     * @param value path.
     */
    public void setPath( String value );
    /**
     * Returns description.
     */
    public String getDescription();
    /**
     * Sets description text.
     * @param value description text.
     */
    public void setDescription( String value );
}

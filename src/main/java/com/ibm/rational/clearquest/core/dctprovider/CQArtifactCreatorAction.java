package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQEntity;

/**
 * Define the interface of a java file that will provide behavior to
 * help and artifact creator action.  The behavior for setting values
 * and validating them will be defined here.
 *
 * A CreatorAction help an artifact creation by storing initializing values and
 * validating the values before actually creating the Entity..
 * it is used prior to the object actually being inserted into the database.
 *
 */
public interface CQArtifactCreatorAction extends CQAction {
    /**
     * Return the CQEntity with which this Creator is associated
     *
     * @return CQEntity associated with this creator
     */
    public CQEntity getCQEntity() throws ProviderException;


    /**
     * this clears out all values from the Entity which hasn't been set yet.
     * during the lifetime of this object, many values could be set, but between creation
     * of two different CQEntity, the values must be empty
     *
     */
    public void clearAllValues()   throws ProviderException;

    /**
     * this method performs any validation specific to the CQArtifactCreatorAction type.
     * @return null if no confirmation is requested or if user wants to cancel action;
     *         the user response to the confirmation when a confirmation is needed.
     */
    public String validate();
    
    /**
     * This method is called when we are logging back in during a session timeout.
     * @param newArtType - This CQArtifactType.
     */
    public void handleSessionRestored(CQArtifactType newArtType);
    
    /**
     * This method is called just prior to a session timeout.
     */
    public void handlePreSessionExpired();
    
    /**
     * This method is called right after a session timeout.
     */
    public void handlePostSessionExpired();
    

}

package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import org.eclipse.emf.common.util.EList;

/**
 * The main artifact interface backed by a CQEntity. Most accessors depend on the loaded attribute
 * status, so a caller should check it, or call hasCQEntity, before relying on the entity.
 */
public interface CQArtifact extends Artifact {
    /**
     * Gets the CQEntity associated with the CQArtifact
     * @return The CQEntity associated with the artifact if its
     *         loaded attribute status is LOADED or WRITABLE
     *         Otherwise it will return null
     */
    CQEntity getCQEntity();
    
    
    /**
     * Gets the CQEntity associated with the CQArtifact for read only access.
     * @param dbid The database ID of the entity
     * @return The CQEntity associated with the artifact
     */
    CQEntity getCQEntity(long dbid);
    
    /**
     * Gets the enumerated status of the attribute loading
     * @return The LoadStatus value
     */
    LoadedAttributeStatus getLoadedAttributeStatus();
    
    /**
     * Load up this EntityDef's PrimaryKeyAttrName with the corresponding value
     * @throws CQException From CQ
     */
    void retrieveAndSetPrimaryKeyAttribute() throws CQException, ProviderException;
    
    /**
     * Sets the status of the attribute loading
     * @param loadedAttributeStatus
     */
    void setLoadedAttributeStatus(LoadedAttributeStatus loadedAttributeStatus);
    
    /**
     * Gets the value of the specified attribute as a string
     * @param attributeName The name of the attribute to read
     * @return The String value of the attribute or null if it's not
     *         set
     * @throws com.ibm.rational.dct.artifact.core.ProviderException
     */
    String getAttributeAsString(String attributeName) throws ProviderException;

    /**
     * Gets the value of the specified attribute as a string
     * @param fieldName The CQ field name of the attribute to read
     * @return The String value of the attribute or null if it's not
     *         set
     * @throws com.ibm.rational.dct.artifact.core.ProviderException
     */
    String getAttributeAsStringByProviderFieldName(String fieldName) throws ProviderException;

    /**
     * Sets the associated CQEntity object
     * @param entity The entity to associate with this CQArtifact
     */
    void setCQEntity(CQEntity entity);

    /**
     * Gets the list of ChangeState operations available for this artifact
     * @return The List of available ChangeState operations
     */
    EList getChangeStateActionWidgetList();

    /**
     * Gets the list of Modify operations available for this artifact
     * @return The List of available Modify operations
     */
    EList getModifyActionWidgetList();

    /**
     * Gets the list of Utility operations available for this artifact
     * @return The List of available Utility operations
     */
    EList getUtilityActionWidgetList();

    /**
     * Prime a CQArtifact with this attribute
     */
    void primeAttribute(Attribute attribute );
    
    /**
     * Set this CQArtifact to need refreshing or not
     * @param needsRefresh
     */
    void setRefreshed(boolean needsRefresh);
    
    /**
     * Gets the List of CQArtifacts that this CQArtifact duplicates
     * @return The List of originals or empty List if none
     */
    EList getDuplicateOf();

    /**
     * Gets the List of CQArtifacts that duplicate this CQArtifact
     * @return The List of duplicates or empty List if none
     */
    EList getDuplicates();
    
    /**
     * Resets any of the cached action lists
     */
    void resetActionLists();

    /**
     * Checks to see if this CQArtifact is mastered locally or is a duplicate that is mastered remotely.
     * N.B. This function expensive in that it "falls back" to using ratl_mastership.dbid if needed.
     * Do not call this function in a loop or over a large number of objects.
     * @return True if this CQArtifact is a master; False if it is a duplicate esentially due to the fact
     * that its ratl_mastership.dbid points to another CQEntity.
     * return false on error
     */
    boolean isMasteredLocally() throws ProviderException;

    
    /**
     * Reports whether this artifact's type has states. The check can throw a ProviderException, so
     * callers must handle it as well as the boolean result.
     */
    boolean isStateful() throws ProviderException;
    /**
     * this method sets the mastered status of the CQArtifact remote or local
     */
    void setMasteredLocally(boolean b);
    
    /**
     * this method performs any validation specific to this CQArtifact.
     * @return null if no confirmation is requested or if user wants to cancel action; 
     *         the user response to the confirmation when a confirmation is needed.
     */
    public String validate();
    
    
    /**
     * this method checks whether the artifact was validated by the validate method. 
     */
    public boolean hasBeenValidated();
    
    /** 
     * this method checks whether this CQArtifact has an associated CQEntity.
     * @return whether or not this CQArtifact has an associated CQEntity 
     */
    public boolean hasCQEntity();
    
    /**
     * this method sets a flag indicating whether this CQArtifact has been validated by the validate method.
     */
    public void setValidated(boolean test);
}

package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;

/**
 * This interface is implemented by objects that will be treated as artifacts. It is an
 * object that has an identity and may be queried for its attributes. An artifact
 * resides on a server and when Artifact is implemented on a local object that
 * the local object retrieves information from the server on behalf of the
 * artifact.
 */
public interface Artifact extends Associable {

    /**
	 * Writes out changes in the updated properties of this artifact. Pending changes
	 * are completed to the server, updated attribute values will be requeried and objects
	 * passed to clients are updated. 
	 *
	 * @return
	 * 		    Returns: Success or failure.
	 */
    public abstract ActionResult doWriteProperties() throws ProviderException;

    /**
	 * Reverts/reset back the updated properties of this artifact. Simply discard pending
	 * changes in this artifact. The changed object and the corresponding UI in the clients 
	 * to their previous saved values.
	 *
	 * @return
	 * 		    Returns: Success or failure.
	 */
    public abstract ActionResult revertUpdatedProperties() throws ProviderException;

    /**
	 * Create the artifact on the server.
	 *
	 * @return 
	 * 		    Returns result of creating artifact.
	 */
    public abstract ActionResult doCreate() throws ProviderException, RequiredParmException;

    /**
	 * Refresh all the information about the Artifact from the server. This method
	 * should cause connections on remote servers to be made. Refresh will cause all
	 * attributes to be reloaded from server. Objects passed to clients that are updated.
	 * 
	 * @return
	 * 		    Returns : Success or failure.
	 */
    public abstract ActionResult doRefresh() throws ProviderException;

    /**
	 * Refresh all the information about the Artifact from the server.  This method
	 * should cause connections on remote servers to be made. Refresh will cause all
	 * attributes to be reloaded from server. Objects passed to clients that are updated.
	 * This method is called when a reload was requested and used for mixing reused or 
	 * removed artifact attribute values.
	 *  
	 * @param reloadId
	 * 			Id value to be set for the reload-id.
	 *			Can be used when doing a query or getting an artifact from the server.
	 *			Could be used by ArtifactHierarchy implementation to detect when an artifact
	 *			has the same attribute values as the server.
	 * @return
	 * 		    Returns : Success and the new reload ID if complete reload was done.
	 */
    public abstract ActionResult doRefresh(long reloadId) throws ProviderException;

    /**
	 * Sets the reload-id for the Artifact. Can be used when doing a query or
	 * getting an artifact from the server. Could be used by ArtifactHierarchy implementation
	 * to detect when an artifact has the same attribute values as the server.
	 *
	 * @param reloadId
	 *			Id value to be set for the reload-id.
	 */
    public abstract void setReloadId(long reloadId);

    /**
	 * Gets the reload-id for the Artifact.
	 *
	 * @return
	 * 		  Returns the reload-id of the artifact.
	 */
    public abstract long getReloadId();

    /**
	 * Loads/retrieve the complete information about the Artifact from the server. This method
	 * should cause connections on remote servers to be made.
	 *
	 * @return 
	 * 			ActionResult
	 */
    public abstract ActionResult loadAllAttributes() throws ProviderException;

    /**
	 * Get the name of the Artifact. 
	 *
	 * @return 
	 *			Returns the artifact name.
	 */
    public abstract StringAttribute getName() throws ProviderException;

    /**
	 * Set the name of the Artifact. 
	 * 
	 * @param value
	 * 			Value to be assign to the artifact name.
	 */
    public abstract void setName(StringAttribute value);

    /**
	 * Get the creation date of the Artifact. 
	 *
	 * @return 
	 *			Returns: Creation date of the artifact.
	 */
    public abstract DateAttribute getCreationDate() throws ProviderException;

    /**
	 * Get the last modified date of the Artifact. This can be used to count the elapsed
	 * time from the last activity since the last modified date is updated when a change
	 * is made. 
	 * 
	 * @return
	 * 			Returns : the last modified date. 
	 */
    public abstract DateAttribute getLastModifiedDate() throws ProviderException;

    /**
	 * The product associated with the artifact.
	 *
	 * @return
	 * 			Returns : Product associated with the artifact.
	 */
    public abstract Product getProduct() throws ProviderException;

    /**
	 * Set or assign a product that the artifact is associated with.
	 * 
	 * @param value 
	 * 			value of the product to be assign to the artifact.
	 */
    public abstract void setProduct(Product value);

    /**
	 * The product version associated with the artifact.
	 * 
	 * @return
	 * 			Returns : Product version associated with the artifact.
	 */
    public abstract ProductVersion getProductVersion() throws ProviderException;

    /**
	 * Set or assign a product version for the artifact.
	 * 
	 * @param value
	 * 			value of the product version to be assign to the artifact.
	 */
    public abstract void setProductVersion(ProductVersion value);

    /**
	 * Get an ordered list of the attribute names of the artifact. 
	 *
	 * @return Returns a list of attribute names.
	 *
	 */
    public abstract EList getAttributeNameList() throws ProviderException;

    /**
	 * Get an ordered list of the attributes of the artifact. 
	 *
	 * @return Returns an ordered list of the attributes of the artifact.
	 */
    public abstract EList getAttributeList() throws ProviderException;

    /**
	 * Returns the attribute with the specified attribute value.
	 * Reserved values are those contained as constants in the Attribute interface.
	 * 
	 * @param name 
	 *		Value to assign to the attribute.
	 * 
	 * @return
	 * 		Returns the attribute or null if undefined.
	 */
    public abstract Attribute getAttribute(String name) throws ProviderException;

    /**
	 * Set an attribute whose descriptor provides the name and type of the attribute and 
	 * whose value is an AttributeValue. 
	 *
	 * @param attribute
	 *		 Attribute to be assign.
	 * 
	 * @param attributeValue
	 * 		Value to be assign.
	 * 
	 * @param theDisplayText
	 * 		Display text of the attribute.
	 */
    public abstract void setAttribute(Attribute attribute, AttributeValue attributeValue, String theDisplayText) throws ProviderException;

    /**
	 * Get the "primary key" Attribute for the artifact.
	 * Methods getName() or getDisplayText() returns this attributes value.
	 * 
	 * @return
	 * 		Returns: Primary key Attribute for the artifact.
	 */
    public abstract Attribute getPrimaryKeyAttribute();

    /**
	 * Set the "primary key" Attribute for the artifact.
	 * Methods getName() or getDisplayText() returns this attributes value.
	 * 
	 * @param attribute 
	 * 			Attribute to be assign as the Primary Key.
	 */
    public abstract void setPrimaryKeyAttribute(Attribute attribute);

    /** Set the attribute value of a previously defined attribute for this artifact.
	 * A new AttributeValue of the same type as the Attribute is created and the attribute 
	 * is assigned the new AttributeValue. 
	 * 
	 * @param attributeName
	 *		Name of the attribute.
	 * 
	 * @param attributeValue
	 * 		Parameter attribute value
	 *
	 * @param theDisplayText
	 * 			Parameter display text
	 */
    public abstract void setAttribute(String attributeName, Object attributeValue, String theDisplayText) throws ProviderException;

    /** 
	 * Set the attribute value of a previously defined attribute for this artifact.
	 * A new AttributeValue of the same type as the Attribute is created and the attribute 
	 * is assigned the new AttributeValue. 
	 * 
	 * @param attributeName
	 *		Name of the attribute.
	 * 
	 * @param attributeValue
	 * 		Parameter attribute value
	 */
    public abstract void setAttribute(String attributeName, Object attributeValue) throws ProviderException;

    /**
	 * Returns true this Artifact has unwritten updated properties. Updated properties 
	 * exist if any attributes updated using setAttribute methods be fore subsequent doWriteProperties 
	 * or doCreate calls.
	 * @return
	 * 			Returns true of false. True if Artifact has updated attributes.
	 */
    public abstract boolean hasUpdatedProperties();

    /**
	 *  Get an ordered list of the names of the updated properties in this artifact.
	 * 
	 *  @return
	 *  		Returns the list of names of the updated properties in this artifact.
	 * @see
	 * 		UpdatedPropertyDescriptor, String
	 */
    public abstract EList getUpdatedPropertyList();

    /**
	 * Get the ArtifactType defining this Artifact. 
	 *
	 * @return
	 * 			Returns the ArtifactType defining the artifact.
	 */
    public abstract ArtifactType getArtifactType();

    /**
	 * Set the ArtifactType defining this Artifact. 
	 * 
	 * @param value 
	 * 			Value to be assign as the ArtifactType defining the Artifact.
	 */
    public abstract void setArtifactType(ArtifactType value);

    /**
	 * Get a flag that indicates if this Artifact a top-level Artifact or an associated Artifact. 
	 *
	 * @return
	 * 			Returns a flag that indicates if a top-level or associated artifact.
	 */
    public abstract ArtifactHierarchy getArtifactHierarchy();

    /**
	 * Set a flag that indicates if this Artifact a top-level Artifact or an associated Artifact. 
	 *
	 * @param value 
	 * 			Value to be assign to this Artifact that indicates if this is a top-level artifact.
	 */
    public abstract void setArtifactHierarchy(ArtifactHierarchy value);

    /**
	 * Disposes/free-up this object. Used by the remote provider.
	 */
    public abstract void dispose();

    /** 
	 * Test whether the Artifact has been deleted. True if the artifact 
	 * has been deleted.
	 * @return
	 * 			Returns true or false
	 */
    public abstract boolean isDeleted();

    /**
	 * Sets the deleted flag for the artifact. True if the artifact
	 * has been deleted.
	 * @param value
	 * 			the value to which the deleted flag will be set.
	 */
    public abstract void setDeleted(boolean value);

}

package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.dct.DctProviderLocation;

import org.eclipse.emf.common.util.EList;

/**
 * The CQProviderLocation interface.
 * 
 * This interface is the CQ-specific extension to the ProviderLocation interface.
 * 
 * @model
 */
public interface CQProviderLocation extends DctProviderLocation
{

	/**
	 * Gets the list of all possible artifact types
	 */
	public EList getAllPossibleArtifactTypes();

	/**
	 * Saves the query list of the provider location.
	 */
	public abstract void saveQueryList() throws ProviderException;

	/**
	 * Returns the multisiteActivated.
	 * 
	 * @return boolean
	 * @model default="false"
	 */
	public boolean isMultisiteActivated();

	/**
	 * Sets the multisiteActivated.
	 * 
	 * @param multisiteActivated
	 *            The multisiteActivated to set
	 */
	public void setMultisiteActivated(boolean multisiteActivated);

	/**
	 * Tears down the provider session.
	 */
	public abstract void terminateSession();

	/**
	 * Recreates the provider session.
	 */
	public abstract void restoreSession() throws ProviderException;

	/**
	 * Unsets the multisiteActivated.
	 */
	public void unsetMultisiteActivated();

	/**
	 * Returns whether the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation#isMultisiteActivated
	 * <em>Multisite Activated</em>}' attribute is set.
	 * 
	 * @return whether the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation#isMultisiteActivated
	 *         <em>Multisite Activated</em>}' attribute is set
	 */
	public boolean isSetMultisiteActivated();

	/**
	 * Returns the masteredLocations.
	 * <p>
	 * This is the list of locations in the replicated database being mastered by this site.
	 * </p>
	 * 
	 * @return EList<DctProviderlocation>
	 * @model containment="true"
	 */
	public EList getMasteredLocations();

	/**
	 * Retrieve the current local replica name for this provider location
	 * 
	 * @return
	 */
	public String getLocalReplicaName();

	/**
	 * Set the current local replica name for this provider location
	 * 
	 * @param name
	 */
	public void setLocalReplicaName(String name);

	/**
	 * Retrieve the current local replica database id for this provider location
	 * 
	 * @return
	 */
	public String getLocalReplicaDbId();

	/**
	 * Set the current local replica database id for this provider location
	 * 
	 * @param name
	 */
	public void setLocalReplicaDbId(String name);

	/**
	 * Returns the userLocallyReplicated.
	 * 
	 * @return boolean
	 * @model default="false" extdEType="true"
	 */
	public boolean isUserLocallyReplicated();

	/**
	 * Sets the userLocallyReplicated.
	 * 
	 * @param userLocallyReplicated
	 *            The userLocallyReplicated to set
	 */
	public void setUserLocallyReplicated(boolean userLocallyReplicated);

	/**
	 * Unsets the userLocallyReplicated.
	 */
	public void unsetUserLocallyReplicated();

	/**
	 * Returns whether the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation#isUserLocallyReplicated
	 * <em>User Locally Replicated</em>}' attribute is set.
	 * 
	 * @return whether the value of the '{@link com.ibm.rational.clearquest.core.dctprovider.CQProviderLocation#isUserLocallyReplicated
	 *         <em>User Locally Replicated</em>}' attribute is set
	 */
	public boolean isSetUserLocallyReplicated();

	/**
	 * Can throw because building the creator type list may need the provider session.
	 */
	public EList getArtifactCreatorTypeList() throws ProviderException;

	/**
	 * Name of the creator action chosen by default, matched against the entries of
	 * getArtifactCreatorTypeList.
	 */
	public String getDefaultArtifactCreatorName();

	public void setDefaultArtifactCreatorName(String value);
}

package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is used by delegates or actions/behaviors performed by a provider adapter 
 * that need to get authentication information from the user. Important: When a provider
 * implementation is used within the IBM Rational Artifact Framework; a Callback
 * object is set by the framework before the provider is used. It is important that
 * any code using a provider does so in a way that it does not overwrite this value.
 */
public interface Callback extends EObject {
    /**
	 * Returns the Authentication information for a given provider location.
	 * If the user has not logged in, prompts the user for their user ID and password.
	 * @param location
	 * 		ProviderLocation
	 * @return 
	 *      Authentication object
	 */
    public abstract Authentication getAuthentication(ProviderLocation location);

    /**
     * Sets a message for the callback to show the user.
     */
    public abstract void setMessage(String msg);

    /**
     * True if the user cancelled the login prompt opened by getAuthentication.
     */
    public abstract boolean authenticationCanceled();

    /**
	 * Does the action on the ActionWidget specified by the UI/Artifact parameters. Put up a progress dialog and cancel button
	 * while the operation is happening.  
	 * 
	 * @param whatActionWidget to do
	 * @param sourceArtifactType The source for the action - this has some artifacts in it
	 * @param targetArtifactList The artifacts to do the action on
	 * @param parms Any parameters to the action
	 * @param context Some other odds and ends
	 * @return An action result that explains what happened
	 * @throws ProviderException 
	 */
    public abstract ActionResult doAction(final ActionWidget whatActionWidget, ArtifactType sourceArtifactType, EList targetArtifactList, ParameterList parms, ProviderLocation context) throws ProviderException;

}

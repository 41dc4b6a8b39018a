package com.ibm.rational.dct.artifact.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by an object that provides non-serializable methods for an object 
 * Contained in a attribute descriptor.     
 */
public interface AttributeDescriptorHelper extends EObject {

    /**
	 * Fetch the items if necessary. Used when the choice list is
	 * not loaded.
	 *
	 * @param attributeDescriptorToUpdate 
	 *          The AttributeDescriptor to update.
	 * @param actionUsedForGettingChoices 
	 * 		    The Action the will be used to get the changes list.
	 * @param whatProvider 
	 * 		    Where this request is coming from
	 * @param theAssocArtifactList 
	 * 		    An associated list of artifacts
	 * @throws ProviderException 
	 */
    public abstract void retrieveAndSetDelayedChoicesList(AttributeDescriptor attributeDescriptorToUpdate, Action actionUsedForGettingChoices, ProviderLocation whatProvider, EList theAssocArtifactList) throws ProviderException;
}

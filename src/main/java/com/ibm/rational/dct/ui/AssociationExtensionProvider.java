package com.ibm.rational.dct.ui;

import com.ibm.rational.dct.artifact.core.Associable;
import com.ibm.rational.dct.artifact.core.ProviderException;

import org.eclipse.emf.common.util.EList;

/**
 * Extension point for providers to enable the RIM editor to display a list of associations.
 * 
 */
public interface AssociationExtensionProvider
{
    /**
     * Get association of an associable
     * 
     * @param associableImpl Associable object that associations are required
     * @return List of associations
     * @throws ProviderException
     */
    public EList getAssociations(Associable associableImpl) throws ProviderException;
}

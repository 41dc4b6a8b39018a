package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Action;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.AttributeDescriptorHelper;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;

import org.eclipse.emf.common.util.EList;

/**
 * This class is used by CQ
 */
public interface CQAttributeDescriptorHelper extends AttributeDescriptorHelper {
	/**
	 * Provides us with a lower limit on the maximum number of choices allowed by 
	 * choice lists of indeterminate length. When we get a list of unknown length,
	 * we will load a choice list containing this many elements.
	 */
	public static final int CHOICE_VALUES_LIMIT = 10000;


	/**
	 * loads the choices of a attributeDescriptor into the AttributeDescriptor list
     * @param attributeDescriptor
     * @param action
     * @param location
     * @param values
     * @param masterData
     * @return true=more items available
     */
    public boolean retrieveAndSetHardLimitDelayedChoicesList(AttributeDescriptor attributeDescriptor, Action action, ProviderLocation location, EList values, boolean masterData) throws ProviderException;
	
}

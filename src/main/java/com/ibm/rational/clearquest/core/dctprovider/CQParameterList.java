/*
 * Adds two single-parameter lookups to a parameter list, one by name and one by provider name.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Parameter;
import com.ibm.rational.dct.artifact.core.ParameterList;

/**
 * @model extdEType="true"
 */
public interface CQParameterList extends ParameterList {
	public Parameter findByName(String name);
	public Parameter findByProviderName(String name);
}

package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.artifact.core.QueryParameter;
import com.rational.clearquest.cqjni.CQEntityDef;

import org.eclipse.emf.common.util.EList;

/**
 * A query parameter grouping child query parameters under a parent entity definition.
 * @model
 */
public interface GroupQueryParameter extends QueryParameter {

	/**
	 * Location used to resolve the child query parameters.
	 */
	public ProviderLocation getProviderLocation();
	public void setProviderLocation(ProviderLocation providerLocation);
	/**
	 * Entity definition whose fields make up the child parameters.
	 */
	public CQEntityDef getParentEntityDef();
	public void setParentEntityDef(CQEntityDef entityDef);
	/**
	 * Child query parameters grouped under the parent entity definition.
	 */
	public EList getChildQueryParameterList();
	
}

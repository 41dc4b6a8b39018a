/*
 * Declares an attribute that ties a provider location and a parent ClearQuest entity definition to
 * a list of child attributes, and reports an artifact type. The location and parent definition
 * have setters, while the artifact type and child list are exposed only through getters.
 */
package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQEntityDef;

import org.eclipse.emf.common.util.EList;

/**
 * An attribute grouping child attributes under a parent entity definition.
 * @model
 */
public interface GroupAttribute extends Attribute {

	public ProviderLocation getProviderLocation();
	public void setProviderLocation(ProviderLocation providerLocation);
	public CQEntityDef getParentEntityDef();
	public void setParentEntityDef(CQEntityDef entityDef);
	public ArtifactType getArtifactType();
	public EList getChildAttributeList();
}

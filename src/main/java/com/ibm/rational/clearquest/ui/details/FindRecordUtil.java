package com.ibm.rational.clearquest.ui.details;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.rational.clearquest.cqjni.CQException;

/**
 * Utility class that retrieves an Artifact from a CQArtifactType using an id or a dbid.
 */
public class FindRecordUtil {

	/**
	 * queryRecordByUniqueKey()
	 * @param artifactType
	 * @param id
	 * @return CQArtifact
	 * @throws ProviderException
	 * @throws CQException
	 */
	public static CQArtifact queryRecordByUniqueKey(CQArtifactType artifactType, String id) throws CQException, ProviderException {
	    // load the artifact, then set its primary key attribute
	    CQArtifact cqArt = (CQArtifact) artifactType.getArtifact(id,
					 LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
	    // The primary key attribute is set on the loaded artifact, so callers can show the
	    // record's key. An exception from the type makes the whole lookup fail.
	    cqArt.retrieveAndSetPrimaryKeyAttribute();
	    return cqArt;
				}
	
	/**
	 * Loads the record by its database id with all attributes loaded; an unknown dbid surfaces as
	 * whatever the type returns or throws.
	 */
	public static CQArtifact queryRecordByDbid(CQArtifactType artifactType, long dbid) throws CQException {
		return (CQArtifact) artifactType.getArtifactByDbid(dbid, LoadedAttributeStatus.ALL_ATTRIBUTES_LOADED_LITERAL);
	}

}

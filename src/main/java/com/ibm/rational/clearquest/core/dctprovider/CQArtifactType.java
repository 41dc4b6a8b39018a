package com.ibm.rational.clearquest.core.dctprovider;

import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.query.core.Query;
import com.ibm.rational.query.core.util.QueryResult;
import com.rational.clearquest.cqjni.CQEntityDef;
import com.rational.clearquest.cqjni.CQException;

import java.util.List;

/**
 * The field-name constants below are passed to CQ by name. Renaming them changes which field is
 * read, and nothing at compile time would catch the mismatch.
 */
public interface CQArtifactType  extends ArtifactType {
    public static final String DB_ID = "dbid";
    public static final String VERSION = "version";
    /**
     * The dotted name reads the dbid of the mastership reference. isMasteredLocally falls back to
     * this field.
     */
    public static final String RATL_MASTERSHIP_DBID_FIELD = "ratl_mastership.dbid"; //$NON-NLS-1$
    public static final String STATE = "State";

    /**
     * "get" the entity definition for the CQArtifactType.
     *
     * @return EntityDef
     */
    CQEntityDef getEntityDef();

    /**
     * Set the Entity Def object for this type.
     * @param ed EntityDef
     */
    void setEntityDef(CQEntityDef ed);

    /**
     * Get an Artifact based on the given uniqueID
     * @param uniqueID The ID supplied by the CQ database (e.g. dbid)
     * @param status The LoadedAttributeStatus value of the CQArtifact
     * @return The CQArtifact or null if that particular artifact does not exist in CQ
     * @throws CQException This is thrown when CQ has a problem 
     */
    public Artifact getArtifact(String uniqueID,LoadedAttributeStatus status  ) throws CQException;
    
    /**
     * Gets the Artifact by the database ID
     * @param dbid The dbid supplied by CQ to identify the Artifact
     * @param status The LoadedAttributeStatus value of the CQArtifact
     * @return The CQArtifact or null if that particular artifact does not exist in CQ
     * @throws CQException
     */
    public Artifact getArtifactByDbid(long dbid,LoadedAttributeStatus status) throws CQException;

    
    /**
     * Query this ArtifactType based on the given Query properties
     * @param inQuery The Query to run
     * @param addtlParams Any additional parameters the Query may require
     * @return The QueryResult object
     * N.B. Additional parms are only supported with database queries and will be 
     * ignored with queries against the cache.
     */
    public QueryResult query(Query inQuery, List addtlParams) throws ProviderException;

    /**
     * Returns the type definition for the given field
     */
    int getFieldDefType(String fieldName) throws ProviderException;

}

package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.query.util.CQPagedQueryResult;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQQueryFilterNode;

/**
 * 
 * The extended version of {@link CQPagedQueryResult} for CQ Export queries.
 * 
 */
public class CQExportQueryResult extends CQPagedQueryResult {
    // The query to retrieve an artifact's export information, e.g.,whether it is original or duplicate.
    private CQExportReferenceQuery exportQuery_ = null;


    /** 
     * Return a CQExportArtifactImpl object.
     * 
     * @return The newly constructed CQExportArtifactImpl object.
     */
    protected CQArtifact basicCreateNewArtifact() {
        // Stays null if building the query fails; the artifact is still created and its reference
        // list lookups will then fail.
        CQExportReferenceQuery query = null;
        
        try
        {
            query = getExportQuery();
        }
        catch(CQException ce)
        {
        }
        
        return new CQExportArtifactImpl( query );
    }
    
    /**
     * Built once on first use and shared by every artifact this result creates.
     */
    private CQExportReferenceQuery getExportQuery() throws CQException {
        if(exportQuery_ == null )
        {
            // Needs the artifact type and its authenticated session, so it cannot be built before
            // those are available.
            exportQuery_ = new CQExportReferenceQuery(createReferenceListQuery());
        }
        
        return exportQuery_;
    }
    
    /**
     * Create a new pre-filtered query definition for reference list type field queries.
     * 
     * @return The newly constructed query.
     * 
     * @exception CQException If the connection with the CQ server fails for some reason.
     */
    private CQQueryDef createReferenceListQuery() throws CQException {
        CQQueryDef qDef = null;
        CQQueryFilterNode filterNode = null;

        ArtifactType type = getArtifactType();
        ProviderLocation location = type.getProviderLocation();
        
        // Force a query with no results. We will execute the query with an artifact's dbid
        // to get its reference list items.
        String[] filters = new String[1];
        // No record has dbid 0, so the query is empty until a real dbid is set per artifact.
        filters[0] = "0";

        qDef = ((CQAuth) location.getAuthentication()).getCQSession().BuildQuery( type.getTypeName() );
        filterNode = qDef.CreateTopNode( Constants.LB_BOOL_OP_AND );
        // The dbid filter built here is the one each artifact later sets to its own dbid.
        filterNode.BuildFilter( "dbid", Constants.LB_COMP_OP_IN, filters );
        
        // We add one field to the query. However, this field is irrelevant as we will
        // set in each call of retrieveReferenceItems(...)
        CQQueryFieldDefs fieldDefs = qDef.GetQueryFieldDefs(); 
        // A placeholder column whose field path each artifact sets before executing.
        CQQueryFieldDef queryFieldDef = fieldDefs.AddNew();
        queryFieldDef.SetSortOrder( 1L );
        queryFieldDef.SetSortType( Constants.LB_SORT_ASC );
        queryFieldDef.SetIsShown( true );
           
        return qDef;
    }
    
    /**
     * Dispose method that also calls detach(...) on the reference list query, if it exists.
     *
     */
    public void dispose() {
        // The shared export query is detached after the inherited cleanup and dropped, so
        // artifacts still holding it should not query afterwards.
        super.dispose();
        
        if(exportQuery_ != null)
        {
            exportQuery_.detach();
            exportQuery_ = null;
        }
    }
}

package com.ibm.rational.clearquest.core.export.impl;

import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.CQArtifactImpl;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
import com.ibm.rational.dct.artifact.core.AttributeDescriptor;
import com.ibm.rational.dct.artifact.core.CoreFactory;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQFieldFilter;
import com.rational.clearquest.cqjni.CQQueryDef;
import com.rational.clearquest.cqjni.CQQueryFieldDef;
import com.rational.clearquest.cqjni.CQQueryFieldDefs;
import com.rational.clearquest.cqjni.CQQueryFilterNode;
import com.rational.clearquest.cqjni.CQResultSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The CQExport extended implementation of CQArtifact class.
 */
public class CQExportArtifactImpl extends CQArtifactImpl {
    // Reference to the export query from which this artifact is retrieved.
    private CQExportReferenceQuery exportQuery_ = null;    
    // Name of the field holding the duplicate flag; a cached value is looked up in attrMap first.
    private static String IS_DUPLICATE = "is_duplicate";
    /**
     * 
     * Constructor to create a new artifact that's part of the given query.
     * 
     * @param exportQuery The export query that owns this artifact.
     * 
     */
    public CQExportArtifactImpl(CQExportReferenceQuery exportQuery) {
        exportQuery_ = exportQuery;        
    }

    /**
     * Return the artifact attribute.
     * 
     * @throws ProviderException If the attribute cannot be retrieved.
     */
    public Attribute getAttribute( String name ) throws ProviderException
    {
        // A value already cached in attrMap takes precedence over the special key and the
        // reference list lookup.
        Object obj = attrMap.get( name );
        if (obj != null)
        {
            return super.getAttribute( name );
        }

        // This name is answered with the primary key attribute rather than a field of the record.
        if (name.equals("CQUNIQUEKEY_CQEC"))
        {
            return getPrimaryKeyAttribute(); 
        }

        // Check if we have reference list attribute. 
        Attribute result = getReferenceListAttribute( name );
        // A null result means the field is not a reference list of this type or the lookup failed,
        // so the inherited lookup is tried next.
        if(result != null)
        {
            return result;
        }
        
        return super.getAttribute( name );
    }

    /**
     * Return the attribute for the given name.
     * 
     * @param fieldName The name of the attribute being requested.
     * 
     * @return The attribute with the name or <code>null</code> if no such attribute exists.
     */
    private Attribute getReferenceListAttribute( String fieldName ) {
        try {
            List referenceList =  retrieveReferenceItems(fieldName );
            if(referenceList == null)
            {
                return null;
            }

            return createAttributeForReferenceList( fieldName,
                                             referenceList);

        }
        catch ( Exception e ) {
            // Any failure is printed and reported as null, so the caller falls through to the
            // inherited lookup rather than seeing the exception.
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Create an Attribute object for the given reference list field name. 
     * 
     * @param attributeName The name of the reference-list type field.
     * @param referenceItems The list of items in the source list.
     * 
     * @return An {@link Attribute} object containing a string representation of the
     *         reference items, or <code>null</code> if the type has no such attribute.
     */
    private Attribute createAttributeForReferenceList(
            String attributeName, List referenceItems ) {
       
        // We need a type to create an attribute. The source query may in fact not
        // include this reference list field, but we need the field to create it here.
        ArtifactType artifactType = getArtifactType();
        // Without a descriptor from the type the attribute cannot be built, even when reference
        // items were found.
        Attribute defaultAttribute = artifactType.getDefaultAttributeForAttributeName( attributeName );
        if(defaultAttribute == null)
        {
            return null;
        }
             
        // Items are joined with newlines, so ["A", "B", "C"] becomes "A\nB\nC".
        String attributeValue = createReferenceListString(referenceItems);

        // Reconstruct an attribute with the given type and assigned a string representation of
        // the reference list.
        Attribute primeAttribute = CoreFactory.eINSTANCE.createAttribute();
        primeAttribute.setUI( CoreFactory.eINSTANCE.createUI() );
        primeAttribute.setName( attributeName );
        primeAttribute.setProviderFieldName( attributeName );
        AttributeDescriptor attributeDescriptor = defaultAttribute.getDescriptor();
        primeAttribute.setDescriptor( attributeDescriptor );
        primeAttribute.setValue( CoreFactory.eINSTANCE.createStringAttributeValue(attributeValue) );
 
        // The new attribute is tied to this artifact but is not stored in attrMap, so each request
        // runs the query again.
        primeAttribute.setAssocArtifact( this );
        
        return primeAttribute;
    }
    
    /**
     * Create a string to represent the reference list. Currently we use newline as they delimeter.
     * 
     * @param referenceItems The list of reference items.
     * 
     * @return The new string representing the list.
     */
    private String createReferenceListString( List referenceItems ) {
        // Both null and an empty list give the empty string.
        if(referenceItems == null || referenceItems.size() == 0)
        {
            return "";
        }
        
        // Every item must be a String; any other element type throws ClassCastException here.
        String result = (String) referenceItems.get(0);

        for(int i = 1; i < referenceItems.size(); ++i )
        {
            result += '\n';
            result += (String) referenceItems.get(i);
        }
        
        return result;
    }
    
    /**
     * Clears this artifact by disposing the inherited state; the export query is kept.
     */
    protected void clear()
    {
        // Unlike dispose, the export query reference is kept so the artifact can still run
        // reference list queries.
        super.dispose();        
    }
    
    /**
     * Dispose method.
     */
    public void dispose(){
        // Cleared before the inherited dispose; any later reference list lookup on this artifact
        // will then fail.
        exportQuery_ = null;
        super.dispose();
    }
    
    /**
     * Retrieve the reference list items for the given field of this artifact. 
     * 
     * @param fieldName The name of the reference list field. 
     * 
     * @return The list of reference items, possibly empty, or <code>null</code> if the
     *         export query has no query definition.
     *     
     * @exception Exception If any problems occurred while retrieving the reference items.
     */
    private List retrieveReferenceItems( String fieldName ) throws Exception {        
        // The query definition is shared by all artifacts of the owning result; this method
        // rewrites its filter and field on each call.
        CQQueryDef referenceListQuery = exportQuery_.getQueryDef();
        if(referenceListQuery == null)
        {
            return null;
        }
                
        CQResultSet resultSet = null;
        CQFieldFilter fieldFilter = null;
        CQQueryFieldDef fieldDef = null;
        try
        {
            // Set the dbid value.
            String[] filters = new String[1];
            // The single filter value is this artifact's dbid, replacing the "0" the query was
            // built with.
            filters[0] = getAttributeAsString( "dbid" );
            
            List result = new ArrayList();
            fieldFilter = exportQuery_.getDbIdFieldFilter();
            fieldFilter.SetValues( filters );
            
            // Set the name of the reference list field and execute the query.
            fieldDef = exportQuery_.getQueryFieldDef();
            // The one column of the shared query is pointed at the requested field, so only column
            // 1 is read below.
            fieldDef.SetFieldPathName( fieldName );
            resultSet = ((CQAuth) getProviderLocation().getAuthentication()).getCQSession().BuildResultSet( referenceListQuery );
            resultSet.Execute();

            
            // Copy the result set into a list.
            String columnValue = null;
            // Each row holds one reference item; a MoveNext result other than LB_SUCCESS ends the
            // loop.
            while( resultSet.MoveNext() == Constants.LB_SUCCESS )
            {
                columnValue = resultSet.GetColumnValue( 1 );
                String temp = columnValue.trim();
                // Whitespace-only values are stored as the empty string; other values keep their
                // surrounding whitespace.
                if(temp.length() == 0)
                {
                    columnValue = temp;
                }
                result.add( columnValue );
            }
                        
            return result;
        }
        finally
        {
            // The result set is detached even when building or reading it throws.
            if ( resultSet != null && !resultSet.isDetached())
            {
                resultSet.detach();
                resultSet = null;
            }       
        }  
    }
    
    /**
     * Return the original id if this artifact is a duplicate; <code>null</code> otherwise.
     * 
     * @return The non-null original id if this artifact is a duplicate; <code>null</code> otherwise.
     * 
     * @exception ProviderException If any problems occurred while determining the id of
     *             the original artifact.
     */
    public String getDuplicateOfId() throws ProviderException {
        Object obj = attrMap.get( IS_DUPLICATE );
        String isDuplicate = null;

        // A cached flag avoids running the query; otherwise it is fetched below.
        if ( obj != null ) {
          isDuplicate = getAttributeAsString( IS_DUPLICATE );
        }
        
        try
        {
            if(isDuplicate == null)
            {
                isDuplicate = retrieveIsDuplicate();
            }
            
            // Only the exact string "1" marks a duplicate; any other value yields null.
            if(!isDuplicate.equals("1"))
            {
                return null;
            }
            
            return getCQEntity().GetOriginalId();
        }
        catch(Exception e)
        {
        }
        
        // Any failure, including a null flag list from a query without a definition, also yields
        // null.
        return null;
    } 
    
    /**
     * Retrieve the duplicate flag for this artifact, i.e., whether this is a duplicate of another artifact.
     *
     * @return "1" if this is a duplicate; "0" otherwise. 
     *
     * @exception Exception If any problems occur while trying to retrieve the <i>is duplicate</i> flag.
     */
    private String retrieveIsDuplicate() throws Exception
    {
        List results = retrieveReferenceItems(IS_DUPLICATE);
        // No rows are treated as "0", meaning not a duplicate.
        if(!results.isEmpty())
        {
            return (String) results.get(0);
        }

        return "0";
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
        // No record has dbid 0, so the query returns nothing until a real dbid is set.
        filters[0] = "0";

        qDef = ((CQAuth) location.getAuthentication()).getCQSession().BuildQuery( type.getTypeName() );
        filterNode = qDef.CreateTopNode( Constants.LB_BOOL_OP_AND );
        // The dbid filter is the first field filter of the top node, where callers reach it to
        // change its value.
        filterNode.BuildFilter( "dbid", Constants.LB_COMP_OP_IN, filters );
        
        // We add one field to the query. However, this field is irrelevant as we will
        // set in each call of retrieveReferenceItems(...)
        CQQueryFieldDefs fieldDefs = qDef.GetQueryFieldDefs(); 
        // A placeholder column whose field path is set before each execution.
        CQQueryFieldDef queryFieldDef = fieldDefs.AddNew();
        queryFieldDef.SetSortOrder( 1L );
        queryFieldDef.SetSortType( Constants.LB_SORT_ASC );
        queryFieldDef.SetIsShown( true );
           
        return qDef;
    }
}

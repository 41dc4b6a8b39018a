/*
 * Runs a ClearQuest query that fetches the records of one artifact type whose unique keys are in a
 * given list, and turns each result row into a CQArtifact holding one display attribute per
 * selected column. queryForColumns builds the column list so that dbid comes first, the caller's
 * paths follow in their order and the unique key comes last.
 * createArtifactWithPrimaryKeyAsLastParameter then reads each row with that same list, so list
 * position and column number must stay in step. The query objects are detached in a finally block
 * whether the query succeeds or throws.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.clearquest.core.dctprovider.LoadedAttributeStatus;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.Attribute;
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
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CQArtifactUtil {
    private static CQArtifactUtil instance = null;

    private CQArtifactUtil(){}
    
    /**
     * The single instance is created on the first call and the same one is returned on every later
     * call.
     */
    public static CQArtifactUtil getInstance()
    {
        if(instance == null)
            instance = new CQArtifactUtil();
        return instance;
    }
    
    /**
     * Returns one artifact per matching row, sorted ascending by the first entry of fieldPaths.
     * fieldPaths must hold at least one String, and stringIds holds unique-key values as Strings.
     */
    public EList queryForColumns( ArtifactType artifactType, List stringIds, List fieldPaths ) 
        throws Exception
    {
        CQResultSet queryResult 	= null;
        CQQueryDef queryDef 		= null;
        CQQueryFilterNode topFn 	= null;
        CQFieldFilter uniqueKeyFilter = null;
       
        try 
    	{
            // A null or empty id list returns an empty list before any session call. The finally
            // block still runs, finds every query object null and detaches nothing.
            if( stringIds == null || stringIds.size() < 1 )
        	return new BasicEList();

            String[] ids = new String[stringIds.size()];
            
            for (int idx = 0 ; idx < stringIds.size(); ++idx) 
            {
            	// Keys are trimmed, so " sys1 " is matched as "sys1". An element that is not a
            	// String throws ClassCastException.
            	ids[idx] = ((String)stringIds.get(idx)).trim();
            }

            ProviderLocation loc 	= artifactType.getProviderLocation();
            // The session comes from the location's authentication object, which must be a CQAuth
            // or the cast throws.
            queryDef 				= ((CQAuth)loc.getAuthentication()).getCQSession().BuildQuery( artifactType.getTypeName() );
            
            topFn 					= queryDef.CreateTopNode( Constants.LB_BOOL_OP_AND );
            // build the unique ID filter mechanism (custom field key):
            //   i.e. 'home'.'system_name' in ( 'system1', 'system2', 'system3' )
            uniqueKeyFilter 		= queryDef.BuildUniqueKeyFilter( topFn, Constants.LB_COMP_OP_IN );
            uniqueKeyFilter.SetValues( ids );
            
            CQQueryFieldDefs qfDefs 	= null;
            CQQueryFieldDef qfDef 		= null;
            
            // the first field path is the sort column; it is added with a sort order below
            String sortedColumnPathName = (String)fieldPaths.get( 0 );
            // Example: fieldPaths ["headline","dbid","owner"] becomes ["dbid","headline","owner"],
            // and the unique-key marker is appended once the fields are built.
            List modifiedFieldPaths = new ArrayList();
            
            // make sure the dbid column is in the select list.
            modifiedFieldPaths.add( "dbid" );
            Iterator itePathNames = fieldPaths.iterator();
            String curFieldPath = null;
            while( itePathNames.hasNext() )
            {
                curFieldPath = (String)itePathNames.next();
                // don't add dbid since it has already been added to the list
                if( curFieldPath.equals( "dbid") )
                    continue;
                modifiedFieldPaths.add( curFieldPath );
            }
        
            Iterator itePaths = modifiedFieldPaths.iterator();
            while( itePaths.hasNext() )
            {
                String curName = (String)itePaths.next();
                // The sort column keeps its place in the select list but is added through a field
                // def with sort order 1 and ascending sort type; every other path goes through
                // BuildField. If the first path is "dbid", dbid itself becomes the sort column.
                if( curName.equals(sortedColumnPathName) )
                {
                    qfDefs = queryDef.GetQueryFieldDefs();
                    qfDef  = qfDefs.AddNew();
                    qfDef.SetSortOrder( 1L );
                    qfDef.SetFieldPathName( sortedColumnPathName );
                    qfDef.SetSortType( Constants.LB_SORT_ASC );
                }
                else
                    queryDef.BuildField( curName );
            }
            
            // now, append the unique ID field
            queryDef.BuildUniqueKeyField().SetIsShown(true);
            // Adding the marker keeps one label per result column, so the row reader meets the
            // unique key as the last column and turns it into the primary key instead of a display
            // attribute.
            modifiedFieldPaths.add( "CQUNIQUEKEY_CQEC" );	// the unique key is the last column
            // The result set is built only after every field and filter is on the query def, so it
            // selects exactly the columns listed in modifiedFieldPaths.
            queryResult = ((CQAuth)loc.getAuthentication()).getCQSession().BuildResultSet( queryDef );
            queryResult.Execute();
           
            EList resultEList = new BasicEList();
            
            // MoveNext returns LB_SUCCESS while a row is available.
            while( queryResult.MoveNext() == Constants.LB_SUCCESS )
            { 
                // Each artifact reads the row the result set is on now, before the next MoveNext
                // call advances it.
                Artifact art = createArtifactWithPrimaryKeyAsLastParameter(
                            artifactType, queryResult, modifiedFieldPaths ); 
                resultEList.add( art ); 
            }
            
            return resultEList;
    	} 
        finally
        {
            // clean up whatever hasn't been detached yet
            if( queryResult != null && !queryResult.isDetached() )
            {
                // Each object is detached only if it was created and is not already detached, so
                // an exception thrown partway through still detaches whatever had been built.
                queryResult.detach();
                queryResult = null;
            }
            if( topFn != null && !topFn.isDetached() )
            {
                topFn.detach();
                topFn = null;
            }
            if( uniqueKeyFilter != null && !uniqueKeyFilter.isDetached() )
            {
                uniqueKeyFilter.detach();
                uniqueKeyFilter  = null;
            }
            if( queryDef != null && !queryDef.isDetached() )
            {
                queryDef.detach();
                queryDef = null;
            }
        }
    }
    
    /**
     * Builds an artifact from the current row, reading column n for the nth label (1-based), so
     * the labels must follow the result set's column order. Each attribute gets a fresh empty
     * descriptor and a string value; no primary key and no loaded status are set here, unlike the
     * variant below.
     */
    public Artifact createArtifact( ArtifactType artifactType, CQResultSet columnResults, 
            List displayAttrLabels ) throws CQException
    {
        CQArtifact art = DctproviderFactory.eINSTANCE.createCQArtifact();
        art.setProviderLocation( artifactType.getProviderLocation() );
        art.setArtifactType( artifactType );
        Iterator iteLabels = displayAttrLabels.iterator(); // iterate over column names
        int curColNum = 1;
        while( iteLabels.hasNext() ) // set & instantiate the Artifact's display attribute(s)
        {
        	String curAttrLabel = (String)iteLabels.next();
        	Attribute displayAttribute = CoreFactory.eINSTANCE.createAttribute();
        	displayAttribute.setUI(CoreFactory.eINSTANCE.createUI());
        	
        	displayAttribute.setName(curAttrLabel);
        	displayAttribute.setProviderFieldName(curAttrLabel);
        	displayAttribute.getUI().setLabel(curAttrLabel);
        	displayAttribute.setDescriptor( CoreFactory.eINSTANCE.createAttributeDescriptor() );
        	String columnValue = columnResults.GetColumnValue( curColNum );
        	displayAttribute.setValue( 
        	        CoreFactory.eINSTANCE.createStringAttributeValue( columnValue ) );
        	displayAttribute.setAssocArtifact( art );
        	art.primeAttribute( displayAttribute );
            curColNum++;
        }

        return art;
    }
    
    /**
     * Walks the columns as createArtifact does, but the label "CQUNIQUEKEY_CQEC" becomes the
     * primary key attribute instead of a display attribute. The marker may sit at any position;
     * queryForColumns puts it last.
     */
    public Artifact createArtifactWithPrimaryKeyAsLastParameter( ArtifactType 
            artifactType, CQResultSet columnResults, List displayAttrLabels ) 
        throws CQException, ProviderException
    {
        CQArtifact art = DctproviderFactory.eINSTANCE.createCQArtifact();
        art.setProviderLocation( artifactType.getProviderLocation() );
        art.setArtifactType( artifactType );
        Iterator iteLabels = displayAttrLabels.iterator(); // iterate over column names
        int curColNum = 1;
        while( iteLabels.hasNext() ) // set & instantiate the Artifact's display attribute(s)
        {
            String curAttrLabel = (String)iteLabels.next();
            
            if( curAttrLabel.equals( "CQUNIQUEKEY_CQEC" ) )
            {
                Attribute primKeyAttr = CoreFactory.eINSTANCE.createPrimaryKeyAttribute();
                // The key column's raw string is set as the value directly, not wrapped in a
                // string attribute value as display columns are.
                primKeyAttr.setValue( columnResults.GetColumnValue( curColNum ) );
                art.setPrimaryKeyAttribute( primKeyAttr );
            }
            else
            {
	        	Attribute displayAttribute = CoreFactory.eINSTANCE.createAttribute();
	        	displayAttribute.setUI( CoreFactory.eINSTANCE.createUI() );
	        	
	        	displayAttribute.setName( curAttrLabel );
	        	displayAttribute.setProviderFieldName( curAttrLabel );
	        	displayAttribute.getUI().setLabel( curAttrLabel );
                // The descriptor is taken from the type's default attribute for this name. The
                // type must return a non-null attribute for every label except the key, or
                // getDescriptor throws NullPointerException.
                Attribute nullDummyAttr = artifactType.getDefaultAttributeForAttributeName( curAttrLabel );
                displayAttribute.setDescriptor( nullDummyAttr.getDescriptor() );
	            
	        	String columnValue = columnResults.GetColumnValue( curColNum );
	        	displayAttribute.setValue( CoreFactory.eINSTANCE.createStringAttributeValue( columnValue ) );
	        	displayAttribute.setAssocArtifact( art );
	        	art.primeAttribute( displayAttribute );
            }
            // The counter also advances past the key column, so any column after it stays aligned
            // with its label.
            curColNum++;
        }
        
        // Marks the artifact as having its display attributes loaded.
        art.setLoadedAttributeStatus( LoadedAttributeStatus.DISPLAY_ATTRIBUTES_LOADED_LITERAL );
        return art;
    }
}

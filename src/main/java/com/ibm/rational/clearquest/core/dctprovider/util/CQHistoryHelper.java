/*
 * Reads ClearQuest record history in two forms. getValueFromHistoryEntry picks a named column out
 * of a tab-delimited history line, using the fixed index that getColumnNameIndex maps from the
 * name. The export path walks each history field and each entry in it, and builds one
 * CQHistoryArtifact per entry. Each artifact gets the record's entity, the location, the history
 * type and one shared header array, and getExportFieldNames returns those headers as a list. On a
 * ClearQuest error an exception event is fired and whatever was gathered is returned.
 */
package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQHistoryArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.DctproviderFactory;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.ibm.rational.dct.core.util.ProviderOutputEventConstructionFactory;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import com.rational.clearquest.cqjni.CQHistories;
import com.rational.clearquest.cqjni.CQHistory;
import com.rational.clearquest.cqjni.CQHistoryField;
import com.rational.clearquest.cqjni.CQHistoryFields;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CQHistoryHelper 
{
    // column names for directly parsing the tab delimited history entries
    public static final String DBID_NAME = "dbid";
    public static final String ACTION_TIMESTAMP_NAME = "action_timestamp";
    public static final String USER_NAME = "user_name"; 
    public static final String ACTION_NAME = "action_name";
    public static final String OLD_STATE_NAME = "old_state";
    public static final String NEW_STATE_NAME = "new_state";
    
    // these are the indecies of the attributes as they are
    // returned from the tab delimited history entry string..
    public static final int DBID_IDX = 0; 
    public static final int ACTION_TIMESTAMP_IDX = 1; 
    public static final int USER_NAME_IDX = 2; 
    public static final int ACTION_IDX = 3; 
    public static final int OLD_STATE_IDX = 4; 
    public static final int NEW_STATE_IDX = 5;
    
    /**
     * getColumnNameIndex returns this for an unsupported name, and getValueFromHistoryEntry then
     * returns "".
     */
    public static final int UNKNOWN_IDX = -1; 
    
    /**  
     * Returns the value of the named column from a tab delimited history entry,
     * or an empty string if the column name is not supported.
     */
    public static String getValueFromHistoryEntry( String name, String historyEntry )
    {
        int idx = getColumnNameIndex( name );
        if( idx == UNKNOWN_IDX )
        {
            return "";
        }
        
        // A limit of -1 keeps trailing empty strings, so "7\t\t" splits into three columns rather
        // than one.
        String[] st = historyEntry.split( "\t", -1 );
        // An empty entry yields a single empty column. Adjacent tabs delimit an empty column,
        // so later columns keep their indexes.
        String value = st[0];
        
        // Example: "user_name" on "7\t\tu1\tSubmit" gives idx 2 and columns
        // ["7","","u1","Submit"], and the loop sets value to "" and then "u1". If idx is past the
        // last column, value stays on the last column present, so "new_state" on this entry gives
        // "Submit".
        for( int i = 0; i < idx; i++ )
        {
            if( i + 1 < st.length )
            {
                value = st[i + 1];
            }
        }
        return value;
    }
    
    /**
     * Verifies that the passed in name is a supported column name.
     * 
     * @return Returns the index of the column if found, -1 (UNKNOWN_IDX constant) otherwise. 
     */
    private static int getColumnNameIndex( String name )
    {
        // Names are matched exactly and are case-sensitive; a null name throws
        // NullPointerException.
        if( name.equals( DBID_NAME ) )
        {
            return DBID_IDX;
        }
        else if( name.equals( ACTION_TIMESTAMP_NAME ) )
        {
            return ACTION_TIMESTAMP_IDX;
        }
        else if( name.equals( USER_NAME) )
        {
            return USER_NAME_IDX;
        }
        else if( name.equals( ACTION_NAME ) )
        {
            return ACTION_IDX;
        }
        else if( name.equals( OLD_STATE_NAME) )
        {
            return OLD_STATE_IDX;
        }
        else if( name.equals( NEW_STATE_NAME ) )
        {
            return NEW_STATE_IDX;
        }

        return UNKNOWN_IDX;
    }
    
    
    public static List getHistoryArtifactsForExport( Artifact art ) throws ProviderException
    {
        // Artifacts that are not CQArtifacts, and deleted ones, yield an empty list without any
        // history being read.
        if( !(art instanceof CQArtifact ) || art.isDeleted() )  
            return new BasicEList();

        ProviderLocation pl = art.getProviderLocation();
        // The location must hold a "history" type that is a CQHistoryArtifactType, or the cast
        // throws ClassCastException.
        CQHistoryArtifactType artType =     
            (CQHistoryArtifactType)pl.getArtifactType( "history" );
        EList history = new BasicEList();
        CQHistoryArtifact histArt = null;
        String line = "";   
        String[]        headers = (String[])null;
        CQEntity ent = ((CQArtifact)art).getCQEntity();
        try
        {
        	CQHistoryFields fields = ent.GetHistoryFields();
        	// Example: two history fields with 3 and 0 entries give 3 artifacts, in field order
        	// and then entry order.
        	for(int i = 0 ; i < fields.Count() ; i++)
        	{
        		CQHistoryField field = fields.Item(i);
        		CQHistories histories = field.GetHistories();
        		for(int j = 0 ; j < histories.Count() ; j++)
        		{
        			CQHistory cqhistory = histories.Item(j);
					line = cqhistory.GetHistoryForExport();
					histArt =
						DctproviderFactory.eINSTANCE.createCQHistoryArtifact();
					histArt.setCQEntity(ent);
					histArt.setProviderLocation(pl);
					histArt.setArtifactType(artType);
					// Headers are read once, from the first field that has at least one entry, and
					// that same array is set on every artifact.
					if(headers == null)
						headers = getExportHeaderNames(field);
					histArt.setHeaders(headers);
					histArt.addEntry(line);
					history.add(histArt);
        		}
        	}
        }
        catch(CQException ex)
        {
        	// The event is fired with opcode 0, and the artifacts built before the error are still
        	// returned.
        	ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, ex );
        }
        return history;
    }
    
    private static String[] getExportHeaderNames(CQHistoryField field) throws CQException{
        return field.GetDisplayNameHeaderForExport();
    	
    }
    
    public static List getExportFieldNames(CQArtifact art)
    {
    	CQEntity ent = art.getCQEntity();
    	
    	List fieldNamesList = new ArrayList();
    	
    	try{	
    	        CQHistoryFields fields = ent.GetHistoryFields();
    	        // The header names come from the first history field only. This is the same source
    	        // the export path uses when that field has entries.
    	        CQHistoryField field = fields.Item(0);
        	
            String[] fieldNames = getExportHeaderNames(field);
            
            for(int i=0;i<fieldNames.length;i++){
		    	    fieldNamesList.add(fieldNames[i]);
	        }
    	
        	return fieldNamesList;
    	}
   	catch(CQException e)
   	{
   		// After the exception event, the list is returned empty or holding the names added before
   		// the error.
   		ProviderOutputEventConstructionFactory.fireExceptionEvent( null, 0, e );
   	}
   	return fieldNamesList;
    }
}

package com.ibm.rational.clearquest.core.dctprovider.util;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQLinks;

/**
 * A utility class to determine if the child references exists for given child artifact type and its parent artifact
 */
public class CQArtifactReferenceUtil 
{
    /**
     * Created on first call to getInstance(); there is no synchronization, so concurrent first
     * calls may each create an instance.
     */
    private static CQArtifactReferenceUtil instance_ = null;
    
    private CQArtifactReferenceUtil(){
    }
    
    public static CQArtifactReferenceUtil getInstance(){
        if(instance_ == null)
            instance_ =  new CQArtifactReferenceUtil();
        return instance_;
    }
    
    /**
     * Determine if a reference (i.e. child artifact) exists for a given CQArtifact 
     * and the child artifact type 
     * 
     * @param childArtType the child artifact type
     * @param parentArt the parent artifact
     * @returns true if the reference exists, false otherwise
     */
    public boolean childReferenceExists(CQArtifactType childArtType, CQArtifact parentArt)
    {
        // always return true if parent artifact is null, return false if there is 
        // any error while searching for the requested reference
        if( parentArt == null )
            return true;
        
        // Read before the try block, so a failure here is not turned into a false result.
        CQEntity parentEntity = parentArt.getCQEntity();
        String refId = null;
        try
        {
            String childFieldPathName = childArtType.getTypeName();
            // "Duplicates" is not a field; it is answered from the entity's duplicate links
            // instead of a field value.
            if( childFieldPathName.equals("Duplicates") )
            {
                CQLinks items = parentEntity.GetDuplicates();
                if( items != null && items.Count() > 0 )
                    return true;
                else return false;
            }
            else
            {
                // Any other type name is read as a field path on the parent; a non-empty value
                // counts as an existing reference.
                refId = parentEntity.GetFieldStringValue( childFieldPathName );
            }
        }
        catch( Exception ex )
        {
            // Any lookup error, including an unknown field name, reports the reference as absent.
            return false;
        }
        if( refId != null && refId.length() > 0 )
            return true;
        else return false;
    }
}

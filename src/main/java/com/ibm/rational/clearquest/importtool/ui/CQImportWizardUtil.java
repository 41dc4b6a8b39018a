/*
 * Static helpers for the import wizard. They check whether a file exists, test field types of a
 * record type against Constants codes, and build the path of a connection's saved configuration.
 * The field-type checks take the type code from the artifact type or its entity definition and
 * compare it with a Constants value. getDefaultConfig builds its path on MetadataLocation's cached
 * state folder. No state is kept apart from the constant file suffix.
 */
package com.ibm.rational.clearquest.importtool.ui;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifactType;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.importtool.CQImportFieldMapping;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.io.File;

import org.eclipse.emf.common.util.EList;

public class CQImportWizardUtil 
{
    /**
     * Appended directly to the connection name, so a connection named "Prod" maps to "<state
     * folder>Prod_config.xml".
     */
    private static String userConfigFileName_ = "_config.xml"; //$NON-NLS-1$
    
    public static boolean fileExists(String filename)
    {
        // A null or empty name counts as existing, so a blank path is treated as acceptable rather
        // than missing.
        if(filename == null || filename.length() == 0)
            return true;
        
        boolean isExists = false;
        File f = new File(filename);
        // Only a regular file passes, so a directory with that name gives false.
        isExists =  f.isFile() && f.exists();
        
        return isExists;
    }
    
    /**
     * True when any name in the list has field type LB_STATE in the entity definition; a null or
     * empty list gives false. Entries must be Strings.
     */
    public static boolean isStateFieldInAttributeList(EList attributeList, CQArtifactType artifactType)throws CQException
    {
        boolean isFieldIn = false;
        if(attributeList != null && attributeList.size() > 0)
        {
            for(int i = 0 ;i < attributeList.size();i++)
            {
                String field = (String)attributeList.get(i);
                if (artifactType.getEntityDef().GetFieldDefType(field) == Constants.LB_STATE)
                {
                    isFieldIn = true;
                    break;
                }
            }
            return isFieldIn;
        }
        else
            return isFieldIn;
    }

    /**
     * Same test as isStateFieldInAttributeList but on each mapping's target field. A null or empty
     * list gives false, and entries must be CQImportFieldMapping or the cast throws.
     */
    public static boolean isStateFieldInFieldMappingList(EList fieldMappingList, CQArtifactType artifactType)throws CQException
    {
        boolean isFieldIn = false;
        if(fieldMappingList != null && fieldMappingList.size() > 0)
        {
            for(int i = 0 ;i < fieldMappingList.size();i++)
            {
                CQImportFieldMapping field = (CQImportFieldMapping)fieldMappingList.get(i);
                if (artifactType.getEntityDef().GetFieldDefType(field.getTargetField()) == Constants.LB_STATE)
                {
                    isFieldIn = true;
                    break;
                }
            }
            return isFieldIn;
        }
        else
            return isFieldIn;
    }

    /**
     * Case-insensitive membership test that stops at the first match, so "State" matches "STATE".
     * fieldNames must be non-null, and fieldName must be non-null whenever the array has an entry.
     */
    public static boolean isFieldInArray(String fieldName, String[] fieldNames)
    {
        boolean isFieldIn = false;
        for(int i = 0;i < fieldNames.length; i++)
        {
            if(fieldName.equalsIgnoreCase(fieldNames[i]))
            {
                isFieldIn = true;
                break;
            }
        }
        return isFieldIn;
    }

    /**
     * Casts each element, so a non-String element throws ClassCastException. The result keeps the
     * input's length and order.
     */
    public static String[] getStringArray(Object[] items)
    {
        String[] stringItems = new String[items.length];
        for(int i = 0;i < items.length; i++)
        {
            stringItems[i] = (String)items[i];
        }
        return stringItems;
    }

    /**
     * A null or empty name returns true, so a blank field is accepted; otherwise only
     * LB_SHORT_STRING passes.
     */
    public static boolean isStringTypeField(String fieldName, CQArtifactType artifactType) throws ProviderException
    {        
        if(fieldName != null && fieldName.length() > 0)
        {
            int type = artifactType.getFieldDefType(fieldName);
            if (type == Constants.LB_SHORT_STRING)
                return true;
            else 
                return false;
        }
        else
            return true;
    }

    /**
     * LB_INT and LB_ID both count as integer fields here; unlike isStringTypeField there is no
     * blank-name shortcut.
     */
    public static boolean isIntTypeField(String fieldName, CQArtifactType artifactType) throws ProviderException
    {        
        int type = artifactType.getFieldDefType(fieldName);
        if (type == Constants.LB_INT || type == Constants.LB_ID)
            return true;
        else 
            return false;
    }

    /**
     * Concatenates the state folder, which already ends in a separator, with the location name and
     * "_config.xml", with no separator between name and suffix.
     */
    public static String getDefaultConfig(ProviderLocation providerLocation)
    {
        return MetadataLocation.getPluginRootPath().concat(providerLocation.getName()).concat(userConfigFileName_);
    }
    
}

package com.ibm.rational.clearquest.importtool;

import java.util.StringTokenizer;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * CQDelimitedTextParserInput
 * is a data model class
 * used to store the settings of a delimited text import
 */

public class CQDelimitedTextParserInput
{
    //infomations for Import Record
    private CQImportFileInfo recordInfoInput_ = null;

	//infomations for Import History
    private CQImportFileInfo historyInfoInput_ = null;

	//infomations for Import Attachment
    private CQImportFileInfo attachmentInfoInput_ = null;    
    
    /**
     * Lists of field names; addDuplicateID and addOriginalID keep them free of exact duplicates,
     * but the setters replace the lists as given.
     */
    private EList duplicateID_ = new BasicEList();
    private EList originalID_ = new BasicEList();
    
    private long maxErrors_ = 0; 
    
    private String artifactTypeName_ = null;
  
    private boolean importSelfRef_ = false;

    private boolean importState_ = false;    
    //used to indicate whether to update the existing records in database
    private boolean updateExistingRecords_ = false;
    
	/**
	 *self-reference fields
	 */
    private EList selfRefFields_ = new BasicEList();
    
    /**
     * Separator for the string forms of the ID lists, used by both conversions below.
     */
    private static final String ID_DELIMITER = ",";
    
    /**
     * Constructor
     * We create objects for each "substructure"
     */
    public CQDelimitedTextParserInput()
    {
        recordInfoInput_ = new CQImportFileInfo();
        historyInfoInput_ = new CQImportFileInfo();
        attachmentInfoInput_ = new CQImportFileInfo();
    }

    public void addDuplicateID(String duplicateID)
    {
        if (!duplicateID_.contains(duplicateID))
        {
            duplicateID_.add(duplicateID);
        }
    }

    public void addOriginalID(String originalID)
    {
        if (!originalID_.contains(originalID))
        {
            originalID_.add(originalID);
        }
    }

    /**
     * Method convertListToString
     * 
     * Converts a list of IDs to a comma delimited string.
     * If the ID list is empty, the output string is empty.
     * 
     * @return The converted string.
     */
    private String convertListToString(EList list)
    {
        if (list != null && list.size() > 0)
        {
            String string = (String) list.get(0);
            for (int i = 1; i < list.size(); i++)
            {
                string = string.concat(ID_DELIMITER)
                        .concat((String) list.get(i));
            }
            return string;
        }
        return "";
    }

    /**
     * Method convertStringToList
     * 
     * Converts a comma delimited string of IDs to a list.
     * Called by setDuplicateID and setOriginalID.
     *  
     */
    private EList convertStringToList(String string)
    {
        EList list = new BasicEList();
        StringTokenizer st = new StringTokenizer(string, ID_DELIMITER);
        while (st.hasMoreTokens())
        {
            list.add(st.nextToken());
        }
        return list;
    }

    /**
     * Get method for artifactTypeName_
     * 
     * @return String
     * @uml.property name="artifactTypeName_"
     */
    public String getArtifactTypeName()
    {
        return artifactTypeName_;
    }

    /**
     * Get method for attachmentInfoInput_
     * 
     * @return CQImportFileInfo
     * @uml.property name="attachmentInfoInput_"
     */
    public CQImportFileInfo getAttachmentInfoInput()
    {
        return attachmentInfoInput_;
    }

    public EList getDuplicateID()
    {
        return duplicateID_;
    }

    /**
     * Method getDuplicateIDInString
     * 
     * Converts the duplicate IDs to a comma delimeted string.
     * If the duplicate ID list is empty, the output string is empty.
     * 
     * @return String
     */

    public String getDuplicateIDInString()
    {
        return convertListToString(duplicateID_);
    }

    /**
     * Get method for historyInfoInput_
     * 
     * @return CQImportFileInfo
     * @uml.property name="historyInfoInput_"
     */
    public CQImportFileInfo getHistoryInfoInput()
    {
        return historyInfoInput_;
    }

    /**
     * Get method for maxErrors_
     * 
     * @return long
     * @uml.property name="maxErrors_"
     */
    public long getMaximumErrors()
    {
        return maxErrors_;
    }

    /**
     * @uml.property name="originalID_"
     */
    public EList getOriginalID()
    {
        return originalID_;
    }

    /**
     * Utility method to determine if a field name is an original ID field
     * 
     * @param field
     * @return
     */
    public boolean isOriginalField(String field)
    {
        for (int i = 0; i < originalID_.size(); i++)
        {
            String fieldName = (String) originalID_.get(i);
            if (fieldName.equalsIgnoreCase(field))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Method getOriginalIDInString
     * 
     * Converts the original IDs to a comma delimited string.
     * If the original ID list is empty, the output string is empty.
     * 
     * @return The converted string.
     */

    public String getOriginalIDInString()
    {
        return convertListToString(originalID_);
    }

    /**
     * Get method for recordInfoInput_
     * 
     * @return CQImportFileInfo
     * @uml.property name="recordInfoInput_"
     */
    public CQImportFileInfo getRecordInfoInput()
    {
        return recordInfoInput_;
    }

    /**
     * Get method for importAttachmentEnabled_
     * 
     * @return boolean
     */
    public boolean isImportAttachmentEnableOption()
    {
        return getAttachmentInfoInput().isImport();
    }

    /**
     * Get method for importHistoryEnabled_
     * 
     * @return boolean
     */
    public boolean isImportHistoryEnableOption()
    {
        return getHistoryInfoInput().isImport();
    }

    /**
     * Get method for importRecordEnabled_
     * 
     * @return boolean
     */
    public boolean isImportRecordEnableOption()
    {
        return getRecordInfoInput().isImport();
    }

    /**
     * Get method for updateExistingRecords_
     * 
     * @return boolean
     * @uml.property name="updateExistingRecords_"
     */
    public boolean isUpdateExistingRecords()
    {
        return updateExistingRecords_;
    }
    
    /**
     * Set method for artifactTypeName_
     * 
     * @param artifactTypeName
     * @uml.property name="artifactTypeName_"
     */
    public void setArtifactTypeName(String artifactTypeName)
    {
        artifactTypeName_ = artifactTypeName;
    }

    /**
     * Set method for attachmentInfoInput_
     * 
     * @param attachmentInfoInput
     * @uml.property name="attachmentInfoInput_"
     */
    public void setAttachmentInfoInput(
            CQImportFileInfo attachmentInfoInput)
    {
        attachmentInfoInput_ = attachmentInfoInput;
    }

    /**
     * Set method for duplicateID_
     * 
     * @param duplicateID
     */
    public void setDuplicateID(EList duplicateID)
    {
        duplicateID_ = duplicateID;
    }

    /**
     * Method setDuplicateID
     * 
     * Takes comma delimmited string and stores it in the list.
     *  
     */
    public void setDuplicateID(String duplicateIDs)
    {
        duplicateID_ = convertStringToList(duplicateIDs);
    }

    /**
     * Set method for historyInfoInput_
     * 
     * @param historyInfoInput
     * @uml.property name="historyInfoInput_"
     */
    public void setHistoryInfoInput(
            CQImportFileInfo historyInfoInput)
    {
        historyInfoInput_ = historyInfoInput;
    }

    /**
     * Set method for importAttachmentEnabled_
     * 
     * @param importAttachmentEnabled
     */
    public void setImportAttachmentEnableOption(
            boolean importAttachmentEnabled)
    {
        getAttachmentInfoInput().setImport(importAttachmentEnabled);
    }

    /**
     * Set method for importHistoryEnabled_
     * 
     * @param importHistoryEnabled
     */
    public void setImportHistoryEnableOption(boolean importHistoryEnabled)
    {
        getHistoryInfoInput().setImport(importHistoryEnabled);
    }

    /**
     * Set method for importRecordEnabled_
     * 
     * @param importRecordEnabled
     */
    public void setImportRecordEnableOption(boolean importRecordEnabled)
    {
        getRecordInfoInput().setImport(importRecordEnabled);
    }

    /**
     * Set method for maxErrors_
     * 
     * @param maxErrors
     * @uml.property name="maxErrors_"
     */
    public void setMaximumErrors(long maxErrors)
    {
        maxErrors_ = maxErrors;
    }
    
    /**
     * Set method for originalIDs
     * 
     * @param originalID
     * @uml.property name="originalID_"
     */
    public void setOriginalID(EList originalID)
    {
        originalID_ = originalID;
    }

    /**
     * Method setOriginalID
     * 
     * Takes comma delimited string and stores it in the list.
     *  
     */
    public void setOriginalID(String originalIDs)
    {
        originalID_ = convertStringToList(originalIDs);
    }

    /**
     * Set method for recordInfoInput_
     * 
     * @param recordInfoInput
     * @uml.property name="recordInfoInput_"
     */
    public void setRecordInfoInput(
            CQImportFileInfo recordInfoInput)
    {
        recordInfoInput_ = recordInfoInput;
    }
    
    /**
     * Set method for updateExistingRecords_
     *
     * @param updateExistingRecords_
     * @uml.property name="updateExistingRecords_"
     */
    public void setUpdateExistingRecords(boolean updateExistingRecords_)
    {
        this.updateExistingRecords_ = updateExistingRecords_;
    }
    
    /**
     * Inserte the duplicate ID as a field of mapping list
     * @param duplicate -- The duplicat ID
     */
    public void addDuplicateMapp(String duplicate)
    {
        EList list = recordInfoInput_.getFieldMappingList();
        for(int i = 0; i< list.size(); i++)
        {
            CQImportFieldMapping fieldMapping = (CQImportFieldMapping)list.get(i);
            String target = fieldMapping.getTargetField();
            if(target.equalsIgnoreCase(duplicate))
            {                
                fieldMapping.setSourceField(duplicate);
                return;
            }
        }
        
        CQImportFieldMapping mapping = new CQImportFieldMapping();
        mapping.setSourceField(duplicate);
        mapping.setTargetField(duplicate);
        list.add(mapping);
    }
    
    /**
     * Determine if the field name is duplicate ID
     * 
     * @param fieldName -- The field name of the record
     * @return true if it's duplicate ID, false if not
     */
    public boolean isDuplicateField(String fieldName)
    {
        // setDuplicateID(EList) can set a null list, which this check allows; addDuplicateID does
        // not.
        if(duplicateID_ != null)
            return duplicateID_.contains(fieldName);
        
        return false;        
    }
    
    /**
     * If the update Database operation will update (import) self-reference
     * 
     * @return
     */
	public boolean isImportSelfRef()
	{
		return importSelfRef_;
	}
	
	/**
	 * Set the Import Self-Reference flag to the input parameter value.
	 * 
	 * @param importSelfRef
	 */
	public void setImportSelfRef(boolean importSelfRef)
	{
		importSelfRef_ = importSelfRef;
	}

    /**
     * If the update Database operation will update (import) state
     * 
     * @return
     */
	public boolean isImportState()
	{
		return importState_;
	}
	
	/**
	 * Set the Import State flag to the input parameter value.
	 * 
	 * @param importState
	 */
	public void setImportState(boolean importState)
	{
		importState_ = importState;
	}
	
	/**
	 * Get the list of the self reference fields.
	 * @return the self reference fields
	 */
	public EList getSelfRefFields()
	{
		return selfRefFields_;
	}
	
	/**
	 * Set the list of the self reference fields.
	 * @param selfRefFields the self reference fields
	 */
	public void setSelfRefFields(EList selfRefFields)
	{
		selfRefFields_ = selfRefFields;
	}
	
	/**
	 * Indicates if recoure list should be replaced by new value.
	 */
	private boolean replaceReferenceList;

	/*
	 * Indicates this import session will create new records.
	 */
	private boolean createNewRecord;
	
	/**
     * Check if create new record. 
     */
	public boolean isCreateNewRecord() {
		return createNewRecord;
	}

	/**
     * Set create new record. 
     */
	public void setCreateNewRecord(boolean createNewRecord) {
		this.createNewRecord = createNewRecord;
	}

	/**
     * Check if the reference list is replaced.
     */
	public boolean isReplaceReferenceList() {
		return replaceReferenceList;
	}

	/**
     * Set whether the reference list is replaced.
     */	
	public void setReplaceReferenceList(boolean replace) {
		this.replaceReferenceList = replace;
	}
}

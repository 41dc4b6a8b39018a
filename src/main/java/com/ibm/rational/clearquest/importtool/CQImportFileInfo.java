/*
 * Holds the settings for one import input file: its name, whether it is imported, its delimiter, a
 * log for discarded data and its field-mapping list. It only stores and returns values; no setter
 * checks its argument.
 */
package com.ibm.rational.clearquest.importtool;

import org.eclipse.emf.common.util.EList;

public class CQImportFileInfo 
{
    private String fileName_;

    private boolean import_;
    private String discardDataLog_; 
    private String delimiter_; 
    /**
     * Stored by reference, so changes made through the list returned by the getter are seen by
     * every holder of that list.
     */
    private EList fieldMappingList_; 

	public String getFileName()
	{
		return fileName_;
	}
	public void setFileName(final String fileName)
	{
		fileName_ = fileName;
	}
	
    public boolean isImport()
	{
		return import_;
	}
	public void setImport(final boolean newimport)
	{
		import_ = newimport;
	}
	
	public String getDelimiter()
	{
		return delimiter_;
	}
	public void setDelimiter(final String delimiter)
	{
		delimiter_ = delimiter;
	}
	
	public String getDiscardDataLog()
	{
		return discardDataLog_;
	}
	public void setDiscardDataLog(final String discardDataLog)
	{
		discardDataLog_ = discardDataLog;
	}
	
	public EList getFieldMappingList()
	{
		return fieldMappingList_;
	}
	public void setFieldMappingList(final EList fieldMappingList)
	{
		fieldMappingList_ = fieldMappingList;
	}
}

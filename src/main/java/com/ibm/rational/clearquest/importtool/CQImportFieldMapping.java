/*
 * Holds one mapping from a source field of the import data to a target field, along with the
 * target field's type and a reference field id, all as plain strings.
 */
package com.ibm.rational.clearquest.importtool;

public class CQImportFieldMapping 
{	
	/**
	 * Each field starts as an empty string rather than null, so getters return empty text until a
	 * setter runs; setters store whatever is passed.
	 */
	private String sourceField_ = "";
	private String targetField_ = "";
	private String targetFieldType_ = "";
	private String referenceFieldID_ = "";


	public void setSourceField(String newSourceField)
	{
		sourceField_ = newSourceField;
	}

	public void setTargetField(String newTargetField)
	{
		targetField_ = newTargetField;
	}

	public void setTargetFieldType(String newTargetFieldType)
	{
		targetFieldType_ = newTargetFieldType;
	}

	public void setReferenceFieldID(String newReferenceFieldID)
	{
		referenceFieldID_ = newReferenceFieldID;
	}

	public String getSourceField()
	{
		return sourceField_;
	}

	public String getTargetField()
	{
		return targetField_;
	}

	public String getTargetFieldType()
	{
		return targetFieldType_;
	}

	public String getReferenceFieldID()
	{
		return referenceFieldID_;
	}
}

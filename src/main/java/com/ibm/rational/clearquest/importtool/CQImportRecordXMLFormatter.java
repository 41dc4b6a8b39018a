/*
 * Builds the XML text for a single record to import. An import root holds records and one record
 * element, whose field children carry a lowercased name attribute and the value as text. The
 * caller sets the header names and the matching record values, and may add attachment data and
 * history rows, then calls getEncodedRecord. That call creates the DOM builder on first use.
 * Header fields are written first in list order, then one field per attachment map key, then a
 * single history field when history is set.
 */
package com.ibm.rational.clearquest.importtool;

import com.ibm.icu.lang.UCharacter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CQImportRecordXMLFormatter 
{
    /**
     * headerList_ and recordList_ are parallel: the value at index i of the record list is written
     * under the name at index i of the header list.
     */
    private EList headerList_ = null;
    private EList recordList_ = null;
    private EList historyList_ = null;
	private DocumentBuilder docBuilder_ = null;

    /**
     * Maps a field name to a list of attachment rows, each row an EList. It starts empty, and
     * setAttachmentData may replace it with null, which skips attachments entirely.
     */
    private Map attachmentDataMap = new HashMap();
    
	private final static String ROOT_ELEMENT = "import";
	private final static String RECORDS = "records";
	private final static String RECORD = "record"; 
	private final static String RECORD_FIELD = "field"; 
	private final static String ATTRIBUTE_NAME = "name"; 
	
	protected void openFormatter() throws ParserConfigurationException
	{
		if(docBuilder_ != null){
			closeFormatter();
		} 
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilder_ = dbFactory.newDocumentBuilder();
	}

	public void closeFormatter()
	{
		if(docBuilder_ != null){
			docBuilder_ = null;
		} 
	}

	public String getEncodedRecord( ) throws ParserConfigurationException
	{
		// Both the header and the record values are required; if either is missing no XML is built
		// and the method returns null.
		if((headerList_ == null) || (recordList_ == null))
    	{
    		return null;
    	}
		if(docBuilder_ == null) openFormatter();
		Document fieldMappingDoc = docBuilder_.newDocument();
		Element rootElement = fieldMappingDoc.createElement(ROOT_ELEMENT);
		fieldMappingDoc.appendChild(rootElement);
		Element recordsElement = fieldMappingDoc.createElement(RECORDS);
		rootElement.appendChild(recordsElement);
		Element recordElement = fieldMappingDoc.createElement(RECORD);
		recordsElement.appendChild(recordElement);
		
		String value, fieldName;
		int i;

		int headerSize = headerList_.size();
		// The loop runs over the header size, so the record list needs at least that many String
		// entries; a shorter list throws IndexOutOfBoundsException, and extra values are ignored.
		for(i = 0; i < headerSize; i++)
		{
			Element  field = fieldMappingDoc.createElement(RECORD_FIELD);
			fieldName = headerList_.get(i).toString();
			// ICU lowercasing turns a header such as Headline into name="headline".
			field.setAttribute(ATTRIBUTE_NAME, UCharacter.toLowerCase(fieldName));
			recordElement.appendChild(field);
			value = (String)recordList_.get(i);
			field.appendChild(fieldMappingDoc.createTextNode(value));
		}
		
		List attachment;
		if(attachmentDataMap != null)
		{
			// HashMap iteration order is not defined, so attachment fields may come out in any
			// order relative to each other.
			for(Iterator iterator = attachmentDataMap.keySet().iterator(); iterator.hasNext();)
			{
				fieldName = (String)iterator.next();
				attachment = (List)attachmentDataMap.get(fieldName);
				value = getEncodedAttachment(attachment);
				Element  field = fieldMappingDoc.createElement(RECORD_FIELD);
				field.setAttribute(ATTRIBUTE_NAME, UCharacter.toLowerCase(fieldName));
				recordElement.appendChild(field);
				field.appendChild(fieldMappingDoc.createTextNode(value));
			}
		}
		
		if(historyList_ != null)
		{
			value = getEncodedHistory();
			Element  field = fieldMappingDoc.createElement(RECORD_FIELD);
			// The history field always gets the fixed name "history", whatever the header holds.
			field.setAttribute(ATTRIBUTE_NAME, UCharacter.toLowerCase("History"));
			recordElement.appendChild(field);
			field.appendChild(fieldMappingDoc.createTextNode(value));
		}
        return ImportUtility.serializeDOM(fieldMappingDoc);
	}	

	public EList getHeaderList()
	{
		return headerList_;
	}
	public void setHeaderList(final EList header)
	{
		headerList_ = header;
	}
	
	public EList getRecordList()
	{
		return recordList_;
	}
	public void setRecord(final EList record)
	{
		recordList_ = record;
	}
	
	public EList getHistoryList()
	{
		return historyList_;
	}
	public void setHistoryList(final EList historyList)
	{
		historyList_ = historyList;
	}
	
	public void setAttachmentData(final Map attachments)
	{
		attachmentDataMap = attachments;
	}
	
	/**
	 * Joins every cell of every attachment row, each cell followed by a newline. Rows [[a, b],
	 * [c]] give a, b and c on separate lines, with a trailing newline. Unlike the history text,
	 * the result is not trimmed.
	 */
	private String getEncodedAttachment(final List attachmentList)
	{
		String result="";
		int i, j, eachSize, listSize;
		EList eachAttachment;
		
		listSize = attachmentList.size();
		for(i = 0; i < listSize; i++)
		{
			eachAttachment = (EList)attachmentList.get(i);
			eachSize = eachAttachment.size();
			for(j = 0; j < eachSize; j++)
			{				
				result = result.concat(eachAttachment.get(j).toString()).concat("\n");
			}
		}
		return result;
	}
	
	/**
	 * Turns history rows into tab-separated lines: each cell gets a trailing tab, then the row is
	 * trimmed and ended with a newline, and the whole text is trimmed once more. Rows [[1, x], [2,
	 * y]] give "1", tab, "x", newline, "2", tab, "y". Trimming also strips whitespace at the edges
	 * of each row's first and last cells.
	 */
	private String getEncodedHistory()
	{	
		String result="";
		int i, j, eachSize, listSize;
		EList eachHistory;
		
		listSize = historyList_.size();
		for(i = 0; i < listSize; i++)
		{
			eachHistory = (EList)historyList_.get(i);
			eachSize = eachHistory.size();
			for(j = 0; j < eachSize; j++)
			{				
				result = result.concat(eachHistory.get(j).toString()).concat("\t");
			}
			result = result.trim().concat("\n");
		}
		return result.trim();
	}	
}

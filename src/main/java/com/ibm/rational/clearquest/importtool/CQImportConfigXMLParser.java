/*
 * Reads an import configuration XML file back into values. Each getter loads the file on first
 * use, finds elements by tag name under the root, and returns the value attribute of the first
 * match, or a default when the element is absent. The record, attachment and history getters build
 * a CQImportFileInfo from the section element. They also load the section's field mappings through
 * CQImportFieldMappingParser, from the separate file whose name the matching field-mapping element
 * holds. The parsed root stays cached in rootElement_ until closeParser() clears it, and
 * setInputFileName must name a readable file before the first getter runs.
 */
package com.ibm.rational.clearquest.importtool;

import com.ibm.icu.text.NumberFormat;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CQImportConfigXMLParser
{
	private String inputFileName_ = null;
	private DocumentBuilder docBuilder_ = null;
	/**
	 * Root of the parsed configuration, shared by all getters; it is null until openParser()
	 * succeeds and again after closeParser().
	 */
	private Element rootElement_ = null;

	private static final String ATTACHMENT_INFO = "attachement";
	private static final String HISTORY_INFO = "history";
	private static final String RECORD_INFO = "record";

	private static final String FILE_NAME = "file-name";
	private static final String DELIMITER = "delimiter";
	private static final String DISCARD_DATA_LOG = "discard-data-log";
	private static final String DUPLICATE_ID = "duplicate-id";
	private static final String ORIGINAL_ID = "original-id";
	private static final String UPDATE_EXIST = "update-existing-records";
	private static final String IMPORT_RECORD = "import-record";
	private static final String IMPORT_HISTORY = "import-history";
	private static final String IMPORT_ATTACHMENT = "import-attachment";
	private static final String MAX_ERROR = "maximum-errors";
	private static final String ARTIFACT_TYPE = "record-type-name";
	private static final String ATTACHMENT_FIELD_MAPPING = "attachment-field-mapping";
	private static final String HISTORY_FIELD_MAPPING = "history-field-mapping";
	private static final String RECORD_FIELD_MAPPING = "record-field-mapping";

	private static final String VALUE = "value";
	
	
	public String getInputFileName() 
	{
		return inputFileName_;
	}
	
	public void setInputFileName(String inputFileName)
	{
		inputFileName_ = inputFileName;
	}
	
	/**
	 * Parses the input file once and caches its root; with no file name or an unreadable file it
	 * returns silently and leaves rootElement_ null.
	 */
	protected void openParser()
	    throws ParserConfigurationException, SAXException, IOException 
	{
		if (inputFileName_ == null)
			return;
        File inputFile = new File(inputFileName_);
        if (!inputFile.canRead())
        	return;
		
    	if (docBuilder_ == null)
    		closeParser();
    	
    	DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    	// setFeature throws ParserConfigurationException when a feature is unsupported; with
    	// DOCTYPE declarations disallowed, a file that contains one makes parse throw
    	// SAXException.
    	dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilder_ = dbFactory.newDocumentBuilder();
		
		// A malformed file raises SAXException here, which propagates out of whichever getter
		// triggered the load.
		Document fieldMappingDoc = docBuilder_.parse(new File(inputFileName_));
		rootElement_ = fieldMappingDoc.getDocumentElement();

	}
	
	/**
	 * Clearing both fields makes the next getter parse the file again, so it picks up changes made
	 * since the last load.
	 */
	public void closeParser()
	{
		if (docBuilder_ != null)
		{
			docBuilder_ = null;
			rootElement_ = null;
		}
	}

	
	/**
	 * Reads only the first attachment-field-mapping element. Its value is the mapping file name
	 * written by the formatter, and the list comes from parsing that file; returns null when the
	 * element is absent.
	 */
	public EList getAttachmentFieldMappingList() throws ParserConfigurationException, SAXException, IOException
	{
		
		if (docBuilder_ == null || rootElement_ == null)
			openParser();

		// getElementsByTagName searches all descendants of the root, not only its direct children.
		NodeList attributes = rootElement_.getElementsByTagName(ATTACHMENT_FIELD_MAPPING);
		if ((attributes != null) && (attributes.getLength() > 0))
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			CQImportFieldMappingParser mappingParser = new CQImportFieldMappingParser();
			mappingParser.setFileName(attribute.getAttribute(VALUE));
			return mappingParser.getFieldMappingList();
		}
		
		return null;
	}

	
	/**
	 * For a loaded file this returns an object even with no attachement element, keeping
	 * CQImportFileInfo's defaults. With several such elements, each iteration overwrites the same
	 * object, so the last one wins.
	 */
	public CQImportFileInfo getAttachmentInfoInput() throws ParserConfigurationException, SAXException, IOException
	{
		CQImportFileInfo result = null;
		
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(ATTACHMENT_INFO);
		if(attributes != null)
		{
			result = new CQImportFileInfo();
		   	int attrLength = attributes.getLength();
		    for(int i = 0; i < attrLength; i++)
		    {
		    	Element attribute = (org.w3c.dom.Element) attributes.item(i);
		        result.setDelimiter(attribute.getAttribute(DELIMITER));
		        result.setDiscardDataLog(attribute.getAttribute(DISCARD_DATA_LOG));
		        result.setFileName(attribute.getAttribute(FILE_NAME));

		        // Re-reads the mapping file on each iteration and takes the import flag from the
		        // separate import-attachment element, not from the section element.
		        result.setFieldMappingList(getAttachmentFieldMappingList());
		    	result.setImport(isAttachmentImport());
		    }
		}
		return result;
	}
	
	public EList getHistoryFieldMappingList() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();

		NodeList attributes = rootElement_.getElementsByTagName(HISTORY_FIELD_MAPPING);
		
			if ((attributes != null) && (attributes.getLength() > 0))
			{
				Element attribute = (org.w3c.dom.Element) attributes.item(0);
				CQImportFieldMappingParser mappingParser = new CQImportFieldMappingParser();
				mappingParser.setFileName(attribute.getAttribute(VALUE));
				return mappingParser.getFieldMappingList();
			}
		
		return null;
		
	}

	/**
	 * Same scheme as getAttachmentInfoInput, applied to the history element and
	 * history-field-mapping.
	 */
	public CQImportFileInfo getHistoryInfoInput() throws ParserConfigurationException, SAXException, IOException
	{
		CQImportFileInfo result = null;
		
		if (docBuilder_ == null || rootElement_ == null)
			openParser();	
		
		NodeList attributes = rootElement_.getElementsByTagName(HISTORY_INFO);
		if(attributes != null)
		{
			result = new CQImportFileInfo();

			int attrLength = attributes.getLength();
		    for(int i = 0; i < attrLength; i++)
		    {
		    	Element attribute = (org.w3c.dom.Element) attributes.item(i);
		        result.setDelimiter(attribute.getAttribute(DELIMITER));
		        result.setDiscardDataLog(attribute.getAttribute(DISCARD_DATA_LOG));
		        result.setFileName(attribute.getAttribute(FILE_NAME));
		      
			    result.setFieldMappingList(getHistoryFieldMappingList());
		    	result.setImport(isHistoryImport());
		    }
		}
		return result;
	}

	public EList getRecordFieldMappingList() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(RECORD_FIELD_MAPPING);
		if ((attributes != null) && (attributes.getLength() > 0))
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			CQImportFieldMappingParser mappingParser = new CQImportFieldMappingParser();
			mappingParser.setFileName(attribute.getAttribute(VALUE));
			return mappingParser.getFieldMappingList();
		}
		
		return null;
		
	}

	
	/**
	 * Same scheme as getAttachmentInfoInput, applied to the record element and
	 * record-field-mapping.
	 */
	public CQImportFileInfo getRecordInfoInput() throws ParserConfigurationException, SAXException, IOException
	{
		CQImportFileInfo result = null;
		
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(RECORD_INFO);
		if(attributes != null)
		{
			result = new CQImportFileInfo();
		   	int attrLength = attributes.getLength();
		    for(int i = 0; i < attrLength; i++)
		    {
		    	Element attribute = (org.w3c.dom.Element) attributes.item(i);
		        result.setDelimiter(attribute.getAttribute(DELIMITER));
		        result.setDiscardDataLog(attribute.getAttribute(DISCARD_DATA_LOG));
		        result.setFileName(attribute.getAttribute(FILE_NAME));
		     
		        result.setFieldMappingList(getRecordFieldMappingList());
		    	result.setImport(isRecordImport());
		    }
		}
		
		return result;
	}
	/**
	 * Returns the ids exactly as the formatter stored them, such as A, B; returns null when the
	 * element is absent.
	 */
	public String getDuplicateID() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(DUPLICATE_ID);
		if ((attributes != null) && (attributes.getLength() > 0))
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return attribute.getAttribute(VALUE);
		}
		
		return null;
	}

	/**
	 * Parses with the default-locale ICU number format, so 1,234 yields 1234 under an English
	 * locale. longValue() truncates a fraction such as 2.7 to 2, text that does not parse throws
	 * ParseException, and a missing element gives 0.
	 */
	public long getMaximumErrors() throws ParserConfigurationException, SAXException, IOException, ParseException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();		
	
		NodeList attributes = rootElement_.getElementsByTagName(MAX_ERROR);
		if ((attributes != null) && (attributes.getLength() > 0))
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return NumberFormat.getNumberInstance().parse(attribute.getAttribute(VALUE)).longValue();
		}
		
		return 0;
		
	}

	/**
	 * Returns null when the element is absent, like getDuplicateID.
	 */
	public String getOriginalID() throws ParserConfigurationException, SAXException, IOException
	{
		String result = null;
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(ORIGINAL_ID);
		if ((attributes != null) && (attributes.getLength() > 0))
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return attribute.getAttribute(VALUE);
		}
		
		return result;
	}
	
	public String getArtifactTypeName() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(ARTIFACT_TYPE);
		if ((attributes != null) && (attributes.getLength() > 0))
		{	
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return attribute.getAttribute(VALUE);
		}
		
		return null;
	}
	
	
	/**
	 * Boolean.valueOf is true only for the text true in any letter case; any other value, and a
	 * missing element, give false.
	 */
	public boolean isAttachmentImport() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(IMPORT_ATTACHMENT);
		if ((attributes != null) && (attributes.getLength() > 0))
		{	
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return Boolean.valueOf(attribute.getAttribute(VALUE)) ;
		}
		
		return false;
	}
	
	public boolean isHistoryImport() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(IMPORT_HISTORY);
		if ((attributes != null) && (attributes.getLength() > 0))
		{	
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return Boolean.valueOf(attribute.getAttribute(VALUE)) ;
		}
		
		return false;
	}
	
	public boolean isRecordImport() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
	
		NodeList attributes = rootElement_.getElementsByTagName(IMPORT_RECORD);
		if ((attributes != null) && (attributes.getLength() > 0))
		{	
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return Boolean.valueOf(attribute.getAttribute(VALUE)) ;
		}
		
		return false;
	}
	
	public boolean isUpdateExistingRecords() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(UPDATE_EXIST);
		if ((attributes != null) && (attributes.getLength() > 0))
		{	
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return Boolean.valueOf(attribute.getAttribute(VALUE)) ;
		}
		
		return false;
	}
	
	/**
	 * Uses the formatter's public tag constant so writer and reader share the tag name; the
	 * formatter writes this element only when the option is on, so absence means false.
	 */
	public boolean importSelfRef() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(CQImportConfigXMLFormatter.IMPORT_SELF_REFERENCE);
		if ((attributes == null) || (attributes.getLength() == 0))
		{	
			return false;
		}
		else
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return Boolean.valueOf(attribute.getAttribute(VALUE)) ;
		}
		
	}
	
	/**
	 * Same lookup as importSelfRef, applied to the import-state element.
	 */
	public boolean importState() throws ParserConfigurationException, SAXException, IOException
	{
		if (docBuilder_ == null || rootElement_ == null)
			openParser();
		
		NodeList attributes = rootElement_.getElementsByTagName(CQImportConfigXMLFormatter.IMPORT_STATE);
		if ((attributes == null) || (attributes.getLength() == 0))
		{	
			return false;
		}
		else
		{
			Element attribute = (org.w3c.dom.Element) attributes.item(0);
			return Boolean.valueOf(attribute.getAttribute(VALUE)) ;
		}
		
	}
}

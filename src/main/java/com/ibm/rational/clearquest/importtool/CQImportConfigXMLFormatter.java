/*
 * Writes an import configuration as an XML file. write() builds a DOM tree from the
 * CQDelimitedTextParserInput set through setData and saves it to the path set through
 * setOutputFileName. For each enabled record, attachment or history section, it also writes that
 * section's field mappings to a separate file through CQImportFieldMappingFormatter and stores
 * that file's name in the configuration. The document builder is created lazily by write() and
 * dropped by closeFormatter(). CQImportConfigXMLParser reads the same element names back and uses
 * the two public tag constants from here directly.
 */
package com.ibm.rational.clearquest.importtool;

import com.ibm.icu.text.Collator;
import com.ibm.icu.text.NumberFormat;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CQImportConfigXMLFormatter {
	
	/**
	 * Source of every value written; it must be set before write(), which uses it without a null
	 * check.
	 */
	private CQDelimitedTextParserInput data_ = null;
	private DocumentBuilder docBuilder_ = null ;
	/**
	 * Target path of the configuration, and also the base for the field-mapping file names built
	 * in writeFieldMapping; write() does nothing while it is null.
	 */
	private String outputFileName_ = null;
	
	private static final String CONFIG_TITLE = "Configuration"; 	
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
	/**
	 * Public so the parser looks up the same tag names; these two elements are written only when
	 * their option is on.
	 */
	public static final String IMPORT_SELF_REFERENCE = "import-self-reference";
	public static final String IMPORT_STATE = "import-state";
	
	
	private static final String VALUE = "value";
	
	/**
	 * Attribute text stored for the self-reference and state flags, which the parser's
	 * Boolean.valueOf reads as true.
	 */
	public static final String TRUE = "true";

	
	protected void openFormatter()
		throws ParserConfigurationException
	{
    	if (docBuilder_ == null)
    		closeFormatter();

    	DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    	// setFeature throws ParserConfigurationException when the JAXP implementation cannot
    	// support a feature, so an unsupported parser stops here.
    	dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilder_ = dbFactory.newDocumentBuilder();
	}
	/**
	 * Only discards the builder; the next write() builds a new one through openFormatter().
	 */
	public void closeFormatter() {
		if (docBuilder_ != null)
			docBuilder_ = null;

	}
    /**
     * Builds the whole tree in memory before opening the output stream, so a failing data_ call
     * leaves the configuration file untouched. The three import flags, the ids, the update flag,
     * the error limit and the type name come first, followed by the optional sections and flags.
     */
    public void write()
    	throws ParserConfigurationException, IOException
    {
    	// With no target set, nothing is built or written and no exception is raised.
    	if (outputFileName_ == null)
			return;
    	
    	if (docBuilder_ == null)
    		openFormatter();
		Document document = docBuilder_.newDocument();
		
		// Configuration Title
		Element rootElement = document.createElement(CONFIG_TITLE);
		document.appendChild(rootElement);
		
//		  Import Record
		Element importRecord = document.createElement(IMPORT_RECORD);
		importRecord.setAttribute(VALUE, Boolean.toString(data_.isImportRecordEnableOption()));
		rootElement.appendChild(importRecord);

//		 Import History
		Element importHistory = document.createElement(IMPORT_HISTORY);
		importHistory.setAttribute(VALUE, Boolean.toString(data_.isImportHistoryEnableOption()));
		rootElement.appendChild(importHistory);

//		  Import Attachment
		Element  importAttachment = document.createElement(IMPORT_ATTACHMENT);
		importAttachment.setAttribute(VALUE, Boolean.toString(data_.isImportAttachmentEnableOption()));
		rootElement.appendChild(importAttachment);
	   
//	  Duplicate ID
		Element dupId = document.createElement(DUPLICATE_ID);
		// Drops the first and last character of the value's text, so text such as [A, B] is
		// written as A, B; the text needs at least two characters.
		String idList = data_.getDuplicateID().toString(); 
		dupId.setAttribute(VALUE, idList.substring(1, idList.length() - 1));
		rootElement.appendChild(dupId);

//	  Original ID
		Element orgId = document.createElement(ORIGINAL_ID); 
		idList = data_.getOriginalID().toString();
		orgId.setAttribute(VALUE, idList.substring(1, idList.length() - 1));
		rootElement.appendChild(orgId);

//  Update
		Element  updateExist = document.createElement(UPDATE_EXIST); 
		updateExist.setAttribute(VALUE, Boolean.toString(data_.isUpdateExistingRecords()));
		rootElement.appendChild(updateExist);

//	Maximum Error
		Element  maxError = document.createElement(MAX_ERROR); 
		// Formatted with the default-locale ICU number format, so 1234 may appear as 1,234. The
		// parser reads it back with the same format, so both must run under matching locales.
		maxError.setAttribute(VALUE, NumberFormat.getNumberInstance().format(data_.getMaximumErrors()));
		rootElement.appendChild(maxError);
	
//	Artifact Type Name
		Element  artifactType = document.createElement(ARTIFACT_TYPE); 
		artifactType.setAttribute(VALUE, data_.getArtifactTypeName());
		rootElement.appendChild(artifactType);
		
//	Record
    	if (data_.isImportRecordEnableOption())
		{
    		// Each section element is written only if its import option is on, followed by an
    		// element naming its field-mapping file, which writeFieldMapping writes as a side
    		// effect.
    		Element recordInfo = document.createElement(RECORD_INFO);
    		recordInfo.setAttribute(DELIMITER, data_.getRecordInfoInput().getDelimiter());
    		recordInfo.setAttribute(DISCARD_DATA_LOG, data_.getRecordInfoInput().getDiscardDataLog());
    		recordInfo.setAttribute(FILE_NAME, data_.getRecordInfoInput().getFileName());
    		rootElement.appendChild(recordInfo);
    		rootElement.appendChild(writeFieldMapping(document, RECORD_FIELD_MAPPING));
		}
    	
//		Attachement	
		if (data_.isImportAttachmentEnableOption())
		{
		    		Element attachmentInfo = document.createElement(ATTACHMENT_INFO);
		    		
		    		attachmentInfo.setAttribute(DELIMITER, data_.getAttachmentInfoInput().getDelimiter());
		    		attachmentInfo.setAttribute(DISCARD_DATA_LOG, data_.getAttachmentInfoInput().getDiscardDataLog());
		    		attachmentInfo.setAttribute(FILE_NAME, data_.getAttachmentInfoInput().getFileName());
		    		rootElement.appendChild(attachmentInfo);
		    		rootElement.appendChild(writeFieldMapping(document, ATTACHMENT_FIELD_MAPPING));
		}
		    	
//		  History
		if (data_.isImportHistoryEnableOption())
			{
				    		Element historyInfo = document.createElement(HISTORY_INFO); 
				    		historyInfo.setAttribute(DELIMITER, data_.getHistoryInfoInput().getDelimiter());
				    		historyInfo.setAttribute(DISCARD_DATA_LOG, data_.getHistoryInfoInput().getDiscardDataLog());
				    		historyInfo.setAttribute(FILE_NAME, data_.getHistoryInfoInput().getFileName());
				    		rootElement.appendChild(historyInfo);
				    		rootElement.appendChild(writeFieldMapping(document, HISTORY_FIELD_MAPPING));
		}

//		Import SelfReference   
	    if (data_.isImportSelfRef()) {
				    		// Written only when true; the parser treats a missing element as
				    		// false, so omitting it keeps the same meaning.
				    		Element reference = document.createElement(IMPORT_SELF_REFERENCE);
				    		reference.setAttribute(VALUE, TRUE);
				    		rootElement.appendChild(reference);
		}
			    	
	    
	    //		Import State   
	    if (data_.isImportState()) {
				    		Element state = document.createElement(IMPORT_STATE);
				    		state.setAttribute(VALUE, TRUE);
				    		rootElement.appendChild(state);
		}
	    	
	    // Opened without append, so an existing file at this path is replaced.
	    FileOutputStream fileStream = new FileOutputStream(outputFileName_);
		// ImportUtility.serializeDOM turns the tree into text, which is stored as UTF-8 bytes.
		fileStream.write(ImportUtility.serializeDOM(document).getBytes("UTF8"));
    	fileStream.close();
    	
    }

	public CQDelimitedTextParserInput getData() 
	{
		return data_;
	}
	
	public void setData(CQDelimitedTextParserInput data) 
	{
		data_ = data;
	}
	public String getOutputFileName() 
	{
		return outputFileName_;
	}
	public void setOutputFileName(String outputFileName) 
	{
		outputFileName_ = outputFileName;
	}

	/**
	 * Writes the mapping list of the section named by kind to its own file and returns an element
	 * whose value attribute holds that file's name; an unknown kind writes nothing and returns
	 * null.
	 */
	private Element writeFieldMapping(Document document, String kind) throws ParserConfigurationException, IOException
	{
		Element result = null;
		String fieldMappingOutputFileName = null;
		CQImportFieldMappingFormatter fieldMappingFormatter = new CQImportFieldMappingFormatter();
		// Collator equality compares under the default locale's collation rules; identical strings
		// always match, so each of the three constants selects its own section.
		if (Collator.getInstance(). equals(ATTACHMENT_FIELD_MAPPING, kind))
			fieldMappingFormatter.setFieldMappingList(data_.getAttachmentInfoInput().getFieldMappingList());		
		else 
		if (Collator.getInstance(). equals(HISTORY_FIELD_MAPPING, kind))
			fieldMappingFormatter.setFieldMappingList(data_.getHistoryInfoInput().getFieldMappingList());
		else 
		if (Collator.getInstance(). equals(RECORD_FIELD_MAPPING, kind))
			fieldMappingFormatter.setFieldMappingList(data_.getRecordInfoInput().getFieldMappingList());
		else
		{
			fieldMappingFormatter.closeFormatter();
			return null;
		}
		
		String[] fileNames = outputFileName_.split("\\.");
		fieldMappingOutputFileName = fileNames[0];
		for (int i = 1; i < fileNames.length - 1; i++)
		{
			fieldMappingOutputFileName = fieldMappingOutputFileName.concat(".").concat(fileNames[i]);
		}
		
		fieldMappingOutputFileName = fieldMappingOutputFileName.concat("_").concat(kind).concat(".");
		
		// One part means the path has no dot, so importcfg gives
		// importcfg_record-field-mapping.xml; a dot in a directory name also counts as a split
		// point.
		if (1 == fileNames.length) // no extension
			fieldMappingOutputFileName  = fieldMappingOutputFileName.concat("xml");
		else 
			fieldMappingOutputFileName  = fieldMappingOutputFileName.concat(fileNames[fileNames.length - 1]);
		
		fieldMappingFormatter.setOutputFileName(fieldMappingOutputFileName);
		fieldMappingFormatter.write();
		// The mapping formatter is closed right after its single write.
		fieldMappingFormatter.closeFormatter();
		
		result = document.createElement(kind);
		// The literal matches VALUE, which CQImportConfigXMLParser reads to find the mapping file.
		result.setAttribute("value", fieldMappingOutputFileName);
		return result;
		
	}
}

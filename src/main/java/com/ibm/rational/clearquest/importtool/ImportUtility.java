/*
 * Offers two static services. serializeDOM turns a DOM Document into XML text, and
 * getCQImportSetting builds the configuration document that controls one import. That
 * configuration is assembled from a CQDelimitedTextParserInput and placed under
 * import/configuration. It holds the record type, optional duplicate and original ID fields, and
 * three reference-mapping lists taken from the record, history and attachment file infos. It also
 * holds the import data type and four true/false flags. Each setting is an element with its value
 * in a name attribute, except reference mappings, which use target_field and reference_field
 * attributes.
 */
package com.ibm.rational.clearquest.importtool;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImportUtility 
{
	private static final String ROOT_ELEMENT = "import";
	private static final String  CONFIG_ELEMENT = "configuration";
	private static final String RECORD_TYPE = "record_type";
	private static final String DUPLICATE_ID = "duplicate_id";
	private static final String ORIGINAL_ID = "original_id";
	private static final String RECORD_REF_MAPPING_LIST = "record_reference_mapping_list";
	private static final String HISTORY_REF_MAPPING_LIST = "history_reference_mapping_list";
	private static final String ATTACHMENT_REF_MAPPING_LIST = "attachment_reference_mapping_list";
	private static final String REF_MAPPING = "reference_mapping";
	private static final String TARGET_FIELD = "target_field";
	private static final String REFERENCE_FIELD = "reference_field";
	private static final String IMPORT_DATA = "import_data";
	private static final String APPEND_LIST = "replacereflist";
    private static final String CREATE_NEW = "updateinsert";
    private static final String IMPORT_STATE = "importstate";
    private static final String UPDATE = "updaterecord";

	private static final String ATTRIBUTE_NAME = "name";
	
	/**
	 * Created on the first call of getCQImportSetting and reused by every later call from any
	 * caller.
	 */
	private static DocumentBuilder docBuilder_ = null;
	
	/**
	 * Runs an identity transform with a default Transformer into a StringWriter, so the result is
	 * the document as XML text. Configuration and transform errors are rethrown unchecked as
	 * RuntimeException.
	 */
	public static  String serializeDOM(final Document document)
	{
		Transformer xform = null;
		try {
			xform = TransformerFactory.newInstance().newTransformer();
		} catch (TransformerConfigurationException e) {
			throw new RuntimeException(e);
		}
		StringWriter writer = new StringWriter();
		Result result = new StreamResult(writer);
		Source source = new DOMSource(document);
		try {
			xform.transform(source, result);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
		return writer.getBuffer().toString();
	}
	
    public static  String getCQImportSetting(final CQDelimitedTextParserInput config,
    		final String importDataType, final boolean forceUpdate) throws ParserConfigurationException 
    {
    	if(docBuilder_ == null) {
    		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    		docBuilder_ = dbFactory.newDocumentBuilder();
    	}
    	Document document = docBuilder_.newDocument();
    	
    	Element rootElement = document.createElement(ROOT_ELEMENT);
    	document.appendChild(rootElement);
    	Element configElement = document.createElement(CONFIG_ELEMENT);
		rootElement.appendChild(configElement);
    	
    	Element typeElement = document.createElement(RECORD_TYPE);
    	typeElement.setAttribute(ATTRIBUTE_NAME, config.getArtifactTypeName());
		configElement.appendChild(typeElement);
		
    	// Only import data types whose name ends in "Record" get a duplicate_id element; any other
    	// type skips it.
    	if(importDataType.endsWith("Record")) {
        	Element dupIDElement = document.createElement(DUPLICATE_ID);
        	dupIDElement.setAttribute(ATTRIBUTE_NAME, config.getDuplicateIDInString());
    		configElement.appendChild(dupIDElement);
    	}
    	
    	// original_id is added only when the original ID text is non-empty; that text must not be
    	// null, or length() throws.
    	if(config.getOriginalIDInString().length() > 0) {
        	Element orgIDElement = document.createElement(ORIGINAL_ID);
        	orgIDElement.setAttribute(ATTRIBUTE_NAME, config.getOriginalIDInString());
    		configElement.appendChild(orgIDElement);    		
    	}

		// All three reference lists are always appended, in the order record, history, attachment.
		// A list with no qualifying mappings still appears, as an element with no children.
		appendReferenceMapping(document, configElement, config, RECORD_REF_MAPPING_LIST);
		
		appendReferenceMapping(document, configElement, config, HISTORY_REF_MAPPING_LIST);

		appendReferenceMapping(document, configElement, config, ATTACHMENT_REF_MAPPING_LIST);
		
    	Element importDataElement = document.createElement(IMPORT_DATA);
    	importDataElement.setAttribute(ATTRIBUTE_NAME, importDataType);
		configElement.appendChild(importDataElement);
		
    	Element append_list = document.createElement(APPEND_LIST);
    	// Concatenating with "" turns each boolean flag into the text true or false.
    	append_list.setAttribute(ATTRIBUTE_NAME, (""+config.isReplaceReferenceList()));
		configElement.appendChild(append_list);
    	Element create_new = document.createElement(CREATE_NEW);
    	create_new.setAttribute(ATTRIBUTE_NAME, (""+config.isCreateNewRecord()));
		configElement.appendChild(create_new);
		// forceUpdate overrides the config: with forceUpdate true and the config flag false,
		// updaterecord is still "true".
		String value = "false";
		if(forceUpdate || config.isUpdateExistingRecords())value = "true";
    	Element update = document.createElement(UPDATE);
    	update.setAttribute(ATTRIBUTE_NAME, value);
		configElement.appendChild(update);
    	Element state = document.createElement(IMPORT_STATE);
    	state.setAttribute(ATTRIBUTE_NAME, (""+config.isImportState()));
		configElement.appendChild(state);
		
    	return serializeDOM(document);
    }
    
    /**
     * Appends an element named by type to the configuration. It then picks the record, history or
     * attachment mapping list by comparing type with the three list names, and adds one
     * reference_mapping per mapping that has a non-empty reference field ID. An unknown type or a
     * null list leaves the appended element empty. Both attribute values are lowercased: target
     * Owner with reference ID Users gives target_field="owner" and reference_field="users".
     */
    private static void appendReferenceMapping(final Document document, final Element configElement,
    		final CQDelimitedTextParserInput config, final String type) 
    {
    	EList mappingList = null;
		Element refMappingElement, refMappingListElement;
		refMappingListElement = document.createElement(type);
		configElement.appendChild(refMappingListElement);
		// The match uses ICU collation for the default locale rather than String.equals.
		if(Collator.getInstance().equals(RECORD_REF_MAPPING_LIST, type)) {
			mappingList = config.getRecordInfoInput().getFieldMappingList();
		}
		else if(Collator.getInstance().equals(HISTORY_REF_MAPPING_LIST, type)) {
	   		mappingList = config.getHistoryInfoInput().getFieldMappingList();
		}
		else if(Collator.getInstance().equals(ATTACHMENT_REF_MAPPING_LIST, type)) {
	   		mappingList = config.getAttachmentInfoInput().getFieldMappingList();
		} else {
			return;
		}
		if(mappingList == null)return; 
   		int i, listSize = mappingList.size();
   		for(i = 0; i < listSize; i++) {
   			CQImportFieldMapping mapping = (CQImportFieldMapping)mappingList.get(i);
   			// Mappings with an empty reference field ID add nothing. A parsed mapping that lacked
   			// the reference-field-id attribute has an empty one and is left out here.
   			if(mapping.getReferenceFieldID().length() > 0) {
   				refMappingElement = document.createElement(REF_MAPPING);
   				refMappingElement.setAttribute(TARGET_FIELD, UCharacter.toLowerCase(mapping.getTargetField()));
   				refMappingElement.setAttribute(REFERENCE_FIELD, UCharacter.toLowerCase(mapping.getReferenceFieldID()));
   				refMappingListElement.appendChild(refMappingElement);
   			}
   		}
    }
    
    /**
     * Same as the three-argument form with forceUpdate false, so updaterecord follows only the
     * config's own flag.
     */
    public static  String getCQImportSetting(final CQDelimitedTextParserInput config,
    		final String importDataType) throws ParserConfigurationException 
    {
    	return getCQImportSetting(config, importDataType, false);
    }
}
